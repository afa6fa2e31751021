/*
 * Holds app-wide settings in one lazily created instance: ad identifier strings, the
 * privacy-consent and personalization flags, and the chosen source and target language keys. start
 * must run once with a Context before any setter or getter that touches storage, because it opens
 * the preferences file and loads the two flags into public fields. The flag setters update the
 * field and also write to preferences. The language setters only write, and the getters read back
 * from preferences on every call, falling back to "en" for the source and to a key derived from
 * the locale for the target.
 */
package com.welbetor.translate.shared;

import android.content.Context;
import android.content.SharedPreferences;

import com.welbetor.translate.R;

import java.util.Objects;

public class EEConfig {

    /**
     * Plain public fields with no persistence; nothing here reads them from or writes them to
     * preferences.
     */
    public String GDTAppID = "YOUR_GDT_APP_ID";
    public String GDTSplashID = "YOUR_GDT_SPLASH_ID";
    public String GDTBannerID = "YOUR_GDT_BANNER_ID";

    /**
     * Mirrors of the stored flags, kept in sync by start and the setters; these defaults hold only
     * until start loads stored values.
     */
    public boolean EEIsPrivacyDone = false;
    public boolean EEIsPersonalized = true;
    /**
     * Null until start runs; every setter and getter below dereferences it, so calling one first
     * throws NullPointerException.
     */
    SharedPreferences sharedPreferences;



    private static EEConfig mInstance;

    private EEConfig() {

    }

    /**
     * synchronized ensures concurrent first calls create a single instance; it does not call
     * start.
     */
    public static synchronized  EEConfig shared()
    {
        if (mInstance == null)
            mInstance = new EEConfig();
        return mInstance;
    }

    public void start(Context context)
    {
     // All keys share one private preferences file, named by the string shown.
     sharedPreferences = context.getSharedPreferences("MODE_PRIVATE", Context.MODE_PRIVATE);
        // Missing keys fall back to false and true, matching the field defaults, so a fresh
        // install reads as consent not yet given and personalization on.
        EEIsPrivacyDone = sharedPreferences.getBoolean(UDKIsPrivacyDone, false);
        EEIsPersonalized = sharedPreferences.getBoolean(UDKIsPersonalized, true);

    }
    /**
     * These instance fields are initialized during construction, so start can use them even though
     * they are declared after it.
     */
    final String UDKIsPrivacyDone = "UDKIsPrivacyDone";
    final String UDKIsPersonalized = "UDKIsPersonalized";
    final String UDKFromKey = "UDKFromKey";
    final String UDKToKey = "UDKToKey";



    /**
     * The field is set first so readers see the new value at once; apply updates the in-memory
     * preferences immediately and writes to disk in the background.
     */
    public void setIsPrivacyDone(boolean aBool)
    {
        this.EEIsPrivacyDone = aBool;
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putBoolean(UDKIsPrivacyDone, aBool);
        editor.apply();

    }
    public void setIsPersonalized(boolean aBool)
    {
        this.EEIsPersonalized = aBool;
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putBoolean(UDKIsPersonalized, aBool);
        editor.apply();

    }

