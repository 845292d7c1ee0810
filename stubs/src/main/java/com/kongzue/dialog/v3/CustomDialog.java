// Small working replacement of kongzue DialogV3: a dialog showing a layout, bound by OnBindView when it is shown.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.kongzue.dialog.util.BaseDialog;

public class CustomDialog extends BaseDialog {
    private final int layoutId;
    private final OnBindView onBindView;

    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private CustomDialog(Activity activity, int layoutId, OnBindView onBindView) {
        super(activity);
        this.layoutId = layoutId;
        this.onBindView = onBindView;
    }

    public static CustomDialog build(Activity activity, int layoutId, OnBindView onBindView) {
        return new CustomDialog(activity, layoutId, onBindView);
    }

    @Override
    protected View createView() {
        View v = LayoutInflater.from(activity).inflate(layoutId, new FrameLayout(activity), false);
        if (onBindView != null) onBindView.onBind(this, v);
        return v;
    }
}
