/*
 * Drives the history screen from MainActivity, starting with a translation that the main screen
 * records. It then checks the newest-first order, restoring a row through the result handed back
 * to MainActivity, and clearing behind a confirmation dialog. History is a process-wide singleton
 * that AppTestCase empties before each test, so the rows inserted here are the only earlier
 * entries.
 */
package com.welbetor.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class HistoryTest extends AppTestCase {

    /**
     * Kept from openHistory so the result can later be handed back to MainActivity with the same
     * request intent.
     */
    private Intent historyIntent;

    private HistoryActivity openHistory(MainActivity main) {
        main.findViewById(R.id.history_imageView).performClick();
        // The history icon starts HistoryActivity for a result; Robolectric only records that
        // intent, so the activity is built from it by hand.
        historyIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(HistoryActivity.class.getName(), historyIntent.getComponent().getClassName());
        return Robolectric.buildActivity(HistoryActivity.class, historyIntent).setup().get();
    }

    @Test
    public void historyListsNewestFirstAndRestoresARow() throws Exception {
        History.getInstance().insert(new HistoryInfo("good night", "bon nuit", "en", "fra"));
        MainActivity main = startMain();
        View root = main.getWindow().getDecorView();
        ((EditText) main.findViewById(R.id.inputTextView)).setText("red apple");
        // Waiting for the glossary result also means the translation has been recorded in history.
        waitFor(() -> text(root, R.id.result_textView).equals("rojo manzana"));

        HistoryActivity history = openHistory(main);
        RecyclerView list = history.findViewById(R.id.history_recycler_view);
        // Two rows: the new translation first, above the entry inserted before MainActivity
        // started.
        assertEquals(2, list.getChildCount());
        assertEquals("red apple", text(list.getChildAt(0), R.id.text_label));
        assertEquals("rojo manzana", text(list.getChildAt(0), R.id.detail_text_label));
        assertEquals("good night", text(list.getChildAt(1), R.id.text_label));

        list.getChildAt(1).performClick();
        assertTrue(history.isFinishing());
        // Feeds HistoryActivity's result code and intent back to MainActivity, as the system would
        // on return.
        shadowOf(main).receiveResult(historyIntent, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals("good night", text(root, R.id.inputTextView));
        assertEquals("bon nuit", text(root, R.id.result_textView));
        assertEquals("English", text(root, R.id.from_title_label));
        assertEquals("French", text(root, R.id.to_title_label));
        // The restored text is translated again, a second later, with the restored languages.
        waitFor(() -> History.getInstance().allHistory().length == 3);
        // Index 0 is the newest entry, so the re-translation keeps the restored French target.
        assertEquals("fra", History.getInstance().allHistory()[0].k_to);
    }

    @Test
    public void trashAsksFirstThenCancelKeepsAndOkClears() {
        History.getInstance().insert(new HistoryInfo("dog", "perro", "en", "spa"));
        HistoryActivity history = openHistory(startMain());

        // The trash icon shows a confirmation dialog; cancel dismisses it and keeps both the entry
        // and the screen.
        history.findViewById(R.id.trash_image_view).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        alert.findViewById(R.id.cancel).performClick();
        assertFalse(alert.isShowing());
        assertEquals(1, History.getInstance().allHistory().length);
        assertFalse(history.isFinishing());

        history.findViewById(R.id.trash_image_view).performClick();
        // OK empties history and closes the screen with RESULT_CANCELED, so MainActivity gets no
        // row to restore.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(0, History.getInstance().allHistory().length);
        assertTrue(history.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(history).getResultCode());
    }
}
