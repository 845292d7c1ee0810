/*
 * Runs the main screen: five bottom tabs swap fragments inside one container, four of them with a
 * Lottie animation, while the activity also sets up push, customer-service and location features
 * and reacts to app-wide EventBus events. initView finds the views, initialises SDKs and registers
 * with EventBus. initData then builds the fragments and selects the home tab through changePage,
 * which the tab events, back handling and the scroll-top icon also call. Location fixes land in
 * onGetLocation, are cached in the mLocation fields and drive startCheckUserAddress, which can
 * upload a matched address. Presenter results come back through getDataSuccess. onDestroy releases
 * the receiver, timer, download manager, EventBus registration and any pending request.
 */
package com.belvivo;

import android.animation.Animator;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.location.Address;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.airbnb.lottie.LottieAnimationView;
import com.android.library.YLCircleImageView;
import com.azhon.appupdate.manager.DownloadManager;
import com.calrolix.aljs.res.UIHandlerUtil;
import com.calrolix.aljs.res.addresspicker.AddressBean;
import com.calrolix.aljs.res.addresspicker.DataHelper;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.ClipBoardSearchEvent;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.TaoBaoLinkTokenEvent;
import com.calrolix.lib.base.util.FlashIntentUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.SPUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.common.utils.RxDelayedTimer;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.calrolix.v5.ConsultServiceUtil;
import com.calrolix.v5.V5CharUtil;
import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.FragmentBaseDialog;
import com.kongzue.dialog.v3.FragmentCustomDialog;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.belvivo.api.AlApiService229000;
import com.belvivo.bean.AdLogParam;
import com.belvivo.bean.HomeBannerInfo;
import com.belvivo.bean.UpdateUserBean;
import com.belvivo.bean.model.TaoBaoLinkTokenBean;
import com.belvivo.bean.msg.BrowserOpenH5Event;
import com.belvivo.bean.msg.CheckLocationEvent;
import com.belvivo.bean.msg.CloseLiveEvent;
import com.belvivo.bean.msg.GetUserInfoSuccessEvent;
import com.belvivo.bean.msg.GoHomeEvent;
import com.belvivo.bean.msg.GoMainMsgEvent;
import com.belvivo.bean.msg.HomeIconBdLocationEvent;
import com.belvivo.bean.msg.HomeRocketIconTopEvent;
import com.belvivo.bean.msg.HomeRocketLayoutTopEvent;
import com.belvivo.bean.msg.HomeScrollTopEvent;
import com.belvivo.bean.msg.HomeShowServerImgEvent;
import com.belvivo.bean.msg.LoginEvent;
import com.belvivo.bean.msg.LoginSuccessEvent;
import com.belvivo.bean.msg.OpenGpsEvent;
import com.belvivo.bean.msg.PaySuccessOrderEvent;
import com.belvivo.bean.msg.ReLoginEvent;
import com.belvivo.bean.msg.ResetV5CharEvent;
import com.belvivo.bean.msg.SaveAdLogEvent;
import com.belvivo.bean.msg.SetLocateSuccessEvent;
import com.belvivo.bean.msg.SmartPullRefreshEvent;
import com.belvivo.bean.msg.StartV5DefaultCharEvent;
import com.belvivo.bean.msg.UpdateUserInfoEvent;
import com.belvivo.bean.msg.WbTaoBaoAuthorizationEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.MainPresenter;
import com.belvivo.dialog.SureDialog;
import com.belvivo.glide.GlideUtil;
import com.belvivo.jpush.ReceiverUtils;
import com.belvivo.jpush.TagAliasOperatorHelper;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.ui2.fragment2.CartFragment3;
import com.belvivo.ui2.fragment2.JsqFragment3;
import com.belvivo.ui2.fragment2.MineFragment3;
import com.belvivo.ui2.fragment2.PromotionFragment2;
import com.belvivo.ui3.HomeFragment3;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ApiService;
import com.belvivo.util.AppSpUtils;
import com.belvivo.util.AppUpdateUtil;
import com.belvivo.util.AppUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.HomeBannerUtil;
import com.belvivo.util.HomeIconUtil;
import com.belvivo.util.LocationUtils;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.RxCacheDataUtil;
import com.belvivo.util.TaoBaoUtil;
import com.belvivo.util.TimeTest;
import com.belvivo.util.api.GetHideRegisterCodeApi;
import com.belvivo.util.api.GetNewBagInfoApi;
import com.belvivo.view.DrawableButton;
import com.belvivo.view.SingleClickListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements IView so MainPresenter can report results to getDataSuccess and onError, and
 * AddressCallback so LocationUtils can deliver fixes to onGetLocation.
 */
public class MainActivity extends AppBaseActivity implements IAppStringContract.IView, LocationUtils.AddressCallback {

    /**
     * Created by location() on the first location request and reused afterwards; each later
     * request cancels the previous one before starting.
     */
    private LocationUtils locationUtils;
    /**
     * fragment容器
     */
    private Fragment currentFragment = null;
    /**
     * 点击同一个fragment 的index
     */
    private int repeatOnClickIndex = 100;
    /**
     * The five tab fragments are created once in initFragment and kept for the activity's life.
     * switchFragment adds each one on its first use and afterwards only hides and shows it.
     */
    private HomeFragment3 fmHome;
    private JsqFragment3 fmJsq;
    private PromotionFragment2 fmPromotion;
    private CartFragment3 fmCart;
    private MineFragment3 fmMine;
    /**
     * Held so onDestroy can cancel any update download started by AppUpdateUtil in initData.
     */
    private DownloadManager mDownloadManager;

    /**
     * Because this is true, the `|| !BOTTOM_TAB_CHECK_LOGIN` part of the Jsq, cart and mine checks
     * in changePage is false. Those tabs therefore open only for a logged-in user and otherwise
     * send the user to login.
     */
    private static final boolean BOTTOM_TAB_CHECK_LOGIN = true;
    /**
     * Tab indexes serve as switchFragment tags, as the value compared with repeatOnClickIndex and
     * as the numbers carried by GoMainMsgEvent. For example, 3 selects the cart fragment, which is
     * added under the tag "3".
     */
    private static final int POSITION_HOME = 0;
    private static final int POSITION_PROMOTION = 1;
    private static final int POSITION_JSQ = 2;
    private static final int POSITION_CART = 3;
    private static final int POSITION_MINE = 4;

