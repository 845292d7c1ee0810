/*
 * Presenter that loads one page of the user's refund orders. getData maps TYPE_GET_REFUND_LIST to
 * refundOrderList, with the page number and page size taken by position from parameters. The
 * MineApiService request is subscribed through RxManager, and the MyRefundBean is checked before
 * the view receives only the bean's data with apiType. Any failure reaches the view as
 * ERROR_GET_REFUND_LIST.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.MineApiService;
import com.belvivo.bean.MyRefundBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

/**
 * <p>描述：我的退款/P层</p>
 * 1.presenter页，接收view页的请求指令，并调用Model页具体的请求方法<br>
 *
 * 2.Model页请求返回的结果，在presenter经过逻辑处理，即时刷新view页<br>
 *
 */
public class MyRefundPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_GET_REFUND_LIST = 1;//获取我的退款列表

    public static final int ERROR_GET_REFUND_LIST = -1;

    public MyRefundPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... parameters) {
        // Only apiType 1 is handled; any other value produces no callback.
        switch (apiType){
            case TYPE_GET_REFUND_LIST:
                //获取我的退款列表
                refundOrderList(apiType, ERROR_GET_REFUND_LIST, StringUtil.getString(0, parameters), StringUtil.getString(1, parameters));
                break;
        }
    }

    /**
     * 获取我的退款订单列表
     */
    private void refundOrderList(final int apiType, final int errorApiType, String pageNo, String pageSize) {
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(MineApiService.class).refundOrderList(pageNo, pageSize),
                new RxSubscriber<MyRefundBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The Disposable goes straight into mDisposables with no apiType attached,
                        // unlike the presenters that call addDisposables.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(MyRefundBean myRefundBean) {
                        // Both a success code and non-null data are required. For example, a
                        // success code with null data still ends in onError(-1).
                        if (myRefundBean.getCode() ==ApiConstants.CODE_SUCCESS && myRefundBean.getData() != null) {
                            getView().getDataSuccess(myRefundBean.getData(), apiType);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorApiType);
                    }

                    @Override
                    protected int _onResultCode(MyRefundBean result) {
                        // Gives the bean's code to RxSubscriber.
                        return result.getCode();
                    }
                });
    }
}
