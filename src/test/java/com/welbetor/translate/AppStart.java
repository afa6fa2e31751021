package com.welbetor.translate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (README): plays the host's part under Robolectric. Its set-up (AppTestCase) makes the
 * app's data directory as Android does at install and starts the translation API stand-in on a
 * free port of 127.0.0.1, set as the app's API address; Robolectric creates MainApplication. It
 * opens the launcher activity from the manifest and follows the activities it starts until
 * MainActivity shows, prints the language pair, types a sentence and prints its translation.
 * Not a test: run it with -Dtest=AppStart.
 */
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null && !(activity instanceof MainActivity)) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("start " + type.getSimpleName());
            activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("from: " + ((TextView) activity.findViewById(R.id.from_title_label)).getText());
        System.out.println("to: " + ((TextView) activity.findViewById(R.id.to_title_label)).getText());
        String sentence = "hello my friend, good morning";
        ((EditText) activity.findViewById(R.id.inputTextView)).setText(sentence);
        TextView result = activity.findViewById(R.id.result_textView);
        waitFor(() -> result.getText().length() > 0);
        System.out.println(sentence + " -> " + result.getText());
    }
}
