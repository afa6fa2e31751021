/*
 * Checks the ad and consent paths under Robolectric. These are the splash screen once privacy is
 * recorded as done, its permission-denied branch, and the banner MainActivity puts in its ad
 * container. AppTestCase resets the EEA flag and the consent information after each test, so flags
 * set here do not carry into the next test.
 */
package com.welbetor.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.ump.UserMessagingPlatform;
import com.welbetor.translate.shared.config.EEConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class AdsTest extends AppTestCase {

    /**
     * Marks the privacy step as done before the splash is built, so setup() runs the splash on its
     * consented path; this EEConfig is the one in the shared package, named in full because the
     * other EEConfig is imported.
     */
    private SplashActivity splashWithConsent() {
        com.welbetor.translate.shared.EEConfig.shared().setIsPrivacyDone(true);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void withConsentSplashOpensMainAfterNoAdAndTwoSeconds() {
        long start = System.currentTimeMillis();
        SplashActivity splash = splashWithConsent();
        // Back and home presses return true, so the splash consumes them while it waits.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        // The splash measures the wait in real time from the fetch and then waits on the looper
        // for the rest of the 2 s.
        long looperMillis = 0;
        Intent next = null;
        // Steps the main looper 10 ms at a time, up to 2100 ms, until the splash has started an
        // activity.
        while (next == null && looperMillis < 2100) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            looperMillis += 10;
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Real time plus idled looper time must reach 2000 ms: for example, 300 ms spent building
        // the splash plus 1700 ms idled gives 2000.
        assertTrue(System.currentTimeMillis() - start + looperMillis >= 2000);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedPermissionOpensTheAppSettingsPage() {
        SplashActivity splash = splashWithConsent();
        // A denied result for request code 1024 sends the user to this app's details page in
        // system settings and finishes the splash.
        splash.onRequestPermissionsResult(1024, new String[]{"android.permission.READ_PHONE_STATE"},
                new int[]{PackageManager.PERMISSION_DENIED});
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals(Uri.parse("package:com.welbetor.translate"), intent.getData());
        assertTrue(splash.isFinishing());
    }

    private static AdView banner(MainActivity main) {
        // Idles first so a banner posted after setup is attached; returns the container's first
        // child, or null when the container is empty.
        ShadowLooper.idleMainLooper();
        ViewGroup container = main.findViewById(R.id.ad_view_container);
        return container.getChildCount() == 0 ? null : (AdView) container.getChildAt(0);
    }

    @Test
    public void bannerWithItsIdOutsideTheEeaAndNoneInChildMode() {
        // Outside the EEA the banner carries the configured unit id; once child mode is on, a new
        // MainActivity adds no banner at all.
        assertEquals(EEConfig.shared().GADBannerID, banner(startMain()).getAdUnitId());
        EEConfig.shared().setIsChildMode(true);
        assertNull(banner(startMain()));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void inTheEeaTheBannerComesAfterTheConsentForm() {
        // The de-rDE qualifier places the device in Germany, which the config counts as inside the
        // EEA.
        assertTrue(EEConfig.shared().isEEA);
        MainActivity main = startMain();
        // consent no longer given, then a size change that the screen takes in place
        UserMessagingPlatform.getConsentInformation(main).reset();
        // With consent reset, the configuration change leaves the container empty until the looper
        // runs the consent flow; after that the banner is added and ads may be requested.
        main.onConfigurationChanged(main.getResources().getConfiguration());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.ad_view_container)).getChildCount());
        assertEquals(EEConfig.shared().GADBannerID, banner(main).getAdUnitId());
        assertTrue(UserMessagingPlatform.getConsentInformation(main).canRequestAds());
    }
}
