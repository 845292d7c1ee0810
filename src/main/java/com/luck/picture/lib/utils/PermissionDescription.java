/*
 * Shows a full-width, semi-transparent black banner at the top of the activity that describes the
 * permissions being requested while the system permission dialog is up, then removes it when the
 * request ends. The start callback builds the popup and keeps it in the shared field, and the end
 * callback dismisses it and clears that field, so each start is expected to be followed by an end.
 */
package com.luck.picture.lib.utils;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvivo.util.PermissionNameConvert;
import com.hjq.permissions.OnPermissionDescription;

import java.util.List;

/**
 * @description: 系统权限弹框出现时，在页面顶部说明正在申请的权限，申请结束后关闭
 */
public class PermissionDescription implements OnPermissionDescription {

    /**
     * Set by onRequestPermissionStart and cleared by onRequestPermissionEnd; null means no banner
     * is pending or showing.
     */
    private PopupWindow popupWindow;

    @Override
    public void onRequestPermissionStart(Activity activity, List<String> permissions) {
        View decorView = activity.getWindow().getDecorView();
        float density = activity.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(activity);
        textView.setText(PermissionNameConvert.getPermissionString(activity, permissions));
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Converts 12dp to pixels, for example 36px at a density of 3.
        int padding = (int) (12 * density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setBackgroundColor(0xCC000000);
        popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 窗口还没挂上时（如 onCreate 中申请）等它挂上再显示
        decorView.post(() -> {
            // If the request ends before this posted task runs, onRequestPermissionEnd has already
            // nulled the field, so the check skips showing a banner nobody would dismiss.
            if (popupWindow != null && !activity.isFinishing()) {
                popupWindow.showAtLocation(decorView, Gravity.TOP, 0, 0);
            }
        });
    }

    @Override
    public void onRequestPermissionEnd(Activity activity, List<String> permissions) {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
