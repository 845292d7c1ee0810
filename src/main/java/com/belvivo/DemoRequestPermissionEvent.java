/*
 * Handles permission-request events by showing an explanation dialog, and a follow-up dialog when
 * permissions are denied. onEvent drops requests from finishing activities and treats scene type
 * 10 separately. Otherwise showDialog displays a non-cancelable, top-aligned dialog and reports
 * success through the callback at once. The dialog is kept in a field, so onGrantEvent or either
 * button of the denial dialog can dismiss it. Permission names become localized labels through a
 * map filled once in the constructor.
 */
package com.belvivo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.calrolix.lib.base.LibApplication;
import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DemoRequestPermissionEvent implements UnicornEventBase<RequestPermissionEventEntry> {

    /**
     * Holds the last explanation dialog shown; each showDialog call replaces it, so only the
     * newest one can be dismissed later.
     */
    private AlertDialog requestPermissionDialog;

    /**
     * Maps a permission name to its display label; several permissions share a label, e.g. both
     * storage permissions map to Storage.
     */
    private Map<String, String> permissionLabelMap = new HashMap<>();

    /**
     * One-shot flag: the first scene-10 event per instance is passed through, and later ones are
     * dropped without a callback.
     */
    private boolean showNotificationPermission = true;

    public DemoRequestPermissionEvent() {

        // Language is checked once, against the application context, at construction; a later
        // language switch does not relabel an existing instance.
        if (MultiLanguageUtil.getInstance().isZh(LibApplication.getInstance().getApplication())) {
            permissionLabelMap.put("android.permission.RECORD_AUDIO", "麦克风");
            permissionLabelMap.put("android.permission.CAMERA", "相机");
            permissionLabelMap.put("android.permission.READ_EXTERNAL_STORAGE", "存储");
            permissionLabelMap.put("android.permission.WRITE_EXTERNAL_STORAGE", "存储");
            // 多媒体文件
            permissionLabelMap.put("android.permission.READ_MEDIA_AUDIO", "多媒体文件");
            permissionLabelMap.put("android.permission.READ_MEDIA_IMAGES", "多媒体文件");
            permissionLabelMap.put("android.permission.READ_MEDIA_VIDEO", "多媒体文件");
            // 通知栏权限
            permissionLabelMap.put("android.permission.POST_NOTIFICATIONS", "通知栏权限");
            // 照片和视频进行选择性授权
            permissionLabelMap.put("android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
                "照片和视频进行选择性授权");
        } else {
            permissionLabelMap.put("android.permission.RECORD_AUDIO", "Microphone");
            permissionLabelMap.put("android.permission.CAMERA", "Camera");
            permissionLabelMap.put("android.permission.READ_EXTERNAL_STORAGE", "Storage");
            permissionLabelMap.put("android.permission.WRITE_EXTERNAL_STORAGE", "Storage");
            permissionLabelMap.put("android.permission.READ_MEDIA_AUDIO", "Media files");
            permissionLabelMap.put("android.permission.READ_MEDIA_IMAGES", "Media files");
            permissionLabelMap.put("android.permission.READ_MEDIA_VIDEO", "Media files");
            // 通知栏权限
            permissionLabelMap.put("android.permission.POST_NOTIFICATIONS", "Notification");
            // 照片和视频进行选择性授权
            permissionLabelMap.put("android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
                "Selective photo and video access");
        }
    }

    /**
     * Joins the distinct labels of known permissions with 、 and skips unmapped names. Returns an
     * empty string for a null or empty list, or when no name is known.
     */
    private String transToPermissionStr(List<String> permissionStrList) {
        if (permissionStrList == null || permissionStrList.size() == 0) {
            return "";
        }

        // The set removes repeated labels: READ_MEDIA_AUDIO, READ_MEDIA_IMAGES and CAMERA give two
        // labels, Media files and Camera, in HashSet order rather than list order.
        Set<String> resultSet = new HashSet<>();
        for (int i = 0; i < permissionStrList.size(); i++) {
            if (!TextUtils.isEmpty(permissionLabelMap.get(permissionStrList.get(i)))) {
                resultSet.add(permissionLabelMap.get(permissionStrList.get(i)));
            }
        }
        if (resultSet.isEmpty()) {
            return "";
        }

        StringBuilder finalString = new StringBuilder();
        for (String result : resultSet) {
            finalString.append(result).append("、");
        }

        // The separator is one char, so dropping the last char removes exactly the trailing 、,
        // e.g. Camera、Media files、 becomes Camera、Media files.
        if (finalString.length() > 0) {
            finalString.deleteCharAt(finalString.length() - 1);
        }

        return finalString.toString();
    }

    @Override
    public void onEvent(RequestPermissionEventEntry requestPermissionEventEntry, Context context, EventCallback<RequestPermissionEventEntry> eventCallback) {

        // A finishing activity gets no dialog and no callback; for a ContextWrapper only its
        // direct base context is checked.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        } else if (context instanceof ContextWrapper) {
            if (((ContextWrapper) context).getBaseContext() instanceof Activity) {
                if (((Activity) (((ContextWrapper) context).getBaseContext())).isFinishing()) {
                    return;
                }
            }
        }

        // Scene type 10 gets no dialog: the callback is invoked once, and repeat events of that
        // type return with no callback at all.
        int scenesType = requestPermissionEventEntry.getScenesType();

        // 通知权限场景不弹出说明框
        if (scenesType == 10) {
            if (!showNotificationPermission) {
                return;
            }
            showNotificationPermission = false;
            eventCallback.onProcessEventSuccess(requestPermissionEventEntry);
            return;
        }

        showDialog(requestPermissionEventEntry, context, eventCallback, scenesType);


    }

    /**
     * Builds the explanation dialog with fixed photo and video text, pins it to the top at full
     * width, shows it, then calls back success without waiting for user input.
     */
    private void showDialog(RequestPermissionEventEntry requestPermissionEventEntry, Context context, EventCallback<RequestPermissionEventEntry> eventCallback, int scenesType) {

        transToPermissionStr(requestPermissionEventEntry.getPermissionList());

        String preQuestion;

        if (MultiLanguageUtil.getInstance().isZh(context)) {
            preQuestion = "照片和视频权限，开启后可以发送图片和视频。";
        } else {
            preQuestion = "Selective photo and video access";
        }

        // With no buttons and cancel disabled, it stays up until dismissRequestPermissionDialog
        // runs on grant or from the denial dialog.
        requestPermissionDialog = new AlertDialog.Builder(context)
                .setMessage(preQuestion)
                .setCancelable(false)
                .create();

        // Layout is set on the created dialog's window before show, so it appears at the top
        // spanning the full width.
        Window window = requestPermissionDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        requestPermissionDialog.setCanceledOnTouchOutside(false);
        requestPermissionDialog.show();

        eventCallback.onProcessEventSuccess(requestPermissionEventEntry);
    }


    @Override
    public boolean onDenyEvent(Context context, RequestPermissionEventEntry requestPermissionEventEntry) {

        // An empty label text is replaced by a generic word so the message still reads, e.g. an
        // unmapped permission gives "You do not have related permissions."
        String permissionStr = transToPermissionStr(requestPermissionEventEntry.getPermissionList());

        String showMsg;
        String positive;
        String negative;
        if (MultiLanguageUtil.getInstance().isZh(context)) {
            if (TextUtils.isEmpty(permissionStr)) {
                permissionStr = "相关";
            }
            showMsg = "您没有：" + permissionStr + "权限，\n是否进行其他设置";
            positive = "确定";
            negative = "取消";
        } else {
            if (TextUtils.isEmpty(permissionStr)) {
                permissionStr = "related";
            }
            showMsg = "You do not have " + permissionStr + " permissions.\nDo you want to perform other settings?";
            positive = "OK";
            negative = "Cancel";
        }
        // Both buttons only dismiss the explanation dialog; this dialog closes itself on click as
        // AlertDialog buttons do.
        new AlertDialog.Builder(context).setMessage(showMsg).setPositiveButton(positive,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissRequestPermissionDialog();
                    }
                }).setNegativeButton(negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissRequestPermissionDialog();
            }

        }).create().show();

        return true;
    }

    @Override
    public void onGrantEvent(Context context, RequestPermissionEventEntry requestPermissionEventEntry) {
        dismissRequestPermissionDialog();
    }

    /**
     * The null and isShowing checks make this a no-op when no dialog was shown or it is already
     * closed, so grant and denial may both call it.
     */
    private void dismissRequestPermissionDialog() {
        if (requestPermissionDialog != null && requestPermissionDialog.isShowing()) {
            requestPermissionDialog.dismiss();
        }
    }

}
