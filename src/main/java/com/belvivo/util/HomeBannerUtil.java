/*
 * Routes a tap on a home banner to the screen its numeric type selects, but only for a logged-in
 * user. Most branches first drop a repeated tap on the same view through ButtonUtil, and some also
 * check connectivity and show a no-network toast when offline. Several types are handed to
 * HomeIconUtil, and type 34 carries a serialized icon that is parsed and sent through
 * HomeIconUtil's own click handling.
 */
package com.belvivo.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.R;
import com.belvivo.bean.HomeBannerInfo;
import com.belvivo.bean.msg.LoginEvent;
import com.belvivo.home.bean.HomeIconInfo;

import org.greenrobot.eventbus.EventBus;

public class HomeBannerUtil {

    /**
     * v may be null; then no repeated-tap guard runs, since that guard is keyed by the view's id.
     */
    public static void doClick(Context ctx, HomeBannerInfo bannerInfo, View v) {
        if (bannerInfo == null) {
            return;
        }
        // When not logged in, posts a LoginEvent on the default EventBus and does nothing else.
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        // Types with no case here match nothing, so the tap is ignored.
        switch (bannerInfo.getType()) {
            case 10: {
                if (v != null) {//防止重复点击
                    if (ButtonUtil.isFastDoubleClick(v.getId())) {
                        return;
                    }
                }
                PlatformUtil.goSelfPrdDetail(bannerInfo.getGoodsId());
                break;
            }
            case 8: { //全民精选
                // Types 8, 20 and 40 check connectivity before the repeated-tap guard.
                if (AliUtil.isNetworkConnected()) {
                    if (v != null) {//防止重复点击
                        if (ButtonUtil.isFastDoubleClick(v.getId())) {
                            return;
                        }
                    }
                    if (TCUserMgr.getInstance().isLogin()) {
                        // Appends the user token with ? or & depending on whether the link already
                        // has a query, e.g. "/a?x=1" becomes "/a?x=1&token=T" and "/a" becomes
                        // "/a?token=T".
                        PlatformUtil.goWebView1CloseBtn(bannerInfo.getLink() + (bannerInfo.getLink() != null && bannerInfo.getLink().contains("?") ? "&" : "?") + "token=" + TCUserMgr.getInstance().getUserToken());
                    } else {
                        EventBus.getDefault().post(new LoginEvent());
                    }
                } else {
                    // Offline: only the no-network toast, no navigation.
                    ToastUtils.getInstance().show(ResourceUtil.getString(ctx, R.string.wwl));
                }
                break;
            }
            // Handled by HomeIconUtil, with no repeated-tap or network check in this method.
            case 17: {
                HomeIconUtil.doClickType17(ctx, v, bannerInfo.getLink());
            }
            break;
            case 20: {
                //看B查号
                if (AliUtil.isNetworkConnected()) {
                    if (v != null) {//防止重复点击
                        if (ButtonUtil.isFastDoubleClick(v.getId())) {
                            return;
                        }
                    }
                    PlatformUtil.goWebViewCheckBaiC(ctx, bannerInfo.getLink());
                } else {
                    ToastUtils.getInstance().show(ResourceUtil.getString(ctx, R.string.wwl));
                }
            }
            break;
            case 30: { //筛选 @ 分类id
                if (v != null) {//防止重复点击
                    if (ButtonUtil.isFastDoubleClick(v.getId())) {
                        return;
                    }
                }
                // Opens the search product list filtered by the banner's category id.
                PlatformUtil.goSearchSelfPrdList(bannerInfo.getCategoryId());
                break;
            }
            case 40: {
                //活动H5 @  链接
                if (AliUtil.isNetworkConnected()) {
                    if (v != null) {//防止重复点击
                        if (ButtonUtil.isFastDoubleClick(v.getId())) {
                            return;
                        }
                    }
                    PlatformUtil.goWebView1CloseBtn(bannerInfo.getLink() + (bannerInfo.getLink() != null && bannerInfo.getLink().contains("?") ? "&" : "?") + "token=" + TCUserMgr.getInstance().getUserToken());
                } else {
                    ToastUtils.getInstance().show(ResourceUtil.getString(ctx, R.string.wwl));
                }
            }
            break;
            case 60: {
                //掌柜特权
                if (v != null) {//防止重复点击
                    if (ButtonUtil.isFastDoubleClick(v.getId())) {
                        return;
                    }
                }
                PlatformUtil.goShopkeeperGiftBag();
            }
            break;
            case 50: {
                if (v != null) {//防止重复点击
                    if (ButtonUtil.isFastDoubleClick(v.getId())) {
                        return;
                    }
                }
                // Falls back to category "251" when the banner has no category id.
                PlatformUtil.goPurchasingZone(!TextUtils.isEmpty(bannerInfo.getCategoryId()) ? bannerInfo.getCategoryId() : "251");
            }
            break;
            case 70: {
                //直播
                if (v != null) {//防止重复点击
                    if (ButtonUtil.isFastDoubleClick(v.getId())) {
                        return;
                    }
                }
                // Needs an Activity; with any other Context the tap leads nowhere.
                if (ctx instanceof Activity) {
                    PresenterUtil.clickHomeLiveBanner((Activity) ctx, bannerInfo.getRoomId());
                }
            }
            break;
            case 80: {
                //短视频
                if (v != null) {//防止重复点击
                    if (ButtonUtil.isFastDoubleClick(v.getId())) {
                        return;
                    }
                }
                PlatformUtil.goShortVideo();
            }
            break;
            // Passes the origin id and path to HomeIconUtil without a guard of its own.
            case 100: //小程序
                HomeIconUtil.doClickType100(v, bannerInfo.getMiNiOriginId(), bannerInfo.getMiNiPath());
                break;
            case 22: {
                if (v != null) {//防止重复点击
                    if (ButtonUtil.isFastDoubleClick(v.getId())) {
                        return;
                    }
                }
                PlatformUtil.goSelfPrdCategory(bannerInfo.getCategoryId());
            }
            break;
            case 23: {
                if (v != null) {//防止重复点击
                    if (ButtonUtil.isFastDoubleClick(v.getId())) {
                        return;
                    }
                }
                PlatformUtil.goGroupDb();
            }
            break;
            case 25: {
                //视频详情
                HomeIconUtil.doClickType25(ctx, v, bannerInfo.getLink());
            }
            break;
            // Only the view is passed for this type, with null as the second argument.
            case 33: {
                //社群详情
                HomeIconUtil.doClickType33(v, null);
            }
            break;
            // The banner carries a HomeIconInfo as JSON; if it parses, the tap is re-dispatched as
            // a home icon click, otherwise nothing happens.
            case 34: {
                String jsonStr = bannerInfo.getIconJson();
                HomeIconInfo homeIconInfo = FastJsonUtils.parseObject(jsonStr, HomeIconInfo.class);
                if (homeIconInfo != null) {
                    HomeIconUtil.doClick(ctx, homeIconInfo, v);
                }
            }
            break;
            case 101: {//常见问题
                HomeIconUtil.doClickType101(ctx, v, bannerInfo.getLink());
            }
            break;
            case 26: {
                // Forwards the banner type along with its skip type and link.
                HomeIconUtil.clickLink26(ctx, v, bannerInfo.getSkipType(), bannerInfo.getLink(), bannerInfo.getType());
            }
            break;
            case 27: {
                // Opens a product by id and platform through HomeIconUtil.
                HomeIconUtil.goPrdDetail(v, bannerInfo.getProductId(), bannerInfo.getProductPlatform());
            }
            break;
        }
    }
}
