/*
 * Loads the OneYuanBuyBean product data and hands it to the view. Every getData call starts the
 * same request through RxManager and the data subscriber, whatever its apiType. The reply is
 * forwarded under TYPE_ONE_YUAN_BUY_LIST, and a failure reports ERROR_ONE_YUAN_BUY_LIST.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.OneYuanBuyBean;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class OneYuanBuyPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_ONE_YUAN_BUY_LIST = 3;  //一元购买列表

    public static final int ERROR_ONE_YUAN_BUY_LIST = -3;  //一元购买列表

    public OneYuanBuyPresenter(IAppStringContract.IView iView) {
        super(iView);
    }

    @Override
    public void getData(int apiType, String... params) {
        getOneYuanBuyList(StringUtil.getString(0, params), StringUtil.getString(1, params));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    private void getOneYuanBuyList(String firstOpen, String goodsId) {
        RxManager.getInstance()
                .doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getMoreOneProduct(),
                        new RxDataSubscriber<OneYuanBuyBean>(true) {
                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                // Adds the subscription to the inherited mDisposables collection.
                                mDisposables.add(d);
                            }

                            @Override
                            protected void _onNext(OneYuanBuyBean bean) {
                                // The bean is passed on as received, with no code, null or empty
                                // check.
                                getView().getDataSuccess(bean, TYPE_ONE_YUAN_BUY_LIST);
                            }

                            @Override
                            public void showErrorToast(String msg) {
                                // Defers only to the base handling and adds no toast of its own.
                                super.showErrorToast(msg);
                            }

                            @Override
                            protected void _onError() {
                                getView().onError(ERROR_ONE_YUAN_BUY_LIST);
                            }
                        });
    }

}
