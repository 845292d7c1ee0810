/*
 * Sends three unrelated requests, chosen by getData's type code, each with the single parameter at
 * index 0. recognitionTbLink goes through doSubscribeData and an RxDataSubscriber, whose _onNext
 * receives the TaoBaoLinkTokenBean directly, and it reports the outcome to the view. liveCloseCall
 * and saveAdvertisingLog only fire their requests: their _onNext and _onError are empty, so the
 * view hears nothing back from them. Every subscriber hands its Disposable to addDisposables under
 * its type.
 */
package com.belvivo.contract;

import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.NoResultBean;
import com.belvivo.bean.model.TaoBaoLinkTokenBean;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MainPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Each ERROR_ value is the negated TYPE_ value. Only ERROR_TAO_BAO_LINK_TOKEN ever reaches the
     * view through onError, because the other two requests have empty error handlers.
     */
    public static final int TYPE_TAO_BAO_LINK_TOKEN = 1;
    public static final int ERROR_TAO_BAO_LINK_TOKEN = -1;
    public static final int TYPE_SPLASH_AD_LOG = 3;
    public static final int ERROR_SPLASH_AD_LOG = -3;
    public static final int TYPE_LIVE_CLOSE_CALL = 5;
    public static final int ERROR_LIVE_CLOSE_CALL = -5;

    public MainPresenter(IAppStringContract.IView mvpView) {
        super(mvpView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... paramsArray) {
        switch (type) {
            case TYPE_TAO_BAO_LINK_TOKEN:
                recognitionTbLink(type, ERROR_TAO_BAO_LINK_TOKEN, StringUtil.getString(0, paramsArray));
                break;
            case TYPE_SPLASH_AD_LOG:
                saveAdvertisingLog(type, ERROR_SPLASH_AD_LOG, StringUtil.getString(0, paramsArray));
                break;
            case TYPE_LIVE_CLOSE_CALL:
                liveCloseCall(type,ERROR_LIVE_CLOSE_CALL,StringUtil.getString(0,paramsArray));
                break;
        }
    }

    /**
     * 通知直播关闭
     * @param type
     * @param errorType
     * @param liveId
     */
    private void liveCloseCall(int type, int errorType, String liveId) {
        // liveId is the call's only argument and the outcome is not reported. Here _onResultCode
        // returns the response code, while saveAdvertisingLog's returns 0.
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                .initService(OtherApiService.class)
                .liveCloseCall(liveId), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected int _onResultCode(HttpResult httpResult) {
                return httpResult.getCode();
            }

            @Override
            protected void _onNext(HttpResult httpResult) {

            }

            @Override
            protected void _onError() {

            }
        });
    }

    /**
     * 广告加载记录
     */
    private void saveAdvertisingLog(int type, int errorType, String body) {
        // body is JSON text built by the caller and posted unchanged with a JSON content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class)
                .saveAdvertisingLog(requestBody), new RxSubscriber<NoResultBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected int _onResultCode(NoResultBean noResultBean) {
                return 0;
            }

            @Override
            protected void _onNext(NoResultBean noResultBean) {

            }

            @Override
            protected void _onError() {

            }
        });
    }

    /**
     * 解析淘宝链接
     */
    private void recognitionTbLink(int type, int errorType, String contentString) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class)
                .recognitionTbLink(contentString), new RxDataSubscriber<TaoBaoLinkTokenBean>(true) {
            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(TaoBaoLinkTokenBean taoBaoLinkTokenBean) {
                // A response counts as a success only when its goodsId is non-empty. A bean with a
                // null or empty goodsId goes to onError(errorType), just like a failed request.
                if (!TextUtils.isEmpty(taoBaoLinkTokenBean.getGoodsId())) {
                    getView().getDataSuccess(taoBaoLinkTokenBean, type);
                } else {
                    _onError();
                }
            }
        });
    }
}