    /**
     * Double-back exit state. canExit opens a two-second window after the first back press on the
     * home tab, and isClickTwice records a back key release inside that window. The handler clears
     * both flags when the window ends.
     */
    private boolean canExit = false;
    private boolean isClickTwice = false;
    /**
     * 记录上一次点击的tab 默认第一个点击选中
     */
    private View lastClickView;

    /**
     * Created on the first back press and reused afterwards. It is built on the UI thread, so its
     * messages run there; it only clears the exit flags.
     */
    private Handler handler;
    /**
     * Delays the re-login in onReLoginEvent; onDestroy cancels it.
     */
    private RxDelayedTimer mRxDelayedTimer;
    /**
     * Built in initView before the EventBus registration, so subscriber methods that call it find
     * it already set.
     */
    private IAppStringContract.IPresenter mMainPresenter;
    /**
     * Holds the subscription of the address-update request. It is disposed when a response or
     * error arrives, or in onDestroy if the request is still pending.
     */
    private Disposable mDisposable;
    /**
     * Lets checkSetJPushTag send the phone-number tag at most once per activity instance.
     */
    private boolean isSetJPushTag;

    /**
     * Initialised in initView with the user's id, nickname, phone and avatar; onEventResetV5Char
     * sends the same four values again from TCUserMgr.
     */
    private V5CharUtil mV5CharUtil;

    @Subscribe
    public void onEventResetV5Char(ResetV5CharEvent resetV5CharEvent) {
        if (resetV5CharEvent != null) {
            mV5CharUtil.resetV5Chat(TCUserMgr.getInstance().getUserId(), TCUserMgr.getInstance().getNickname()
                    , TCUserMgr.getInstance().getUserPhone(), TCUserMgr.getInstance().getAvatar());
        }
    }
    @Subscribe
    public void onEventGoHome(GoHomeEvent goHomeEvent) {
        if (goHomeEvent != null) {
            // Goes through changePage, so the fast-click guard and the home-tab side effects apply
            // just as they do for a tap.
            changePage(btnTabHome);
        }
    }

