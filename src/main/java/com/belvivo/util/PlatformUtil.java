/*
 * Static navigation helpers that turn a user action into a screen change, an external app launch
 * or a web page. Most entry points first check the session through TCUserMgr and, when nobody is
 * logged in, post a LoginEvent on the default EventBus and return instead of navigating. A screen
 * opened by route gets a Bundle of string keys through ARouterUtils. Large objects go instead as
 * sticky EventBus events posted just before navigation, so the destination can collect them after
 * it starts. Launches of other apps check installation through PackageManager and fall back to
 * goWebView1CloseBtn, which tries the Kepler web view service and then openWebView. The only
 * mutable shared state is IS_NO_EXIT_LOGIN_ACTIVITY, which reLogin reads and clears.
 */
package com.belvivo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.calrolix.v5.ConsultServiceUtil;
import com.hjq.toast.ToastUtils;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.Listener.OpenSchemeCallback;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.belvivo.MainActivity;
import com.belvivo.MultiLanguageUtil;
import com.belvivo.MyApplication;
import com.belvivo.R;
import com.belvivo.bean.CartCheckParam;
import com.belvivo.bean.GoodPrdBean;
import com.belvivo.bean.PrdDetailData;
import com.belvivo.bean.ProductListInfo;
import com.belvivo.bean.model.SearchJdPrdModel;
import com.belvivo.bean.model.SearchTbPrdModel;
import com.belvivo.bean.msg.BrowserOpenH5Event;
import com.belvivo.bean.msg.ConfirmOrderMessageEvent;
import com.belvivo.bean.msg.CreateShareEvent;
import com.belvivo.bean.msg.EvaluatePrdListEvent;
import com.belvivo.bean.msg.GoMainMsgEvent;
import com.belvivo.bean.msg.LoginEvent;
import com.belvivo.bean.msg.ResetV5CharEvent;
import com.belvivo.bean.msg.TbDetailMessageEvent;
import com.belvivo.glide.UIHandlerUtil;
import com.belvivo.jpush.TagAliasOperatorHelper;
import com.belvivo.ui.PhotoImgInfo;
import com.belvivo.ui.activity.AddressListActivity;
import com.belvivo.ui.activity.LoginActivity;
import com.belvivo.ui.activity.MyCollectActivity;
import com.belvivo.ui.activity.MyCouponActivity;
import com.belvivo.ui.activity.MyEvaluateActivity;
import com.belvivo.ui.activity.MyFansActivity;
import com.belvivo.ui.activity.PreviewBigImageActivity;
import com.belvivo.ui.activity.SettingActivity;
import com.belvivo.ui.activity.WebViewActivity;
import com.belvivo.ui.activity2.HandbagPrdActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * Holds only static members. Apart from IS_NO_EXIT_LOGIN_ACTIVITY, every method works only from
 * its arguments and the current TCUserMgr session, so methods can be called in any order from
 * anywhere that has the needed Context or Activity.
 */
public class PlatformUtil {
    /**
     * Log tag, used here only by goBcWebView.
     */
    private static final String TAG = PlatformUtil.class.getSimpleName();
    /**
     * Gate for reLogin. It starts true, and the first reLogin call sets it to false, so later
     * expired-session calls skip the login screen, the logout and the toast. No method in this
     * class sets it back to true, so reLogin stays inert until some other code resets this field.
     */
    public static boolean IS_NO_EXIT_LOGIN_ACTIVITY = true;
    /**
     * Package names checked with isInstallApp. The open* methods use them to choose between
     * launching an installed app by URI and falling back to a web page or a toast.
     */
    public static final String JD_PACKAGE_NAME = "com.jingdong.app.mall";
    public static final String PDD_PACKAGE_NAME = "com.xunmeng.pinduoduo";
    public static final String TAO_BAO_PACKAGE_NAME = "com.taobao.taobao";
    public static final String WPH_PACKAGE_NAME = "com.achievo.vipshop";
    public static final String DY_PACKAGE_NAME = "com.ss.android.ugc.aweme";
    public static final String ZFB_PACKAGE_NAME = "com.eg.android.AlipayGphone";


    /**
     * 判断应用是否安装
     *
     * @param packageName 包名
     * @return true 安装 false 未安装
     */
    public static boolean isInstallApp(String packageName) {
        // A null or empty name is reported as not installed without asking PackageManager, so
        // callers can pass unchecked values.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            // getApplicationInfo throws NameNotFoundException when the package is unknown, so
            // reaching the next line means it was found. GET_UNINSTALLED_PACKAGES also makes
            // Android match packages that were uninstalled but kept their data, so those count as
            // installed too.
            LibApplication.getInstance().getApplication().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void goXueYuan() {
        // Logged-out users get only the LoginEvent. The target route is not carried in the event,
        // so after logging in the user has to start the navigation again. The same check, in the
        // same order, opens most methods below.
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        ARouterUtils.navigation("/app/yjg/BusinessCollegeActivity");
    }

    public static void goPromotion_9_9() {
        // The page view is logged before navigating and without any login check, so it is recorded
        // even if the route fails to open.
        LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_PROMOTION_9_9);
        Bundle bundle = new Bundle();
        bundle.putString("key_value", "2");
        ARouterUtils.navigation("/app/yjg/MorePromotion9_9Activity", bundle);
    }

