/*
 * Base activity that gates ad loading on EEA consent. Outside the EEA, as given by the shared
 * config flag, prepareForAds goes straight to startAds. Inside it, the root screen first requests
 * a consent info update and shows the consent form if required, while other screens only check the
 * consent already stored. Either way, startAds runs only when canRequestAds allows it. Here
 * startAds only logs, and a subclass overrides it to load its ads.
 */
package com.welbetor.translate.shared.ads;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.welbetor.translate.shared.config.EEConfig;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

public class EERootActivity  extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A subclass returns true on the screen that should ask for consent; the default false means
     * only the stored consent is checked.
     */
    public boolean getIsRootViewController() {
        Log.v(">>>> ", "警告！子类未重写 getIsRootViewController 方法！");
        return false;
    }

    public void prepareForAds() {
        checkEEA();
    }

    public void checkEEA() {
        if (EEConfig.shared().isEEA) {
            Log.v(">>>> ", "检查是否欧盟经济区：是");
            if (getIsRootViewController()) {
                requestGDPR();
            } else {
                checkEEACanRequestAds();
            }
        } else {
            Log.v(">>>> ", "检查是否欧盟经济区：否");
            startAds();
        }
    }

    /**
     * Every outcome, whether the update or the form succeeds or fails, ends in
     * checkEEACanRequestAds, so whether ads load rests on the stored consent alone.
     */
    public void requestGDPR() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(getApplicationContext());
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            () -> {
                Log.v(">>>> ", "GDPR 信息请求成功");
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, error -> {
                    if (error != null) {
                        Log.v(">>>> ", "GDPR 表单加载失败: " + error.getMessage());
                        checkEEACanRequestAds();
                    } else {
                        Log.v(">>>> ", "GDPR 表单加载成功");
                        checkEEACanRequestAds();
                    }
                });
            },
            error -> {
                Log.v(">>>> ", "GDPR 信息请求失败: " + error.getMessage());
                checkEEACanRequestAds();
            });

    }

    public void checkEEACanRequestAds() {
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(getApplicationContext());
        if (consentInformation.canRequestAds()){
            startAds();
        }
    }


    public void startAds() {
        Log.v(">>>> ", "开始请求广告");
    }
}
