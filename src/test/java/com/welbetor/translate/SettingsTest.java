/*
 * Checks EESettingsActivity as reached from MainActivity's settings icon. It covers the child
 * mode, sound and haptics switches, the consent section that appears only in the EEA, and the
 * about, products and contact rows. Each switch value is checked in EEConfig right after the click
 * and again after EEConfig.start reloads it from storage. Rows are clicked, and the next started
 * intent is read rather than opened.
 */
package com.welbetor.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.translate.shared.config.EEConfig;
import com.welbetor.translate.shared.settings.EESettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestCase {

    /**
     * Clicks the settings icon, checks that the started intent targets EESettingsActivity, and
     * builds the activity from that intent.
     */
    private EESettingsActivity openSettings(MainActivity main) {
        main.findViewById(R.id.settings_imageView).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EESettingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(EESettingsActivity.class, intent).setup().get();
    }

    private static android.view.View row(EESettingsActivity settings, int listId, int position) {
        return ((RecyclerView) settings.findViewById(listId)).getChildAt(position);
    }

    private static Intent clicked(EESettingsActivity settings, int listId, int position) {
        row(settings, listId, position).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void childModeSwitchIsStoredAndRemovesTheBanner() {
        // Kept as a controller so the same MainActivity can be paused and resumed after child mode
        // changes.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling lets the banner be attached; outside the EEA the container then holds one view.
        ShadowLooper.idleMainLooper();
        ViewGroup container = controller.get().findViewById(R.id.ad_view_container);
        assertEquals(1, container.getChildCount());

        EESettingsActivity settings = openSettings(controller.get());
        row(settings, R.id.protection_of_minors_recycler_view, 0).findViewById(R.id.state_switch).performClick();
        assertTrue(EEConfig.shared().isChildMode);
        // Child mode takes effect on resume: pausing and resuming removes the banner from the same
        // container.
        controller.pause().resume();
        assertEquals(0, container.getChildCount());
        EEConfig.shared().start(RuntimeEnvironment.getApplication());
        assertTrue(EEConfig.shared().isChildMode);
    }

    @Test
    public void soundAndHapticsSwitchesAreStoredAndHapticsGatesVibration() {
        EESettingsActivity settings = openSettings(startMain());
        Vibrator vibrator = (Vibrator) settings.getSystemService(Context.VIBRATOR_SERVICE);
        // Clears any earlier vibration so isVibrating reflects only the next click.
        vibrator.cancel();
        // Switching sound off vibrates while haptics is on; after haptics is off, toggling sound
        // again does not vibrate.
        row(settings, R.id.sounds_haptics_recycler_view, 0).findViewById(R.id.state_switch).performClick();
        assertTrue(shadowOf(vibrator).isVibrating());
        assertFalse(EEConfig.shared().isSound);

        row(settings, R.id.sounds_haptics_recycler_view, 1).findViewById(R.id.state_switch).performClick();
        assertFalse(EEConfig.shared().isHaptics);
        vibrator.cancel();
        row(settings, R.id.sounds_haptics_recycler_view, 0).findViewById(R.id.state_switch).performClick();
        assertFalse(shadowOf(vibrator).isVibrating());

        // After the reload, sound is back on from the second toggle, and haptics stays off.
        EEConfig.shared().start(RuntimeEnvironment.getApplication());
        assertTrue(EEConfig.shared().isSound);
        assertFalse(EEConfig.shared().isHaptics);
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void consentRevocationRowOpensThePrivacyOptionsForm() {
        MainActivity main = startMain();
        // Lets the work queued by MainActivity finish before settings opens.
        ShadowLooper.idleMainLooper();
        EESettingsActivity settings = openSettings(main);
        assertNotNull(settings.findViewById(R.id.gdpr_text_label));
        // The revocation row posts work to the main looper instead of acting at once; after that
        // work runs, no toast has been shown.
        row(settings, R.id.gdpr_recycler_view, 0).performClick();
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void consentSectionIsRemovedOutsideTheEea() {
        EESettingsActivity settings = openSettings(startMain());
        // Outside the EEA, both the consent label and its list are removed from the view tree, not
        // just hidden.
        assertNull(settings.findViewById(R.id.gdpr_text_label));
        assertNull(settings.findViewById(R.id.gdpr_recycler_view));
    }

    @Test
    public void linksOpenStoreMailMessageAndWebsite() {
        EESettingsActivity settings = openSettings(startMain());
        Uri store = Uri.parse("market://details?id=com.welbetor.translate");
        // Both about rows open this app's store page with FLAG_ACTIVITY_NEW_TASK.
        for (int position = 0; position < 2; position++) {
            Intent review = clicked(settings, R.id.about_recycler_view, position);
            assertEquals(Intent.ACTION_VIEW, review.getAction());
            assertEquals(store, review.getData());
            assertTrue((review.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
        Intent more = clicked(settings, R.id.products_recycler_view, 0);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // The products row opens a Google Play web page.
        assertEquals("play.google.com", more.getData().getHost());

        // The mail row wraps its ACTION_SEND mail in a chooser, with the app name and version as
        // the subject.
        Intent chooser = clicked(settings, R.id.contact_recycler_view, 0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@developer.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Translator v1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mailAppTakes(mail));

        Intent message = clicked(settings, R.id.contact_recycler_view, 1);
        assertEquals(Intent.ACTION_SENDTO, message.getAction());
        // The message row opens an smsto URI.
        assertEquals("smsto", message.getData().getScheme());

        Intent website = clicked(settings, R.id.contact_recycler_view, 2);
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals(Uri.parse("https://developer.example"), website.getData());
    }

    @Test
    public void storeAndMessageRowsWithNoAppToOpenThemKeepTheScreen() {
        EESettingsActivity settings = openSettings(startMain());
        // checkActivities(true) makes starting an unhandled intent throw; the store and message
        // rows must still leave the settings screen unfinished.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row(settings, R.id.about_recycler_view, 0).performClick();
        row(settings, R.id.about_recycler_view, 1).performClick();
        row(settings, R.id.contact_recycler_view, 1).performClick();
        assertFalse(settings.isFinishing());
    }
}
