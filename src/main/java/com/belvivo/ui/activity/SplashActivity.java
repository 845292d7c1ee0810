/*
 * Decides at launch whether the user must first accept the privacy terms, whether the signing
 * certificate check passes, and whether runtime permissions must be requested before MainActivity
 * opens. onCreate reads two preference values. The privacy flag chooses between the dialog loop
 * and the consented path. The three dialogs hand control to each other until the user accepts or
 * leaves. On the consented path, permissions are requested as a chain: storage, then phone state,
 * then location, with each callback calling the next and the last one opening MainActivity. A
 * weak-reference handler carries the delayed permission step and is cleared on back press, or 1500
 * ms after onDestroy together with the MVP controller.
 */
package com.belvivo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import cn.jiguang.api.utils.JCollectionAuth;

import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.MvpController;
import com.calrolix.lib.base.util.HandlerUtils;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.SPUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.belvivo.MainActivity;
import com.belvivo.MultiLanguageUtil;
import com.belvivo.R;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.SplashPresenter;
import com.belvivo.dialog.LookPrivacyServiceDialog;
import com.belvivo.dialog.PrivacyServiceDialog;
import com.belvivo.dialog.ReLookPrivacyServiceDialog;
import com.belvivo.glide.UIHandlerUtil;
import com.belvivo.util.AppUtil;
import com.belvivo.util.PermissionUtil;
import com.belvivo.util.SignTool;
import com.belvivo.util.SystemTimeUtil;
import com.belvivo.util.WebViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 文件说明：通用的启动页
 *
 */
