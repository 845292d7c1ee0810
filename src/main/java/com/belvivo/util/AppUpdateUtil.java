/*
 * Checks for a new app version and offers an update. It posts to the upgrade endpoint, parses the
 * reply with Gson and hands the result to checkVersion. checkVersion compares the server's version
 * with the installed one and decides whether the update is forced, then shows a SureDialog.
 * Confirming starts the DownloadManager; cancelling an optional update records it as skipped.
 * Silent checks show no toast, and they skip a version the user already cancelled.
 */
package com.belvivo.util;

import android.app.Activity;
import android.text.TextUtils;

import com.azhon.appupdate.manager.DownloadManager;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.vector.update_app.HttpManager;
import com.vector.update_app.utils.AppUpdateUtils;
import com.belvivo.R;
import com.belvivo.api.ApiConfig;
import com.belvivo.bean.AppUpdateBean;
import com.belvivo.bean.UpdateBean;
import com.belvivo.dialog.SureDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 检查 App 更新：有新版本时弹框，确认后由 DownloadManager 下载安装包
 */
public class AppUpdateUtil {
    /**
     * 版本检查接口（os=android 的客户端设置），返回 {data: UpdateBean}
     */
    private static final String URL_CHECK_UPDATE = ApiConfig.NET_API_URL + "/member/mobile/get_client_upgrade?os=android";
    private final Activity mActivity;
    /**
     * Kept as a field because the dialog's own click listener dismisses it; the listener reads the
     * field at click time, after it has been assigned.
     */
    private SureDialog mUpdateDialog;

    public AppUpdateUtil(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * @param isShowToast 手动检查时为 true：没有新版本或请求失败时提示
     */
    public void checkUpdateApp(final DownloadManager downloadManager, final boolean isShowToast) {
        Map<String, String> params = new HashMap<>();
        params.put("os", "android");
        // Posts with os=android in the body as well as in the URL query.
        new UpdateAppHttpUtil().asyncPost(URL_CHECK_UPDATE, params, new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                UpdateBean bean = null;
                try {
                    AppUpdateBean appUpdateBean = new Gson().fromJson(result, AppUpdateBean.class);
                    // A reply without a data object leaves bean null, which checkVersion treats as
                    // no update available.
                    bean = appUpdateBean == null ? null : appUpdateBean.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isShowToast) {
                        ToastUtils.showBlackToast(ResourceUtil.getString(mActivity, R.string.app_update_check_failed));
                    }
                    // Returns early so a parse failure produces only the failure toast, never the
                    // dialog.
                    return;
                }
                checkVersion(downloadManager, bean, isShowToast);
            }

            @Override
            public void onError(String error) {
                if (isShowToast) {
                    ToastUtils.showBlackToast(ResourceUtil.getString(mActivity, R.string.app_update_check_failed));
                }
            }
        });
    }

    /**
     * version 为新版本的版本号；当前版本低于 lastForceVersion 或 force_upgrade 为 1 时为强制更新。
     * 强制更新的弹框不能点外部或返回键关闭，确定后不关闭。
     * 非强制更新被取消后，自动检查不再提示这个版本
     */
    private void checkVersion(final DownloadManager downloadManager, final UpdateBean bean, boolean isShowToast) {
        // Skips the dialog when the Activity is gone or closing, since a dialog cannot be shown on
        // it.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        long currentVersion = AppUpdateUtils.getVersionCode(mActivity);
        // A missing bean gives version 0, which can never exceed the installed version.
        final long newVersion = bean == null ? 0 : ParseUtil.parseLong(bean.getVersion());
        // No download link or no newer version counts as up to date. Example: installed 120 and
        // server version "120" means no dialog.
        if (bean == null || TextUtils.isEmpty(bean.getLink()) || newVersion <= currentVersion) {
            if (isShowToast) {
                ToastUtils.showBlackToast(ResourceUtil.getString(mActivity, R.string.app_update_is_latest));
            }
            return;
        }
        // Example: installed 120 with lastForceVersion "122" is forced even when force_upgrade is
        // 0, and force_upgrade 1 forces any newer version.
        final boolean isForce = bean.getForce_upgrade() == 1 || currentVersion < ParseUtil.parseLong(bean.getLastForceVersion());
        // Only silent checks honour the skipped version; a manual check, or a forced update, still
        // shows the dialog.
        if (!isForce && !isShowToast && AppUpdateMmkvUtil.getInstance().getIgnoreVersion() == newVersion) {
            return;
        }
        // Title example: the new-version text, then " V2.3.0" if a version name is given, then the
        // details on a new line if any.
        String title = ResourceUtil.getString(mActivity, R.string.app_update_new_version)
                + (TextUtils.isEmpty(bean.getVersionName()) ? "" : " V" + bean.getVersionName())
                + (TextUtils.isEmpty(bean.getDetail()) ? "" : "\n" + bean.getDetail());
        mUpdateDialog = new SureDialog(mActivity, title, null, null, !isForce, new SureDialog.OnSureDialogListener() {
            @Override
            public void onClickCancel() {
                if (!isForce) {
                    AppUpdateMmkvUtil.getInstance().saveIgnoreVersion(newVersion);
                }
            }

            @Override
            public void onClickSure() {
                if (!isForce) {
                    // A forced dialog stays open during the download, so the user cannot go on
                    // using the old version.
                    mUpdateDialog.dismiss();
                }
                // The APK is named from the numeric version code, for example version 125 gives
                // belvivo_125.apk.
                downloadManager.setApkName("belvivo_" + newVersion + ".apk")
                        .setApkUrl(bean.getLink())
                        .download();
            }
        });
        // Dialog.setCancelable(false) stops the back key from closing a forced update dialog.
        mUpdateDialog.setCancelable(!isForce);
        mUpdateDialog.show();
    }
}
