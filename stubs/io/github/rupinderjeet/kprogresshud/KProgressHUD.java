// Stand-in for the HUD library (not served by any registry): a small dialog holding the custom
// view above the label, shown and dismissed.
package io.github.rupinderjeet.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class KProgressHUD {
    private final Dialog dialog;
    private final LinearLayout content;
    private final TextView label;

    /**
     * The library shows a spinning indicator by default. This stub builds none, so only a view
     * given to setCustomView appears above the label.
     */
    private KProgressHUD(Context context) {
        dialog = new Dialog(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(0xCC000000);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        content.addView(label);
        dialog.setContentView(content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * Width and height in dp.
     */
    public KProgressHUD setSize(int width, int height) {
        float density = content.getResources().getDisplayMetrics().density;
        content.setMinimumWidth((int) (width * density));
        content.setMinimumHeight((int) (height * density));
        return this;
    }

    public KProgressHUD setCustomView(View view) {
        content.addView(view, 0);
        return this;
    }

    public KProgressHUD setLabel(String text) {
        label.setText(text);
        return this;
    }

    public KProgressHUD show() {
        dialog.show();
        return this;
    }

    /**
     * May be called from any thread.
     */
    public void dismiss() {
        dialog.dismiss();
    }
}