public class SplashActivity extends AppCompatActivity
        implements HandlerUtils.OnReceiveMessageListener, IAppStringContract.IView {

    /**
     * Preference key for the consent flag. It is written as true only in the privacy dialog's sure
     * callback, after the signature check passes, so a failed check means the dialog shows again
     * on the next launch.
     */
    public static String SP_PRIVACY = "sp_privacy_new";

    /**
     * Created in onCreate after the task-root check, so it stays null if the activity finishes
     * there. onBackPressed and the deferred cleanup in onDestroy set it to null, so code that runs
     * after those points has to test it for null.
     */
    private HandlerUtils.WeakReferenceHandler  mWeakReferenceHandler;
    private String SP_VERSION_CODE = "sp_version_code";
    /**
     * Installed version code, stored under SP_VERSION_CODE at the moment the user accepts the
     * privacy terms.
     */
    private long currentVersionCode;
    //默认没有弹出弹框
    private boolean isCheckPrivacy=false;
    private MvpController mvpController;
    private IAppStringContract.IPresenter mSplashPresenter;
    //上次检测权限时间的存储key
    private String SP_LAST_CHECK_PERMISSION_TIME="sp_last_check_permission_time";
    /**
     * Loaded once in onCreate and never updated in memory. checkPermission writes the new time
     * only to preferences, so during a first run this field stays 0.
     */
    private long lastCheckPermissionTime;//上次检测权限的时间
    /**
     * 1000*60*60*8 = 28,800,000 ms, which is 8 hours. The product is computed as an int, well
     * inside int range, and then widened to long.
     */
    private long NEXT_CHECK_PERMISSION_MILLISECOND=1000*60*60*8;//间隔时间 单位毫秒(按小时:小时*60分钟*60秒*1000毫秒)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //不是任务栈根且由桌面图标重复启动时直接关闭
        if (!this.isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intent.getAction())) {
                finish();
                // Returning here skips all setup, so the handler and controller remain null. The
                // null checks in onDestroy's deferred cleanup handle that case.
                return;
            }
        }

        mWeakReferenceHandler=new HandlerUtils.WeakReferenceHandler(this);
        // Set up before the layout is inflated; fitsSystemWindows(false) lets the splash layout
        // draw under the system bars.
        ImmersionBar.with(this).fitsSystemWindows(false).init();
        setContentView(R.layout.activity_splash);//后设置布局
        mvpController=new MvpController();
        mSplashPresenter=new SplashPresenter(this);
        currentVersionCode = AppUtil.getAppVersionCode(this);
        isCheckPrivacy = SPUtil.getBoolean(this, SP_PRIVACY,false);//是否检测隐私
        lastCheckPermissionTime = SPUtil.getLong(this, SP_LAST_CHECK_PERMISSION_TIME, 0L);//上次检测权限的时间
        // Three outcomes. No consent yet shows the dialog loop. Consent with a passing signature
        // continues to MainActivity or to the permission chain. Consent with a failing signature
        // does nothing more here, because checkSign itself closes the activity after 2000 ms.
        if (!isCheckPrivacy){
            //未确定隐私服务
            showPrivacyServiceDialog();
        }else if (checkSign()){
            //签名校检正确
            JCollectionAuth.setAuth(this, true);
            // Consent-dependent setup. It mirrors the steps in the privacy dialog's onClickSure,
            // which covers a first-time acceptance, so changes here usually belong there too.
            getDataApi();
            LibApplication.getInstance().initConfigLow();
            List<String> permissions = new ArrayList<>();
            permissions.add("android.permission.READ_PHONE_STATE");
            // Location joins the granted test only once a check time has been stored, matching
            // doCheckLocationPermission. On a first run, only phone state and storage decide
            // isGrantedAll.
            if (lastCheckPermissionTime!=0){
                //有检测过权限
                permissions.add("android.permission.ACCESS_COARSE_LOCATION");
                permissions.add("android.permission.ACCESS_FINE_LOCATION");
                permissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");
            }

            // Storage is tested through PermissionUtil rather than through the list, and both
            // tests must hold for the request chain to be skipped.
            boolean isGrantedAll = XXPermissions.isGrantedPermissions(this,permissions) && PermissionUtil.isGrantedStorePermission(this);
            // True when no check time exists yet or more than 8 hours have passed since the last
            // check.
            boolean isCheckIntervalExceeded=lastCheckPermissionTime==0 || (SystemTimeUtil.getLongCurrentTime()-lastCheckPermissionTime)>NEXT_CHECK_PERMISSION_MILLISECOND;//是否超过检测间隔
            // Example: if the last check was 9 hours ago, 32,400,000 > 28,800,000, so the chain
            // runs unless every permission is granted. If it was 3 hours ago, 10,800,000 is under
            // the limit, so MainActivity opens directly even with permissions missing.
            if (isGrantedAll || !isCheckIntervalExceeded){
                //拥有所有权限 或者 不超时
                startMainActivity();
            }else {
                checkPermission();
            }
        }

    }

    /**
     * 获取数据的接口
     */
    private void getDataApi(){
        SystemTimeUtil.getCurrentTimeApi(null);
        // The presenter is registered with the controller before the request is made, so the
        // controller's onDestroy, called from this activity's deferred cleanup, also covers it.
        mvpController.savePresenter(mSplashPresenter);//保存Presenter
        mSplashPresenter.getData(SplashPresenter.TYPE_SPLASH_AD_IMAGE);
        WebViewUtil.getOpenH5Api(this);//获取wap端是否开启h5链接状态
    }

    /**
     * 防证书被提取，校验证书是否正确
     */
    private boolean checkSign(){
        // check() decides the result using the fingerprint string passed here, so editing that
        // string changes which signing certificate is accepted.
        SignTool signTool=new SignTool(this, "76:2F:D1:00:7A:08:55:59:DD:A0:36:9E:A9:76:67:80:FA:8A:5C:C8");
        if (signTool.check()){
            //正确
            return true;
        }else {
            ToastUtils.showBlackToast(ResourceUtil.getString(this, R.string.qxzzba));
            // finish is delayed by 2000 ms so the toast stays readable. The method still returns
            // false at once, so callers skip the consent and startup work.
            UIHandlerUtil.postDelayedRunnable(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            },2000);
            return false;
        }
    }

    /**
     * 间隔时间检测权限
     */
    private void checkPermission(){
        // Runs after 200 ms through the weak handler, so clearing that handler in onBackPressed or
        // onDestroy cancels the chain if it has not started yet. The time is saved before any
        // request, so even after a full denial, the next launch within 8 hours goes straight to
        // MainActivity.
        mWeakReferenceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SPUtil.put(SplashActivity.this,SP_LAST_CHECK_PERMISSION_TIME,SystemTimeUtil.getLongCurrentTime());
                //需要检查权限
                doCheckStoragePermission();
            }
        },200);
    }

    /**
     * 检测储存权限
     */
    private void doCheckStoragePermission(){
        // The three media read permissions are requested together. A denial still continues to the
        // phone request, after XXPermissions' never flag (a permanent denial) is recorded in
        // AppConfig.
        XXPermissions.with(this)
                .permission("android.permission.READ_MEDIA_IMAGES")
                .permission("android.permission.READ_MEDIA_VIDEO")
                .permission("android.permission.READ_MEDIA_AUDIO")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            doCheckPhonePermission();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        AppConfig.getInstance().setNeverDeniedStoragePermission(never);

                        doCheckPhonePermission();
                    }
                });
    }

    /**
     * 检测手机权限
     */
    private void doCheckPhonePermission(){
        // Second link in the chain: a denial moves on to location just as a full grant does.
        XXPermissions.with(this)
                .permission("android.permission.READ_PHONE_STATE")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            doCheckLocationPermission();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        doCheckLocationPermission();
                    }
                });
    }

    /**
     * 检测定位权限
     */
    private void doCheckLocationPermission(){
        // Uses the value loaded in onCreate, so on a first run (0) the location request waits for
        // a later launch.
        if (lastCheckPermissionTime==0){
            startMainActivity();
            return;//没有检测过权限，去主页
        }

        // The three location permissions are requested together, and any denial still opens
        // MainActivity.
        XXPermissions.with(this)
                .permission("android.permission.ACCESS_COARSE_LOCATION")
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .permission("android.permission.ACCESS_BACKGROUND_LOCATION")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            startMainActivity();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        startMainActivity();
                    }
                });
    }

    @Override
    public void handlerMessage(Message msg) {
    }

    @Override
    public void getDataSuccess(Object data,int flag) {
    }

    @Override
    public void onError(int flag) {
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        LogUtils.i("getWindow","是onDestroy.....");
        // Cleanup is posted 1500 ms later through UIHandlerUtil instead of running immediately. It
        // clears pending handler work, including a permission runnable that has not run yet, and
        // then calls the controller's onDestroy.
        UIHandlerUtil.postDelayedRunnable(new Runnable() {
            @Override
            public void run() {
                if (mWeakReferenceHandler!=null){
                    mWeakReferenceHandler.removeCallbacksAndMessages(null);
                    mWeakReferenceHandler=null;
                }
                if (mvpController!=null){
                    mvpController.onDestroy();
                }
            }
        },1500);
    }

    /**
     * Returns the controller from onCreate, which is null if onCreate finished early at the
     * task-root check.
     */
    @Override
    public MvpController getMvpController(){
        return mvpController;
    }

    private void startMainActivity(){
        // overridePendingTransition(0,0) removes the switch animation, and finish takes the splash
        // off the back stack so Back from MainActivity does not return here.
        Intent intent=new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(0,0);
        finish();//关闭自己
    }

    /**
     * Each dialog is built on its first show and then reused, so repeated trips around the loop
     * show the same instances.
     */
    private PrivacyServiceDialog mPrivacyServiceDialog;
    private LookPrivacyServiceDialog mLookPrivacyServiceDialog;
    private ReLookPrivacyServiceDialog mReLookPrivacyServiceDialog;
    /**
     * 确定隐私的弹框
     */
    private void showPrivacyServiceDialog(){
        // Cancel leads to the look dialog. Sure re-runs the signature check and, only if it
        // passes, stores consent and the version code and opens MainActivity directly, without the
        // permission chain.
        if (mPrivacyServiceDialog==null){
            mPrivacyServiceDialog=new PrivacyServiceDialog(SplashActivity.this, new PrivacyServiceDialog.OnSureDialogListener() {
                @Override
                public void onClickCancel() {
                    showLookPrivacyServiceDialog();
                }

                @Override
                public void onClickSure() {
                    if (checkSign()){
                        //签名校检正确
                        JCollectionAuth.setAuth(SplashActivity.this, true);//开启极光SDK的上报
                        getDataApi();
                        LibApplication.getInstance().initConfigLow();

                        SPUtil.put(SplashActivity.this,SP_VERSION_CODE,currentVersionCode);
                        SPUtil.put(SplashActivity.this,SP_PRIVACY,true);
                        startMainActivity();
                    }
                }
            });
        }
        mPrivacyServiceDialog.show();
    }

    /**
     * 查看隐私的弹框
     */
    private void showLookPrivacyServiceDialog(){
        // Sure goes back to the privacy dialog, and cancel moves on to the re-look dialog.
        if (mLookPrivacyServiceDialog==null){
            mLookPrivacyServiceDialog=new LookPrivacyServiceDialog(SplashActivity.this, new LookPrivacyServiceDialog.OnSureDialogListener() {
                @Override
                public void onClickCancel() {
                    showReLookPrivacyServiceDialog();
                }

                @Override
                public void onClickSure() {
                    showPrivacyServiceDialog();
                }
            });
        }
        mLookPrivacyServiceDialog.show();
    }

    /**
     * 再次查看隐私的弹框
     */
    private void showReLookPrivacyServiceDialog(){
        // Last step of the loop. Cancel closes the activity without storing consent, so the loop
        // starts again on the next launch; sure returns to the privacy dialog.
        if (mReLookPrivacyServiceDialog==null){
            mReLookPrivacyServiceDialog=new ReLookPrivacyServiceDialog(SplashActivity.this, new ReLookPrivacyServiceDialog.OnSureDialogListener() {
                @Override
                public void onClickCancel() {
                    finish();
                }

                @Override
                public void onClickSure() {
                    showPrivacyServiceDialog();
                }
            });
        }
        mReLookPrivacyServiceDialog.show();
    }


    /**
     *  重写 返回键 功能：清理handler后直接finish退出
     */
    @Override
    public void onBackPressed() {
        // Clearing the handler first stops a pending permission runnable from starting requests
        // while the activity is finishing. The deferred cleanup in onDestroy then finds null and
        // skips the handler.
        if (mWeakReferenceHandler!=null){
            mWeakReferenceHandler.removeCallbacksAndMessages(null);
            mWeakReferenceHandler=null;
        }
        finish();
        super.onBackPressed();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapped context from MultiLanguageUtil goes to super so this activity's resources
        // use the chosen language. setConfiguration is then applied to the unwrapped context.
        Log.e("AppBaseActivity","attachBaseContext");
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
        MultiLanguageUtil.getInstance().setConfiguration(newBase);
    }
}
