/*
 * Routes taps on home-screen channel icons to their destinations and runs the server lookups that
 * some of them need. doClick switches on the icon's numeric type. Most branches first ignore a
 * repeated tap through ButtonUtil, then post a LoginEvent and stop if no user is logged in, and
 * finally open a native screen, an ARouter path, a web view or a mini program. Types 17, 25 and 26
 * instead ask a server for the final H5 address, through clickLinkIcon or clickLink26, and show a
 * loading dialog until the reply or error arrives. Those requests share a static map from an
 * integer tag to the request's Disposable, which is filled on subscribe and cleared in the reply
 * and error callbacks.
 */
package com.belvivo.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.utils.PermissionDescription;
import com.luck.picture.lib.utils.PermissionInterceptor;
import com.belvivo.R;
import com.belvivo.api.GoodsApiService;
import com.belvivo.api.StringApiService;
import com.belvivo.bean.H5UrlBean;
import com.belvivo.bean.msg.HomeIconBdLocationEvent;
import com.belvivo.bean.msg.LoginEvent;
import com.belvivo.bean.msg.OpenGpsEvent;
import com.belvivo.bean.msg.StartV5DefaultCharEvent;
import com.belvivo.home.bean.HomeIconInfo;
import com.belvivo.mine.PopupUserUpdate;
import com.belvivo.net.HttpStringResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.ui.activity2.BagBagActivity;
import com.belvivo.ui.activity2.BecomeHandbagVipActivity;
import com.belvivo.ui.activity2.RedPacketZoneActivity;
import com.belvivo.ui.activity3.MsHomeActivity;
import com.belvivo.ui.activity3.WorldHomeActivity2;
import com.belvivo.util.api.GetNewBagInfoApi;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * 首页频道栏
 */
public class HomeIconUtil {

    /**
     * Holds the Disposable of the latest request for each tag: 17, 25 or 26 from this class, or
     * whatever tag an outside caller passes. It is static and unsynchronised, so every caller
     * shares it for the life of the process. An entry leaves the map only when that request's
     * reply or error callback runs.
     */
    private static HashMap<Integer, Disposable> mDisposableMap = new HashMap<>();

    /**
     * Stores the new Disposable under tag. Any existing entry for the same tag is taken out first,
     * so the map keeps only one Disposable per tag, the most recent one.
     */
    private static void addDisposable(Disposable disposable, int tag) {
        Disposable disposableCache = mDisposableMap.get(tag);
        if (disposableCache != null) mDisposableMap.remove(tag);
        mDisposableMap.put(tag, disposable);
    }

    /**
     * Drops the entry for tag if there is one. Both the success and error callbacks call it, so a
     * finished request is no longer referenced from the map.
     */
    private static void removeDisposable(int tag) {
        Disposable disposableCache = mDisposableMap.get(tag);
        if (disposableCache != null) mDisposableMap.remove(tag);
    }

    /**
     * Entry point that takes the icon as JSON text. With skipType "icon", the JSON must describe a
     * full icon, which goes through doClick; nothing happens if parsing gives null. Any other
     * skipType is treated as a server-resolved link, and apiUrl goes through clickLink26 under tag
     * 26 even when the JSON fails to parse.
     */
    public static void click1SkipType(Context context, String skipType, String itemJson, View view, String apiUrl) {
        final HomeIconInfo item = FastJsonUtils.parseObject(itemJson, HomeIconInfo.class);
        if ("icon".equals(skipType)) {
            if (item == null) return;
            doClick(context, item, view);
        } else {
            clickLink26(context, view, skipType, apiUrl, 26);
            // Logged after the request is started, and only when the JSON parsed into an icon.
            if (item != null) LogStatisticsUtils.pageLog(item.getName());
        }
    }

