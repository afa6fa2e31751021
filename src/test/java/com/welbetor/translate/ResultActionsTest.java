/*
 * Tests the speak and copy buttons under the result. translated starts MainActivity, types the
 * text and waits for the glossary result, so each button acts on a known translation.
 */
package com.welbetor.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;

import com.welbetor.translate.shared.config.EEConfig;
import com.welbetor.translate.utils.SpeechUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;

public class ResultActionsTest extends AppTestCase {

    private MainActivity translated(String text, String result) throws Exception {
        MainActivity main = startMain();
        ((EditText) main.findViewById(R.id.inputTextView)).setText(text);
        waitFor(() -> text(main.getWindow().getDecorView(), R.id.result_textView).equals(result));
        return main;
    }

    @Test
    public void speechSpeaksListedTargetsOnly() throws Exception {
        MainActivity main = translated("cat", "gato");
        // Reads the private TextToSpeech of the shared SpeechUtils instance by reflection to reach
        // its Robolectric shadow; one engine serves every MainActivity in the process.
        Field field = SpeechUtils.class.getDeclaredField("textToSpeech");
        field.setAccessible(true);
        ShadowTextToSpeech tts = shadowOf((TextToSpeech) field.get(SpeechUtils.getInstance(main)));
        tts.clearLastSpokenText();
        main.findViewById(R.id.speech_imageView).performClick();
        // With Spanish as the target, pressing speak says nothing.
        assertNull(tts.getLastSpokenText());

        // Stores French as the target before the next MainActivity starts, which then translates
        // cat to chat and speaks it in the French locale.
        EEConfig.shared().setToKey("fra");
        main = translated("cat", "chat");
        main.findViewById(R.id.speech_imageView).performClick();
        assertEquals("chat", tts.getLastSpokenText());
        assertEquals(Locale.FRENCH, tts.getCurrentLanguage());
    }

    @Test
    public void copyPutsTheResultOnTheClipboardWithAPassingHud() throws Exception {
        MainActivity main = startMain();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no result yet, copy does nothing: the clipboard stays empty and no dialog appears.
        main.findViewById(R.id.copy_imageView).performClick();
        assertFalse(clipboard.hasPrimaryClip());
        assertNull(ShadowDialog.getLatestDialog());

        main = translated("bread", "pan");
        main.findViewById(R.id.copy_imageView).performClick();
        assertEquals("pan", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // After a result, copy shows a dialog with the copied label; 1000 ms of real looper time
        // is enough for it to close.
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        ArrayList<View> labels = new ArrayList<>();
        hud.getWindow().getDecorView().findViewsWithText(labels, main.getString(R.string.k_copied), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, labels.size());
        idleFor(1000);
        assertFalse(hud.isShowing());
    }
}
