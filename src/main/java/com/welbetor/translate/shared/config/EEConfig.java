/*
 * Singleton layer over the shared settings store that remembers the user's last source and target
 * language codes. shared() creates the one instance on first use. start hands the context to the
 * parent, which opens the preferences file that every getter and setter here reads or writes, so
 * start must run before any of them. The source default is a fixed "en", the target default is
 * chosen from the app's localized k_locale string, and a saved choice overrides either default.
 */
package com.welbetor.translate.shared.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.welbetor.translate.R;

import java.util.Objects;

public class EEConfig extends EERootConfig {
    /**
     * Holds the single instance for the process; it stays null until the first shared() call
     * builds it.
     */
    private static EEConfig mInstance;

    private EEConfig() {
    }

    /**
     * Synchronized so two threads calling at the same moment cannot both see null and build
     * separate instances.
     */
    public static synchronized EEConfig shared() {
        if (mInstance == null) {mInstance = new EEConfig();}
        return mInstance;
    }

    /**
     * Adds nothing to the parent's start; the preferences file, flags, launch counter and region
     * check are all set up there.
     */
    @Override
    public void start(Context applicationContext) {
        super.start(applicationContext);
    }

    //用户使用记录
    final String UDKFromKey = "UDKFromKey";
    /**
     * Preference keys for the remembered codes; the setters below write them and the two getters
     * read them back.
     */
    final String UDKToKey = "UDKToKey";

    /**
     * Reads only the stored value and falls back to "en" when nothing has been saved yet; the
     * context argument is not consulted.
     */
    public String getDefaultFromKey(Context applicationContext) {
        return sharedPreferences.getString(UDKFromKey, "en");
    }

    /**
     * Builds a locale-based fallback first and uses it only when no target code has been saved.
     */
    public String getDefaultToKey(Context applicationContext) {
        String code;
        // Each branch reads R.string.k_locale again and compares it exactly, so the resource value
        // must match a listed string, such as "zh-Hans", character for character.
        if (Objects.equals(applicationContext.getString(R.string.k_locale), "en")) {
            // An English UI gets "spa" as its target, the same value as the final else, so a
            // locale missing from this chain also gets "spa".
            code = "spa";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "zh-Hans")) {
            code = "zh";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "zh-Hant")) {
            code = "cht";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "ar")) {
            code = "ara";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "ca")) {
            code = "cat";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "hr")) {
            code = "hrv";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "cs")) {
            code = "cs";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "da")) {
            code = "dan";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "nl")) {
            code = "nl";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "fi")) {
            code = "fin";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "fr")) {
            code = "fra";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "de")) {
            code = "de";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "el")) {
            code = "el";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "he")) {
            code = "heb";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "hi")) {
            code = "hi";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "hu")) {
            code = "hu";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "id")) {
            code = "id";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "it")) {
            code = "it";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "ja")) {
            code = "jp";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "ko")) {
            code = "kor";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "ms")) {
            code = "may";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "nb")) {
            code = "nor";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "pl")) {
            code = "pl";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "pt")) {
            code = "pt";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "ro")) {
            code = "rom";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "ru")) {
            code = "ru";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "sk")) {
            code = "sk";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "es")) {
            code = "spa";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "sv")) {
            code = "swe";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "th")) {
            code = "th";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "tr")) {
            code = "tr";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "uk")) {
            code = "ukr";
        } else if (Objects.equals(applicationContext.getString(R.string.k_locale), "vi")) {
            code = "vie";
        } else {code = "spa";}

        // A saved value wins over the fallback: with k_locale "ja" the fallback is "jp", but if
        // "fra" was saved earlier, "fra" is returned.
        return sharedPreferences.getString(UDKToKey, code);
    }

    /**
     * apply() writes to disk in the background but updates the in-memory preferences at once, so
     * an immediately following getDefaultFromKey already returns the new code.
     */
    public void setFromKey(String code) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(UDKFromKey, code);
        editor.apply();
    }

    /**
     * Unlike the parent's flag setters, this writes even when the code is unchanged.
     */
    public void setToKey(String code) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(UDKToKey, code);
        editor.apply();
    }
}