    /**
     * 拼接网络地址跳转的Icon
     */
    public static void clickLinkIcon(Context context, String apiUrl, boolean showCouldbuyMsg, int tag) {
        // The network check comes before the loading dialog because only the callbacks close that
        // dialog. Returning after it was shown would leave it open.
        if (!AliUtil.isNetworkConnected()) {
            ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.wwl));
            return;
        }

        // Closed only in _onNext or _onError, so every path after this point must end in one of
        // those callbacks.
        LibApplication.getInstance().showLoadingDialog(context);

        // Fetches apiUrl as raw text. The reply is parsed here as an HttpStringResult: its data
        // field is the final H5 address and its msg is a server message.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(StringApiService.class).getIconLinkUrl(apiUrl), new RxSubscriber<String>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registering under tag means a later request with the same tag replaces this
                // entry in the map.
                addDisposable(d, tag);
            }

            @Override
            protected void _onNext(String t) {
                removeDisposable(tag);
                LibApplication.getInstance().dismissLoadingDialog(context);
                // A reply that fails to parse becomes an empty address and an empty message, so it
                // always takes an empty-address branch below.
                HttpStringResult result = FastJsonUtils.parseObject(t, HttpStringResult.class);
                String urlStr = result == null ? "" : result.getData();
                String level1Msg = result == null ? "" : result.getMsg();

                // doClickType25 passes true and doClickType17 passes false. With true, an empty
                // address is explained to the user from the server's code and message. With false,
                // it only shows the server-busy toast.
                if (showCouldbuyMsg) {
                    if (!TextUtils.isEmpty(urlStr)) {
                        PlatformUtil.goWebViewCheckBaiC(context, urlStr);
                    } else {
                        if (result != null && 510000 == result.getCode() && !TextUtils.isEmpty(level1Msg)) {//510000:接口提示用户"去认证店长"级别权限
                            //type=17,25 用户是普通用户 需要弹框提示
                            PopupUserUpdate popup = new PopupUserUpdate(context);
                            // The popup's title is the server message and its button shows a fixed
                            // resource string.
                            popup.setTitleText(level1Msg);
                            popup.setBtnText(ResourceUtil.getString(context, R.string.sjdz));
                            popup.setBlurBackgroundEnable(false);//true:背景模糊
                            popup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.CENTER);
                            popup.showPopupWindow();
                        } else {
                            // Any other empty-address reply, including an unparsable one, shows
                            // the server message, which may itself be empty.
                            ToastUtils.getInstance().showApiMsg(context, level1Msg);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(urlStr)) {
                        PlatformUtil.goWebViewCheckBaiC(context, urlStr);
                    } else {
                        // With showCouldbuyMsg false, the server's code and message are ignored on
                        // an empty address.
                        ToastUtils.getInstance().showServerBusy(context);
                    }
                }
            }

            @Override
            public void showErrorToast(String msg) {
                // Error text from the base subscriber is shown unchanged in a plain toast.
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                // The error path must clean up like the success path: release the map entry and
                // close the loading dialog.
                removeDisposable(tag);
                LibApplication.getInstance().dismissLoadingDialog(context);
            }

            @Override
            protected int _onResultCode(String t) {
                // Gives the base subscriber the code from the raw reply. An unparsable reply
                // reports 0.
                HttpStringResult result = FastJsonUtils.parseObject(t, HttpStringResult.class);
                return result == null ? 0 : result.getCode();
            }
        });
    }

    //本地组装需要网络地址去跳转
    public static void clickLink26(Context context, View view, String skipType, String apiUrl, int tag) {
        // The guards run in this order: no network, then a repeated tap on the same view id, then
        // no login. Each one stops before the loading dialog opens, so only a request that is
        // actually sent leaves a dialog to close. A null view skips the repeated-tap check.
        if (!AliUtil.isNetworkConnected()) {
            ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.wwl));
            return;
        }
        if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        LibApplication.getInstance().showLoadingDialog(context);

        //拼接JSON，值经转义后写入
        StringBuilder sb = new StringBuilder();
        // JSONObject.quote escapes each value and wraps it in quotes, so a skipType of a"b is
        // written as "a\"b" and the body stays valid JSON. String.valueOf turns a null value into
        // the text null, so a missing field is sent as the string "null", not as JSON null.
        sb.append("{\"phone\": ").append(JSONObject.quote(String.valueOf(TCUserMgr.getInstance().getUserPhone()))).append(",")
                .append("\"skipType\": ").append(JSONObject.quote(String.valueOf(skipType))).append(",")
                .append("\"url\": ").append(JSONObject.quote(String.valueOf(apiUrl))).append("}");
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // Sends the built text as the POST body with a UTF-8 JSON content type.
        RequestBody requestBody = RequestBody.create(mediaType, sb.toString());

        // Unlike clickLinkIcon, this uses the data-level subscriber, so _onNext receives an
        // already-parsed H5UrlBean instead of raw text.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(GoodsApiService.class).changeUrl(requestBody), new RxDataSubscriber<H5UrlBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d, tag);
            }

            @Override
            protected void _onNext(H5UrlBean t) {
                removeDisposable(tag);
                LibApplication.getInstance().dismissLoadingDialog(context);
                // An empty h5Url means the server gave no page, so the user gets the server-busy
                // toast instead of a blank web view.
                if (!TextUtils.isEmpty(t.getH5Url())) {
                    PlatformUtil.goWebViewCheckBaiC(context, t.getH5Url());
                } else {
                    ToastUtils.getInstance().showServerBusy(context);
                }
            }

            @Override
            public void showErrorToast(String msg) {
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                // Same cleanup as the success path, so a failed request does not leave the dialog
                // open or the tag entry in the map.
                removeDisposable(tag);
                LibApplication.getInstance().dismissLoadingDialog(context);
            }
        });
    }

    //统一商品跳转
    public static void goPrdDetail(View view, String productId, String productPlatform) {
        // Uses the same guard order as clickLink26. With a null view, the no-network string is
        // looked up with a null context.
        if (!AliUtil.isNetworkConnected()) {
            ToastUtils.getInstance().show(ResourceUtil.getString(view == null ? null : view.getContext(), R.string.wwl));
            return;
        }
        if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        // The platform string is tested against each PrdUtil predicate in turn, and the first
        // match wins. A platform that matches none of them does nothing and shows no toast.
        if (PrdUtil.isPddPrd(productPlatform)) {
            PlatformUtil.goPddPrdDetail(productId);
        } else if (PrdUtil.isJdPrd(productPlatform)) {
            PlatformUtil.goJdPrdDetail(productId);
        } else if (PrdUtil.isTaoBaoPrd(productPlatform)) {
            PlatformUtil.goTbPrdDetail(productId);
        } else if (PrdUtil.isWphPrd(productPlatform)) {
            PlatformUtil.goWphPrdDetail(productId);
        } else if (PrdUtil.isSelfPrd(productPlatform)) {
            PlatformUtil.goSelfPrdDetail(productId);
        }
    }

    /*
    type值：
     0 商城分类页面
     1 网页路径
     8 登录淘宝,获取授权信息
     3 聊天
     4 京东首页
     5 拼多多首页
     6 淘宝联盟首页
     7 直播
     9 黄金购
    10 好货购
    12 爆品预约
    13 超级单品
    16 一元抢购
    17 网页路径-通过后台授权再跳转
    18 天天特价
    19 短视频
    20 唯品会首页
    21 拼团
    22 自营供应-商品分类
    23 哇哇拼款
    24 新用户免单
    25 网页路径-认证店长才能使用的功能
    27 商品详情
    29 矩阵种草
    30 短视频
    31 创业学院
    32 邀请排行榜
    33 跳转包包
    34 跳转包包
    35 成为包包VIP身份
    36 红包锦鲤口令兑换
    37 抖音首页
    40 跳转到云购中心
    41 跳转米省
    42 跳转数字玩家
    100 小程序跳转
    101 淘宝授权
     */
    public static void doClick(Context context, HomeIconInfo item, View view) {
        // A null item is ignored and nothing is logged for it. Otherwise each case applies its own
        // guards, and after the switch the icon name is logged unless the case returned early.
        if (item == null) return;
        switch (item.getType()) {
            case 1://H5地址
                // Types 1 and 8 are the only ones that check the network in this switch. Both open
                // a remote page straight away.
                if (!AliUtil.isNetworkConnected()) {
                    ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.wwl));
                    return;
                }
                if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                PlatformUtil.goWebViewCheckBaiC(context, item.getLink());
                break;
            case 9://黄金购（爆款活动）
                if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    // A logged-out tap breaks here instead of returning, so the name is still
                    // logged below. Types 8 and 10 do the same.
                    break;
                }
                // A missing categoryId falls back to the fixed id "251".
                PlatformUtil.goPurchasingZone(TextUtils.isEmpty(item.getCategoryId()) ? "251" : item.getCategoryId());
                break;
            case 0://跳转商品分类列表
                if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                // The category id is passed on as is, even when it is null or empty.
                PlatformUtil.goSearchSelfPrdList(item.getCategoryId());
                break;
            case 3://3，聊天
                if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                // Chat opens indirectly: posting StartV5DefaultCharEvent leaves the work to
                // whatever subscribes to that event.
                clickV5Char();
                break;
            case 4://京东首页
                if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                PlatformUtil.openJdIndex();
                break;
            case 5://拼多多首页
                if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                PlatformUtil.openPddIndex();
                break;
            case 6://淘宝联盟首页
                if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                PlatformUtil.openTbIndex();
                break;
            case 7://7，直播
                // Live needs no login here, unlike most types. Types 22, 23, 29, 31 and 32 also
                // skip the login check, and types 28 and 34 to 37 skip both guards.
                if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
                PlatformUtil.goLiveIndex();
                break;
            case 8://登录淘宝,获取授权信息
                if (!AliUtil.isNetworkConnected()) {
                    ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.wwl));
                    return;
                }
                if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    break;
                }
                PlatformUtil.goWebView1CloseBtn(item.getLink() + (item.getLink() != null && item.getLink().contains("?") ? "&" : "?") + "token=" + TCUserMgr.getInstance().getUserToken());
                break;
            case 10://10，好货购
                if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    break;
                }
                Bundle ssBundle = new Bundle();
                // The title falls back to a resource string when the name is empty. Header type 1
                // and activity flag 5 are fixed values that the target screen reads.
                ssBundle.putString("key_activity_title", TextUtils.isEmpty(item.getName()) ? ResourceUtil.getString(context, R.string.xls) : item.getName());
                ssBundle.putString("key_category_id", item.getCategoryId());
                ssBundle.putInt("key_header_type", 1);
                ssBundle.putInt("key_activity_flag", 5);
                ARouterUtils.navigation("/app/yjg/CommonListFragmentActivity", ssBundle);
                break;
            case 12://12，爆品预约
            // Types 12 and 13 share one destination and always send a key_value of "31".
            case 13://13，超级单品
                if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                Bundle welfareBundle = new Bundle();
                welfareBundle.putString("key_value", "31");
                ARouterUtils.navigation("/app/yjg/WelfareZoneActivity", welfareBundle);
                break;
            case 16://16,一元抢购
                if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                ARouterUtils.navigation("/app/yjg/OneYuanBuyActivity");
                break;
            case 17:
                // Types 17 and 25 differ only in the showCouldbuyMsg flag and the tag passed to
                // doClickType17Icon.
                doClickType17(context, view, item.getLink());
                break;
            case 18://18,天天特价
                if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                ARouterUtils.navigation("/app/yjg/GoodDealActivity");
                break;
            case 19://19,短视频
            case 30:
                if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                PlatformUtil.goShortVideo();
                break;
            case 20://20,唯品会首页
                if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                PlatformUtil.openWphIndex();
                break;
            case 21://21,拼团
                if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                ARouterUtils.navigation("/app/yjg/MoreGroupPrdListActivity");
                break;
            case 22://22,自营供应商品分类
                if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
                // Needs no login; the category id is forwarded even if empty.
                PlatformUtil.goSelfPrdCategory(item.getCategoryId());
                break;
            case 23://23,哇哇达款
                if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
                PlatformUtil.goGroupDb();
                break;
            case 24://24,新用户免单
                if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                Bundle yjzbBundle = new Bundle();
                yjzbBundle.putString("key_category_id", item.getCategoryId());
                ARouterUtils.navigation("/app/yjg/PaymentZoneActivity", yjzbBundle);
                break;
            case 25:
                doClickType25(context, view, item.getLink());
                break;
            case 26:
                // Sends the icon's own skipType and link to the server under tag 26.
                // click1SkipType uses the same tag, so the two paths share one map entry.
                clickLink26(context, view, item.getSkipType(), item.getLink(), 26);
                break;
            case 27://27,商品详情页
                // For product icons, goPrdDetail does the network, repeated-tap and login checks
                // itself.
                goPrdDetail(view, item.getProductId(), item.getProductPlatform());
                break;
            case 28:
                PlatformUtil.goWalkBrand();
                break;
            case 29://矩阵种草
                if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
                PlatformUtil.goSeeding();
                break;
            case 100://100,小程序跳转
                // The mini-program ids come from the icon and are passed unchecked to
                // doClickType100.
                doClickType100(view, item.getMiNiOriginId(),item.getMiNiPath());
                break;
            case 31://创业学院
                if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
                PlatformUtil.goXueYuan();
                break;
            case 32://邀请排行榜
                if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
                PlatformUtil.goInviteRank();
                break;
            case 33://跳转包包
                doClickType33(view, item.getName());
                break;
            case 34://跳转包包分类
                // Opens the screen directly, with no repeated-tap or login guard.
                BagBagActivity.start(context, item.getSubCategoryId(), item.getName());
                break;
            case 35://成为包包vip身份
                BecomeHandbagVipActivity.start(context);
                break;
            case 36://红包锦鲤口令兑换
                RedPacketZoneActivity.start(context);
                break;
            case 37://抖音首页
                PlatformUtil.openDyIndex();
                break;
            case 42://跳转数字玩家
                if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                WorldHomeActivity2.start(context);
                break;
            case 41://跳转米省
                if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                MsHomeActivity.start(context);
                break;
            case 40://跳转到云购中心
                if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("key_arg_title", item.getName());
                bundle.putString("key_value", item.getCategoryId());
                // The icon's name and category id are the title and key value for the target
                // screen.
                ARouterUtils.navigation("/app/yjg/CloudsBuyIndexActivity", bundle);
                break;
            case 101:
                doClickType101(context, view, item.getLink());
                break;
            default:
                // Unknown types show the showExpect toast, and their name is still logged below.
                ToastUtils.getInstance().showExpect(context);
                break;
        }
        // Names are logged after routing, and two labels are renamed through resource-string pairs
        // before logging. replaceAll treats the first string of each pair as a regular expression,
        // so any regex metacharacters in those resources change what is matched.
        if (item.getName() != null) {
            LogStatisticsUtils.pageLog(item.getName().
                            replaceAll(ResourceUtil.getString(context, R.string.zjpp), ResourceUtil.getString(context, R.string.ppjs)).
                            replaceAll(ResourceUtil.getString(context, R.string.yqphb), ResourceUtil.getString(context, R.string.yqpm))
            );
        }
    }

    private static void clickV5Char() {
        EventBus.getDefault().post(new StartV5DefaultCharEvent());
    }

    /**
     * Uses the same guards as the other helpers, but as a separate method with its own view
     * parameter. When itemView is null, the repeated-tap check is skipped and the login check
     * still runs.
     */
    public static void doClickType33(View itemView, String name) {
        if (itemView != null && ButtonUtil.isFastDoubleClick(itemView.getId())) {
            return;
        } else {
            if (!TCUserMgr.getInstance().isLogin()) {
                EventBus.getDefault().post(new LoginEvent());
                return;
            }
        }
        // Requests the bag categories first, then opens the handbag index with the view's context
        // and the icon name.
        GetNewBagInfoApi.getNewBagInfo(itemView,null);//获取包包分类
        PlatformUtil.goHandbagPrdIndex(itemView.getContext(), name);
    }

    /**
     * Applies the repeated-tap and login guards, then hands originId and path to WxMiniProgramUtil
     * with the view's context.
     */
    public static void doClickType100(View itemView, String originId, String path) {
        if (itemView != null && ButtonUtil.isFastDoubleClick(itemView.getId())) {
            return;
        } else {
            if (!TCUserMgr.getInstance().isLogin()) {
                EventBus.getDefault().post(new LoginEvent());
                return;
            }
        }
        WxMiniProgramUtil.openWxMiniProgram(itemView.getContext(),originId, path);
    }

    public static void doClickType101(Context context, View view, String link) {
        // The network check goes through PlatformUtil.checkNetworkIsOk, and a false result stops
        // here. Any message to the user for that case is left to that method.
        if (!PlatformUtil.checkNetworkIsOk()) return;
        if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        // Opens the link in PlatformUtil's auth-checking web view variant instead of the plain
        // one.
        PlatformUtil.goWebViewCheckTaoBaoAuth(context, link);
    }

    public static void doClickType25(Context context, View view, String link) {
        doClickType17Icon(context, view, link, true, 25);
    }

    public static void doClickType17(Context context, View view, String link) {
        doClickType17Icon(context, view, link, false, 17);
    }

    private static void doClickType17Icon(Context context, View view, String link, boolean showCouldbuyMsg, int tag) {
        if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }

        StringBuffer sb = new StringBuffer();
        sb.append(link);
        String longitude = AppConfig.getInstance().getLongitude();
        String latitude = AppConfig.getInstance().getLatitude();
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            sb.append(link != null && link.contains("?") ? "&" : "?").append("longitude=").append(longitude)
                    .append("&").append("latitude=").append(latitude);
        }

        // With permission, links matched by isYjyH5 need coordinates, and they post OpenGpsEvent
        // without sending any request when none are stored. Other links are sent with or without
        // coordinates. Without permission, the built URL goes to the permission flow, which
        // continues later.
        if (PermissionUtil.isGrantedLocationPermission(context)) {//有权限

            if (isYjyH5(link)) {
                if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                    //进行H5跳转
                    HomeIconUtil.clickLinkIcon(context, sb.toString(), showCouldbuyMsg, tag);
                } else {
                    EventBus.getDefault().post(new OpenGpsEvent());
                }
            } else {
                //进行H5跳转
                HomeIconUtil.clickLinkIcon(context, sb.toString(), showCouldbuyMsg, tag);
            }
        } else {//没有权限
            //申请位置权限
            doCheckLocationPermission(context, sb.toString(), showCouldbuyMsg, tag);
        }
    }

    /**
     * 本地拼接长链判断
     */
    private static boolean isYjyH5(String url) {
        // A plain substring test on a path fragment. A null or empty URL counts as no match.
        if (TextUtils.isEmpty(url) || !url.contains("other/yjyOil/getH5Link")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 位置权限
     */
    private static void doCheckLocationPermission(Context context, String h5Url, boolean showCouldbuyMsg, int tag) {
        // Requests coarse, fine and background location together through XXPermissions, using the
        // picture library's interceptor and description UI. The result arrives in a callback, so
        // h5Url, showCouldbuyMsg and tag are captured for it.
        XXPermissions.with(context)
                // 申请定位权限
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .permission(Permission.ACCESS_BACKGROUND_LOCATION)
                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // Only a full grant continues, by posting HomeIconBdLocationEvent with the
                        // same URL, flag and tag instead of calling clickLinkIcon. The event's
                        // subscriber decides what happens next. A partial grant does nothing in
                        // this callback.
                        if (allGranted) {
                            EventBus.getDefault().post(new HomeIconBdLocationEvent(h5Url, showCouldbuyMsg, tag));
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // On denial, links matched by isYjyH5 stop and show the location
                        // permission dialog. Other links are still sent, carrying whatever
                        // coordinates were already in the URL.
                        if (isYjyH5(h5Url)) {
                            PermissionUtil.checkLocationPermission4Dialog(context);
                        } else {
                            //进行H5跳转
                            clickLinkIcon(context, h5Url, showCouldbuyMsg, tag);
                        }

                    }
                });
    }
}
