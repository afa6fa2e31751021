package com.welbetor.translate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.welbetor.translate.shared.config.EEConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Path;

import translateapi.TranslateApiServer;

/**
 * The start (README): plays the host's part under Robolectric. It makes the app's data directory
 * as Android does at install, creates MainApplication, opens the launcher activity from the
 * manifest and follows the activities it starts until MainActivity shows, then prints the
 * language pair. The translation API stand-in runs on a free port of 127.0.0.1 and the app is
 * pointed at it through its setting; a sentence is typed and its translation printed. Not a test:
 * run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        new File("/data/data/com.welbetor.translate").mkdirs();
        TranslateApiServer server = new TranslateApiServer(0, Path.of("stubs/translateapi/glossary.tsv")).start();
        EEConfig.shared().translateAPIURL = "http://127.0.0.1:" + server.port() + "/api/trans/vip/translate";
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
        for (int i = 0; i < 500 && result.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        System.out.println(sentence + " -> " + result.getText());
        server.stop();
    }
}
