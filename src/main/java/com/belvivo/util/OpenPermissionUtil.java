/*
 * Checks for media-read permissions before a picker flow and asks for them when they are missing.
 * Each check calls grantedCallBack at once if the permission is already held. Otherwise it shows
 * an OpenPermissionTipPopup; its top button starts an XXPermissions request and its close button
 * declines. A full grant dismisses the popup and calls grantedCallBack. A permanent denial offers
 * a dialog that opens the system permission page, and any other refusal shows a toast. The caller
 * is only ever told about a grant; denial and closing produce no callback.
 */
package com.belvivo.util;

import android.app.Dialog;
import android.content.Context;

import com.calrolix.lib.base.util.ResourceUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.utils.PermissionDescription;
import com.luck.picture.lib.utils.PermissionInterceptor;
import com.belvivo.R;
import com.belvivo.dialog.OpenPermissionTipPopup;
import com.belvivo.dialog.PermissionDialog;

import java.util.ArrayList;
import java.util.List;

/*
 * 用来申请权限
 */

public class OpenPermissionUtil {

    //申请存储权限
    public static void checkStorage(Context context, OnPermissionCheckCallBack onPermissionCheckCallBack) {
        // Shorthand for checkStorage with isShowTip set to true.
        checkStorage(true, context, onPermissionCheckCallBack);
    }

    //申请存储权限默认通过
    public static void checkStorageDefaultPass(Context context, OnPermissionCheckCallBack onPermissionCheckCallBack) {
        // Reports a grant without checking the system, so callers get the granted path even when
        // the permission is missing; context is not used.
        if (onPermissionCheckCallBack != null) {
            onPermissionCheckCallBack.grantedCallBack();
        }
    }

    //申请存储权限
    public static void checkStoragePass(boolean isShowTip,Context context, OnPermissionCheckCallBack onPermissionCheckCallBack) {
        // Same as checkStorageDefaultPass: isShowTip and context are ignored and the callback runs
        // at once.
        if (onPermissionCheckCallBack != null) {
            onPermissionCheckCallBack.grantedCallBack();
        }
    }

