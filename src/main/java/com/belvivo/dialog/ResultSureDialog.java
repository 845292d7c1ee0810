/*
 * Shows a one-button result notice whose only exit is its sure button, because outside touches and
 * the back key are blocked. A title passed in, or set later through setTitle, replaces the
 * layout's default text only when non-empty. show() restyles the window on every display.
 */
package com.belvivo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvivo.R;

public class ResultSureDialog extends Dialog implements View.OnClickListener {
    private TextView dialog_button_sure;
    private TextView tvDialogSureTitle;
    private String title;

    public ResultSureDialog(Context context, String title) {
        super(context, R.style.permissions_dialog_style);
        this.title = title;
    }

    @Override
    public void show() {
        // The window is changed after super.show(), which also runs onCreate on the first display.
        // The background becomes fully transparent and the dim behind is 0.3.
        super.show();

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            WindowManager.LayoutParams windowLP = window.getAttributes();
            float dimLevel = 0.3F;
            windowLP.dimAmount = dimLevel;
            window.setAttributes(windowLP);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_result_sure_view);
        tvDialogSureTitle = ((TextView) findViewById(R.id.tvDialogSureTitle));
        dialog_button_sure = ((TextView) findViewById(R.id.dialog_button_sure));
        // An empty or null title leaves the text the layout defines.
        tvDialogSureTitle.setText(TextUtils.isEmpty(title) ? tvDialogSureTitle.getText().toString() : title);
        dialog_button_sure.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Every ACTION_DOWN back-key event is consumed, including repeats. The else branch
                // only sees other actions, so it returns false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                } else return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
        // The views exist only after onCreate, so before the first show the title is just stored
        // and applied there.
        if (tvDialogSureTitle != null) {
            tvDialogSureTitle.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_button_sure) {
            dismiss();
        }
    }
}
