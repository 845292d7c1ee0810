/*
 * Presenter that loads the user's red packet wallet info for the view. getData reacts only to
 * TYPE_RED_PACKET_INFO (5) and calls getRedPacketWalletInfo. That method subscribes the
 * YylApiService request through RxManager.doSubscribeData with an RxDataSubscriber, so the
 * callback receives a RedPacketInfoBean rather than a wrapped HttpResult. A non-null bean goes to
 * the view with apiType; otherwise the view gets errorApiType.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.belvivo.api.YylApiService;
import com.belvivo.bean.model.RedPacketInfoBean;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

/**
 * <p>描述：我的红包P层</p>
 * 1、presenter页，接收view页的请求指令，并调用Model页具体的请求方法<br>
 *
 * 2、Model页请求返回的结果，在presenter经过逻辑处理，即时刷新view页<br>
 *
 */
public class MyRedPacketPresenter  extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_RED_PACKET_INFO = 5;//我的红包信息
    public static final int ERROR_RED_PACKET_INFO = -5;

    public MyRedPacketPresenter( IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int apiType, String... parameters) {
        // Other apiType values are ignored, with no callback to the view.
        if (apiType == TYPE_RED_PACKET_INFO) {
            getRedPacketWalletInfo(apiType, ERROR_RED_PACKET_INFO);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    /**
     * 获取我的红包信息
     */
    public void getRedPacketWalletInfo(final int apiType, final int errorApiType) {
        // Public, so a caller may pass its own apiType and error code; getData passes 5 and -5.
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(YylApiService.class).getRedPacketWalletInfo(),
                new RxDataSubscriber<RedPacketInfoBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Hands the subscription and its apiType to addDisposables on the base
                        // presenter.
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(RedPacketInfoBean redPacketInfoBean) {
                        // A null bean is treated as a failure, so the view sees onError(-5) when
                        // the call comes from getData.
                        if (redPacketInfoBean != null) {
                            getView().getDataSuccess(redPacketInfoBean, apiType);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorApiType);
                    }
                });
    }
}