    /**
     * The context argument is unused; returns the stored source key, or "en" if none was saved.
     */
    public String getDefaultFromKey(Context context)
    {
        return sharedPreferences.getString(UDKFromKey,"en");
    }
    /**
     * A stored target key always wins; the locale chain below only supplies the fallback used when
     * nothing was saved.
     */
    public String getDefaultToKey(Context context)
    {
        String defaultValue = "spa";
        // Compares the app's k_locale string resource with each listed locale in turn, and the
        // first match sets the fallback. For example, "zh-Hant" gives "cht" and "ja" gives "jp";
        // an unlisted locale keeps "spa", as do "en" and "es".
        if (Objects.equals(context.getString(R.string.k_locale), "en"))
            defaultValue = "spa";
        else if (Objects.equals(context.getString(R.string.k_locale), "zh-Hans"))
            defaultValue = "zh";
        else if (Objects.equals(context.getString(R.string.k_locale), "zh-Hant"))
            defaultValue = "cht";
        else if (Objects.equals(context.getString(R.string.k_locale), "ar"))
            defaultValue = "ara";
        else if (Objects.equals(context.getString(R.string.k_locale), "ca"))
            defaultValue = "cat";
        else if (Objects.equals(context.getString(R.string.k_locale), "hr"))
            defaultValue = "hrv";
        else if (Objects.equals(context.getString(R.string.k_locale), "cs"))
            defaultValue = "cs";
        else if (Objects.equals(context.getString(R.string.k_locale), "da"))
            defaultValue = "dan";
        else if (Objects.equals(context.getString(R.string.k_locale), "nl"))
            defaultValue = "nl";
        else if (Objects.equals(context.getString(R.string.k_locale), "fi"))
            defaultValue = "fin";
        else if (Objects.equals(context.getString(R.string.k_locale), "fr"))
            defaultValue = "fra";
        else if (Objects.equals(context.getString(R.string.k_locale), "de"))
            defaultValue = "de";
        else if (Objects.equals(context.getString(R.string.k_locale), "el"))
            defaultValue = "el";
        else if (Objects.equals(context.getString(R.string.k_locale), "he"))
            defaultValue = "heb";
        else if (Objects.equals(context.getString(R.string.k_locale), "hi"))
            defaultValue = "hi";
        else if (Objects.equals(context.getString(R.string.k_locale), "hu"))
            defaultValue = "hu";
        else if (Objects.equals(context.getString(R.string.k_locale), "id"))
            defaultValue = "id";
        else if (Objects.equals(context.getString(R.string.k_locale), "it"))
            defaultValue = "it";
        else if (Objects.equals(context.getString(R.string.k_locale), "ja"))
            defaultValue = "jp";
        else if (Objects.equals(context.getString(R.string.k_locale), "ko"))
            defaultValue = "kor";
        else if (Objects.equals(context.getString(R.string.k_locale), "ms"))
            defaultValue = "may";
        else if (Objects.equals(context.getString(R.string.k_locale), "nb"))
            defaultValue = "nor";
        else if (Objects.equals(context.getString(R.string.k_locale), "pl"))
            defaultValue = "pl";
        else if (Objects.equals(context.getString(R.string.k_locale), "pt"))
            defaultValue = "pt";
        else if (Objects.equals(context.getString(R.string.k_locale), "ro"))
            defaultValue = "rom";
        else if (Objects.equals(context.getString(R.string.k_locale), "ru"))
            defaultValue = "ru";
        else if (Objects.equals(context.getString(R.string.k_locale), "sk"))
            defaultValue = "sk";
        else if (Objects.equals(context.getString(R.string.k_locale), "es"))
            defaultValue = "spa";
        else if (Objects.equals(context.getString(R.string.k_locale), "sv"))
            defaultValue = "swe";
        else if (Objects.equals(context.getString(R.string.k_locale), "th"))
            defaultValue = "th";
        else if (Objects.equals(context.getString(R.string.k_locale), "tr"))
            defaultValue = "tr";
        else if (Objects.equals(context.getString(R.string.k_locale), "uk"))
            defaultValue = "ukr";
        else if (Objects.equals(context.getString(R.string.k_locale), "vi"))
            defaultValue = "vie";
        // If setToKey("fra") ran earlier, this returns "fra" whatever the locale is.
        return sharedPreferences.getString(UDKToKey,defaultValue);
    }
    /**
     * Only persists the key; no field caches it, so getDefaultFromKey picks it up on its next
     * read.
     */
    public void setFromKey(String aKey)
    {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putString(UDKFromKey, aKey);
        editor.apply();
    }
    public void setToKey(String aKey)
    {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putString(UDKToKey, aKey);
        editor.apply();
    }
}
