// Small working replacement of kongzue DialogV3: the app's own FragmentWaitDialog, one "please wait" dialog (spinner and
// message) at a time, shown and closed statically.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kongzue.dialog.util.FragmentBaseDialog;

public class FragmentWaitDialog extends FragmentBaseDialog {
    private static FragmentWaitDialog current;
    private final CharSequence message;

    private FragmentWaitDialog(Activity activity, CharSequence message) {
        super(activity);
        this.message = message;
        cancelable = false;
    }

    public static FragmentWaitDialog show(Activity activity, CharSequence message) {
        dismiss();
        current = new FragmentWaitDialog(activity, message);
        current.show();
        return current;
    }

    public static void dismiss() {
        if (current != null) {
            current.doDismiss();
            current = null;
        }
    }

    @Override
    protected View createView() {
        int pad = (int) (20 * activity.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        box.setBackground(bg);
        box.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setPadding(0, pad / 2, 0, 0);
        box.addView(text);
        LinearLayout wrap = new LinearLayout(activity);
        wrap.setGravity(Gravity.CENTER);
        wrap.addView(box);
        return wrap;
    }
}
