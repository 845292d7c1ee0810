/*
 * Presenter that turns integer request codes from its view into order network calls: order detail,
 * cancel, confirm receipt, refund reasons and logistics address change. getData picks the call by
 * type and passes string arguments by position from the varargs. Each private method subscribes
 * through RxManager with an RxSubscriber and adds its disposable to the shared mDisposables.
 * Outcomes go back through getDataSuccess with the matching TYPE_ code or onError with the
 * matching negative ERROR_ code. Most calls require ApiConstants.CODE_SUCCESS; the refund-reason
 * call only checks for a non-empty list.
 */
package com.belvivo.contract;

import android.content.Context;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.R;
import com.belvivo.api.OrderApiService;
import com.belvivo.bean.OrderDetailBean;
import com.belvivo.bean.RefundReasonBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 *    ：订单详情全局接口
 */
public class OrderDetailPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Each TYPE_ value is both the request code accepted by getData and the tag sent back with
     * getDataSuccess, so the view can tell which result arrived.
     */
    public static final int TYPE_CANCEL_ORDER = 1;//取消订单
    public static final int TYPE_ORDER_DETAIL = 2;//订单详情
    public static final int TYPE_CONFIRM_RECEIPT = 4;//确认收货
    public static final int TYPE_RETURN_REASON = 5;//退货原因
    public static final int TYPE_UPDATE_LOGISTIC = 6;//修改物流

    /**
     * Each ERROR_ value is the negative of its TYPE_ partner, for example cancel is 1 and -1, so
     * onError alone identifies the failed request.
     */
    public static final int ERROR_CANCEL_ORDER = -1;
    public static final int ERROR_ORDER_DETAIL = -2;
    public static final int ERROR_CONFIRM_RECEIPT = -4;//确认收货
    public static final int ERROR_RETURN_REASON = -5;//退货原因
    public static final int ERROR_UPDATE_LOGISTIC = -6;//修改物流

    /**
     * Used only to resolve the localized toast texts in updateLogistic.
     */
    private Context context;

    public OrderDetailPresenter(Context context,IAppStringContract.IView view) {
        super(view);
        this.context = context;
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
            case TYPE_CANCEL_ORDER:
                cancelOrder(StringUtil.getString(0, params));
                break;
            case TYPE_ORDER_DETAIL:
                getOrderDetail(StringUtil.getString(0, params));
                break;
            case TYPE_CONFIRM_RECEIPT:
                confirmReceipt(StringUtil.getString(0, params));
                break;
            case TYPE_RETURN_REASON:
                returnReason();
                break;
            case TYPE_UPDATE_LOGISTIC:
                updateLogistic(StringUtil.getString(0, params),StringUtil.getString(1, params));
                break;
        }
    }
    //订单详情
    private void getOrderDetail(String orderNo){
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).getOrderDetail(orderNo), new RxSubscriber<OrderDetailBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Stored in the presenter's shared mDisposables rather than the per-type registry.
                mDisposables.add(d);
            }
            @Override
            protected void _onNext(OrderDetailBean data) {
                // Both checks must pass: a success code with null data still takes the error path,
                // giving a toast of the server message and then onError(ERROR_ORDER_DETAIL).
                if (data.getCode() == ApiConstants.CODE_SUCCESS  && data.getData() != null) {
                    getView().getDataSuccess(data.getData(),TYPE_ORDER_DETAIL);
                } else {
                    ToastUtils.getInstance().show(data.getMsg());
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_ORDER_DETAIL);
            }
            @Override
            protected int _onResultCode(OrderDetailBean data) {
                return data.getCode();
            }
        });
    }
    //取消订单
    private void cancelOrder(String orderNo){
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).cancelOrder(orderNo), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }
            @Override
            protected void _onNext(HttpResult data) {
                if (data.getCode() == ApiConstants.CODE_SUCCESS  ) {
                    // Cancel hands the whole HttpResult to the view, not just its payload, unlike
                    // confirmReceipt below.
                    getView().getDataSuccess(data,TYPE_CANCEL_ORDER);
                } else {
                    ToastUtils.getInstance().show(data.getMsg());
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_CANCEL_ORDER);
            }
            @Override
            protected int _onResultCode(HttpResult data) {
                return data.getCode();
            }
        });
    }
    //确认收货
    private void confirmReceipt(String orderNo){
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).confirmReceipt(orderNo), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }
            @Override
            protected void _onNext(HttpResult data) {
                if (data.getCode() == ApiConstants.CODE_SUCCESS  ) {
                    // Only the code is checked here, so the payload sent on as
                    // TYPE_CONFIRM_RECEIPT may be null.
                    getView().getDataSuccess(data.getData(),TYPE_CONFIRM_RECEIPT);
                } else {
                    ToastUtils.getInstance().show(data.getMsg());
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_CONFIRM_RECEIPT);
            }
            @Override
            protected int _onResultCode(HttpResult data) {
                return data.getCode();
            }
        });
    }
    //退货原因
    private void returnReason(){
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).returnReason(), new RxSubscriber<HttpResult<List<RefundReasonBean>>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<List<RefundReasonBean>> data) {
                // The response code is not checked: any non-empty list counts as success. An empty
                // list reports ERROR_RETURN_REASON without a toast.
                if (!ListUtil.isEmpty(data.getData())) {
                    getView().getDataSuccess(data.getData(), TYPE_RETURN_REASON);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_RETURN_REASON);
            }

            @Override
            protected int _onResultCode(HttpResult<List<RefundReasonBean>> data) {
                return data.getCode();
            }

        });
    }
    //修改订单物流
    private void updateLogistic(String orderId,String addId){
        // Values are inserted verbatim between quotes. For example, orderId 12 and addId 7 give
        // {"orderId":"12","addId":"7"}.
        String json = "{\"orderId\":\""+orderId+"\",\"addId\":\""+addId+"\"}";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);

        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).updateLogistic(body), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult data) {
                if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                    // Success shows a localized toast first and then notifies the view with the
                    // whole response.
                    ToastUtils.getInstance().show(ResourceUtil.getString(context,R.string.xgdzcg));
                    getView().getDataSuccess(data,TYPE_UPDATE_LOGISTIC);
                } else {
                    _onError();
                }
            }
            @Override
            protected void _onError() {
                // The failure toast lives in _onError, so it appears both for a non-success code
                // and for any error RxSubscriber routes here.
                ToastUtils.getInstance().show(ResourceUtil.getString(context,R.string.xgdzsb));
                getView().onError(ERROR_UPDATE_LOGISTIC);
            }

            @Override
            protected int _onResultCode(HttpResult data) {
                return data.getCode();
            }

        });
    }
}
