/*
 * Shows a splash ad at launch and then opens MainActivity, or skips the ad and goes straight to
 * MainActivity when EEConfig reports that privacy consent is not done. onCreate starts the fetch,
 * and the ad SDK then calls back into the SplashADListener methods here. Either onADDismissed
 * (through next) or onNoAD (through a delayed task on the handler) moves on to the main screen.
 * The canJump flag, shared by next, onPause and onResume, holds back the jump while the activity
 * is paused, so MainActivity opens only once the splash is back in the foreground. onDestroy
 * removes any delayed jump that has not run yet.
 */
package com.welbetor.translate;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.welbetor.translate.shared.EEConfig;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class SplashActivity extends AppCompatActivity implements SplashADListener {
    /**
     * Starts false. onResume and a first call to next() set it true, and onPause sets it false. A
     * call to next() while it is true performs the jump.
     */
    public boolean canJump = false;
    private final boolean needStartDemoList = true;
    private ViewGroup container;

    private long fetchSplashADTime = 0;
    /**
     * Bound to the main looper so the delayed jump after a failed load runs on the UI thread.
     * onDestroy clears it, so a finished splash does not launch MainActivity later.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        container = this.findViewById(R.id.splash_container);
        // Without consent no ad is fetched. Because canJump starts false, next() here only arms
        // the flag. The first onResume then sees it true and calls next() again, which opens
        // MainActivity.
        if (EEConfig.shared().EEIsPrivacyDone) {
            fetchSplashAD(this, container, EEConfig.shared().GDTSplashID, this, 0);
        } else {
            this.next();
        }
    }

    /**
     * An empty array also returns true, because no entry can be DENIED.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The ad is fetched only for request code 1024 with every permission granted. Any other
        // code, or any denial, shows a toast, opens this app's system details page and closes the
        // splash.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAD(this, container, EEConfig.shared().GDTSplashID, this, 0);
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * 拉取开屏广告。
     *
     * @param activity      展示广告的activity
     * @param adContainer   展示广告的大容器
     * @param posId         广告位ID
     * @param adListener    广告状态监听器
     * @param fetchDelay    拉取广告的超时时长
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, String posId, SplashADListener adListener, int fetchDelay) {
        // Records when the fetch started so that onNoAD can work out how long the failed attempt
        // took.
        fetchSplashADTime = System.currentTimeMillis();
        // fetchDelay is passed to the SDK as the fetch timeout, and the callers here pass 0.
        SplashAD splashAD = new SplashAD(activity, posId, adListener, fetchDelay);
        splashAD.fetchAndShowIn(adContainer);
    }

    @Override
    public void onADPresent() {
        Log.v("AdSdk", "*****************************");
        Log.v("AdSdk", "SplashADPresent");
        Log.v("AdSdk", "*****************************");
    }

    @Override
    public void onADClicked() {
        Log.v("AdSdk", "*****************************");
        Log.v("AdSdk", "SplashADClicked");
        Log.v("AdSdk", "*****************************");
    }

    /**
     * 倒计时回调，返回广告还将被展示的剩余时间。
     *
     * @param millisUntilFinished 剩余毫秒数
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        Log.v("AdSdk", "*****************************");
        Log.v("AdSdk", "SplashADTick " + millisUntilFinished + "ms");
        Log.v("AdSdk", "*****************************");
    }

    @Override
    public void onADExposure() {
        Log.v("AdSdk", "*****************************");
        Log.v("AdSdk", "SplashADExposure");
        Log.v("AdSdk", "*****************************");
    }

    /**
     * 广告加载成功回调，参数为广告的有效时长
     */
    @Override
    public void onADLoaded(long expireTimestamp) {
        Log.v("AdSdk", "*****************************");
        Log.v("AdSdk", "SplashADLoaded");
        Log.v("AdSdk", "*****************************");
    }

    /**
     * 广告结束时被调用，随后跳转到应用主页
     */
    @Override
    public void onADDismissed() {
        Log.v("AdSdk", "*****************************");
        Log.v("AdSdk", "SplashADDismissed");
        Log.v("AdSdk", "*****************************");
        // Goes through next() instead of launching directly, so a dismissal that arrives while
        // paused waits until onResume.
        next();
    }

    @Override
    public void onNoAD(AdError error) {
        Log.v("AdSdk", "*****************************");
        Log.v("AdSdk", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(), error.getErrorMsg()));
        Log.v("AdSdk", "*****************************");
        /** 如果加载广告失败，则在拉取广告后至少2秒再跳转到应用主页 */
        long loadAdOrTickCost = System.currentTimeMillis() - fetchSplashADTime;
        // Keeps at least 2000 ms between the fetch and the jump. A failure after 500 ms waits 1500
        // ms, and a failure after 2500 ms waits 0.
        long delayTime = loadAdOrTickCost > 2000 ? 0 : 2000 - loadAdOrTickCost;
        // Launches directly instead of through next(), so canJump is not checked on this path.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                SplashActivity.this.finish();
            }
        }, delayTime);
    }

    /**
     * 用canJump控制当前开屏页面是否可以跳转：页面暂停期间不跳转，回到前台后才跳转到应用主页。
     */
    private void next() {
        // The jump takes two calls, and the first call only arms the flag. For example, if the ad
        // is dismissed while paused, next() sets canJump true. onResume then sees true and calls
        // next() again, which starts MainActivity and finishes the splash.
        if (canJump) {
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With the flag cleared, a next() that arrives while paused only re-arms it instead of
        // leaving the screen.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A next() that arrived while paused left canJump true, so the pending jump happens here
        // on return.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 移除尚未执行的跳转任务
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 开屏页一定要禁止用户对返回按钮的使用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so the default handling, such as back finishing the
        // activity, does not run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
