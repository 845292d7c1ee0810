/*
 * Checks, requests and explains runtime permissions through the XXPermissions library. The
 * checkers test a fixed set of media or location permissions and return at once; when access is
 * missing they either show a PermissionDialog, whose right button opens the permission settings
 * page through XXPermissions.startPermissionActivity, or, when the context is not an Activity, a
 * toast. checkPermission requests missing permissions with a PermissionInterceptor and
 * PermissionDescription and calls OnGrantedCallBack only once every one is granted. Dialog
 * messages and toasts turn permission strings into localized names with getPermissionName, joined
 * and deduplicated by formatPermissionChineseName.
 */
package com.belvivo.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.utils.PermissionDescription;
import com.luck.picture.lib.utils.PermissionInterceptor;
import com.belvivo.R;
import com.belvivo.dialog.PermissionDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限检查
 **/
public class PermissionUtil {

    /**
     * 格式化权限名称
     */
    public static String formatPermissionChineseName(Context context, String... permissions) {
        // Null or empty varargs return "" at once. Otherwise each permission is mapped by
        // getPermissionName and kept only the first time its name appears, so
        // READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE, both mapped to the yycc text,
        // contribute one name.
        if (permissions != null && permissions.length > 0) {
            StringBuilder nameStr = new StringBuilder();
            List<String> nameList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                String name = getPermissionName(context, permissions[i]);
                if (!nameList.contains(name)) {
                    nameList.add(name);
                }
            }
            // Every name gets a trailing "、" and the final one is then removed: for names A and B
            // the builder holds "A、B、" and the method returns "A、B".
            for (int i = 0; i < nameList.size(); i++) {
                nameStr.append(nameList.get(i));
                nameStr.append("、");
            }
            if (nameStr.length() > 1) {
                nameStr.deleteCharAt(nameStr.length() - 1);
            }
            return nameStr.toString();
        } else {
            return "";
        }
    }

    /**
     * 返回权限中文名称
     */
    public static String getPermissionName(Context context, String permission) {
        // Maps one permission to a localized name by plain string comparison; equals is called on
        // the literal, so a null permission falls through every branch to the empty string.
        if ("android.permission.CAMERA".equals(permission)) {
            return context.getString(R.string.xiangji);
        } else if ("android.permission.READ_MEDIA_IMAGES".equals(permission)) {
            // Below Android 13 the three READ_MEDIA_* permissions share the yycc text used for
            // external storage, so in a joined list they merge with any storage permission into
            // one name; from Android 13 each gets its own text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return context.getString(R.string.xiangce);
            } else {
                return context.getString(R.string.yycc);
            }
        } else if ("android.permission.READ_MEDIA_VIDEO".equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return context.getString(R.string.shipin);
            } else {
                return context.getString(R.string.yycc);
            }
        } else if ("android.permission.READ_MEDIA_AUDIO".equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return context.getString(R.string.yinpin);
            } else {
                return context.getString(R.string.yycc);
            }
        } else if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission) ||
                "android.permission.READ_EXTERNAL_STORAGE".equals(permission)) {
            return context.getString(R.string.yycc);
        } else if (ACCESS_COARSE_LOCATION.equals(permission) ||
                ACCESS_FINE_LOCATION.equals(permission) ||
                ACCESS_BACKGROUND_LOCATION.equals(permission)) {
            // All three location permissions, background included, return the same dingwei text,
            // so the location checks name location once.
            return context.getString(R.string.dingwei);
        } else if ("android.permission.RECORD_AUDIO".equals(permission)) {
            return context.getString(R.string.mkf);
        } else if ("android.permission.READ_PHONE_STATE".equals(permission)) {
            return context.getString(R.string.sjzt);
        }
        // Any permission not matched above yields the empty string, which callers deduplicate like
        // any other name.
        return "";
    }

    /**
     * Same mapping, deduplication and separator trimming as the varargs overload, for a List; a
     * list that ListUtil.isEmpty reports empty returns the empty string. The denial callbacks
     * below reach this overload with the list XXPermissions reports.
     */
    public static String formatPermissionChineseName(Context context, List<String> permissions) {
        if (ListUtil.isEmpty(permissions)) {
            return "";
        } else {
            StringBuilder nameStr = new StringBuilder();
            List<String> nameList = new ArrayList<>();
            for (int i = 0; i < permissions.size(); i++) {
                String name = getPermissionName(context, permissions.get(i));
                if (!nameList.contains(name)) {
                    nameList.add(name);
                }
            }
            for (int i = 0; i < nameList.size(); i++) {
                nameStr.append(nameList.get(i));
                nameStr.append("、");
            }
            if (nameStr.length() > 1) {
                nameStr.deleteCharAt(nameStr.length() - 1);
            }
            return nameStr.toString();
        }
    }

    /**
     * 弹框提示申请权限
     */
    public static void showSetPermissionDialog(Context context, PermissionDialog.OnPermissionDialogListener statusListener, String... permissions) {
        // Does nothing without a context, since both the text and the dialog need one. The joined
        // names fill the permission_request_denied format argument; the button texts are fixed,
        // and what each button does is left to statusListener.
        if (context == null) return;
        String permissionName = PermissionUtil.formatPermissionChineseName(context, permissions);
        PermissionDialog selectStatusDialog = new PermissionDialog(context, false, false);
        selectStatusDialog.setMessage(context.getString(R.string.permission_request_denied, permissionName));
        selectStatusDialog.setLeftBtnText(context.getString(R.string.btn_cancel));
        selectStatusDialog.setRightBtnText(context.getString(R.string.qsz));
        selectStatusDialog.setOnPermissionDialogListener(statusListener);
        selectStatusDialog.show();
    }

    /**
     * Same dialog as the varargs overload; only the source of the joined names differs.
     */
    public static void showSetPermissionDialog(Context context, PermissionDialog.OnPermissionDialogListener statusListener, List<String> permissions) {
        if (context == null) return;
        String permissionName = PermissionUtil.formatPermissionChineseName(context, permissions);
        PermissionDialog selectStatusDialog = new PermissionDialog(context, false, false);
        selectStatusDialog.setMessage(context.getString(R.string.permission_request_denied, permissionName));
        selectStatusDialog.setLeftBtnText(context.getString(R.string.btn_cancel));
        selectStatusDialog.setRightBtnText(context.getString(R.string.qsz));
        selectStatusDialog.setOnPermissionDialogListener(statusListener);
        selectStatusDialog.show();
    }

    /**
     * 检查是否有存储相关权限，如果没有，提示是否去设置打开
     */
    public static boolean checkStoragePermission4Dialog(Context mContext) {
        // A null context is replaced with the one from LibApplication so the check can still run;
        // the Activity test below then chooses between dialog and toast.
        if (mContext == null) {
            mContext = LibApplication.getInstance().getApplication();
        }
        List<String> permissions = new ArrayList<>();
        // Storage access is judged by READ_MEDIA_IMAGES alone.
        permissions.add("android.permission.READ_MEDIA_IMAGES");
        //是否拥有权限
        if (!XXPermissions.isGrantedPermissions(mContext, permissions)) {
            //判断是否为Activity
            if (mContext instanceof Activity) {
                // mContext is reassigned above and so is not effectively final; this final copy is
                // what the anonymous listener can capture.
                final Context context = mContext;
                showSetPermissionDialog(mContext, new PermissionDialog.OnPermissionDialogListener() {
                    @Override
                    public void onClickLeftBtn(Dialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onClickRightBtn(Dialog dialog) {
                        // The dismiss and the jump to the settings page both sit inside the null
                        // check, so a null dialog argument does nothing.
                        if (dialog != null) {
                            dialog.dismiss();
                            XXPermissions.startPermissionActivity(context, permissions);
                        }
                    }
                }, permissions);
            } else {
                //提示
                ToastUtils.showWhiteToast(mContext.getString(R.string.qzszzkq) + PermissionUtil.formatPermissionChineseName(mContext, permissions) + mContext.getString(R.string.quanxian));
            }
            // Returns false right after showing the dialog or toast, without waiting for the user,
            // so the result reflects only the state at the time of the call.
            return false;
        }
        return true;
    }

    /**
     * 存储权限检查，直接放行
     */
    public static boolean checkStoragePermission4DialogPass(Context context) {
        // Returns true for every context without consulting the permission state.
        return true;
    }

    //检测相册权限是否允许
    public static boolean isGrantedStorePermission(Context context) {
        List<String> permissions = new ArrayList<>();
        // Only READ_MEDIA_IMAGES is checked, and no request or message follows a false result.
        permissions.add("android.permission.READ_MEDIA_IMAGES");
        //是否拥有权限
        if (!XXPermissions.isGrantedPermissions(context, permissions)) {
            return false;
        }
        return true;
    }

    //检测视频权限是否允许
    public static boolean isGrantedVideoPermission(Context context) {
        List<String> permissions = new ArrayList<>();
        // Same check as isGrantedStorePermission, for READ_MEDIA_VIDEO.
        permissions.add("android.permission.READ_MEDIA_VIDEO");
        //是否拥有权限
        if (!XXPermissions.isGrantedPermissions(context, permissions)) {
            return false;
        }
        return true;
    }

    /**
     * Location permission strings shared by getPermissionName and both location checks; as
     * compile-time constants they can be used by code earlier in the class.
     */
    public static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String ACCESS_BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION";

    /**
     * 检查是否位置权限，如果没有，提示是否去设置打开
     */
    public static boolean checkLocationPermission4Dialog(Context mContext) {
        if (mContext == null) {
            mContext = LibApplication.getInstance().getApplication();
        }
        List<String> permissions = new ArrayList<>();
        permissions.add(ACCESS_COARSE_LOCATION);
        permissions.add(ACCESS_FINE_LOCATION);
        // Background location is checked together with the two foreground permissions.
        permissions.add(ACCESS_BACKGROUND_LOCATION);
        //是否拥有权限
        if (!XXPermissions.isGrantedPermissions(mContext, permissions)) {
            //判断是否为Activity
            if (mContext instanceof Activity) {
                final Context context = mContext;
                // Same dismiss-or-open-settings listener as the storage check; the three
                // permissions map to one dingwei name in the message.
                showSetPermissionDialog(mContext, new PermissionDialog.OnPermissionDialogListener() {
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
                //提示
                ToastUtils.showWhiteToast(mContext.getString(R.string.qzszzkq) + PermissionUtil.formatPermissionChineseName(mContext, permissions) + mContext.getString(R.string.quanxian));
            }
            // As with storage, false comes back while the dialog may still be open.
            return false;
        }
        return true;
    }

    //检测位置权限是否允许
    public static boolean isGrantedLocationPermission(Context context) {
        // Same three permissions as checkLocationPermission4Dialog, with no dialog or toast.
        List<String> permissions = new ArrayList<>();
        permissions.add(ACCESS_COARSE_LOCATION);
        permissions.add(ACCESS_FINE_LOCATION);
        permissions.add(ACCESS_BACKGROUND_LOCATION);
        //是否拥有权限
        if (!XXPermissions.isGrantedPermissions(context, permissions)) {
            return false;
        }
        return true;
    }

    /**
     * 检测权限
     */
    public static void checkPermission(Context mContext, String permission, final OnGrantedCallBack onGrantedCallBack) {
        if (mContext == null) {
            mContext = LibApplication.getInstance().getApplication();
        }
        // If already granted, the callback runs directly on the caller's thread and no request is
        // made.
        if (XXPermissions.isGrantedPermissions(mContext, permission)) {
            if (onGrantedCallBack != null) {
                onGrantedCallBack.grantedCallBack();
            }
        } else {
            final Context context = mContext;
            // Interceptor and description are set on the builder before request() is called with
            // the result callback.
            XXPermissions requestPermissions = XXPermissions.with(mContext);
            requestPermissions.permission(permission);
            requestPermissions.interceptor(new PermissionInterceptor());
            requestPermissions.description(new PermissionDescription());
            requestPermissions.request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // The callback fires only when all requested permissions were granted; a
                    // partial grant calls nothing.
                    if (all) {
                        if (onGrantedCallBack != null) {
                            onGrantedCallBack.grantedCallBack();
                        }
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // Only a non-Activity context gets a toast, built from the denied list
                    // XXPermissions passes in; for an Activity this overload shows nothing after a
                    // denial.
                    if (!(context instanceof Activity)) {
                        //提示
                        ToastUtils.showWhiteToast(context.getString(R.string.qzszzkq) + PermissionUtil.formatPermissionChineseName(context, permissions) + context.getString(R.string.quanxian));
                    }
                }
            });
        }
    }

    /**
     * 检测权限，被拒绝时在Activity中弹框提示去设置
     */
    public static void checkPermission(Context mContext, String[] permissions, final OnGrantedCallBack onGrantedCallBack) {
        // Same null-context fallback as the single-permission overload; the whole array is checked
        // and requested together.
        if (mContext == null) {
            mContext = LibApplication.getInstance().getApplication();
        }
        if (XXPermissions.isGrantedPermissions(mContext, permissions)) {
            if (onGrantedCallBack != null) {
                onGrantedCallBack.grantedCallBack();
            }
        } else {
            final Context context = mContext;
            XXPermissions requestPermissions = XXPermissions.with(mContext);
            requestPermissions.permission(permissions);
            requestPermissions.interceptor(new PermissionInterceptor());
            requestPermissions.description(new PermissionDescription());
            requestPermissions.request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // Runs the callback only when every permission in the array was granted.
                    if (all) {
                        if (onGrantedCallBack != null) {
                            onGrantedCallBack.grantedCallBack();
                        }
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // Inside this callback permissions is the denied List from XXPermissions,
                    // shadowing the outer array, so the List overload of showSetPermissionDialog
                    // is used and the settings page opens for just the denied permissions.
                    if (context instanceof Activity) {
                        showSetPermissionDialog(context, new PermissionDialog.OnPermissionDialogListener() {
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
                        //提示
                        ToastUtils.showWhiteToast(context.getString(R.string.qzszzkq) + PermissionUtil.formatPermissionChineseName(context, permissions) + context.getString(R.string.quanxian));
                    }
                }
            });
        }
    }

    /**
     * Called once every requested permission is granted, either immediately when the check passes
     * or after the request completes.
     */
    public interface OnGrantedCallBack {
        void grantedCallBack();
    }
}
