package com.welbetor.translate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ump.UserMessagingPlatform;
import com.welbetor.translate.shared.config.EEConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import translateapi.TranslateApiServer;

/**
 * Shared set-up: the app's data directory (made as the host does at install), an empty history
 * and the translation API stand-in on a free port of 127.0.0.1, set as the app's API address.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected TranslateApiServer server;

    @Before
    public void startApp() throws Exception {
        new File("/data/data/com.welbetor.translate").mkdirs();
        History.getInstance().cleanHistory();
        server = new TranslateApiServer(0, Path.of("stubs/translateapi/glossary.tsv")).start();
        EEConfig.shared().translateAPIURL = "http://127.0.0.1:" + server.port() + "/api/trans/vip/translate";
    }

    @After
    public void stopServer() {
        server.stop();
        // process-wide state that a new process would not carry over
        EEConfig.shared().isEEA = false;
        UserMessagingPlatform.getConsentInformation(null).reset();
    }

    protected MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper until condition holds, for at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Runs the main looper for ms milliseconds of real time. */
    protected static void idleFor(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The cell of a picker or search list whose label shows name, bound by the list's own
     * adapter, or null when no row shows it.
     */
    protected static View cellFor(RecyclerView list, String name) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            RecyclerView.ViewHolder holder = boundRow(list, position);
            for (int[] ids : new int[][]{{R.id.layout_cell_two_0, R.id.layout_cell_two_label0},
                    {R.id.layout_cell_two_1, R.id.layout_cell_two_label1}, {R.id.search_cell, R.id.text_label}}) {
                View cell = holder.itemView.findViewById(ids[0]);
                if (cell != null && cell.getVisibility() == View.VISIBLE && text(holder.itemView, ids[1]).equals(name)) {
                    return cell;
                }
            }
        }
        return null;
    }

    /** The row at position, created and bound by the list's own adapter. */
    protected static RecyclerView.ViewHolder boundRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        adapter.getItemCount();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** Whether a mail app, which declares ACTION_SEND by type alone, is offered the mail. */
    protected static boolean mailAppTakes(Intent mail) {
        ComponentName mailApp = new ComponentName("mail.app", "mail.app.Compose");
        IntentFilter filter = IntentFilter.create(Intent.ACTION_SEND, "text/plain");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mailApp, filter);
        return !RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(mail, 0).isEmpty();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
