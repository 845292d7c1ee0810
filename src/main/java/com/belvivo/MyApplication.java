package com.belvivo;

import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.SPUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.bean.HomeBannerInfo;
import com.belvivo.dialog.PermissionDialog;
import com.belvivo.ui.activity.SplashActivity;
import com.belvivo.util.AliUtil;
import com.belvivo.util.AppSpUtils;
import com.belvivo.share.ShareDialog;
import com.belvivo.wxapi.Constant;
import com.qiyukf.unicorn.api.YSFOptions;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口. Storage is set up at once; the SDKs that collect data (push, one-click sign-in,
 * customer service, WeChat) only after the privacy terms are accepted, which SplashActivity
 * stores under SP_PRIVACY. For a new user MainActivity starts them, for a saved login
 * initConfigLow does.
 */
public class MyApplication extends LibApplication {
    /**
     * 开屏广告; set by SplashPresenter and AdImgPresenter, shown by AdImgActivity.
     */
    public static HomeBannerInfo mAdImgInfo;
    /**
     * The permission dialogs on screen; PermissionDialog keeps only the newest one here.
     */
    public static List<PermissionDialog> permissionDialogs = new ArrayList<>();
    /**
     * The app language of requests, by MultiLanguageUtil's locale id, as AppBaseActivity sets it.
     */
    private static final String[] APP_LANGUAGES = {"en", "zh-Hans", "ru", "ms", "vi", "in", "th"};
    private static boolean hasInitJPushJVerification;
    private boolean hasInitSdkCommon;

    public static MyApplication getInstance() {
        return (MyApplication) LibApplication.getInstance();
    }

    /**
     * 应用商店审核账号 (the general or the vivo one), whose screens hide some data.
     */
    public static boolean isAppAuditAccount() {
        return AliUtil.isHideData4AppReview() || AliUtil.isHideData4AppViVoReview();
    }

    /**
     * 极光推送和一键登录: started once, and only after the privacy terms are accepted; push then
     * follows the user's setting. MainActivity calls this on every pause.
     */
    public static void handInitJPushJVerification() {
        MyApplication app = getInstance();
        if (hasInitJPushJVerification || !SPUtil.getBoolean(app, SplashActivity.SP_PRIVACY, false)) {
            return;
        }
        hasInitJPushJVerification = true;
        JCollectionAuth.setAuth(app, true);
        if (SPUtil.getBoolean(app, AppSpUtils.SP_PUSH_OPEN, true)) {
            JPushInterface.resumePush(app);
        } else {
            JPushInterface.stopPush(app);
        }
        JVerificationInterface.clearPreLoginCache();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initApp();
    }

    /**
     * Needs no consent: MMKV (read by the user store), the chat cache's context, X5's switches
     * so that it never downloads its core by itself or outside wifi, and the app language of
     * requests, which SplashActivity (no AppBaseActivity) sends first.
     */
    @Override
    public void initApp() {
        MMKV.initialize(this);
        DemoCache.context = this;
        QbSdk.setDownloadWithoutWifi(false);
        QbSdk.disAllowThirdAppDownload();
        AppConfig.getInstance().setAppLanguage(APP_LANGUAGES[MultiLanguageUtil.getInstance().getLocateId(this)]);
    }

    /**
     * SplashActivity calls this once the terms are accepted and the signature is checked: the
     * saved login is loaded, and its SDKs start here (MainActivity skips them then).
     */
    @Override
    public void initConfigLow() {
        TCUserMgr.getInstance().initContext(this);
        if (TCUserMgr.getInstance().hasInitContext()) {
            initSdkCommonInMainProcess();
            initSdkCommon();
        }
    }

    /**
     * 七鱼客服 options (Unicorn.initSdk runs in MainActivity) and the WeChat app id.
     */
    @Override
    public void initSdkCommonInMainProcess() {
        if (hasInitSdkCommon) {
            return;
        }
        hasInitSdkCommon = true;
        DemoCache.ysfOptions = new YSFOptions();
        ShareDialog.register(this, Constant.WX_APP_ID);
    }

    @Override
    public void initSdkCommon() {
        handInitJPushJVerification();
    }
}
