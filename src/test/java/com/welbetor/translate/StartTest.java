/*
 * Robolectric tests that run the app in-process: one follows the launcher intent from the splash
 * screen to the main screen and checks the default language pair shown there, and the other drives
 * each listed activity through setup() and checks that it has a window. The @Before step runs
 * before each of the two tests.
 */
package com.welbetor.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.welbetor.translate.settings.PrivacyActivity;
import com.welbetor.translate.settings.SettingsActivity;
import com.welbetor.translate.settings.UserAgreementActivity;
import com.welbetor.translate.shared.settings.EESettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void makeDataDirectory() {
        // Creates the package's data directory path on the test machine's file system before each
        // test; mkdirs just returns false when the directory already exists.
        new File("/data/data/com.welbetor.translate").mkdirs();
    }

    @Test
    public void launcherOpensMainActivityWithLanguagesFromTheAsset() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher entry must be SplashActivity, so a manifest change to the launcher activity
        // fails here.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Takes the first intent the splash started while setup() drove it through create, start
        // and resume; if no activity was started this is null and getComponent throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Starting MainActivity with the splash's own intent keeps any extras the splash put into
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // English and Spanish are the pair the main screen shows on a fresh start, before the user
        // picks any language.
        assertEquals("English", ((TextView) main.findViewById(R.id.from_title_label)).getText().toString());
        assertEquals("Spanish", ((TextView) main.findViewById(R.id.to_title_label)).getText().toString());
    }

    @Test
    public void everyActivityOpens() {
        Class<?>[] activities = {SplashActivity.class, MainActivity.class, HistoryActivity.class,
                EESettingsActivity.class, SettingsActivity.class, PrivacyActivity.class, UserAgreementActivity.class};
        for (Class<?> type : activities) {
            // The array holds Class<?>, so the cast is unchecked; every entry must be an Activity
            // subclass for buildActivity to work.
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) type).setup().get();
            // This only proves that setup() finished and a decor view exists; an exception in any
            // lifecycle callback fails the loop at that activity.
            assertNotNull(activity.getWindow().getDecorView());
        }
    }
}
