/*
 * Base settings holder that loads persisted user flags and a launch counter from a private
 * preferences file, and records whether the device country is in a fixed region list. start must
 * run first: it assigns the context and the preferences object that each setter writes through.
 * Each setter updates the public field and persists it only on change. initializeMobileAdsSdk
 * starts the ads SDK at most once per instance.
 */
package com.welbetor.translate.shared.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;

import java.util.Locale;

public class EERootConfig {
    public String GADBannerID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    // Address of the translation API that MainActivity.doTranslate calls
    public String translateAPIURL = "https://api.fanyi.baidu.com/api/trans/vip/translate";
    //====广告区域
    private final String[] EEARegionIdentifiers = new String[]{"GB", "AT", "BE", "BG", "CY", "HR", "CZ", "DK", "EE", "FI",
            "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO"};
    /**
     * Only start changes this, and only ever to true.
     */
    public boolean isEEA = false;
    //    保存应用用户数据文件
    Context applicationContext;
    /**
     * Null until start assigns it; the setters dereference it without a check.
     */
    SharedPreferences sharedPreferences;

    /**
     * Set before MobileAds.initialize is called, so a second call is skipped even if the first one
     * threw.
     */
    private boolean isMobileAdsInitializeCalled = false;
    //配置信息
    public boolean isChildMode = false;//默认是false
    private final  String UDKIsChildMode = "UDKIsChildMode";//默认是false
    public boolean isSound = true;
    private final  String UDKIsSound = "UDKIsSound";//默认是true
    public boolean isHaptics = true;
    private final  String UDKIsHaptics = "UDKIsHaptics";//默认是true
    //用户使用记录
    final String UDKAppUsedTimes = "UDKAppUsedTimes";
    /**
     * Holds the stored launch count after start has added one for the current call.
     */
    public int appUsedTimes = 0;

    /**
     * Every call counts as one launch, so calling start twice in a process adds two.
     */
    public void start(Context applicationContext) {
        this.applicationContext = applicationContext;
        //读取历史设置参数
        sharedPreferences = applicationContext.getSharedPreferences("data", Context.MODE_PRIVATE);
        //配置是儿童模式
        isChildMode = sharedPreferences.getBoolean(UDKIsChildMode, false);
        //默认音效
       isSound = sharedPreferences.getBoolean(UDKIsSound, true);
        //默认震动效
        isHaptics = sharedPreferences.getBoolean(UDKIsHaptics, true);

        //读取APP使用次数，并写入次数
        appUsedTimes = sharedPreferences.getInt(UDKAppUsedTimes, 0);
        // With 4 stored, this becomes 5, and 5 is written back for the next start to read.
        appUsedTimes +=1;
        SharedPreferences.Editor appUsedTimesEditor = sharedPreferences.edit();
        appUsedTimesEditor.putInt(UDKAppUsedTimes, appUsedTimes);
        appUsedTimesEditor.apply();
        Log.v(">>>> ", "App 使用次数："+appUsedTimes);

        // Taken from the default Locale, e.g. "DE"; a locale without a region gives an empty
        // string.
        String countryCode = Locale.getDefault().getCountry();
        // The length check lets an empty or non-two-letter code skip the list scan and leaves
        // isEEA unchanged.
        if (countryCode.length()==2){
            for (String iso : EEARegionIdentifiers) {
                if (countryCode.equals(iso)) {
                    isEEA=true;
                    break;
                }
            }
        }
    }

    public void setIsChildMode(boolean mode) {
        // An unchanged value returns early, so no editor is opened and nothing is written.
        if (isChildMode==mode) return;
        isChildMode = mode;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(UDKIsChildMode, isChildMode);
        editor.apply();
    }

    public void setIsSound(boolean isYes) {
        if (isSound==isYes) return;
        isSound = isYes;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(UDKIsSound, isSound);
        editor.apply();
    }
    public void setIsHaptics(boolean isYes) {
        if (isHaptics==isYes) return;
        isHaptics = isYes;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(UDKIsHaptics, isHaptics);
        editor.apply();
    }

    /**
     * Any later call returns at once, so MobileAds.initialize runs at most once per config
     * instance.
     */
    public void initializeMobileAdsSdk(Context mContext) {
        if (isMobileAdsInitializeCalled) {
            return;
        }
        Log.v(">>>> ", "初始化 MobileAdsSdk");
        isMobileAdsInitializeCalled = true;

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(mContext);
    }
}