    /**
     * A null bean is ignored silently. The login check here repeats the one in
     * goJdPrdDetail(String, String), which makes the second one redundant but harmless.
     */
    public static void goJdPrdDetail(SearchJdPrdModel.DataBean bean) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        if (bean != null) {
            goJdPrdDetail(bean.getSkuId());
        }
    }

    /**
     * Three overloads funnel into goSelfPrdDetail(String, String, boolean), so the login check and
     * bundle layout live in one place. This one passes no video id and the choose flag false.
     */
    public static void goSelfPrdDetail(String prdId){
        goSelfPrdDetail(prdId, null, false);
    }

    /**
     * Same screen as goSelfPrdDetail, but with key_is_choose_ysy_prd set to true.
     */
    public static void goChooseYsyPrdDetail(String prdId){
        goSelfPrdDetail(prdId, null, true);
    }

    public static void goSelfPrdDetail(String prdId, String videoId){
        goSelfPrdDetail(prdId, videoId, false);
    }

    /**
     * Builds the bundle for GoodsDetailActivity. The product id is stored even when null, while
     * the video id is added only when present. The video key is spelled key_vidoe_id in every
     * method of this class, and a Bundle lookup is exact, so any rename has to change the reading
     * screen at the same time.
     */
    public static void goSelfPrdDetail(String prdId, String videoId, boolean isChooseYsyPrd) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_prd_id", prdId);
        bundle.putBoolean("key_is_choose_ysy_prd", isChooseYsyPrd);
        // An empty or null videoId leaves the key out entirely rather than storing an empty value.
        // The receiver therefore sees a missing key, not "".
        if(!TextUtils.isEmpty(videoId)){
            bundle.putString("key_vidoe_id", videoId);
        }
        ARouterUtils.navigation("/app/yjg/GoodsDetailActivity", bundle);
    }

    /**
     * Opens the same GoodsDetailActivity route as goSelfPrdDetail, but sends a category id instead
     * of a video id and never writes key_is_choose_ysy_prd.
     */
    public static void goHandbagPrdDetail(String prdId, String categoryId) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_prd_id", prdId);
        if(!TextUtils.isEmpty(categoryId)){
            bundle.putString("key_category_id", categoryId);
        }
        ARouterUtils.navigation("/app/yjg/GoodsDetailActivity", bundle);
    }

    public static void goHandbagPrdDetail4PrdList(String prdId, String categoryId) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_prd_id", prdId);
        if(!TextUtils.isEmpty(categoryId)){
            bundle.putString("key_category_id", categoryId);
            // Only the exact category string "321" adds key_handbag_month_finish_detail=true.
            // Because this test sits inside the non-empty branch, a null categoryId never reaches
            // equals.
            if(categoryId.equals("321")){
                bundle.putBoolean("key_handbag_month_finish_detail", true);
            }
        }
        ARouterUtils.navigation("/app/yjg/GoodsDetailActivity", bundle);
    }

    public static void goPddPrdDetail(String prdId){
        goPddPrdDetail(prdId, null);
    }

    public static void goWphPrdDetail(String prdId){
        goWphPrdDetail(prdId, null);
    }

    /**
     * Platform detail screens share PlatformGoodsDetailActivity and tell platforms apart by
     * key_platform_flag. Each method writes its own value: goJdPrdDetail 1, goPddPrdDetail 2,
     * goTbPrdDetail and goTaoBaoPrdDetail 3, goWphPrdDetail 4, goDyPrdDetail 5.
     */
    public static void goPddPrdDetail(String prdId, String videoId) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("key_platform_flag", 2);
        bundle.putString("key_prd_id", prdId);
        if(!TextUtils.isEmpty(videoId)){
            bundle.putString("key_vidoe_id", videoId);
        }
        ARouterUtils.navigation("/app/yjg/PlatformGoodsDetailActivity", bundle);
    }

    /**
     * Unlike the other platform detail methods, this has no video-id overload, so key_vidoe_id is
     * never set for flag 5.
     */
    public static void goDyPrdDetail(String prdId) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("key_platform_flag", 5);
        bundle.putString("key_prd_id", prdId);
        ARouterUtils.navigation("/app/yjg/PlatformGoodsDetailActivity", bundle);
    }

    public static void goWphPrdDetail(String prdId, String videoId) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("key_platform_flag", 4);
        bundle.putString("key_prd_id", prdId);
        if(!TextUtils.isEmpty(videoId)){
            bundle.putString("key_vidoe_id", videoId);
        }
        ARouterUtils.navigation("/app/yjg/PlatformGoodsDetailActivity", bundle);
    }

    public static void goJdPrdDetail(String prdId){
        goJdPrdDetail(prdId, null);
    }

    public static void goJdPrdDetail(String prdId, String videoId) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("key_platform_flag", 1);
        bundle.putString("key_prd_id", prdId);
        if(!TextUtils.isEmpty(videoId)){
            bundle.putString("key_vidoe_id", videoId);
        }
        ARouterUtils.navigation("/app/yjg/PlatformGoodsDetailActivity", bundle);
    }

    public static void goTbPrdDetail(String prdId){
        goTbPrdDetail(prdId, null);
    }

    public static void goTbPrdDetail(String prdId, String videoId) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("key_platform_flag", 3);
        bundle.putString("key_prd_id", prdId);
        if(!TextUtils.isEmpty(videoId)){
            bundle.putString("key_vidoe_id", videoId);
        }
        ARouterUtils.navigation("/app/yjg/PlatformGoodsDetailActivity", bundle);
    }

    /**
     * Not guarded by login or network checks. An orderId that is null or empty is still put into
     * the bundle as given.
     */
    public static void goLogistics(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_order_id", orderId);
        ARouterUtils.navigation("/app/yjg/LogisticsActivity", bundle);
    }

    /**
     * The product list, store id and logistics travel in a sticky event, not the bundle. It is
     * posted before navigating so ConfirmOrderActivity can still receive it when it registers
     * later, which a plain post would miss. The sticky event stays on the bus until some
     * subscriber removes it.
     */
    public static void againBuy(List<CartCheckParam.SubmitOrderProductDTOSBean> listUnpack, String storeId, String logistics){
        EventBus.getDefault().postSticky(new ConfirmOrderMessageEvent(listUnpack, storeId, logistics));
        ARouterUtils.navigation("/app/yjg/ConfirmOrderActivity");
    }

    /**
     * Order of teardown: clear the user session, run the TaoBaoUtil logout, delete push tags, then
     * post GoMainMsgEvent(0) and ResetV5CharEvent so listeners react only after the session is
     * gone. context must be non-null because getApplicationContext is called on it.
     */
    public static void logoutToMain(Context context) {
        TCUserMgr.getInstance().logout();
        TaoBaoUtil.bcLogout();
        // 清除推送标签
        TagAliasOperatorHelper.getInstance().deleteTag(context.getApplicationContext());
        EventBus.getDefault().post(new GoMainMsgEvent(0));
        EventBus.getDefault().post(new ResetV5CharEvent());
    }

    /**
     * bean must be non-null, since getItemId is called on it after the login check. The whole bean
     * goes as a sticky TbDetailMessageEvent and only its item id goes in the bundle, so the detail
     * screen can show data before any reload.
     */
    public static void goTaoBaoPrdDetail(SearchTbPrdModel.TbSearchDTOBean bean){
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        EventBus.getDefault().postSticky(new TbDetailMessageEvent(bean));
        Bundle bundle = new Bundle();
        bundle.putInt("key_platform_flag", 3);
        bundle.putString("key_prd_id", bean.getItemId());
        ARouterUtils.navigation("/app/yjg/PlatformGoodsDetailActivity", bundle);
    }

    /**
     * Same flow as the bean overload. prdDetailData must be non-null and its goodsId field becomes
     * key_prd_id.
     */
    public static void goTaoBaoPrdDetail(PrdDetailData prdDetailData){
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        EventBus.getDefault().postSticky(new TbDetailMessageEvent(prdDetailData));
        Bundle bundle = new Bundle();
        bundle.putInt("key_platform_flag", 3);
        bundle.putString("key_prd_id", prdDetailData.goodsId);
        ARouterUtils.navigation("/app/yjg/PlatformGoodsDetailActivity", bundle);
    }

    /**
     * Same flow again. goodPrdInfo must be non-null and getGoodsId supplies key_prd_id.
     */
    public static void goTaoBaoPrdDetail(GoodPrdBean.GoodPrdInfo goodPrdInfo){
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        EventBus.getDefault().postSticky(new TbDetailMessageEvent(goodPrdInfo));
        Bundle bundle = new Bundle();
        bundle.putInt("key_platform_flag", 3);
        bundle.putString("key_prd_id", goodPrdInfo.getGoodsId());
        ARouterUtils.navigation("/app/yjg/PlatformGoodsDetailActivity", bundle);
    }

    /**
     * CommonListFragmentActivity is reached from many methods below, which differ only in
     * key_header_type and key_activity_flag. The flag values are 4 here, 7 in goShopkeeperGiftBag,
     * 8 in goPurchasingZone, 11 and 12 in the promotion sale methods, 13 in goMoreSelfSecKill, 15
     * in goActPromotionPrdList, 16 in goLiveRedEnvelopeResult, 17 and 18 in the wallet methods,
     * and 19 in goCustomizationList.
     */
    public static void goTutorVisitCard() {
        Bundle bundle = new Bundle();
        bundle.putString("key_activity_title", "添加导师微信");
        bundle.putInt("key_header_type", 2);
        bundle.putInt("key_activity_flag", 4);
        ARouterUtils.navigation("/app/yjg/CommonListFragmentActivity", bundle);
    }

    public static void goFlowRadar() {
        Bundle bundle = new Bundle();
        bundle.putString("key_activity_title", "流量雷达");
        ARouterUtils.navigation("/app/yjg/FansFlowRadarActivity", bundle);
    }

    public static void goFansDetail(String memberId){
        Bundle bundle = new Bundle();
        bundle.putString("key_member_id", memberId);
        ARouterUtils.navigation("/app/yjg/FansDetailActivity", bundle);
    }

    public static void goMyMessage() {
        ARouterUtils.navigation("/app/yjg/MessageTypeListActivity");
    }

    public static void goStorePerformance() {
        ARouterUtils.navigation("/app/yjg/StorePerformanceActivity");
    }

    /**
     * No login check. Besides the keyword, the list screen gets the starting position and two
     * flags: whether results are video-linked products, and whether the keyword should be saved.
     */
    public static void goSearchToPrdList(String keyword, boolean isVideoLinkPrd, int position, boolean isSaveKeyWord) {
        Bundle bundle = new Bundle();
        bundle.putString("key_search_keyword", keyword);
        bundle.putInt("key_position", position);
        bundle.putBoolean("key_is_video_link_prd", isVideoLinkPrd);
        bundle.putBoolean("key_is_save_key_word", isSaveKeyWord);
        MyApplication.isAppAuditAccount();
        ARouterUtils.navigation("/app/yjg/SearchPrdListActivity999", bundle);
    }

    public static void goWaitEvaluateOrderList() {
        Bundle bundle = new Bundle();
        bundle.putInt("key_position", 4);
        ARouterUtils.navigation("/app/yjg/MyOrderActivity", bundle);
    }

    public static void goSearchPrd(String keyword){
        Bundle bundle = new Bundle();
        bundle.putString("key_search_keyword", keyword);
        MyApplication.isAppAuditAccount();
        ARouterUtils.navigation("/app/yjg/SearchPrdListActivity999", bundle);
    }

    /**
     * When offline the toast from checkNetworkIsOk is the only feedback and nothing is opened. The
     * grab flag uses the upper-case key KEY_IS_GRAB while the others are lower case. Bundle keys
     * are case-sensitive, so it must be read back with exactly that spelling.
     */
    public static void goOrderPay(String orderId, String payAmount, String latePayTime, boolean isGroup, boolean isGrab, int value) {
        if (!checkNetworkIsOk()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_order_id", orderId);
        bundle.putString("key_order_type", "ORDER");
        bundle.putString("key_pay_amount", payAmount);
        bundle.putString("key_late_pay_time", latePayTime);
        bundle.putBoolean("key_is_group", isGroup);
        bundle.putBoolean("KEY_IS_GRAB", isGrab);
        bundle.putInt("key_value", value);
        ARouterUtils.navigation("/app/yjg/OrderPayActivity", bundle);
    }

    public static void goHandbagRecharge(int viewId) {
        // noFastDoubleClick is true when the click is allowed, so a repeat tap on the same view id
        // inside the debounce window opens nothing. The recharge type, amount and title are fixed
        // values, not parameters.
        if (ButtonUtil.noFastDoubleClick(viewId)) {
            Bundle bundle = new Bundle();
            bundle.putString("key_recharge_type", "HANDBAG");
            bundle.putString("key_recharge_amount", "391");
            bundle.putBoolean("key_boolean_value", true);
            bundle.putString("key_activity_title", "好物商城余额充值");
            ARouterUtils.navigation("/app/yjg/RechargeActivity", bundle);
        }
    }

    public static void goOrderDetail(String orderId, String payAmount, String latePayTime) {
        Bundle bundle = new Bundle();
        bundle.putString("key_order_id", orderId);
        bundle.putString("key_pay_amount", payAmount);
        bundle.putString("key_late_pay_time", latePayTime);
        ARouterUtils.navigation("/app/yjg/OrderDetailActivity", bundle);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. Combined with
     * FLAG_ACTIVITY_CLEAR_TASK, it discards the activities already in the task, so MainActivity
     * becomes the only screen and Back leaves the app.
     */
    public static void goAppHome(Context context){
        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK
        );
        context.startActivity(mainIntent);
    }

    /**
     * The products go as a sticky event posted before navigation, while the order id goes in the
     * bundle. AddEvaluateActivity therefore needs both sources.
     */
    public static void goOrderEvaluate(List<ProductListInfo> list, String orderId) {
        EventBus.getDefault().postSticky(new EvaluatePrdListEvent(list));
        Bundle bundle = new Bundle();
        bundle.putString("key_order_id", orderId);
        ARouterUtils.navigation("/app/yjg/AddEvaluateActivity", bundle);
    }

    /**
     * After the network check, isQDD only chooses between two address-list routes. Both receive
     * the same bundle, with key_choose_address_order_detail set to true.
     */
    public static void goChooseAddress4OrderDetail(boolean isQDD, String id) {
        if (!checkNetworkIsOk()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_choose_address_order_detail", true);
        bundle.putString("key_id", id);
        if(isQDD){
            ARouterUtils.navigation("/app/yjg/QddAddressListActivity", bundle);
        }else{
            ARouterUtils.navigation("/app/yjg/AddressListActivity", bundle);
        }
    }

    /**
     * Mirrors goChooseAddress4OrderDetail but sets key_choose_address_order_list instead, which
     * lets the address screen tell the two callers apart.
     */
    public static void goChooseAddress4OrderList(boolean isQDD, String id) {
        if (!checkNetworkIsOk()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_choose_address_order_list", true);
        bundle.putString("key_id", id);
        if(isQDD){
            ARouterUtils.navigation("/app/yjg/QddAddressListActivity", bundle);
        }else{
            ARouterUtils.navigation("/app/yjg/AddressListActivity", bundle);
        }
    }

    public static void goGroupShare(String id) {
        if (!checkNetworkIsOk()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_id", id);
        ARouterUtils.navigation("/app/yjg/GroupOrderPayResultActivity", bundle);
    }

    public static void goGroupDbDetail(String id) {
        if (!checkNetworkIsOk()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_id", id);
        ARouterUtils.navigation("/app/yjg/GroupDbOrderPayResultActivity", bundle);
    }

    /**
     * Uses the same AddEvaluateActivity route and sticky event as goOrderEvaluate, but sends
     * key_prd_comment=true and no order id.
     */
    public static void goPrdComment(List<ProductListInfo> prdList) {
        EventBus.getDefault().postSticky(new EvaluatePrdListEvent(prdList));
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_prd_comment", true);
        ARouterUtils.navigation("/app/yjg/AddEvaluateActivity", bundle);
    }

    public static void goSelfPrdCategory(String categoryId) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_category_id", categoryId);
        bundle.putString("key_activity_title", "好物商城");
        ARouterUtils.navigation("/app/yjg/PrdCategoryListActivity", bundle);
    }

    public static void goGroupDb() {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_activity_title", "拼团夺宝");
        ARouterUtils.navigation("/app/yjg/GroupDbListActivity", bundle);
    }

    /**
     * Passing null selects the ARouter path inside goMyCouponNoAnim.
     */
    public static void goMyCoupon() {
        goMyCouponNoAnim(null);
    }

    /**
     * The NoAnim family works one way: a null activity navigates by route, otherwise an explicit
     * Intent is started from that activity. Only the address, fans, settings, customer-service and
     * materials variants then call overridePendingTransition(0, 0). Coupon, collect and evaluate
     * keep the default transition.
     */
    public static void goMyCouponNoAnim(Activity activity) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        if (activity == null) {
            ARouterUtils.navigation("/app/yjg/MyCouponActivity");
        } else {
            activity.startActivity(new Intent(activity, MyCouponActivity.class));
        }
    }

    public static void goMyCollectNoAnim(Activity activity) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        if(activity == null){
            ARouterUtils.navigation("/app/yjg/MyCollectActivity");
        }else{
            activity.startActivity(new Intent(activity, MyCollectActivity.class));
        }
    }

    public static void goMyEvaluateNoAnim(Activity activity) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        if(activity == null){
            ARouterUtils.navigation("/app/yjg/MyEvaluateActivity");
        }else{
            activity.startActivity(new Intent(activity, MyEvaluateActivity.class));
        }
    }

    public static void goAddressNoAnim(Activity activity) {
        // The page log runs before the login check, so a logged-out tap is still counted even
        // though it only posts LoginEvent.
        LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_PC_ADDRESS);
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        if(activity == null){
            ARouterUtils.navigation("/app/yjg/AddressListActivity");
        }else{
            activity.startActivity(new Intent(activity, AddressListActivity.class));
            activity.overridePendingTransition(0, 0);
        }
    }

    public static void goFansNoAnim(Activity activity) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        if(activity == null){
            ARouterUtils.navigation("/app/yjg/MyFansActivity");
        }else{
            activity.startActivity(new Intent(activity, MyFansActivity.class));
            activity.overridePendingTransition(0, 0);
        }
    }

    public static void goSetNoAnim(Activity activity) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        if(activity == null){
            ARouterUtils.navigation("/app/yjg/SettingActivity");
        }else{
            activity.startActivity(new Intent(activity, SettingActivity.class));
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Checks run in this order: page log, network, login. An offline user therefore sees the
     * network toast and never gets LoginEvent. Both branches build the same address: the customer
     * page with ?token= and the current user token appended.
     */
    public static void goMyServerNoAnim(Activity activity) {
        LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_CUSTOMER_SERVER);
        if (!checkNetworkIsOk()) {
            return;
        }
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        if(activity == null){
            Bundle bundle = new Bundle();
            bundle.putString("key_web_view_url", "https://app.shop.example/customer" + "?" + "token" + "=" + TCUserMgr.getInstance().getUserToken());
            bundle.putBoolean("key_is_show_web_view_close_btn", true);
            ARouterUtils.navigation("/app/yjg/WebViewActivity", bundle);
        }else{
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("key_web_view_url", "https://app.shop.example/customer" + "?" + "token" + "=" + TCUserMgr.getInstance().getUserToken());
            intent.putExtra("key_is_show_web_view_close_btn", true);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Same structure and check order as goMyServerNoAnim, aimed at the materials page with the
     * user token appended.
     */
    public static void goMaterielNoAnim(Activity activity) {
        LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_PC_MATERIEL);
        if (!checkNetworkIsOk()) {
            return;
        }
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        if(activity == null){
            Bundle bundle = new Bundle();
            bundle.putString("key_web_view_url", "https://app.shop.example/materials" + "?" + "token" + "=" + TCUserMgr.getInstance().getUserToken());
            bundle.putBoolean("key_is_show_web_view_close_btn", true);
            ARouterUtils.navigation("/app/yjg/WebViewActivity", bundle);
        }else{
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("key_web_view_url", "https://app.shop.example/materials" + "?" + "token" + "=" + TCUserMgr.getInstance().getUserToken());
            intent.putExtra("key_is_show_web_view_close_btn", true);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        }
    }

    public static void createShare(PrdDetailData prdDetailData) {
        createShare(prdDetailData, null);
    }

    /**
     * The network check comes before the sticky post, so going offline leaves no CreateShareEvent
     * on the bus. The video id is added only when it is non-empty.
     */
    public static void createShare(PrdDetailData prdDetailData, String videoId) {
        if (!checkNetworkIsOk()) {
            return;
        }
        EventBus.getDefault().postSticky(new CreateShareEvent(prdDetailData));
        Bundle bundle = new Bundle();
        if(!TextUtils.isEmpty(videoId)){
            bundle.putString("key_vidoe_id", videoId);
        }
        ARouterUtils.navigation("/app/yjg/CreateShareActivity", bundle);
    }

    /**
     * The gate makes this run at most once until IS_NO_EXIT_LOGIN_ACTIVITY is reset elsewhere. The
     * login screen is started before the session and customer-service logouts and the reset event,
     * then the toast appears and the gate closes. activity must be non-null because goLogin
     * dereferences it.
     */
    public static void reLogin(Activity activity) {
        if (IS_NO_EXIT_LOGIN_ACTIVITY) {
            goLogin(activity);
            TCUserMgr.getInstance().logout();
            ConsultServiceUtil.logout();//退出客服系统
            EventBus.getDefault().post(new ResetV5CharEvent());
            ToastUtils.showBlackToast("登录失效，请重新登录");
            IS_NO_EXIT_LOGIN_ACTIVITY = false;
        }
    }

    /**
     * Starts LoginActivity directly from the given activity with no flags, so it stacks on top of
     * the current screen.
     */
    public static void goLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * If the app is missing or no URI was given, url is opened through goWebView1CloseBtn.
     * Otherwise the URI is launched with openApp. An empty url is not filtered here and is handed
     * on as is.
     */
    public static void openPdd(Context context, String uri, String url) {
        if (!isInstallApp(PDD_PACKAGE_NAME) || TextUtils.isEmpty(uri)) {
            goWebView1CloseBtn(url);
        } else {
            openApp(context, uri);
        }
    }

    public static void openWph(Context context, String uri, String url) {
        if (!isInstallApp(WPH_PACKAGE_NAME) || TextUtils.isEmpty(uri)) {
            goWebView1CloseBtn(url);
        } else {
            openApp(context, uri);
        }
    }

    /**
     * Unlike openPdd and openWph, there is no web fallback. A missing app or an empty url only
     * shows a toast.
     */
    public static void openDy(Context context, String url) {
        if (!isInstallApp(DY_PACKAGE_NAME) || TextUtils.isEmpty(url)) {
            ToastUtils.show("请安装抖音APP");
        } else {
            openApp(context, url);
        }
    }

    public static void openTaoBao(Context context, String url){
        if(TextUtils.isEmpty(url)){
            return;
        }
        String finalUrl = url;
        if (!url.startsWith("http")) {
            finalUrl = "https:" + url;
        }
        if (!url.startsWith("taobao")) {
            url = "taobao:" + url;
        }
        if (!isInstallApp(TAO_BAO_PACKAGE_NAME) || TextUtils.isEmpty(url)) {
            goWebView1CloseBtn(finalUrl);
        } else {
            // replaceAll takes a regular expression, but these patterns contain no special
            // characters, so they match literally. The http variant gets the same treatment as
            // https.
            openApp(context, url.replaceAll("taobao:https://", "taobao://").replaceAll("taobao:http://", "taobao://"));
        }
    }

    public static void goTbOneYuanBuy(Context context, String url){
        openTaoBao(context, url);
    }

    public static void openJdIndex() {
        ARouterUtils.navigation("/app/yjg/JdIndexActivity");
    }

    public static void openDyIndex() {
        ARouterUtils.navigation("/app/yjg/DyIndexActivity");
    }

    public static void openPddIndex() {
        ARouterUtils.navigation("/app/yjg/PddIndexActivity");
    }

    public static void openTbIndex() {
        ARouterUtils.navigation("/app/yjg/TaoBaoIndexActivity");
    }

    public static void openWphIndex() {
        ARouterUtils.navigation("/app/yjg/WphIndexActivity");
    }

    /**
     * The URI is wrapped in ACTION_VIEW so whichever installed app handles the scheme receives it.
     * NEW_TASK is needed when context is not an Activity. Any exception, such as no handler for
     * the URI, is caught and reported with a toast instead of crashing.
     */
    public static void openApp(Context context, String uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            // Only an Activity can override its transition, so other contexts keep the default
            // animation.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showBlackToast("打开APP失败");
        }
    }

    /**
     * Nothing happens when clickUrl is empty. clickUrl is what the web view loads, and mainURl
     * goes alongside under key_web_view_click_url, with the page title taken from the page and a
     * close button shown.
     */
    public static void goWebViewAuth(String clickUrl, String mainURl) {
        if (!TextUtils.isEmpty(clickUrl)) {
            Bundle bundle = new Bundle();
            bundle.putString("key_web_view_url", clickUrl);
            bundle.putString("key_web_view_click_url", mainURl);
            bundle.putBoolean("key_is_dynamic_title", true);
            bundle.putBoolean("key_is_show_web_view_close_btn", true);
            ARouterUtils.navigation("/app/yjg/WebViewActivity", bundle);
        }
    }

    public interface PlatformAuthorizationCallBack{
        void authorizationSuccess(int platformFlag);
    }

    /**
     * No login check before reading the token, and the page goes through goWebView1CloseBtn, so it
     * tries the Kepler web view first like the other external pages.
     */
    public static void goSignIn() {
        goWebView1CloseBtn("https://app.shop.example/signIn" + "?token=" + TCUserMgr.getInstance().getUserToken());
    }

    /**
     * Only when context is an Activity and the URL starts with the s.click.taobao.com prefix is
     * the Baichuan SDK used through goBcWebView. Every other URL goes through goWebView1CloseBtn.
     */
    public static void goWebViewCheckBaiC(Context context, String url) {
        if(TextUtils.isEmpty(url)){
            return;
        }
        if (context instanceof Activity && url.startsWith("https://s.click.taobao.com")) {
            goBcWebView((Activity) context, url);
        }else{
            goWebView1CloseBtn(url);
        }
    }

    /**
     * Only URLs with the s.click.taobao.com prefix need authorization, and only those are gated on
     * the network. The check is asynchronous and the result arrives in the callback. Any other URL
     * goes straight to goWebViewCheckBaiC.
     */
    public static void goWebViewCheckTaoBaoAuth(Context context, String url) {
        if(TextUtils.isEmpty(url)){
            return;
        }
        if(url.startsWith("https://s.click.taobao.com")){
            if (!checkNetworkIsOk()) {
                return;
            }
            TaoBaoUtil.checkIsAuthorization(context, true, new TaoBaoUtil.OnCheckIsAuthCallBack() {
                @Override
                public void taoBaoAuthResult(boolean auth) {
                    // When authorized, the URL is routed again through goWebViewCheckBaiC. When
                    // not, authorization is started with the same URL.
                    if(auth){
                        PlatformUtil.goWebViewCheckBaiC(context, url);
                    }else {
                        // AppCompatActivity is tested first because it is a subclass of
                        // FragmentActivity, so the order picks the more specific overload. A
                        // context that is neither gets no authorization and no navigation.
                        if (context instanceof AppCompatActivity) {
                            TaoBaoUtil.authorization((AppCompatActivity) context, url);
                        }else if(context instanceof FragmentActivity){
                            TaoBaoUtil.authorization((FragmentActivity) context, url);
                        }
                    }
                }
            });
        }else{
            goWebViewCheckBaiC(context, url);
        }
    }

    /**
     * Logs the page and checks the network here. goH5WithToken then does the login check, so an
     * offline user never reaches LoginEvent.
     */
    public static void goH5CustomerServer() {
        LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_CUSTOMER_SERVER);
        if (!checkNetworkIsOk()) {
            return;
        }
        goH5WithToken("https://app.shop.example/customer");
    }

    /**
     * The login check comes before the empty-URL check, so even an empty url makes a logged-out
     * user see LoginEvent. urlName should have no query string of its own, because ?token= is
     * appended directly after it.
     */
    public static void goH5WithToken(String urlName) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        if (!TextUtils.isEmpty(urlName)) {
            Bundle bundle = new Bundle();
            bundle.putString("key_web_view_url", urlName + "?" + "token" + "=" + TCUserMgr.getInstance().getUserToken());
            bundle.putBoolean("key_is_show_web_view_close_btn", true);
            ARouterUtils.navigation("/app/yjg/WebViewActivity", bundle);
        }
    }

    /**
     * Login-gated navigation that passes an empty Bundle. goSeeding, goWalkBrand and goInviteRank
     * below follow the same pattern with their own routes.
     */
    public static void goShortVideo() {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        Bundle bundle = new Bundle();
        ARouterUtils.navigation("/app/yjg/ShortVideoActivity", bundle);
    }

    public static void goSeeding() {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        Bundle bundle = new Bundle();
        ARouterUtils.navigation("/app/yjg/SeedingActivity", bundle);
    }

    public static void goWalkBrand() {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        Bundle bundle = new Bundle();
        ARouterUtils.navigation("/app/yjg/WalkBrandActivity", bundle);
    }

    public static void goInviteRank() {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        Bundle bundle = new Bundle();
        ARouterUtils.navigation("/app/yjg/InviteRankActivity", bundle);
    }

    /**
     * Same login gate, using the navigation overload without a bundle.
     */
    public static void goLiveIndex() {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        ARouterUtils.navigation("/app/yjg/LiveIndexActivity");
    }

    /**
     * No login check. HandbagPrdActivity is started directly with the caller's category id, a
     * fixed second id "318" and true, after the page view is logged.
     */
    public static void goHandbagPrdIndex(Context context, String categoryId) {
        LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_HANDBAG_ZONE);
        HandbagPrdActivity.start(context, categoryId, "318", true);
    }

    /**
     * Empty urls are ignored. The web view takes its title from the page and is marked with
     * KEY_IS_YUN_PAY, whose upper-case spelling must match the reader.
     */
    public static void goYunPayWebView(String url) {
        if (!TextUtils.isEmpty(url)) {
            Bundle bundle = new Bundle();
            bundle.putString("key_web_view_url", url);
            bundle.putBoolean("key_is_dynamic_title", true);
            bundle.putBoolean("KEY_IS_YUN_PAY", true);
            ARouterUtils.navigation("/app/yjg/WebViewActivity", bundle);
        }
    }

    /**
     * key_is_dynamic_title is written explicitly as false, unlike goYunPayWebView and openWebView,
     * which set it to true.
     */
    public static void goWebView(String url) {
        if (!TextUtils.isEmpty(url)) {
            Bundle bundle = new Bundle();
            bundle.putString("key_web_view_url", url);
            bundle.putBoolean("key_is_dynamic_title", false);
            ARouterUtils.navigation("/app/yjg/WebViewActivity", bundle);
        }
    }

    /**
     * The url is trimmed only when non-empty, so a null url reaches openByUrl as null. activity is
     * used both to open the page and to show the failure toast, so it must be non-null.
     */
    public static void goBcWebView(final Activity activity, String url) {
        LogUtils.d(TAG, "goBcWebView...." + url);
        String detailUrlContent = url;
        if (!TextUtils.isEmpty(url)) {
            detailUrlContent = url.trim();
        }

        // Show parameters: OpenType.Auto lets the SDK choose how to open, the client type is
        // taobao, the back URL is empty, and AlibcNativeFailModeJumpH5 falls back to an H5 page if
        // native opening fails.
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);

        // Taoke parameters are built with three empty strings, and only the pid is then set.
        AlibcTaokeParams alibcTaokeParams;
        alibcTaokeParams = new AlibcTaokeParams("", "", "");
        alibcTaokeParams.setPid("YOUR_ALIBC_PID");

        // An empty map, so no extra tracking parameters are sent.
        HashMap<String, String> trackParam = new HashMap<>();

        AlibcTradeCallback callback = new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult tradeResult) {
                AlibcLogger.i("BcWebViewActivity", "request success");
            }

            @Override
            public void onFailure(int code, String msg) {
                AlibcLogger.e("BcWebViewActivity", "code=" + code + ", msg=" + msg);
                // Every failure is logged, but only code -1 shows its message as a toast to the
                // user.
                if (code == -1) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            }
        };


            // Fresh default WebViewClient and WebChromeClient instances are passed, so no custom
            // page handling is attached. The result comes back through callback.
            AlibcTrade.openByUrl(activity, "", detailUrlContent, null, new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams, trackParam, callback);

    }

    /**
     * Same as goWebView, but with key_is_hide_web_view_header=true so the screen hides its header.
     */
    public static void goWebViewHideHeader(String url) {
        if (!TextUtils.isEmpty(url)) {
            Bundle bundle = new Bundle();
            bundle.putString("key_web_view_url", url);
            bundle.putBoolean("key_is_hide_web_view_header", true);
            ARouterUtils.navigation("/app/yjg/WebViewActivity", bundle);
        }
    }

    /**
     * Opens the same search list as goSearchToPrdList, starting from a category id with position 1
     * instead of a keyword.
     */
    public static void goSearchSelfPrdList(String categoryId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_category_id", categoryId);
        bundle.putInt("key_position", 1);
        MyApplication.isAppAuditAccount();
        ARouterUtils.navigation("/app/yjg/SearchPrdListActivity999", bundle);
    }

    public static void goShopkeeperGiftBag() {
        Bundle bundle = new Bundle();
        bundle.putString("key_activity_title", "店主礼包专区");
        bundle.putInt("key_header_type", 1);
        bundle.putInt("key_activity_flag", 7);
        bundle.putString("key_category_id", "174");
        ARouterUtils.navigation("/app/yjg/CommonListFragmentActivity", bundle);
    }

    /**
     * An empty or null title is replaced by a default before it goes into the bundle, so the
     * screen always gets a non-empty title.
     */
    public static void goPrdTopActivity(String title) {
        if(TextUtils.isEmpty(title)){
            title = "心选排行榜";
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_activity_title", title);
        ARouterUtils.navigation("/app/yjg/PrdTopActivity", bundle);
    }

    /**
     * The default title is applied first, so the share title, which adds a prefix to the title,
     * never ends up as the prefix alone.
     */
    public static void goActPromotionPrdList(String title) {
        Bundle bundle = new Bundle();
        if(TextUtils.isEmpty(title)){
            title = "活动专区";
        }
        LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_ACT_PROMOTION);
        bundle.putString("key_activity_title", title);
        bundle.putString("key_activity_header_share_link", "https://app.shop.example/activity");
        bundle.putString("key_activity_header_share_title", "好物商城品牌" + title);
        bundle.putInt("key_header_type", 1);
        bundle.putInt("key_activity_flag", 15);
        ARouterUtils.navigation("/app/yjg/CommonListFragmentActivity", bundle);
    }

    public static void goPreviewBigImage(Context context, List<String> imgUrlList, int currentPosition) {
        if (!ListUtil.isNotEmpty(imgUrlList) || imgUrlList.size() <= currentPosition) {
            return;
        }
        Intent intent = new Intent(context, PreviewBigImageActivity.class);
        List<PhotoImgInfo> infos = new ArrayList<>();
        for (int i = 0; i < imgUrlList.size(); i++) {
            PhotoImgInfo info = new PhotoImgInfo(imgUrlList.get(i));
            infos.add(info);
        }
        intent.putExtra("extra_image_info", (Serializable) infos);
        intent.putExtra("extra_image_list_position", currentPosition);
        context.startActivity(intent);
    }

    /**
     * Two different defaults apply. With a null title, the screen title becomes "轻奢定制" while the
     * share title becomes "好物商城品牌轻奢生活专区". With a given title, both use it.
     */
    public static void goCustomizationList(String title) {
        String nameTitle = TextUtils.isEmpty(title)?"轻奢生活专区":title;
        Bundle bundle = new Bundle();
        bundle.putString("key_activity_title", TextUtils.isEmpty(title)?"轻奢定制":title);
        bundle.putInt("key_header_type", 1);
        bundle.putString("key_activity_header_share_link", "https://app.shop.example/lightLuxury");
        bundle.putString("key_activity_header_share_title", "好物商城品牌" + nameTitle);
        bundle.putInt("key_activity_flag", 19);
        ARouterUtils.navigation("/app/yjg/CommonListFragmentActivity", bundle);
    }

    /**
     * The title is deliberately an empty string, and the id travels under key_value.
     */
    public static void goLiveRedEnvelopeResult(String prdFountainId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_activity_title", "");
        bundle.putString("key_value", prdFountainId);
        bundle.putInt("key_header_type", 3);
        bundle.putInt("key_activity_flag", 16);
        ARouterUtils.navigation("/app/yjg/CommonListFragmentActivity", bundle);
    }

    public static void goWalletRechargeRecord() {
        Bundle bundle = new Bundle();
        bundle.putString("key_activity_title", "充值记录");
        bundle.putInt("key_header_type", 1);
        bundle.putInt("key_activity_flag", 17);
        ARouterUtils.navigation("/app/yjg/CommonListFragmentActivity", bundle);
    }

    /**
     * isFastDoubleClick is true for a repeated tap, the inverse sense of noFastDoubleClick in
     * goHandbagRecharge, so this returns early on repeats. view must be non-null. The page log
     * comes after navigation, unlike most callers here.
     */
    public static void goWalletBill(View view) {
        if (ButtonUtil.isFastDoubleClick(view.getId())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_activity_title", "账单");
        bundle.putInt("key_header_type", 1);
        bundle.putInt("key_activity_flag", 18);
        ARouterUtils.navigation("/app/yjg/CommonListFragmentActivity", bundle);
        LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_WALLET_BILL);
    }

    public static void goMoreSelfSecKill() {
        Bundle bundle = new Bundle();
        bundle.putString("key_activity_title", "限时秒杀");
        bundle.putInt("key_activity_flag", 13);
        ARouterUtils.navigation("/app/yjg/CommonListFragmentActivity", bundle);
    }

    public static void goPurchasingZone(String categoryId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_activity_title", "采购专区");
        bundle.putInt("key_header_type", 1);
        bundle.putInt("key_activity_flag", 8);
        bundle.putString("key_category_id", categoryId);
        ARouterUtils.navigation("/app/yjg/CommonListFragmentActivity", bundle);
    }

    public static void goPromotionSale(String matId, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("key_activity_title", title);
        bundle.putInt("key_header_type", 1);
        bundle.putInt("key_activity_flag", 11);
        bundle.putString("key_value", matId);
        ARouterUtils.navigation("/app/yjg/CommonListFragmentActivity", bundle);
    }

    public static void goPromotionJdSale(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("key_activity_title", title);
        bundle.putInt("key_header_type", 1);
        bundle.putInt("key_activity_flag", 12);
        ARouterUtils.navigation("/app/yjg/CommonListFragmentActivity", bundle);
    }

    /**
     * Passes an explicit title and writes no dynamic-title flag, leaving the screen's default in
     * force.
     */
    public static void goWebView(final String url, final String title) {
        if (!TextUtils.isEmpty(url)) {
            Bundle bundle = new Bundle();
            bundle.putString("key_web_view_url", url);
            bundle.putString("key_activity_title", title);
            ARouterUtils.navigation("/app/yjg/WebViewActivity", bundle);
        }
    }

    /**
     * Uses PrivacyServiceWebActivity rather than WebViewActivity and turns zoom support on. Both
     * policy methods below open their pages through it.
     */
    public static void goPrivacyPolicyWebView(final String url, final String title) {
        if (!TextUtils.isEmpty(url)) {
            Bundle bundle = new Bundle();
            bundle.putString("key_web_view_url", url);
            bundle.putString("key_activity_title", title);
            bundle.putBoolean("key_web_view_support_zoom", true);
            ARouterUtils.navigation("/app/yjg/PrivacyServiceWebActivity", bundle);
        }
    }

    /**
     * 隐私政策
     */
    public static void goPrivacyPolicy(Context context) {
        if (checkNetworkIsOk()) {
            // The ternary chain tests languages in a fixed order: ru, ms, vi, id, en. The first
            // match wins, and anything else gets the unsuffixed page. For example, an English
            // context falls through four checks and gets the _en page. The page is opened only
            // when the network check passes.
            String url = MultiLanguageUtil.getInstance().isRu(context) ? "https://m.shop.example/privacy_policy_ru.html" : MultiLanguageUtil.getInstance().isMs(context) ? "https://m.shop.example/privacy_policy_ms.html" : MultiLanguageUtil.getInstance().isVi(context) ? "https://m.shop.example/privacy_policy_vi.html" : MultiLanguageUtil.getInstance().isId(context) ? "https://m.shop.example/privacy_policy_id.html" : MultiLanguageUtil.getInstance().isEn(context) ? "https://m.shop.example/privacy_policy_en.html" : "https://m.shop.example/privacy_policy.html";
            goPrivacyPolicyWebView(url, ResourceUtil.getString(context, R.string.opt_privacy));
        }
    }

    /**
     * 用户协议
     */
    public static void goUserAgreement(Context context) {
        if (checkNetworkIsOk()) {
            // Same language order and fallback as goPrivacyPolicy, selecting the user-agreement
            // page and the terms title instead.
            String url = MultiLanguageUtil.getInstance().isRu(context) ? "https://m.shop.example/user_agreement_ru.html" : MultiLanguageUtil.getInstance().isMs(context) ? "https://m.shop.example/user_agreement_ms.html" : MultiLanguageUtil.getInstance().isVi(context) ? "https://m.shop.example/user_agreement_vi.html" : MultiLanguageUtil.getInstance().isId(context) ? "https://m.shop.example/user_agreement_id.html" : MultiLanguageUtil.getInstance().isEn(context) ? "https://m.shop.example/user_agreement_en.html" : "https://m.shop.example/user_agreement.html";
            goPrivacyPolicyWebView(url, ResourceUtil.getString(context, R.string.opt_terms));
        }
    }

    /**
     * roomNumber is stored under live_room_id and zbId under _id. Passing activity and resultCode
     * selects the four-argument ARouterUtils.navigation variant instead of plain navigation.
     */
    public static void goPlayLive(String roomId, String roomNumber, String zbId, String nickname, String avatar, Activity activity, int resultCode, String liveId) {
        if (!checkNetworkIsOk()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("room_id", roomId);
        bundle.putString("live_id", liveId);
        bundle.putString("live_room_id", roomNumber);
        bundle.putString("_id", zbId);
        bundle.putString("pusher_nickname", nickname);
        bundle.putString("pusher_avatar", avatar);

        ARouterUtils.navigation("/app/yjg/TCAudienceActivity", bundle, activity, resultCode);
    }

    /**
     * 播放直播
     *
     * @param roomId
     * @param zbId
     */
    public static void goPlayLive(String roomId, String zbId) {
        // Short form that sends only room_id and _id, so the audience screen gets no live id,
        // nickname or avatar.
        if (!checkNetworkIsOk()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("room_id", roomId);
        bundle.putString("_id", zbId);
        ARouterUtils.navigation("/app/yjg/TCAudienceActivity", bundle);
    }

    /**
     * Shows a fixed no-network toast and returns false when offline. Callers use the result as a
     * guard and return without doing anything more.
     */
    public static boolean checkNetworkIsOk() {
        if (!AliUtil.isNetworkConnected()) {
            ToastUtils.showBlackToast("无网络");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same as above, but the caller chooses the toast text.
     */
    public static boolean checkNetworkIsOk(String errorMsg) {
        if (!AliUtil.isNetworkConnected()) {
            ToastUtils.showBlackToast(errorMsg);
            return false;
        } else {
            return true;
        }
    }

    /**
     * The toast text comes from resources. Both conditions are required for false, so with a null
     * context this returns true even when offline, and no toast is shown.
     */
    public static boolean checkNetworkIsOk(Context context) {
        if (!AliUtil.isNetworkConnected() && context != null) {
            ToastUtils.showBlackToast(ResourceUtil.getString(context, R.string.wwl));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Compares the parsed member fee rule id with 1. For example, "0" gives 0 < 1, which is true,
     * and "2" gives false.
     */
    public static boolean lessThanShopkeeper() {
        int memberFeeId = ParseUtil.parseInt(TCUserMgr.getInstance().getMemberFeeRuleId());
        int shopKeeperId = ParseUtil.parseInt(1);
        return memberFeeId < shopKeeperId;
    }

    /**
     * Tries the Kepler web view service first, with the application from LibApplication. A
     * JSONException when the request is set up skips Kepler and calls openWebView directly.
     */
    public static void goWebView1CloseBtn(final String mUrl) {
        try {
            KeplerApiManager.getWebViewService().openAppWebViewPage(LibApplication.getInstance(), mUrl, new KeplerAttachParameter(), new OpenAppAction() {
                @Override
                public void onStatus(int state, String url) {
                    // The status is handled by posting a Runnable through UIHandlerUtil, so
                    // openWebView, which navigates, runs via that handler rather than inside the
                    // SDK callback.
                    UIHandlerUtil.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // Fall back to the in-app web view for any other status
                            switch (state) {
                                // Statuses 0, 1, 7 and 8 leave everything as it is. Any other
                                // value also opens the page with openWebView.
                                case 0:
                                case 1:
                                case 7:
                                case 8:
                                    break;
                                default:
                                    openWebView(mUrl);
                                    break;
                            }
                        }
                    });
                }
            }, 0, new OpenSchemeCallback() {
                @Override
                public void callback(String s) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            openWebView(mUrl);
        }
    }

    /**
     * URLs that WebViewUtil.isBrowserOpenH5 accepts are handed off as a BrowserOpenH5Event for a
     * subscriber to open. All others go to WebViewActivity with a page-driven title and a close
     * button.
     */
    private static void openWebView(String url) {
        if(WebViewUtil.isBrowserOpenH5(url)){
            EventBus.getDefault().post(new BrowserOpenH5Event(url));
        }else {
            Bundle bundle = new Bundle();
            bundle.putString("key_web_view_url", url);
            bundle.putBoolean("key_is_dynamic_title", true);
            bundle.putBoolean("key_is_show_web_view_close_btn", true);
            ARouterUtils.navigation("/app/yjg/WebViewActivity", bundle);
        }
    }
}
