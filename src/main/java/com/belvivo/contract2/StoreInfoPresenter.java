/*
 * Fetches the store's company record through ApiService and RxManager, with getData as the only
 * entry point: request type 1 starts the query, and any other value falls through the switch and
 * does nothing. Neither success nor failure reaches the view, so a caller waiting for
 * getDataSuccess or onError from this presenter gets no callback.
 */
package com.belvivo.contract2;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.LogUtils;
import com.belvivo.api.YylApiService;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.mine.bean.StoreCompanyBean;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class StoreInfoPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter{

    /**
     * Request type passed to getData; the same value is the key under which the query's
     * subscription is handed to addDisposables.
     */
    public static final int TYPE_STORE_INFO = 1;
    public static final int ERROR_STORE_INFO = -1;

    public StoreInfoPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int requestType, String... params) {
        switch (requestType) {
            case TYPE_STORE_INFO:
                getStoreInfo(requestType, ERROR_STORE_INFO);
                break;
        }
    }


    //查询店铺公司信息，结果只写入日志
    private void getStoreInfo(int type, int errorType) {
        Observable<StoreCompanyBean> observable = ApiService.getInstance()
                .initService(YylApiService.class)
                .getStoreCompanyInfo();

        RxSubscriber<StoreCompanyBean> subscriber = new RxSubscriber<StoreCompanyBean>(false) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registers the subscription with the base presenter, keyed by the request type
                // value 1.
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(StoreCompanyBean storeInfoBean) {
                // The bean is logged with the request type in front, e.g. "1 -->  " followed by
                // the bean's string form.
                LogUtils.d("ddddddddd", type + " -->  " + storeInfoBean);
            }

            @Override
            protected void _onError() {}

            @Override
            public void showErrorToast(String showMsg) {
                super.showErrorToast(showMsg);
                // After the base handling, the message is also logged at error level with the same
                // type prefix.
                LogUtils.e("ddddddddd", type + " -->  " + showMsg);
            }

            @Override
            protected int _onResultCode(StoreCompanyBean bean) {
                // Always reports 0 rather than a code taken from the bean.
                return 0;
            }
        };

        RxManager.getInstance().doSubscribe(observable, subscriber);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