    //申请存储权限
    public static void checkStorage(boolean isShowTip,Context context, OnPermissionCheckCallBack onPermissionCheckCallBack) {
        // Already granted: the callback runs synchronously and no popup is shown.
        if (PermissionUtil.isGrantedStorePermission(context)) {
            if (onPermissionCheckCallBack != null) {
                onPermissionCheckCallBack.grantedCallBack();
            }
        } else {
            // One list serves both as the request and as the source of the permission names shown
            // in the popup and toasts.
            List<String> storagePermission = new ArrayList<>();
            storagePermission.add("android.permission.READ_MEDIA_IMAGES");//读取图片
            // The popup's message is made from a prefix string, the permission names and a suffix
            // string; isShowTip is passed to showPopup.
            new OpenPermissionTipPopup(context, new OpenPermissionTipPopup.OnPermissionDialogListener() {
                @Override
                public void onClickTopBtn(OpenPermissionTipPopup _dialog) {
                    // The picture library's interceptor and description are attached to the
                    // request.
                    XXPermissions.with(context)
                            .permission(storagePermission)
                            .interceptor(new PermissionInterceptor())
                            .description(new PermissionDescription())
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    // A partial grant does nothing: the popup stays open and no
                                    // callback runs.
                                    if (allGranted) {
                                        _dialog.dismiss();
                                        if (onPermissionCheckCallBack != null) {
                                            onPermissionCheckCallBack.grantedCallBack();
                                        }
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    // The popup is closed on every denial, before choosing between
                                    // the settings dialog and the toast.
                                    _dialog.dismiss();
                                    // On a permanent denial the system prompt cannot be shown
                                    // again, so a dialog offers the settings page; its right
                                    // button opens it for the denied permissions.
                                    if (doNotAskAgain) {
                                        PermissionUtil.showSetPermissionDialog(context,
                                                new PermissionDialog.OnPermissionDialogListener() {
                                                    @Override
                                                    public void onClickLeftBtn(Dialog dialog) {
                                                        if (dialog != null) {
                                                            dialog.dismiss();
                                                        }
                                                    }

                                                    @Override
                                                    public void onClickRightBtn(Dialog dialog) {
                                                        if (dialog != null) {
                                                            dialog.dismiss();
                                                            XXPermissions.startPermissionActivity(context, permissions);
                                                        }
                                                    }
                                                }, permissions);
                                    } else {
                                        // On a plain denial a toast names the permission, built
                                        // the same way as the popup message.
                                        ToastUtils.showBlackToast(ResourceUtil.getString(context, R.string.qjcsj)
                                                + PermissionUtil.formatPermissionChineseName(context, storagePermission)
                                                + ResourceUtil.getString(context, R.string.quanxian));
                                    }
                                }
                            });
                }
                @Override
                public void onClickCloseBtn(OpenPermissionTipPopup _dialog) {
                    // Closing the popup counts as declining: it shows the same toast and calls
                    // back nothing.
                    _dialog.dismiss();
                    ToastUtils.showBlackToast(ResourceUtil.getString(context, R.string.qjcsj)
                            + PermissionUtil.formatPermissionChineseName(context, storagePermission)
                            + ResourceUtil.getString(context, R.string.quanxian));
                }
            }).showPopup(isShowTip,ResourceUtil.getString(context, R.string.xysqsj)
                    + PermissionUtil.formatPermissionChineseName(context, storagePermission)
                    + ResourceUtil.getString(context, R.string.quanxian)
            );
        }
    }

    //申请视频权限
    public static void checkVideoStorage(Context context, OnPermissionCheckCallBack onPermissionCheckCallBack) {
        // Works the same way as checkStorage but for video-read access, and always uses the
        // showPopup form without isShowTip.
        if (PermissionUtil.isGrantedVideoPermission(context)) {
            if (onPermissionCheckCallBack != null) {
                onPermissionCheckCallBack.grantedCallBack();
            }
        } else {
            List<String> videoPermission = new ArrayList<>();
            // Requests only video-read access; the granted check above comes from PermissionUtil.
            videoPermission.add("android.permission.READ_MEDIA_VIDEO");//读取视频
            new OpenPermissionTipPopup(context, new OpenPermissionTipPopup.OnPermissionDialogListener() {
                @Override
                public void onClickTopBtn(OpenPermissionTipPopup _dialog) {
                    XXPermissions.with(context)
                            .permission(videoPermission)
                            .interceptor(new PermissionInterceptor())
                            .description(new PermissionDescription())
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    if (allGranted) {
                                        _dialog.dismiss();
                                        if (onPermissionCheckCallBack != null) {
                                            onPermissionCheckCallBack.grantedCallBack();
                                        }
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    _dialog.dismiss();
                                    // The permanent-denial and plain-denial branches match the
                                    // storage flow.
                                    if (doNotAskAgain) {
                                        PermissionUtil.showSetPermissionDialog(context,
                                                new PermissionDialog.OnPermissionDialogListener() {
                                                    @Override
                                                    public void onClickLeftBtn(Dialog dialog) {
                                                        if (dialog != null) {
                                                            dialog.dismiss();
                                                        }
                                                    }

                                                    @Override
                                                    public void onClickRightBtn(Dialog dialog) {
                                                        if (dialog != null) {
                                                            dialog.dismiss();
                                                            XXPermissions.startPermissionActivity(context, permissions);
                                                        }
                                                    }
                                                }, permissions);
                                    } else {
                                        ToastUtils.showBlackToast(ResourceUtil.getString(context, R.string.qjcsj)
                                                + PermissionUtil.formatPermissionChineseName(context, videoPermission)
                                                + ResourceUtil.getString(context, R.string.quanxian));
                                    }
                                }
                            });
                }

                @Override
                public void onClickCloseBtn(OpenPermissionTipPopup _dialog) {
                    _dialog.dismiss();
                    ToastUtils.showBlackToast(ResourceUtil.getString(context, R.string.qjcsj)
                            + PermissionUtil.formatPermissionChineseName(context, videoPermission)
                            + ResourceUtil.getString(context, R.string.quanxian));
                }
            }).showPopup(ResourceUtil.getString(context, R.string.xysqsj)
                    + PermissionUtil.formatPermissionChineseName(context, videoPermission)
                    + ResourceUtil.getString(context, R.string.quanxian)
            );
        }
    }

    /**
     * Has only a granted hook, so callers cannot react to a denial.
     */
    public interface OnPermissionCheckCallBack {
        void grantedCallBack();
    }
}
