/*
 * Sends refund and return requests for orders and fetches the list of refund reasons, reporting
 * results to the string contract's view. getData picks one of three requests from the TYPE
 * constant and passes the first vararg as a ready-made JSON body for the two submit requests. The
 * two submits check the response code themselves and toast the server's message on failure. The
 * reasons request goes through doSubscribeData and an RxDataSubscriber, which hand _onNext the
 * list itself rather than a wrapped result. All three report fixed TYPE and ERROR constants
 * instead of values passed in.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.api.OrderApiService;
import com.belvivo.bean.RefundReasonBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 申请退款
 */

public class ApplyRefundPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public ApplyRefundPresenter(IAppStringContract.IView mView) {
        super(mView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Error codes are the negatives of the TYPE constants, so a failed TYPE_ORDER_REFUND (6)
     * reaches the view as -6.
     */
    public static final int ERROR_UPDATE_REFUND = -1;
    public static final int ERROR_GET_RETURN_REASON = -2;
    public static final int ERROR_ORDER_REFUND = -6;

    public static final int TYPE_UPDATE_REFUND = 1;
    public static final int TYPE_GET_RETURN_REASON = 2;
    public static final int TYPE_ORDER_REFUND = 6;

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... param) {
        // Types other than 1, 2 and 6 are ignored, with no request and no callback.
        switch (type){
            case TYPE_UPDATE_REFUND:
                updateRefundOrder(StringUtil.getString(0,param));
                break;
            case TYPE_GET_RETURN_REASON:
                returnReason();
                break;
            case TYPE_ORDER_REFUND:
                orderRefund(StringUtil.getString(0,param));
                break;
        }
    }

    //申请退换货
    private void updateRefundOrder(String params) {
        // params is expected to be JSON already and is sent unchanged with a UTF-8 JSON content
        // type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).updateRefundOrder(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered in the inherited mDisposables, so this request is tracked
                        // with the presenter's other subscriptions.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult httpResult) {
                        // Only CODE_SUCCESS counts as success. The view gets the whole HttpResult
                        // with TYPE_UPDATE_REFUND, since nothing is read from its data here.
                        if (httpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(httpResult, TYPE_UPDATE_REFUND);
                        } else {
                            //请求失败
                            ToastUtils.getInstance().show(httpResult.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String errorMsg) {
                        super.showErrorToast(errorMsg);
                        // Shows the error message as a toast after the base subscriber's own
                        // handling.
                        ToastUtils.getInstance().show(errorMsg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_UPDATE_REFUND);
                    }

                    @Override
                    protected int _onResultCode(HttpResult httpResult) {
                        return httpResult.getCode();
                    }
                });
    }


    //商品退换货
    private void orderRefund(String params) {
        // Follows the same flow as updateRefundOrder but calls the orderRefund endpoint, reporting
        // with TYPE_ORDER_REFUND and ERROR_ORDER_REFUND.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).orderRefund(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(httpResult, TYPE_ORDER_REFUND);
                        } else {
                            //请求失败
                            ToastUtils.getInstance().show(httpResult.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String errorMsg) {
                        super.showErrorToast(errorMsg);
                        ToastUtils.getInstance().show(errorMsg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_ORDER_REFUND);
                    }

                    @Override
                    protected int _onResultCode(HttpResult httpResult) {
                        return httpResult.getCode();
                    }
                });
    }

    //获取退换货原因
    private void returnReason() {
        // doSubscribeData pairs with RxDataSubscriber, so _onNext receives the reason list
        // directly, and this subscriber overrides no _onResultCode.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OrderApiService.class).returnReason(),
                new RxDataSubscriber<List<RefundReasonBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(List<RefundReasonBean> refundReasonBeans) {
                        // An empty reason list is treated as a failure, so on success the view
                        // only ever receives a list with at least one reason.
                        if (!ListUtil.isEmpty(refundReasonBeans)) {
                            getView().getDataSuccess(refundReasonBeans, TYPE_GET_RETURN_REASON);
                        } else {
                            //请求失败
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        // Every failure of this request, including the empty-list case above,
                        // reaches the view as ERROR_GET_RETURN_REASON (-2).
                        getView().onError(ERROR_GET_RETURN_REASON);
                    }
                });
    }
}
