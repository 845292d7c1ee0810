/*
 * Reports page visits to a statistics endpoint: each visit is a label string that is wrapped in
 * LogStatisticsParams, serialized to JSON and POSTed. Callers either pass an Activity context,
 * which getPageLogName maps to a label by exact class name, or pass a label directly to
 * pageLog(String) or pageLogOnlyOne. Both entry points return at once when the label is empty or
 * the network is down. Otherwise they hand the upload to the shared fixed executor from AppConfig,
 * so the HTTP call runs off the caller's thread. The only shared state is the clicked page name
 * list held by TCUserMgr, which pageLogOnlyOne reads and the success callback writes to suppress
 * repeat uploads for the same user.
 */
package com.belvivo.util;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.vector.update_app.utils.AppUpdateUtils;
import com.belvivo.bean.LogStatisticsParams;
import com.belvivo.live.TCAudienceActivity;
import com.belvivo.live.TCLivePreviewActivity;
import com.belvivo.live.TCPlaybackActivity;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.ui.activity.CarveUpRecordActivity;
import com.belvivo.ui.activity.FansDetailActivity;
import com.belvivo.ui.activity.IncomeSettlementDetailActivity;
import com.belvivo.ui.activity.JdIndexActivity;
import com.belvivo.ui.activity.MessageTypeListActivity;
import com.belvivo.ui.activity.MyCollectActivity;
import com.belvivo.ui.activity.MyCouponActivity;
import com.belvivo.ui.activity.MyEvaluateActivity;
import com.belvivo.ui.activity.MyFansActivity;
import com.belvivo.ui.activity.MyOrderActivity;
import com.belvivo.ui.activity.MyRefundActivity;
import com.belvivo.ui.activity.PaymentBalanceActivity;
import com.belvivo.ui.activity.PddIndexActivity;
import com.belvivo.ui.activity.RechargeActivity;
import com.belvivo.ui.activity.SettingActivity;
import com.belvivo.ui.activity.StorePerformanceActivity;
import com.belvivo.ui.activity.TaoBaoIndexActivity;
import com.belvivo.ui.activity.UpdateToShopkeeperActivity;
import com.belvivo.ui.activity.WalletActivity;
import com.belvivo.ui.activity.WithdrawActivity;
import com.belvivo.ui.activity.WithdrawRecordActivity;
import com.belvivo.ui.activity.WphIndexActivity;
import com.belvivo.ui.activity2.AddLivePrepareActivity;
import com.belvivo.ui.activity2.AddSeedingActivity;
import com.belvivo.ui.activity2.BagBagActivity;
import com.belvivo.ui.activity2.HandbagVipFansActivity;
import com.belvivo.ui.activity2.HandbagZoneActivity;
import com.belvivo.ui.activity2.SeedingActivity;
import com.belvivo.ui.activity2.SeedingDetailActivity;
import com.belvivo.ui.activity3.YsyHomeActivity;
import com.belvivo.util.net.logging.Level;
import com.belvivo.util.net.logging.LoggingInterceptor;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.request.PostRequest;

/**
 * Holds only static members, so no instance is ever needed; the public label fields below are the
 * exact values sent as the operation theme.
 */
public class LogStatisticsUtils {

    /**
     * Labels are sent verbatim as the operation theme, so editing one changes the text the server
     * receives for that page from then on.
     */
    public static String PAGE_NAME_MY_FANS = "粉丝";
    public static String PAGE_NAME_FANS_DETAIL = "粉丝详情";

    public static String PAGE_NAME_WALLET = "钱包";
    /**
     * The bill and gift bag labels are not returned by getPageLogName, so they are uploaded only
     * when a caller passes them in directly.
     */
    public static String PAGE_NAME_WALLET_BILL = "账单";
    public static String PAGE_NAME_PAYMENT_BALANCE = "货款余额";
    public static String PAGE_NAME_CARVE_UP_RECORD = "补贴记录";
    public static String PAGE_NAME_WITHDRAW = "提现";
    public static String PAGE_NAME_WITHDRAW_RECORD = "提现记录";
    public static String PAGE_NAME_RECHARGE = "充值";

