// Small working replacement of the gzuliyujiang wheel picker: a bottom dialog with cancel and OK over the date-time wheels;
// OK reports the choice to the OnDatetimePickedListener.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatetimePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout;

import java.util.Locale;

public class DatetimePicker {
    private final Dialog dialog;
    private final TextView cancelView, okView;
    private final DatimeWheelLayout wheelLayout;
    private OnDatetimePickedListener listener;

    public DatetimePicker(Activity activity) {
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        FrameLayout header = new FrameLayout(activity);
        cancelView = new TextView(activity);
        cancelView.setText(android.R.string.cancel);
        cancelView.setPadding(pad, pad, pad, pad);
        header.addView(cancelView, new FrameLayout.LayoutParams(-2, -2, Gravity.START | Gravity.CENTER_VERTICAL));
        okView = new TextView(activity);
        okView.setText(android.R.string.ok);
        okView.setTextColor(Color.WHITE);
        okView.setPadding(pad * 2, pad / 2, pad * 2, pad / 2);
        FrameLayout.LayoutParams okParams = new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.CENTER_VERTICAL);
        okParams.setMargins(pad, pad, pad, pad);
        header.addView(okView, okParams);
        root.addView(header);
        wheelLayout = new DatimeWheelLayout(activity);
        root.addView(wheelLayout);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancelView.setOnClickListener(v -> dialog.dismiss());
        okView.setOnClickListener(v -> {
            if (listener != null) {
                int[] s = wheelLayout.getSelected();
                // The second is always 0 here because the stub's wheels stop at minutes, whereas
                // the library reports the chosen second when its time mode shows one.
                listener.onDatetimePicked(s[0], s[1], s[2], s[3], s[4], s[5]);
                String[] t = new String[6];
                for (int i = 0; i < 6; i++) t[i] = String.format(Locale.ROOT, i == 0 ? "%04d" : "%02d", s[i]);
                listener.onDatetimePickedStr(t[0], t[1], t[2], t[3], t[4], t[5]);
            }
            dialog.dismiss();
        });
    }

    public View getCancelView() {
        return cancelView;
    }

    public View getOkView() {
        return okView;
    }

    public DatimeWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDatetimePickedListener(OnDatetimePickedListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}
