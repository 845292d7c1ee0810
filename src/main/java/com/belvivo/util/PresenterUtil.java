/*
 * Handles a tap on the home live banner. Without an id it opens the live index. With an id, and
 * only if the network check passes, it requests the banner's live room and routes to the live
 * preview screen, the live player or the live index depending on the room's status. Request
 * Disposables are kept in a static map keyed by request type: subscribing stores one, and an error
 * or a result removes it.
 */
package com.belvivo.util;

import android.app.Activity;
import android.text.TextUtils;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.HomeBannerBean;
import com.belvivo.live.TCLivePreviewActivity;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * presenter工具类
 */
public class PresenterUtil {

    /**
     * Shared across all calls; holds at most one Disposable per request type, because put replaces
     * an earlier entry without disposing it.
     */
    private static HashMap<Integer, Disposable> mDisposableMap = new HashMap<>();

    /** 首页banner轮播直播接口 */
    private final static int API_TYPE_HOME_LIVE_BANNER = 1;


    /**
     * Any previous entry under apiType is only removed from the map, not disposed here.
     */
    private static void addDisposables(Disposable disposable, int apiType) {
        Disposable baseDis = PresenterUtil.mDisposableMap.get(apiType);
        if (null != baseDis) {
            PresenterUtil.mDisposableMap.remove(apiType);
        }
        PresenterUtil.mDisposableMap.put(apiType, disposable);
    }

    private static void removeDisposables(int apiType) {
        Disposable baseDis = PresenterUtil.mDisposableMap.get(apiType);
        if (null != baseDis) {
            PresenterUtil.mDisposableMap.remove(apiType);
        }
    }

    /**
     *  点击首页直播banner：打开指定id的直播，不传id时进入直播首页
     */
    public static void clickHomeLiveBanner(Activity activity, String id) {
        // A null activity ends the call at once. A null or empty id opens the live index without
        // any request.
        if (activity == null) return;
        if (TextUtils.isEmpty(id)) {
            PlatformUtil.goLiveIndex();
        } else {
            // When the network check fails, nothing else happens: no dialog, request or
            // navigation.
            if (PlatformUtil.checkNetworkIsOk()) {
                LibApplication.getInstance().showLoadingDialog(activity);
                RxSubscriber<HttpResult<HomeBannerBean>> httpResultRxSubscriber = new RxSubscriber<HttpResult<HomeBannerBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        PresenterUtil.addDisposables(d, API_TYPE_HOME_LIVE_BANNER);
                    }

                    @Override
                    protected void _onError() {
                        // Every error path falls back to the live index after closing the dialog
                        // and clearing the map entry.
                        LibApplication.getInstance().dismissLoadingDialog(activity);
                        PresenterUtil.removeDisposables(API_TYPE_HOME_LIVE_BANNER);
                        PlatformUtil.goLiveIndex();
                    }

                    @Override
                    protected int _onResultCode(HttpResult<HomeBannerBean> data) {
                        return 0;
                    }

                    @Override
                    protected void _onNext(HttpResult<HomeBannerBean> data) {
                        PresenterUtil.removeDisposables(API_TYPE_HOME_LIVE_BANNER);
                        // Routing to a room requires both the success code and non-null data.
                        // Anything else falls back to the live index.
                        if (data.getCode() == ApiConstants.CODE_SUCCESS && data.getData() != null) {
                            HomeBannerBean liveBannerBean = data.getData();
                            // roomStatus is checked before detailStatus. For example, roomStatus
                            // "3" opens the preview even when detailStatus is "1". A roomStatus
                            // other than "3" goes to the player only when detailStatus is "1", and
                            // otherwise to the live index.
                            if (StringUtil.equals("3", liveBannerBean.getRoomStatus())) {
                                // 直播预告
                                TCLivePreviewActivity.start(activity, liveBannerBean.getRoomId(),
                                        null, liveBannerBean.getId(), liveBannerBean.getNickname(),liveBannerBean.getAvatar(),liveBannerBean.getLiveId());
                            } else {
                                if (StringUtil.equals("1", liveBannerBean.getDetailStatus())) {// 直播中
                                    PlatformUtil.goPlayLive(liveBannerBean.getRoomId(),
                                            null, liveBannerBean.getId(), liveBannerBean.getNickname(),liveBannerBean.getAvatar(), activity, 100,liveBannerBean.getLiveId());
                                } else {
                                    PlatformUtil.goLiveIndex();
                                }
                            }
                        } else {
                            PlatformUtil.goLiveIndex();
                        }
                    }
                };
                // The subscriber is built before subscribing, so its onSubscribe registers the
                // Disposable as soon as the request starts.
                RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).getIndexLiveImgUrl(id), httpResultRxSubscriber);
            }
        }
    }
}