    public static String PAGE_NAME_SHOPKEEPER_GIFT_BAG = "店主礼包专区";
    public static String PAGE_NAME_STORE_PERFORMANCE = "我的收益";
    public static String PAGE_NAME_INCOME_SETTLEMENT_DETAIL = "收益明细";
    public static String PAGE_NAME_UPDATE_TO_SHOPKEEPER = "升级店主";

    public static String PAGE_NAME_SEEDING = "种草";

    public static String PAGE_NAME_PDD_INDEX = "拼多多专区";
    public static String PAGE_NAME_TB_INDEX = "淘宝专区";
    public static String PAGE_NAME_JD_INDEX = "京东专区";
    public static String PAGE_NAME_WPH_INDEX = "唯品会";

    public static String PAGE_NAME_MY_ORDER = "我的订单";
    public static String PAGE_NAME_MY_REFUND = "退款/售后";
    public static String PAGE_NAME_MY_EVALUATE = "我的评价";
    public static String PAGE_NAME_MY_COLLECT = "商品收藏";
    public static String PAGE_NAME_MY_COUPON = "我的优惠券";
    public static String PAGE_NAME_MY_HANDBAG = "我的包";

    public static String PAGE_NAME_SETTING = "设置";
    public static String PAGE_NAME_MESSAGE_TYPE_LIST = "消息";

    /**
     * Only PAGE_NAME_LIVE is returned by getPageLogName, for three live activities; the attention,
     * featured, product and short-video variants reach the server only when passed to
     * pageLog(String) or pageLogOnlyOne.
     */
    public static String PAGE_NAME_LIVE = "直播";
    public static String PAGE_NAME_LIVE_ATTENTION = "直播关注";
    public static String PAGE_NAME_LIVE_FEATURED = "直播精选";
    public static String PAGE_NAME_LIVE_PRD = "直播商品";
    public static String PAGE_NAME_LIVE_SHORT_VIDEO = "直播短视频";

    public static String PAGE_NAME_ADD_LIVE_PREPARE = "创建直播预告";

    public static String PAGE_NAME_HANDBAG_VIP_FANS = "VIP粉丝";
    public static String PAGE_NAME_HANDBAG_ZONE = "乐享铺";
    public static String PAGE_NAME_BAG_BAG = "包包";
    public static String PAGE_NAME_YSY = "云私域";
    public static String PAGE_NAME_YJG_POSTER = "乐享铺邀请好友";

    /**
     * None of the home, promotion, cart or personal-centre labels from here down are returned by
     * getPageLogName, so they are uploaded only when a caller passes them to pageLog(String) or
     * pageLogOnlyOne.
     */
    public static String PAGE_NAME_HOME = "首页";
    public static String PAGE_NAME_HOME_ACT = "首页活动";
    public static String PAGE_NAME_HOME_ACT_DIALOG = "系统弹框";
    public static String PAGE_NAME_HOME_AD_DIALOG = "弹框广告";
    public static String PAGE_NAME_HOME_CENTER_BANNER = "首页中部轮播";
    public static String PAGE_NAME_HOME_SEC_KILL = "首页限时秒杀";
    public static String PAGE_NAME_HOME_TAB = "首页分类";
    public static String PAGE_NAME_HOME_TOP_BANNER = "首页头部轮播";
    public static String PAGE_NAME_HOME_YJGZL_DIALOG = "红包助力弹框";

    public static String PAGE_NAME_ACT_PROMOTION = "活动促销";
    public static String PAGE_NAME_BILLIONS_SUBSIDIES = "百亿补贴";
    public static String PAGE_NAME_PROMOTION = "电商促销";
    public static String PAGE_NAME_PROMOTION_9_9 = "9.9专区";
    public static String PAGE_NAME_PROMOTION_BANNER = "电商促销轮播";
    public static String PAGE_NAME_PROMOTION_JD = "京爆榜";
    public static String PAGE_NAME_PROMOTION_SEC_KILL = "淘宝秒杀";
    public static String PAGE_NAME_PROMOTION_TB = "聚划算";
    public static String PAGE_NAME_SELF_TOP_BANNER = "自营头部轮播";

