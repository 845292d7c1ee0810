/*
 * Loads red-packet wallet info and passes it to the view. The request goes through doSubscribeData
 * with an RxDataSubscriber, whose _onNext receives the RedPacketInfoBean itself rather than a
 * wrapper with a code. A null bean is treated as a failure. getRedPacketWalletInfo is public, so
 * callers can also start it directly with their own type and error codes.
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
 * 红包信息
 */
public class RedPacketInfoPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * 红包信息
     */
    public static final int TYPE_RED_PACKET_INFO = 5;
    /**
     * Negated value of TYPE_RED_PACKET_INFO (5 becomes -5), matching the pairing used by the other
     * presenters.
     */
    public static final int ERROR_RED_PACKET_INFO = -5;

    public RedPacketInfoPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int type, String... params) {
        switch (type) {
            case TYPE_RED_PACKET_INFO:
                // Ignores params; the wallet request takes no arguments.
                getRedPacketWalletInfo(type, ERROR_RED_PACKET_INFO);
                break;
            default:
                break;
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
     * 获取红包钱包信息
     */
    public void getRedPacketWalletInfo(final int apiType, final int errorType) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(YylApiService.class).getRedPacketWalletInfo(), new RxDataSubscriber<RedPacketInfoBean>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Tracked under apiType, which getData always sets to TYPE_RED_PACKET_INFO.
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(RedPacketInfoBean redPacketInfoBean) {
                // A null bean is the only failure check here. There is no result code to compare,
                // because the subscriber receives the bare bean.
                if (redPacketInfoBean != null) {
                    getView().getDataSuccess(redPacketInfoBean, apiType);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }

}
