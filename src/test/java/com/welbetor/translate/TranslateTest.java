/*
 * Tests the main screen's translation flow against the service whose URL EEConfig holds, using the
 * AppTestCase helpers startMain, waitFor, idleFor and text. Typing alone starts a translation, and
 * each result is stored once in History, so repeating the same text adds no row. An unreachable
 * service shows the error string, stores nothing and still lets the same text be sent again. Blank
 * input or the clear icon empties the result. Because EEConfig.shared() is one object for the
 * process, any test that changes the URL puts it back before it ends.
 */
package com.welbetor.translate;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.welbetor.translate.shared.config.EEConfig;

import org.junit.Test;

import java.net.ServerSocket;

public class TranslateTest extends AppTestCase {

    @Test
    public void typingTranslatesEachLineStoresItAndSkipsARepeat() throws Exception {
        MainActivity main = startMain();
        ((EditText) main.findViewById(R.id.inputTextView)).setText("hello friend\ngood night");
        // Setting the text is enough to start a translation; both lines come back joined by a
        // newline, in the same order.
        waitFor(() -> text(main.getWindow().getDecorView(), R.id.result_textView).equals("hola amigo\nbueno noche"));
        // A single History row holds the whole two-line input, with en and spa as the language
        // codes that were sent.
        HistoryInfo[] rows = History.getInstance().allHistory();
        assertEquals(1, rows.length);
        assertEquals("hello friend\ngood night", rows[0].k_text);
        assertEquals("hola amigo\nbueno noche", rows[0].k_result);
        assertEquals("en", rows[0].k_from);
        assertEquals("spa", rows[0].k_to);

        // Clicking translate again with unchanged text must not store a second row; idleFor gives
        // any request half a second to run before the count is checked.
        main.findViewById(R.id.translate_button).performClick();
        idleFor(500);
        assertEquals(1, History.getInstance().allHistory().length);
    }

    @Test
    public void failureShowsErrorAndTheSameTextIsSentAgain() throws Exception {
        String api = EEConfig.shared().translateAPIURL;
        int closedPort;
        // Binding port 0 takes a free port, and closing the socket at once leaves nothing
        // listening there, so the request fails with a refused connection rather than a timeout.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // This changes the shared config for every later caller in the process, so the original
        // URL is restored below before the retry.
        EEConfig.shared().translateAPIURL = "http://127.0.0.1:" + closedPort + "/api/trans/vip/translate";
        MainActivity main = startMain();
        View root = main.getWindow().getDecorView();
        ((EditText) main.findViewById(R.id.inputTextView)).setText("my cat");
        // On failure the error string takes the result's place and nothing is added to History.
        waitFor(() -> text(root, R.id.result_textView).equals(main.getString(R.string.k_error)));
        assertEquals(0, History.getInstance().allHistory().length);

        EEConfig.shared().translateAPIURL = api;
        // The same text must be sent again after a failure, so the failed attempt must not count
        // as the last translated text.
        main.findViewById(R.id.translate_button).performClick();
        waitFor(() -> text(root, R.id.result_textView).equals("mi gato"));
        assertEquals(1, History.getInstance().allHistory().length);
    }

    @Test
    public void blankInputClearsTheResult() throws Exception {
        MainActivity main = startMain();
        View root = main.getWindow().getDecorView();
        EditText input = main.findViewById(R.id.inputTextView);
        input.setText("water");
        main.findViewById(R.id.translate_button).performClick();
        waitFor(() -> text(root, R.id.result_textView).equals("agua"));
        // Whitespace-only input empties the result at once, without waiting, and hides the clear
        // icon.
        input.setText("   ");
        assertEquals("", text(root, R.id.result_textView));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.clear_imageview).getVisibility());
    }

    @Test
    public void clearIconEmptiesInputAndResultAndHidesItselfAndTheSameTextTranslatesAgain() throws Exception {
        MainActivity main = startMain();
        View root = main.getWindow().getDecorView();
        ((EditText) main.findViewById(R.id.inputTextView)).setText("dog");
        View clear = main.findViewById(R.id.clear_imageview);
        // The clear icon shows as soon as the input holds text.
        assertEquals(View.VISIBLE, clear.getVisibility());
        main.findViewById(R.id.translate_button).performClick();
        waitFor(() -> text(root, R.id.result_textView).equals("perro"));

        clear.performClick();
        assertEquals("", text(root, R.id.inputTextView));
        assertEquals("", text(root, R.id.result_textView));
        assertEquals(View.INVISIBLE, clear.getVisibility());

        ((EditText) main.findViewById(R.id.inputTextView)).setText("dog");
        waitFor(() -> text(root, R.id.result_textView).equals("perro"));
    }
}