    public static String PAGE_NAME_JSQ_GOOD_PRD = "每日好货";
    public static String PAGE_NAME_JSQ_PUBLICITY_MATERIALS = "宣传素材";

    public static String PAGE_NAME_CART = "购物车";
    public static String PAGE_NAME_CUSTOMER_SERVER = "客服中心";
    public static String PAGE_NAME_MINE = "个人中心";
    public static String PAGE_NAME_SCAN = "扫描";
    public static String PAGE_NAME_SEARCH = "搜索";
    public static String PAGE_NAME_SIGN_IN = "签到";

    public static String PAGE_NAME_PC_ADDRESS = "添加收货地址";
    public static String PAGE_NAME_PC_EXIT = "退出账号";
    public static String PAGE_NAME_PC_FLOW_RADAR = "流量雷达";
    public static String PAGE_NAME_PC_MATERIEL = "地推物料";
    public static String PAGE_NAME_PC_QR = "名片";
    public static String PAGE_NAME_PC_TUTOR_WX = "添加导师微信";
    public static String PAGE_NAME_PC_USER_POSTER = "邀请好友";


    /**
     * Maps the concrete class of context to its label by comparing fully qualified class names, so
     * a subclass of a listed activity does not match and falls through to the empty string.
     * Branches are checked in order and the first match wins. Several classes share one label; for
     * example, all three seeding activities yield PAGE_NAME_SEEDING. context must be non-null,
     * which pageLog(Context) checks before calling.
     */
    private static String getPageLogName(Context context) {
        if (context.getClass().getName().equals(AddSeedingActivity.class.getName())) {
            return PAGE_NAME_SEEDING;
        } else if (context.getClass().getName().equals(SeedingActivity.class.getName())) {
            return PAGE_NAME_SEEDING;
        } else if (context.getClass().getName().equals(SeedingDetailActivity.class.getName())) {
            return PAGE_NAME_SEEDING;
        } else if (context.getClass().getName().equals(StorePerformanceActivity.class.getName())) {
            return PAGE_NAME_STORE_PERFORMANCE;
        } else if (context.getClass().getName().equals(MyCollectActivity.class.getName())) {
            return PAGE_NAME_MY_COLLECT;
        } else if (context.getClass().getName().equals(MyEvaluateActivity.class.getName())) {
            return PAGE_NAME_MY_EVALUATE;
        } else if (context.getClass().getName().equals(MyFansActivity.class.getName())) {
            return PAGE_NAME_MY_FANS;
        } else if (context.getClass().getName().equals(MyCouponActivity.class.getName())) {
            return PAGE_NAME_MY_COUPON;
        } else if (context.getClass().getName().equals(PaymentBalanceActivity.class.getName())) {
            return PAGE_NAME_PAYMENT_BALANCE;
        } else if (context.getClass().getName().equals(CarveUpRecordActivity.class.getName())) {
            return PAGE_NAME_CARVE_UP_RECORD;
        } else if (context.getClass().getName().equals(WithdrawActivity.class.getName())) {
            return PAGE_NAME_WITHDRAW;
        } else if (context.getClass().getName().equals(MyRefundActivity.class.getName())) {
            return PAGE_NAME_MY_REFUND;
        } else if (context.getClass().getName().equals(SettingActivity.class.getName())) {
            return PAGE_NAME_SETTING;
        } else if (context.getClass().getName().equals(MessageTypeListActivity.class.getName())) {
            return PAGE_NAME_MESSAGE_TYPE_LIST;
        } else if (context.getClass().getName().equals(UpdateToShopkeeperActivity.class.getName())) {
            return PAGE_NAME_UPDATE_TO_SHOPKEEPER;
        } else if (context.getClass().getName().equals(FansDetailActivity.class.getName())) {
            return PAGE_NAME_FANS_DETAIL;
        } else if (context.getClass().getName().equals(PddIndexActivity.class.getName())) {
            return PAGE_NAME_PDD_INDEX;
        } else if (context.getClass().getName().equals(TaoBaoIndexActivity.class.getName())) {
            return PAGE_NAME_TB_INDEX;
        } else if (context.getClass().getName().equals(JdIndexActivity.class.getName())) {
            return PAGE_NAME_JD_INDEX;
        } else if (context.getClass().getName().equals(WphIndexActivity.class.getName())) {
            return PAGE_NAME_WPH_INDEX;
        } else if (context.getClass().getName().equals(WalletActivity.class.getName())) {
            return PAGE_NAME_WALLET;
        } else if (context.getClass().getName().equals(RechargeActivity.class.getName())) {
            return PAGE_NAME_RECHARGE;
        } else if (context.getClass().getName().equals(IncomeSettlementDetailActivity.class.getName())) {
            return PAGE_NAME_INCOME_SETTLEMENT_DETAIL;
        } else if (context.getClass().getName().equals(WithdrawRecordActivity.class.getName())) {
            return PAGE_NAME_WITHDRAW_RECORD;
        } else if (context.getClass().getName().equals(MyOrderActivity.class.getName())) {
            return PAGE_NAME_MY_ORDER;
        } else if (context.getClass().getName().equals(TCLivePreviewActivity.class.getName())
                || context.getClass().getName().equals(TCPlaybackActivity.class.getName())
                || context.getClass().getName().equals(TCAudienceActivity.class.getName())) {
            return PAGE_NAME_LIVE;
        } else if (context.getClass().getName().equals(AddLivePrepareActivity.class.getName())) {
            return PAGE_NAME_ADD_LIVE_PREPARE;
        } else if (context.getClass().getName().equals(HandbagVipFansActivity.class.getName())) {
            return PAGE_NAME_HANDBAG_VIP_FANS;
        } else if (context.getClass().getName().equals(HandbagZoneActivity.class.getName())) {
            return PAGE_NAME_HANDBAG_ZONE;
        } else if (context.getClass().getName().equals(BagBagActivity.class.getName())) {
            return PAGE_NAME_BAG_BAG;
        } else if (context.getClass().getName().equals(YsyHomeActivity.class.getName())) {
            return PAGE_NAME_YSY;
        } else {
            // Unmapped screens get an empty label, which the isEmpty check in pageLog(String)
            // turns into no request at all.
            return "";
        }
    }