    @Subscribe
    public void onEventStartV5Char(StartV5DefaultCharEvent startV5CharEvent) {
        if (startV5CharEvent != null) {
            ConsultServiceUtil.startChatActivity(MainActivity.this);
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent in parseIntent return this new intent instead of the one that
        // first started the activity.
        setIntent(intent);
        parseIntent();
    }

    private void parseIntent() {
        Intent intent = getIntent();

        // 从客服通知进入时打开客服会话
        if (intent.hasExtra("com.qiyukf.nim.EXTRA.NOTIFY_CONTENT")) {
            ConsultServiceUtil.startChatActivity(MainActivity.this);
            // Replacing the intent with an empty one drops the notification extra, so a later
            // parseIntent call does not open the chat a second time.
            setIntent(new Intent());
        }
    }

    @Subscribe
    public void onEventHomeRocketIconTopEvent(HomeRocketIconTopEvent homeRocketIconTopEvent) {
        if (homeRocketIconTopEvent != null) {
            // Only the home tab owns the scroll-top icon, so this event is ignored while another
            // tab is showing. The recorded hasShowScrollTop lets changePage restore the icon when
            // the user returns to home.
            if (lastClickView == btnTabHome) {
                int visibility = homeRocketIconTopEvent.getVisibility();
                if (visibility == View.VISIBLE) {
                    hasShowScrollTop = true;
                } else {
                    hasShowScrollTop = false;
                }
                ViewUtil.setVisibility(icon_home_scroll_top, visibility);
            }
        }
    }

    @Subscribe
    public void onEventHomeRocketLayoutTop(HomeRocketLayoutTopEvent homeRocketLayoutTopEvent) {
        if (homeRocketLayoutTopEvent != null) {
            int visibility = homeRocketLayoutTopEvent.getVisibility();
            // This controls the icon's container on every tab, while the icon itself is shown only
            // for the home tab.
            ViewUtil.setVisibility(flIconHomeScrollTop, visibility);
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Tab buttons whose view ids choose the branch in changePage. Once initFragment has run,
     * lastClickView points at one of them.
     */
    private DrawableButton btnTabHome;
    private DrawableButton btnTabJsq;
    private DrawableButton btnTabPromotion;
    private DrawableButton btnTabCart;
    private DrawableButton btnTabMine;

    //首页，省省计算器，购物车，我的
    private LottieAnimationView btnTabHomeLottie;
    /**
     * The promotion tab has no animation view. These four views overlay their buttons while they
     * play.
     */
    private LottieAnimationView btnTabJsqLottie;
    private LottieAnimationView btnTabCartLottie;
    private LottieAnimationView btnTabMineLottie;

    /**
     * Remembers whether the home fragment asked for the scroll-top icon. changePage hides the icon
     * on every switch and shows it again on the home tab only when this is true.
     */
    private boolean hasShowScrollTop;
    private AppCompatImageView icon_home_scroll_top;
    private FrameLayout flIconHomeScrollTop;

    @Override
    protected void initView() {
        // The push registration id is only logged here.
        String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
        Log.i("registrationID", "registrationID " + registrationID);

        // SDKs are initialised here only when the user manager has no context and nobody is logged
        // in; otherwise they are taken as already set up.
        if (!TCUserMgr.getInstance().hasInitContext() && !TCUserMgr.getInstance().isLogin()) {
            LibApplication.getInstance().initSdkCommonInMainProcess();
            LibApplication.getInstance().initSdkCommon();
            TCUserMgr.getInstance().initContext(this);
        }

        TimeTest.printTime("initView");
        mMainPresenter = new MainPresenter(this);
        // A HomeBannerInfo handed over through FlashIntentUtils is logged and then opened as if
        // its banner had been clicked. With no such extra this step is skipped.
        HomeBannerInfo takeExtraData = FlashIntentUtils.getInstance().getExtraData(HomeBannerInfo.class);
        if (takeExtraData != null) {
            saveAdLog(takeExtraData);
            HomeBannerUtil.doClick(this,takeExtraData,null);
        }

        // Paired with the unregister in onDestroy. From this point on, every @Subscribe method in
        // this class can be called.
        EventBus.getDefault().register(this);
        //底部切换按钮
        btnTabHome = (DrawableButton) findViewById(R.id.btnTabHome);
        btnTabJsq = (DrawableButton) findViewById(R.id.btnTabJsq);
        btnTabPromotion = (DrawableButton) findViewById(R.id.btnTabPromotion);
        btnTabCart = (DrawableButton) findViewById(R.id.btnTabCart);
        btnTabMine = (DrawableButton) findViewById(R.id.btnTabMine);

        //首页，省省计算器，购物车，我的
        btnTabHomeLottie = (LottieAnimationView) findViewById(R.id.btnTabHomeLottie);
        btnTabJsqLottie = (LottieAnimationView) findViewById(R.id.btnTabJsqLottie);
        btnTabCartLottie = (LottieAnimationView) findViewById(R.id.btnTabCartLottie);
        btnTabMineLottie = (LottieAnimationView) findViewById(R.id.btnTabMineLottie);

        icon_home_scroll_top = findViewById(R.id.icon_home_scroll_top);
        flIconHomeScrollTop = findViewById(R.id.flIconHomeScrollTop);

        mV5CharUtil = new V5CharUtil(this, V5CharUtil.CHAR_TYPE_DEFAULT);
        mV5CharUtil.initV5Chat(TCUserMgr.getInstance().getUserId(), TCUserMgr.getInstance().getNickname()
                , TCUserMgr.getInstance().getUserPhone(), TCUserMgr.getInstance().getAvatar());

        AliUtil.jPushRequestPermission(this);
        // Push stays on unless the stored SP_PUSH_OPEN flag is false. The default of true applies
        // when nothing is stored yet.
        boolean isAllow = SPUtil.getBoolean(this, AppSpUtils.SP_PUSH_OPEN, true);
        if (isAllow) {
            JPushInterface.resumePush(this);
        } else {
            JPushInterface.stopPush(this);
        }
        //自定义消息广播
        ReceiverUtils.registerReceiver(this, receiver, new IntentFilter("com.belvivo.push.message"));
        mRxDelayedTimer = new RxDelayedTimer();

        // Off the home tab the icon first returns to home. On home it clears the flag and posts
        // HomeScrollTopEvent so the home fragment scrolls up.
        icon_home_scroll_top.setOnClickListener(new SingleClickListener(false) {
            @Override
            protected void onSingleClick(View v) {
                if (lastClickView != btnTabHome) {
                    //如果已经返回首页就不再点击了
                    changePage(btnTabHome);
                } else {
                    hasShowScrollTop = false;
                    EventBus.getDefault().post(new HomeScrollTopEvent());
                }
            }
        });
        // Builder id 0 is the basic notification style and id 1 the custom layout; both use the
        // same launcher drawable.
        setStyleBasic();
        setJPushStyleCustom();

        LogStatisticsUtils.pageLogOnlyOne(LogStatisticsUtils.PAGE_NAME_HOME);

        // Only four buttons get a listener because the promotion tab has no animation view.
        setLottieAnimationListener(btnTabHome, btnTabHomeLottie);
        setLottieAnimationListener(btnTabJsq, btnTabJsqLottie);
        setLottieAnimationListener(btnTabCart, btnTabCartLottie);
        setLottieAnimationListener(btnTabMine, btnTabMineLottie);

        Unicorn.initSdk();
        // For a logged-in user, the customer-service session is logged out first and then given
        // the current profile as JSON, so the session is rebuilt from the present account's data.
        if (TCUserMgr.getInstance().isLogin()){
            ConsultServiceUtil.logout();
            YSFUserInfo userInfo = new YSFUserInfo();
            userInfo.userId = TCUserMgr.getInstance().getUserId();
            userInfo.data = ConsultServiceUtil.userInfoData(TCUserMgr.getInstance().getNickname()
                    , TCUserMgr.getInstance().getUserPhone(), TCUserMgr.getInstance().getYjgAccountNumber()
                    , TCUserMgr.getInstance().getAvatar(), TCUserMgr.getInstance().getCountryId()
                    ,TCUserMgr.getInstance().getUserAddress()).toJSONString();
            ConsultServiceUtil.setUserInfo(LibApplication.getInstance().getApplication(),userInfo);
        }

    }

    //自定义样式
    private void setJPushStyleCustom() {
        // Registers the custom notification layout as builder id 1. It maps the icon, title, text
        // and time view ids that the push library fills in.
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(MainActivity.this,
                R.layout.jpush_customer_notitfication_layout, R.id.icon, R.id.title, R.id.text, R.id.time);
        builder.layoutIconDrawable = R.drawable.ic_zhyg_launcher_v6;
        builder.developerArg0 = "developerArg2";
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

    //基础样式
    private void setStyleBasic() {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(MainActivity.this);
        builder.statusBarDrawable = R.drawable.ic_zhyg_launcher_v6;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为点击后自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND;  //设置为铃声
        JPushInterface.setPushNotificationBuilder(0, builder);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Retried on each resume because the phone number may only become available after login.
        checkSetJPushTag();
        TimeTest.printTime("onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both calls run every time the activity pauses, not only the first time.
        MyApplication.handInitJPushJVerification();

        LibApplication.getInstance().initX5(getApplication());
    }

    @Override
    protected void initData() {
        // initFragment creates the fragments and shows home. Until it runs, lastClickView is null
        // and changePage cannot be used.
        RxCacheDataUtil.getInstance().clearOldData();
        mDownloadManager = DownloadManager.getInstance(this);
        new AppUpdateUtil(this).checkUpdateApp(mDownloadManager, false);
        initFragment();
        GetHideRegisterCodeApi.getHideRegisterCodeApi(this);
    }

    private void saveAdLog(HomeBannerInfo bannerInfo) {
        // Only runs when the presenter exists. The AdLogParam holds the banner's advertising id,
        // creation time and id plus the member id; it is serialised with Gson and sent as
        // TYPE_SPLASH_AD_LOG.
        if (mMainPresenter != null) {
            AdLogParam adLogParam = new AdLogParam(bannerInfo.getAdvertisingId(),bannerInfo.getCreatedAt(),bannerInfo.getId(),
                    TCUserMgr.getInstance().getMemberId()
            );
            String json = new Gson().toJson(adLogParam);
            mMainPresenter.getData(MainPresenter.TYPE_SPLASH_AD_LOG,json);
        }
    }


    private void initFragment() {
        fmHome = HomeFragment3.newInstance();
        fmPromotion = PromotionFragment2.newInstance();
        fmJsq = JsqFragment3.newInstance();
        fmCart = CartFragment3.newInstance();
        fmMine = MineFragment3.newInstance();
        //默认点击选中第一个
        lastClickView = btnTabHome;
        btnTabHome.setSelected(true);
        changePage(btnTabHome);
        TimeTest.printTime("loadNavigation");
    }

    private void switchFragment(Fragment fragment, int tabIndex) {
        // Returns early when tabIndex equals repeatOnClickIndex. With its initial value of 100,
        // none of the tab positions 0 to 4 match.
        if (repeatOnClickIndex == tabIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                // On a fragment's first use it is added under the tag "" + tabIndex, for example
                // "4" for mine, while whatever showed before is hidden. commitAllowingStateLoss
                // lets the switch commit even after state has been saved, at the cost of that
                // change possibly not being restored.
                transaction.hide(currentFragment).add(R.id.content, fragment, "" + tabIndex).commitAllowingStateLoss();
            } else {
                transaction.add(R.id.content, fragment, "" + tabIndex).commitAllowingStateLoss();
            }
        } else {
            // A fragment that was already added is only shown again, so its views and state are
            // kept.
            transaction.hide(currentFragment).show(fragment)
                    .commitAllowingStateLoss();
        }
        // Updated after every non-repeat switch, so the next call hides this fragment.
        currentFragment = fragment;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        TimeTest.printTime("onAttachedToWindow");
    }

    public void setLottieAnimationListener(DrawableButton btn, LottieAnimationView view) {
        // The listener swaps the button's own top icon while its overlay animation runs and
        // restores it afterwards.
        view.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // While the animation plays, the button's top icon is replaced by a transparent
                // drawable so only the animation is visible.
                btn.setDrawableTop(R.drawable.bg_image_transparent);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // End and cancel both restore the tab's state selector, so the icon follows the
                // selected state again whether the animation finished or was stopped by a switch
                // to another tab.
                if (btn == btnTabHome) {
                    btn.setDrawableTop(R.drawable.selector_tab_home);
                } else if (btn == btnTabJsq) {
                    btn.setDrawableTop(R.drawable.selector_tab_jsq);
                } else if (btn == btnTabCart) {
                    btn.setDrawableTop(R.drawable.selector_tab_cart);
                } else if (btn == btnTabMine) {
                    btn.setDrawableTop(R.drawable.selector_tab_mine);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (btn == btnTabHome) {
                    btn.setDrawableTop(R.drawable.selector_tab_home);
                } else if (btn == btnTabJsq) {
                    btn.setDrawableTop(R.drawable.selector_tab_jsq);
                } else if (btn == btnTabCart) {
                    btn.setDrawableTop(R.drawable.selector_tab_cart);
                } else if (btn == btnTabMine) {
                    btn.setDrawableTop(R.drawable.selector_tab_mine);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    public void stopLottieAnimation(LottieAnimationView lottieAnimationView) {
        // The view is hidden before the cancel. Cancelling a running animation reaches
        // onAnimationCancel, which restores that button's icon.
        lottieAnimationView.setVisibility(View.GONE);
        lottieAnimationView.cancelAnimation();
    }

    public void startLottieAnimation(DrawableButton btn, LottieAnimationView lottieAnimationView) {
        // All four animations are stopped before the chosen one plays, so at most one tab animates
        // at a time.
        stopLottieAnimation(btnTabHomeLottie);
        stopLottieAnimation(btnTabJsqLottie);
        stopLottieAnimation(btnTabCartLottie);
        stopLottieAnimation(btnTabMineLottie);
        lottieAnimationView.setVisibility(View.VISIBLE);
        lottieAnimationView.playAnimation();
    }

    /**
     * 点击切换tab
     */
    public void changePage(View view) {
        // Returns at once when ButtonUtil reports a fast repeat for this view id. Otherwise the
        // push tag is retried and the tab is switched by view id.
        if (ButtonUtil.isFastDoubleClick(view.getId())) {
            return;
        }
        checkSetJPushTag();
        // The old tab is deselected up front. The login branches below select it again when the
        // new tab is refused.
        lastClickView.setSelected(false);
        //先判断所有的情况，显示的时候根据情况显示
        flIconHomeScrollTop.setVisibility(View.VISIBLE);
        icon_home_scroll_top.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.btnTabHome:
                // HomeShowServerImgEvent(true) is posted only for home. Every other branch,
                // including unknown ids and refused switches, posts false or nothing.
                EventBus.getDefault().post(new HomeShowServerImgEvent(true));
                //页面统计
                LogStatisticsUtils.pageLogOnlyOne(LogStatisticsUtils.PAGE_NAME_HOME);
                if (hasShowScrollTop) {
                    icon_home_scroll_top.setVisibility(View.VISIBLE);
                }
                // Switching to home also reruns the address check and opens any pending
                // HomeIconBdLocationEvent link.
                startCheckUserAddress();
                switchFragment(fmHome, POSITION_HOME);
                view.setSelected(true);
                startLottieAnimation(btnTabHome, btnTabHomeLottie);
                lastClickView = view;
                break;
            case R.id.btnTabPromotion:
                //页面统计
                LogStatisticsUtils.pageLogOnlyOne(LogStatisticsUtils.PAGE_NAME_PROMOTION);
                // Unlike the other tabs, this check ignores BOTTOM_TAB_CHECK_LOGIN and starts no
                // animation, so the overlay state of the previous tab is left as it was.
                if (TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new HomeShowServerImgEvent(false));
                    switchFragment(fmPromotion, POSITION_PROMOTION);
                    view.setSelected(true);
                    lastClickView = view;
                } else {
                    // Refused switch: the login screen opens and selection returns to the tab that
                    // was showing, whose fragment stays current.
                    PlatformUtil.goLogin(MainActivity.this);
                    view.setSelected(false);
                    lastClickView.setSelected(true);
                }
                break;
            case R.id.btnTabJsq:
                //页面统计
                LogStatisticsUtils.pageLogOnlyOne(LogStatisticsUtils.PAGE_NAME_JSQ_GOOD_PRD);
                if (TCUserMgr.getInstance().isLogin() || !BOTTOM_TAB_CHECK_LOGIN) {
                    EventBus.getDefault().post(new HomeShowServerImgEvent(false));
                    switchFragment(fmJsq, POSITION_JSQ);
                    view.setSelected(true);
                    startLottieAnimation(btnTabJsq, btnTabJsqLottie);
                    lastClickView = view;
                } else {
                    PlatformUtil.goLogin(MainActivity.this);
                    view.setSelected(false);
                    lastClickView.setSelected(true);
                }
                break;
            case R.id.btnTabCart:
                //页面统计
                LogStatisticsUtils.pageLogOnlyOne(LogStatisticsUtils.PAGE_NAME_CART);
                if (TCUserMgr.getInstance().isLogin() || !BOTTOM_TAB_CHECK_LOGIN) {
                    EventBus.getDefault().post(new HomeShowServerImgEvent(false));
                    switchFragment(fmCart, POSITION_CART);
                    view.setSelected(true);
                    startLottieAnimation(btnTabCart, btnTabCartLottie);
                    lastClickView = view;
                } else {
                    PlatformUtil.goLogin(MainActivity.this);
                    view.setSelected(false);
                    lastClickView.setSelected(true);
                }
                break;
            case R.id.btnTabMine:
                //页面统计
                LogStatisticsUtils.pageLogOnlyOne(LogStatisticsUtils.PAGE_NAME_MINE);
                if (TCUserMgr.getInstance().isLogin() || !BOTTOM_TAB_CHECK_LOGIN) {
                    EventBus.getDefault().post(new HomeShowServerImgEvent(false));
                    switchFragment(fmMine, POSITION_MINE);
                    view.setSelected(true);
                    startLottieAnimation(btnTabMine, btnTabMineLottie);
                    lastClickView = view;
                } else {
                    PlatformUtil.goLogin(MainActivity.this);
                    view.setSelected(false);
                    lastClickView.setSelected(true);
                }
                break;
            default:
                // An id that matches no tab only posts the event; selection and lastClickView are
                // left unchanged.
                EventBus.getDefault().post(new HomeShowServerImgEvent(false));
                break;
        }
    }

    private void checkSetJPushTag() {
        // Sets the phone number as the push tag once a phone number is known. The flag stops
        // repeat calls from onResume and changePage.
        if (!isSetJPushTag && !TextUtils.isEmpty(TCUserMgr.getInstance().getUserPhone())) {
            TagAliasOperatorHelper.getInstance().setTag(getApplicationContext(), TCUserMgr.getInstance().getUserPhone());
            isSetJPushTag = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in initView and cancels the timer, download and pending
        // address request, so no callback reaches the activity after it is destroyed.
        ReceiverUtils.unregisterReceiver(this, receiver);
        if (mRxDelayedTimer != null) {
            mRxDelayedTimer.cancel();
        }
        if (mDownloadManager != null) {
            mDownloadManager.cancel();
        }
        EventBus.getDefault().unregister(this);
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * 自定义消息
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The dialog is built inside runOnUiThread, so it is created on the UI thread whatever
            // thread delivered the broadcast.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    View view = View.inflate(MainActivity.this, R.layout.jpush_d_dialog_msg, null);
                    TextView btn = view.findViewById(R.id.btn_ok);
                    TextView msg = view.findViewById(R.id.msg);
                    // Uses the "msg" extra of each custom push broadcast; initView registers this
                    // receiver for the com.belvivo.push.message action.
                    msg.setText(intent.getStringExtra("msg"));
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    // setContentView is called after show, so the custom view replaces the
                    // dialog's content. The OK button only dismisses the dialog.
                    dialog.getWindow().setContentView(view);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
            });
        }
    };

    //登录成功后，主页弹框重新处理
    @Subscribe
    public void onEventLoginSuccess(LoginSuccessEvent loginSuccessEvent) {
        // Uses fmHome, which initFragment creates, so the home fragment runs its dialog check
        // again after login.
        fmHome.getYjgDialogShow();
    }

    //广告位跳转，H5链接使用浏览器打开
    @Subscribe
    public void onEventBrowserOpenH5(BrowserOpenH5Event browserOpenH5Event) {
        // Null or empty URLs are ignored. Otherwise the URL goes to whichever app handles
        // ACTION_VIEW for it, such as a browser.
        if (browserOpenH5Event != null && !TextUtils.isEmpty(browserOpenH5Event.getH5Url())) {
            Uri uri = Uri.parse(browserOpenH5Event.getH5Url());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * 跳转对应的tab页面
     *
     * @param goMainMsgEvent
     */
    @Subscribe
    public void onEventGoMainMsg(GoMainMsgEvent goMainMsgEvent) {
        if (goMainMsgEvent != null) {
            int mainTabIndex = goMainMsgEvent.getMainTabIndex();
            // Negative indexes are skipped and the switch ignores values above 4, so only 0 to 4
            // change tabs, each through changePage.
            if (mainTabIndex > -1) {
                switch (goMainMsgEvent.getMainTabIndex()) {
                    case POSITION_HOME:
                        changePage(btnTabHome);
                        break;
                    case POSITION_PROMOTION:
                        changePage(btnTabPromotion);
                        break;
                    case POSITION_JSQ:
                        changePage(btnTabJsq);
                        break;
                    case POSITION_CART:
                        changePage(btnTabCart);
                        break;
                    case POSITION_MINE:
                        changePage(btnTabMine);
                        break;
                    default:
                        break;
                }
            }
        }
    }
    @Override
    public void onError(int from) {
    }
    @Subscribe
    public void onEventCloseLive(CloseLiveEvent closeLiveEvent) {
        if (closeLiveEvent != null) {
            // The close call is sent only when the network is connected; otherwise it is dropped,
            // not queued.
            if (AliUtil.isNetworkConnected()) {
                mMainPresenter.getData(MainPresenter.TYPE_LIVE_CLOSE_CALL, closeLiveEvent.getRoomDetailId());
            }
        }
    }
    @Subscribe
    public void onEventSmartPullRefresh(SmartPullRefreshEvent smartPullRefreshEvent) {
    }


    @Subscribe
    public void onReLoginEvent(ReLoginEvent loginEvent) {
        if (loginEvent != null) {
            if (mRxDelayedTimer != null) {
                // Re-login starts 300 ms later rather than at once. If the timer does not exist
                // yet, the event is dropped.
                mRxDelayedTimer.postDelayed(300, new RxDelayedTimer.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        PlatformUtil.reLogin(MainActivity.this);
                    }
                });
            }
        }
    }

    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        if (loginEvent != null) {
            PlatformUtil.goLogin(MainActivity.this);
        }
    }

    @Subscribe
    public void onGetUserInfoSuccessEvent(GetUserInfoSuccessEvent getUserInfoSuccessEvent) {
        if (getUserInfoSuccessEvent != null) {
            // Runs the address check again once user info has loaded, because the check depends on
            // the login state and the stored address in TCUserMgr.
            startCheckUserAddress();
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses move toward home first. Only on the home tab does the two-press exit apply.
        if (lastClickView != btnTabHome) {
            //如果已经返回首页就不再点击了
            changePage(btnTabHome);
        } else if (!canExit) {
            // First press on home: a toast is shown, canExit opens the window and the handler is
            // armed to close it.
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.zayctcyy));
            canExit = true;
            if (handler == null) {
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        canExit = false;
                        isClickTwice = false;
                    }
                };
            }
            // The window lasts 2000 ms. A second back press inside it exits; after it the flags
            // reset and the next press shows the toast again.
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            // The app exits only when onKeyUp saw the back key released inside the window. With
            // canExit set but no such release, nothing happens.
            if (isClickTwice) {
                LibApplication.getInstance().exitApp();
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The flag is set before super.onKeyUp, which is where the framework delivers the back
        // press to onBackPressed. The second press therefore finds isClickTwice already true. The
        // first press does not set it, because canExit is still false at that point.
        if (keyCode == KeyEvent.KEYCODE_BACK && canExit) {
            isClickTwice = true;
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * Location parts are set only in onGetLocation from AppConfig, and they must all be non-empty
     * for the address upload.
     */
    private String mLocationProvince;//当前所在省
    private String mLocationCity;//当前所在城市
    private String mLocationDistrict;//当前所在区
    private String mLocationTown;
    /**
     * A pending icon request. startCheckUserAddress consumes it, so each event's link is opened at
     * most once.
     */
    private HomeIconBdLocationEvent mHomeIconBdLocationEvent;
    /**
     * 开始获取用户地址
     */
    private void startCheckUserAddress() {
        if (mHomeIconBdLocationEvent != null) {
            StringBuffer buffer = new StringBuffer();
            // Coordinates are appended only when both are stored. For example, an API URL u with
            // longitude 120.1 and latitude 30.2 becomes u?longitude=120.1&latitude=30.2; if either
            // is missing, u is passed unchanged.
            buffer.append(mHomeIconBdLocationEvent.getApiUrl());
            String longitude = AppConfig.getInstance().getLongitude();
            String latitude = AppConfig.getInstance().getLatitude();
            if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                buffer.append("?longitude=").append(longitude)
                        .append("&latitude=").append(latitude);
            }
            HomeIconUtil.clickLinkIcon(this, buffer.toString(), mHomeIconBdLocationEvent.isCheckIsShopkeeper(), mHomeIconBdLocationEvent.getApiType());
            // Cleared after use so a later home switch or location fix does not open the same link
            // again.
            mHomeIconBdLocationEvent = null;
        }
        LogUtils.i("startCheckUserAddress", "mLocationProvince " + mLocationProvince);
        // The address upload goes ahead only with a network connection and all four location parts
        // known.
        if (AliUtil.isNetworkConnected() && !TextUtils.isEmpty(mLocationProvince)
                && !TextUtils.isEmpty(mLocationCity)
                && !TextUtils.isEmpty(mLocationDistrict)
                && !TextUtils.isEmpty(mLocationTown)) {
            String userAddress = TCUserMgr.getInstance().getUserAddress();
                LogUtils.e("startCheckUserAddress", "userAddress " + userAddress);
            // Only a logged-in user with no saved address gets one filled in from location.
            if (TCUserMgr.getInstance().isLogin() && TextUtils.isEmpty(userAddress)) {
                // The address tree is loaded on the fixed executor, off the UI thread. The
                // matching is then posted back to the UI thread, where the location fields are
                // read.
                AppConfig.getInstance().getFixedExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        List<AddressBean> addressBeanList = DataHelper.getAddress(MainActivity.this);
                        if (ListUtil.isNotEmpty(addressBeanList)) {
                            UIHandlerUtil.runOnUiThread(new Runnable(){
                                @Override
                                public void run() {
                                    // Walks province, city, district and town by exact name match,
                                    // and updateUserAddress runs only when all four levels match.
                                    // The loop stops at the first province with the right name
                                    // whether or not the deeper levels match.
                                    for (int i = 0; i < addressBeanList.size(); i++) {
                                        if (addressBeanList.get(i).getName().equals(mLocationProvince)) {//能获取省
                                            AddressBean.CityChildsBean jsonCity = getJsonCity(addressBeanList.get(i).getChilds(), mLocationCity);
                                            if (jsonCity != null && ListUtil.isNotEmpty(jsonCity.getChilds())) {
                                                //能获取市
                                                AddressBean.CityChildsBean.CountyChildsBean jsonDistrict = getJsonDistrict(jsonCity.getChilds(), mLocationDistrict);
                                                if (jsonDistrict != null && ListUtil.isNotEmpty(jsonDistrict.getChilds())) {
                                                    AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean jsonTown = getJsonTown(jsonDistrict.getChilds(), mLocationTown);
                                                    if (jsonTown != null) {
                                                        //能获取街道
                                                        updateUserAddress();
                                                    }
                                                }
                                            }
                                            break;
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
            }
        } else {
            // When the province is still unknown for a logged-in user, location is restarted. If
            // onGetLocation is called with checkUserAddress true, it calls this method again.
            if (TCUserMgr.getInstance().isLogin() && TextUtils.isEmpty(mLocationProvince)) {
                reStartLocation();
            }
        }
    }
    //更新用户地址
    private void updateUserAddress() {
        //更新用户信息
        String jsonString = "{\"address\":\"" + mLocationProvince + "," + mLocationCity + "," + mLocationDistrict + "," + mLocationTown + "\"}";
        // The body is a JSON object holding the four parts joined by commas. For example, province
        // A, city B, district C and town D give {"address":"A,B,C,D"}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).updateSettings(requestBody)
                , new RxSubscriber<UpdateUserBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Keeping the disposable lets onDestroy cancel a request that is still in
                        // flight.
                        mDisposable = d;
                    }

                    @Override
                    protected void _onNext(UpdateUserBean updateUserBean) {
                        // The subscription is disposed first, in both the success and failure
                        // outcomes.
                        if (mDisposable != null) {
                            mDisposable.dispose();
                            mDisposable = null;
                        }
                        UpdateUserBean.UpdateUserInfo data = updateUserBean.getData();
                        // Only a success code with data stores the returned address and posts
                        // UpdateUserInfoEvent. Any other response goes to _onError, which only
                        // disposes.
                        if (updateUserBean.getCode() == ApiConstants.CODE_SUCCESS && data != null) {
                            String address = data.getAddress();
                            TCUserMgr.getInstance().updateUserAddress(address);
                            EventBus.getDefault().post(new UpdateUserInfoEvent());
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        if (mDisposable != null) {
                            mDisposable.dispose();
                            mDisposable = null;
                        }
                    }

                    @Override
                    protected int _onResultCode(UpdateUserBean updateUserBean) {
                        // Hands the response code to RxSubscriber.
                        return updateUserBean.getCode();
                    }

                });
    }
    private AddressBean.CityChildsBean getJsonCity(List<AddressBean.CityChildsBean> cityList, String cityName) {
        // Linear search that returns the first city whose name equals cityName exactly. An empty
        // list or no match returns null, which ends the walk in startCheckUserAddress.
        if (ListUtil.isEmpty(cityList)) {
            return null;
        }
        for (int i = 0; i < cityList.size(); i++) {
            if (cityList.get(i).getName().equals(cityName)) {
                return cityList.get(i);
            }
        }
        return null;
    }

    private AddressBean.CityChildsBean.CountyChildsBean getJsonDistrict(List<AddressBean.CityChildsBean.CountyChildsBean> districtList, String districtName) {
        // Same first-exact-match search at district level; it returns null for an empty list or
        // when no name matches.
        if (ListUtil.isEmpty(districtList)) {
            return null;
        }
        for (int i = 0; i < districtList.size(); i++) {
            if (districtList.get(i).getName().equals(districtName)) {
                return districtList.get(i);
            }
        }
        return null;
    }

    private AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean getJsonTown(List<AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean> townList, String townName) {
        // Same search at town level. A non-null result is the last condition before
        // updateUserAddress runs.
        if (ListUtil.isEmpty(townList)) {
            return null;
        }
        for (int i = 0; i < townList.size(); i++) {
            if (townList.get(i).getName().equals(townName)) {
                return townList.get(i);
            }
        }
        return null;
    }
    @Subscribe
    public void onEventClipBoardSearch(ClipBoardSearchEvent clipBoardSearchEvent) {
        if (clipBoardSearchEvent != null) {
            // Hands the clipboard text to the product search screen.
            PlatformUtil.goSearchPrd(clipBoardSearchEvent.getClipBoardContent());
        }
    }

    @Subscribe
    public void onEventTaoBaoAuthorization(WbTaoBaoAuthorizationEvent wbTaoBaoAuthorizationEvent) {
        // Authorization starts from here only when the event reports that it was not raised inside
        // the web view activity.
        if (wbTaoBaoAuthorizationEvent != null && !wbTaoBaoAuthorizationEvent.isAtWebViewActivity()) {
            //进入淘宝授权
            TaoBaoUtil.authorization(MainActivity.this);
        }
    }

    @Subscribe
    public void onEventTaoBaoLinkToken(TaoBaoLinkTokenEvent taoBaoLinkTokenEvent) {
        if (taoBaoLinkTokenEvent != null) {
            if (!TextUtils.isEmpty(taoBaoLinkTokenEvent.getClipBoardContent())) {
                // Only non-empty clipboard text from a logged-in user is sent. The result comes
                // back to getDataSuccess, which shows the product dialog.
                if (TCUserMgr.getInstance().isLogin()) {
                    mMainPresenter.getData(MainPresenter.TYPE_TAO_BAO_LINK_TOKEN, taoBaoLinkTokenEvent.getClipBoardContent());
                }
            }
        }
    }

    @Subscribe
    public void onEventCheckBdLocation(HomeIconBdLocationEvent homeIconBdLocationEvent) {
        if (homeIconBdLocationEvent != null) {
            // The event is stored for startCheckUserAddress, which opens its link the next time it
            // runs, and a fresh location request is started.
            this.mHomeIconBdLocationEvent = homeIconBdLocationEvent;
            reStartLocation();
        }
    }

    @Subscribe
    public void onEventCheckLocation(CheckLocationEvent checkLocationEvent) {
        if (checkLocationEvent != null) {
            reStartLocation();
        }
    }

    @Subscribe
    public void onEventOpenGps(OpenGpsEvent openGpsEvent) {
        if (openGpsEvent != null) {
            // Nothing happens when both coordinates are already stored.
            if (TextUtils.isEmpty(AppConfig.getInstance().getLongitude()) || TextUtils.isEmpty(AppConfig.getInstance().getLatitude())) {
                // 检测GPS是否正常开启着
                if (Build.VERSION.SDK_INT >= 23 && !isGpsOpen()) {
                    alertOpenGps();
                } else {
                    reStartLocation();
                }
            }
        }
    }

    private SureDialog mSureDialog;
    /**
     * Request code that onActivityResult matches to recognise the return from the location
     * settings screen.
     */
    private static final int GPS_REQUEST_CODE = 1022;
    private void alertOpenGps() {
        // One SureDialog is built the first time it is needed and reused for later prompts. Sure
        // opens the location settings for a result.
        if (mSureDialog == null) {
            mSureDialog = new SureDialog(this, ResourceUtil.getString(this, R.string.qdksjgwzxx), new SureDialog.OnSureDialogListener() {
                @Override
                public void onClickCancel() {
                    mSureDialog.dismiss();
                }
                @Override
                public void onClickSure() {
                    mSureDialog.dismiss();
                    Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(locationIntent, GPS_REQUEST_CODE);
                }
            });
        }
        mSureDialog.show();
    }

    private boolean isGpsOpen() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Checks only the GPS provider, not other location providers.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Location restarts only if GPS is on by the time the user returns from the settings
        // screen.
        if (requestCode == GPS_REQUEST_CODE && isGpsOpen()) {
            reStartLocation();
        }
    }
    @Override
    public void getDataSuccess(Object data, int from) {
        // Only link-token results are handled here; other request types, such as the ad log, get
        // no UI.
        if (from == MainPresenter.TYPE_TAO_BAO_LINK_TOKEN) {
            showTbLinkTokenDialog((TaoBaoLinkTokenBean) data);
        }
    }
    private void showTbLinkTokenDialog(TaoBaoLinkTokenBean tbLinkTokenBean) {
        FragmentCustomDialog customDialog = FragmentCustomDialog.build(this, R.layout.layout_tao_bao_link_token_dialog, new FragmentCustomDialog.OnBindView() {
            @Override
            public void onBind(FragmentCustomDialog dialog, View v) {
                TextView tvTaoBaoPrdName = v.findViewById(R.id.tvTaoBaoPrdName);
                TextView btnGoTaoBaoDetail = v.findViewById(R.id.btnGoTaoBaoDetail);
                TextView closeLinkTokenDialog = v.findViewById(R.id.closeLinkTokenDialog);
                TextView tvPrdSalePrice = v.findViewById(R.id.tvPrdSalePrice);
                TextView tvPrdPromotion = v.findViewById(R.id.tvPrdPromotion);
                TextView tvPrdCoupon = v.findViewById(R.id.tvPrdCoupon);
                TextView tvPrdMarketPrice = v.findViewById(R.id.tvPrdMarketPrice);
                YLCircleImageView ivPrdImage = v.findViewById(R.id.ivPrdImage);
                // The profit and coupon rows appear only when their parsed value is above zero.
                // For example, a coupon price of "5" shows the coupon row, while "0" hides it.
                if (ParseUtil.parseDouble(tbLinkTokenBean.getProfitPrice()) > 0) {
                    ViewUtil.setPriceText(tvPrdPromotion, ResourceUtil.getString(MainActivity.this, R.string.zhuan),
                            StringUtil.replaceSurplusZero(tbLinkTokenBean.getProfitPrice()));
                    ViewUtil.showViews(tvPrdPromotion);
                } else {
                    ViewUtil.goneViews(tvPrdPromotion);
                }
                if (ParseUtil.parseDouble(tbLinkTokenBean.getCouponPrice()) > 0) {
                    ViewUtil.setText(tvPrdCoupon, ResourceUtil.getString(MainActivity.this, R.string.quan),
                            StringUtil.replaceSurplusZero(tbLinkTokenBean.getCouponPrice()).concat(ResourceUtil.getString(MainActivity.this, R.string.yuan)));
                    ViewUtil.showViews(tvPrdCoupon);
                } else {
                    ViewUtil.goneViews(tvPrdCoupon);
                }
                ViewUtil.setText(tvPrdSalePrice,
                        ResourceUtil.getString(MainActivity.this, R.string.rmb_money)
                                .concat(StringUtil.priceSurplusZero(tbLinkTokenBean.getSalePrice())).concat(ResourceUtil.getString(MainActivity.this, R.string._nbspds)));
                ViewUtil.setPriceText(tvPrdMarketPrice, tbLinkTokenBean.getMarketPrice());
                ViewUtil.setText(tvTaoBaoPrdName, tbLinkTokenBean.getTitle());
                // The OR keeps the existing paint flags and adds strike-through to the market
                // price.
                tvPrdMarketPrice.getPaint().setFlags(tvPrdMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
                GlideUtil.load(MainActivity.this, tbLinkTokenBean.getImg(), ivPrdImage, R.drawable.img_default_shape_r4_110_110);
                btnGoTaoBaoDetail.setOnClickListener(new SingleClickListener(true) {
                    @Override
                    protected void onSingleClick(View v) {
                        dialog.doDismiss();
                        String goodsId = tbLinkTokenBean.getGoodsId();
                        PlatformUtil.goTbPrdDetail(goodsId);
                    }
                });
                closeLinkTokenDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        });
        // The back listener returns true and setCancelable(false) is set. The two buttons dismiss
        // the dialog through doDismiss.
        customDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                return true;
            }
        });
        customDialog.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        customDialog.setCancelable(false);
        customDialog.show();
    }
    @Subscribe
    public void onEventSaveAdLog(SaveAdLogEvent saveAdLogEvent) {
        if (saveAdLogEvent != null) {
            // Reuses saveAdLog, so the ad log is skipped while mMainPresenter is null.
            saveAdLog(saveAdLogEvent.getAdImgInfo());
        }
    }
    @Subscribe
    public void onSetLocateSuccessEvent(SetLocateSuccessEvent setLocateSuccessEvent) {
        if (setLocateSuccessEvent != null) {
            // The new configuration is applied before the restart. The flags clear the task, so a
            // fresh MainActivity and new fragments replace this instance.
            MultiLanguageUtil.getInstance().setConfiguration(this);
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Subscribe
    public void onEventPaySuccessOrder(PaySuccessOrderEvent paySuccessOrderEvent) {
        if (paySuccessOrderEvent != null) {
            if (AliUtil.isNetworkConnected()) {
                //支付成功后，调用领取红包
                com.belvivo.glide.UIHandlerUtil.postDelayedRunnable(new Runnable() {
                    @Override
                    public void run() {
                        GetNewBagInfoApi.getNewBagInfo(MainActivity.this, null);
                    }
                }, 1000);
            }
        }
    }

    private void reStartLocation() {
        // Restarts location without the address check, so the resulting onGetLocation call only
        // refreshes the cached location fields.
        location(false);
    }

    private void location(boolean checkUserAddress) {
        // Nothing starts when AppUtil reports GPS as off.
        if (AppUtil.isOpenGps()) {
            if (locationUtils == null) {
                locationUtils = new LocationUtils(MainActivity.this, MainActivity.this);
            } else {
                // The previous request of the shared LocationUtils is cancelled before a new one
                // starts.
                locationUtils.cancelLocation();
            }
            locationUtils.startLocation(checkUserAddress);
        }
    }

    /**
     * 定位地址回调
     */
    @Override
    public void onGetLocation(Address address, double latitude, double longitude, boolean checkUserAddress) {
        // The four parts are read back from AppConfig rather than taken from the Address argument.
        // Each fix overwrites the values cached from the last one.
        mLocationProvince = AppConfig.getInstance().getLocationProvince();
        mLocationCity = AppConfig.getInstance().getLocationCity();
        mLocationDistrict = AppConfig.getInstance().getLocationDistrict();
        mLocationTown = AppConfig.getInstance().getLocationTown();
        LogUtils.e(ResourceUtil.getString(this, R.string.dwcg), "startCheckUserAddress");
        // Only requests started with checkUserAddress true, and only with a network connection, go
        // on to the address check.
        if (checkUserAddress && AliUtil.isNetworkConnected()) {
            startCheckUserAddress();
        }
    }
}
