// Small working replacement of kongzue DialogV3: the app's own FragmentCustomDialog, a dialog showing a layout, bound
// by OnBindView when it is shown.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.kongzue.dialog.util.FragmentBaseDialog;

public class FragmentCustomDialog extends FragmentBaseDialog {
    private final int layoutId;
    private final OnBindView onBindView;

    public interface OnBindView {
        void onBind(FragmentCustomDialog dialog, View v);
    }

    private FragmentCustomDialog(Activity activity, int layoutId, OnBindView onBindView) {
        super(activity);
        this.layoutId = layoutId;
        this.onBindView = onBindView;
    }

    public static FragmentCustomDialog build(Activity activity, int layoutId, OnBindView onBindView) {
        return new FragmentCustomDialog(activity, layoutId, onBindView);
    }

    @Override
    protected View createView() {
        View v = LayoutInflater.from(activity).inflate(layoutId, new FrameLayout(activity), false);
        if (onBindView != null) onBindView.onBind(this, v);
        return v;
    }
}
