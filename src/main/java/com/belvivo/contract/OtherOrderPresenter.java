/*
 * Presenter that fetches a paged, searchable list of other orders. getData maps
 * TYPE_GET_OTHER_ORDER_LIST to the request, taking page number, page size and search text from
 * params positions 0, 1 and 2. The subscription is registered under its request type, and the
 * response bean reaches the view whole.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.OrderApiService;
import com.belvivo.bean.OtherOrderBean;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

/**
 * @Desc    ：其他订单全局接口
 */
public class OtherOrderPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_GET_OTHER_ORDER_LIST = 1;

    public static final int ERROR_GET_OTHER_ORDER_LIST = -1;

    public OtherOrderPresenter( IAppStringContract.IView view) {
        super(view);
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
    public void getData(int type, String... params) {
        switch (type) {
            case TYPE_GET_OTHER_ORDER_LIST:
                // The type and error codes are passed in so the anonymous subscriber can report
                // them without referring back to the constants.
                getOtherOrderList(TYPE_GET_OTHER_ORDER_LIST, ERROR_GET_OTHER_ORDER_LIST,StringUtil.getString(0, params),StringUtil.getString(1, params),StringUtil.getString(2, params));
                break;
        }
    }
    /**
     * 获取其他订单列表
     */
    private void getOtherOrderList(final int apiType, final int errorType, String pageNo, String pageSize, String searchStr){
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).getOtherOrderList(pageNo,pageSize,searchStr), new RxSubscriber<OtherOrderBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registered under apiType through addDisposables, not in mDisposables.
                addDisposables(d,apiType);
            }

            @Override
            protected void _onNext(OtherOrderBean data) {
                // No code or null check is made here. Whatever bean arrives is passed on as
                // success, and only errors routed to _onError report errorType.
                getView().getDataSuccess(data, apiType);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
            @Override
            protected int _onResultCode(OtherOrderBean data) {
                return data.getCode();
            }
        });
    }
}