    /**
     * 自动获取log的name
     *
     * @param context
     */
    public static void pageLog(Context context) {
        // A null context or no connectivity returns before any lookup. The network check is
        // repeated inside pageLog(String), so a connection lost between the two checks still stops
        // the upload.
        if (context != null && AliUtil.isNetworkConnected()) {
            pageLog(getPageLogName(context));
        }
    }

    /**
     * 进入页面只记录一次
     *
     * @param operationTheme
     */
    public static void pageLogOnlyOne(String operationTheme) {
        // An empty label or a missing network ends the call without recording anything, so the
        // page stays eligible for a later attempt.
        if (!TextUtils.isEmpty(operationTheme) && AliUtil.isNetworkConnected()) {
            // The dedupe key is the label concatenated with the current user id, so a page is
            // uploaded once per user. With user id 42 and PAGE_NAME_SETTING, the key is that label
            // followed by 42. After switching users, a different key is checked and the page is
            // sent again.
            if (ListUtil.hasContains(TCUserMgr.getInstance().getClickedPageNameList(), operationTheme + TCUserMgr.getInstance().getUserId())) {
                return;
            }
            // The upload runs on the shared fixed executor, so this method returns before the
            // request is sent, and the key is not yet in the list at that point.
            AppConfig.getInstance().getFixedExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    // Passing true makes the success callback record the key. A failed or
                    // non-success response leaves it unrecorded, so the next call sends again.
                    startUploadPageLog(operationTheme, true);
                }
            });
        }
    }

    /**
     * 界面log
     * 未登录的话无用户信息
     *
     * @param operationTheme 一个文字描述，你想描述什么界面
     */
    public static void pageLog(String operationTheme) {
        // Unlike pageLogOnlyOne there is no dedupe check, so every call with a non-empty label and
        // a connection produces a request.
        if (!TextUtils.isEmpty(operationTheme) && AliUtil.isNetworkConnected()) {
            AppConfig.getInstance().getFixedExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    startUploadPageLog(operationTheme);
                }
            });
        }
    }

    /**
     * Plain page logs never record a dedupe key.
     */
    private static void startUploadPageLog(String operationTheme) {
        startUploadPageLog(operationTheme, false);
    }

    /**
     * Runs on an executor thread. It reads the user id and token at upload time rather than when
     * the page was opened, so a login or logout in between changes what is sent.
     */
    private static void startUploadPageLog(String operationTheme, boolean isOnlyOne) {
        LogUtils.e("LogStatisticsUtils", TCUserMgr.getInstance().getUserId() + " 上报日志：" + operationTheme);

        LogStatisticsParams logStatisticsParams = new LogStatisticsParams(operationTheme);
        String token = TCUserMgr.getInstance().getUserToken();

        // The params object is serialized with FastJson and later sent as the raw JSON request
        // body through upJson.
        String json = FastJsonUtils.object2Json(logStatisticsParams);

        PostRequest postRequest = EasyHttp.post("/goods/dataRadar/saveDataRadar");
        // Every request carries the platform and the app version code as headers; the version is
        // turned into a string by appending empty text.
        postRequest.headers(new HttpHeaders("os", "android"));
        postRequest.headers(new HttpHeaders("app_version", AppUpdateUtils.getVersionCode(LibApplication.getInstance()) + ""));
        // When no user is logged in the token is empty, and the header is left out rather than
        // sent blank.
        if (!TextUtils.isEmpty(token)) {
            postRequest.headers(new HttpHeaders("token", token));
        }
        // Write, read and connect timeouts are each 30 * 1000 = 30000 ms. A failed attempt is
        // retried up to 5 times with a 500 ms delay between tries, so a dead connection can keep
        // the request pending well beyond a single 30 s timeout before onError runs.
        postRequest.baseUrl("https://api.mall.example")
                .writeTimeOut(30 * 1000)
                .readTimeOut(30 * 1000)
                .connectTimeout(30 * 1000)
                .upJson(json)
                .retryCount(5)
                .retryDelay(500)
                .addInterceptor(new LoggingInterceptor
                        .Builder()//构建者模式设置参数
                        .loggable(LogUtils.IS_OPEN_LOG == 1 ? true : false) //是否开启日志打印
                        .setLevel(LogUtils.IS_OPEN_LOG == 1 ? Level.BODY : Level.BASIC) //打印的等级
                        .log(4) // 打印类型
                        .request("LogStatisticsRequest") // request的Tag
                        .response("LogStatisticsResponse")// Response的Tag
                        .build()
                )
                .sign(false)
                .execute(new CallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                        LogUtils.i("LogStatisticsUtils", "请求完成");
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Errors are only logged. No key is recorded, so a once-only page is sent
                        // again on its next pageLogOnlyOne call.
                        LogUtils.e("LogStatisticsUtils", "请求错误");
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The body is parsed as HttpResult, and only its code is checked.
                        HttpResult result = FastJsonUtils.parseObject(s, HttpResult.class);
                        // The key is added only for once-only uploads whose response code equals
                        // ApiConstants.CODE_SUCCESS; a delivered response with another code still
                        // allows a repeat. The user id is read again here, so it must match the
                        // one used in pageLogOnlyOne for the check there to find the key.
                        if (isOnlyOne && result.getCode() == ApiConstants.CODE_SUCCESS) {
                            TCUserMgr.getInstance().getClickedPageNameList().add(operationTheme + TCUserMgr.getInstance().getUserId());
                        }
                        LogUtils.i("LogStatisticsUtils", "请求成功");
                    }
                });
    }
}
