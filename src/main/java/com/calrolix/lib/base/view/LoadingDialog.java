/*
 * Shows a loading indicator: an AlertDialog in the TranslucentDialog style whose content is the
 * loading_dialog layout, with a ProgressView set up from a color resource.
 */
package com.calrolix.lib.base.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.calrolix.lib.base.R;
import com.kongzue.dialog.util.view.ProgressView;

/**
 * 加载框
 */

public class LoadingDialog extends AlertDialog {

    private boolean cancel = false;

    public LoadingDialog(Context context) {
        super(context, R.style.TranslucentDialog);
    }

    public LoadingDialog(Context context, boolean cancel) {
        super(context, R.style.TranslucentDialog);
        this.cancel = cancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        ProgressView circularProgressView = (ProgressView) findViewById(R.id.progress_bar);
        circularProgressView.setup(R.color.cpb_endColor);
        // Outside taps dismiss it only when cancel was passed as true; the one-argument
        // constructor keeps it false.
        setCanceledOnTouchOutside(cancel);
    }
}
