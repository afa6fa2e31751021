/*
 * Exercises the screens in the settings package: the personalized-ads switch, the policy and
 * contact rows, and the two policy pages. Rows are clicked and the next started activity is read,
 * which shows where each row leads without opening it. The ad SDK's GlobalSetting is read directly
 * to see what the switch passes on.
 */
package com.welbetor.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qq.e.comm.managers.setting.GlobalSetting;
import com.welbetor.translate.settings.PrivacyActivity;
import com.welbetor.translate.settings.SettingsActivity;
import com.welbetor.translate.settings.UserAgreementActivity;
import com.welbetor.translate.shared.EEConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class OtherVersionScreensTest extends AppTestCase {

    /**
     * Clicks the row at position in the list listId and returns the intent it started, or null if
     * none was started.
     */
    private static Intent clicked(SettingsActivity settings, int listId, int position) {
        ((RecyclerView) settings.findViewById(listId)).getChildAt(position).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void personalizedAdsSwitchIsStoredAndHandedToTheAdSdk() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View toggle = ((RecyclerView) settings.findViewById(R.id.personalized_recycler_view)).getChildAt(0).findViewById(R.id.state_switch);
        // Switching off stores EEIsPersonalized as false and passes state 1 to GlobalSetting;
        // calling start reloads the stored false, and a second click passes state 0.
        toggle.performClick();
        assertFalse(EEConfig.shared().EEIsPersonalized);
        assertEquals(1, GlobalSetting.getPersonalizedState());
        EEConfig.shared().start(RuntimeEnvironment.getApplication());
        assertFalse(EEConfig.shared().EEIsPersonalized);
        toggle.performClick();
        assertEquals(0, GlobalSetting.getPersonalizedState());
    }

    @Test
    public void rowsOpenPoliciesMailSmsAndWebsite() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(UserAgreementActivity.class.getName(), clicked(settings, R.id.policy_recycler_view, 0).getComponent().getClassName());
        assertEquals(PrivacyActivity.class.getName(), clicked(settings, R.id.policy_recycler_view, 1).getComponent().getClassName());

        // The mail row starts a chooser that wraps an ACTION_SEND mail whose text includes the
        // version 1.0; mailAppTakes checks that an app declaring only ACTION_SEND for text/plain
        // would be offered it.
        Intent chooser = clicked(settings, R.id.contact_recycler_view, 0);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@developer.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("1.0"));
        assertTrue(mailAppTakes(mail));
        // The SMS row uses ACTION_SENDTO and carries the same version text in sms_body.
        Intent sms = clicked(settings, R.id.contact_recycler_view, 1);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains("1.0"));
        assertEquals(Uri.parse("https://developer.example"), clicked(settings, R.id.contact_recycler_view, 2).getData());

        // checkActivities(true) makes Robolectric throw when no app handles a started intent; the
        // SMS row must still leave the settings screen unfinished.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        clicked(settings, R.id.contact_recycler_view, 1);
        assertFalse(settings.isFinishing());
    }

    @Test
    public void policyPagesShowTheirTextAndBackCloses() {
        Class<?>[] pages = {PrivacyActivity.class, UserAgreementActivity.class};
        int[] titles = {R.string.k_privacy, R.string.k_user_agreement};
        // Both pages use the same layout: a title from their own string resource, a body of policy
        // text, and a back label that finishes the page.
        for (int i = 0; i < pages.length; i++) {
            @SuppressWarnings("unchecked")
            Activity page = Robolectric.buildActivity((Class<Activity>) pages[i]).setup().get();
            View root = page.getWindow().getDecorView();
            assertEquals(page.getString(titles[i]), text(root, R.id.title_label));
            assertTrue(text(root, R.id.content_textView).startsWith("《多语种翻译"));
            page.findViewById(R.id.back_label).performClick();
            assertTrue(page.isFinishing());
        }
    }
}
