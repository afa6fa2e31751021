package com.welbetor.translate.shared.ads;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;
import android.widget.FrameLayout;

import com.welbetor.translate.R;
import com.welbetor.translate.shared.config.EEConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class EERootAdBannerActivity extends EERootActivity {

    private boolean initialLayoutComplete = false;
    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Call this after setContentView, with a layout that contains ad_view_container.
     */
    public void initRootViews() {
        adContainerView = findViewById(R.id.ad_view_container);
        prepareForAds();
    }

    @Override
    public void startAds() {
        super.startAds();
        if (EEConfig.shared().isChildMode) {
            Log.v(">>>> ", "儿童模式，跳过横幅广告!");
            return;
        }
        // Stops a second banner from being added when startAds runs again while one exists.
        if (adView != null) {
            Log.v(">>>> ", "已有有效的横幅广告!");
            return;
        }
        loadBannerAd();
    }

    public void loadBannerAd() {
        EEConfig.shared().initializeMobileAdsSdk(getApplicationContext());
        Log.v(">>>> ", "初始化横幅广告");
        adView = new AdView(this);
        adContainerView.addView(adView);
        // The ad size depends on the container's measured width, so the request waits for layout.
        // The flag limits it to the first layout pass, and each banner's listener removes itself
        // there, so none is left to use up the flag before the next banner.
        adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adContainerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!initialLayoutComplete) {
                    initialLayoutComplete = true;
                    requestBannerAD();
                }
            }
        });
    }

    public void requestBannerAD() {
        if (adView == null) return;
        Log.v(">>>> ", "请求横幅广告");
        adView.setAdUnitId(EEConfig.shared().GADBannerID);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        // Set the adListener
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.v(">>>> ", "横幅广告加载成功！");
            }
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                Log.v(">>>> ", "横幅广告加载失败: " + adError.getMessage());
            }
        });
    }

    /**
     * Below API 30, this returns the fixed BANNER size. Otherwise it converts the width from px to
     * dp for the adaptive size: for example, 1080 px at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        AdSize adSize = AdSize.BANNER;
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            float adWidthPixels = adContainerView.getWidth();
            // If the ad hasn't been laid out, default to the full screen width
            if (adWidthPixels == 0) {
                adWidthPixels = bounds.width();
            }
            float density = getResources().getDisplayMetrics().density;
            int adWidth = (int) (adWidthPixels / density);
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        }
        return adSize;
    }

    /**
     * Resets the layout flag so the next loadBannerAd waits for layout again before requesting.
     */
    public void removeAdBannerView() {
        if (adView != null) {
            adView.destroy();
            adView = null;
            adContainerView.removeAllViews();
            initialLayoutComplete = false;
            Log.v(">>>> ", "横幅广告被移除!");
        }
    }

    /** Called when leaving the app. */
    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    /** Called when returning to the app. */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Child mode may have been turned on while the activity was in the background, so any
        // existing banner is removed.
        if (EEConfig.shared().isChildMode) {
            Log.v(">>>> ", "儿童模式，移除横幅广告!");
            removeAdBannerView();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * The available width changes with orientation, so the banner is rebuilt at the new adaptive
     * size, once the consent check allows it again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        removeAdBannerView();
        prepareForAds();
    }
}
