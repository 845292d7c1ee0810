/*
 * Order-list presenter that turns view requests into order API calls and reports back through the
 * shared IAppStringContract view. getData picks one of four private request methods by apiType and
 * passes the matching negative error code. Each method subscribes an OrderApiService call through
 * RxManager and hands its Disposable and apiType to addDisposables. It then answers the view with
 * getDataSuccess(result, apiType) or onError(errorApiType). The Context is kept only to look up
 * the toast texts for the logistics update.
 */
package com.belvivo.contract;

import android.content.Context;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.R;
import com.belvivo.api.OrderApiService;
import com.belvivo.bean.OrderListBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 *
 * <p>描述：我的订单 订单列表 P层实现</p>
 * 1.presenter页，接收view页的请求指令，并调用Model页具体的请求方法<br>
 *
 * 2.Model页请求返回的结果，在presenter经过逻辑处理，即时刷新view页<br>
 *
 */
public class MyOrderPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_GET_ORDER_LIST = 1;//获取我的订单列表
    public static final int TYPE_CANCEL_ORDER = 2;//取消订单
    public static final int TYPE_CONFIRM_RECEIPT = 3;//确认收货

    public static final int TYPE_UPDATE_LOGISTIC = 4;//修改物流信息

    public static final int ERROR_GET_ORDER_LIST = -1;
    public static final int ERROR_CANCEL_ORDER = -2;
    public static final int ERROR_CONFIRM_RECEIPT = -3;
    public static final int ERROR_UPDATE_LOGISTIC = -4;

    /**
     * Read only by updateLogistic, for its success and failure toast strings.
     */
    private Context context;

    public MyOrderPresenter(Context context, IAppStringContract.IView view) {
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
    public void getData(int apiType, String... parameters) {
        // Each request is paired with its own error code so the view can tell failures apart. For
        // example, getData(TYPE_CANCEL_ORDER, "123") calls cancelOrder(2, -2, "123"), and a failed
        // cancel reaches the view as onError(-2). An unknown apiType reaches default and sends
        // nothing.
        switch (apiType){
            // The parameters are read by position as order state, page index and page size, in the
            // same order the API method takes them.
            case TYPE_GET_ORDER_LIST:
                //获取我的订单列表
                getOrderList(apiType, ERROR_GET_ORDER_LIST, StringUtil.getString(0,parameters), StringUtil.getString(1,parameters), StringUtil.getString(2,parameters));
                break;
            case TYPE_CANCEL_ORDER:
                //取消订单
                cancelOrder(apiType, ERROR_CANCEL_ORDER, StringUtil.getString(0, parameters));
                break;
            case TYPE_CONFIRM_RECEIPT:
                //确认收货
                confirmReceipt(apiType, ERROR_CONFIRM_RECEIPT, StringUtil.getString(0, parameters));
                break;
            // parameters[0] is the order id and parameters[1] is the address id, which is sent as
            // addId.
            case TYPE_UPDATE_LOGISTIC:
                //修改物流信息
                updateLogistic(apiType, ERROR_UPDATE_LOGISTIC, StringUtil.getString(0, parameters), StringUtil.getString(1, parameters));
            default:
                break;
        }
    }

    /**
     * 获取订单列表
     */
    private void getOrderList(final int apiType, final int errorApiType, String orderState, String pageIndex, String pageSize){
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(OrderApiService.class).getOrderList(orderState,pageIndex,pageSize),
                new RxSubscriber<OrderListBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Hands the Disposable and apiType to addDisposables on the base presenter
                        // as soon as the request starts; every request method in this class does
                        // the same.
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(OrderListBean orderListBean) {
                        // The whole OrderListBean is forwarded with no code check in this method;
                        // the code is only given to RxSubscriber through _onResultCode.
                        getView().getDataSuccess(orderListBean, apiType);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorApiType);
                    }

                    @Override
                    protected int _onResultCode(OrderListBean orderListBean) {
                        // Supplies the bean's response code to RxSubscriber.
                        return orderListBean.getCode();
                    }
                });
    }

    /**
     *
     * 修改物流地址
     */
    private void updateLogistic(final int apiType, final int errorApiType, String orderId,String addId){
        // The body is built by string concatenation. For orderId A1 and addId 7 it becomes
        // {"orderId":"A1","addId":"7"}, which is then sent as a UTF-8 JSON request body.
        String json = "{\"orderId\":\"" + orderId + "\",\"addId\":\"" + addId + "\"}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(OrderApiService.class).updateLogistic(requestBody),
                new RxSubscriber<HttpResult>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult httpResult) {
                        // Only CODE_SUCCESS counts as success. In that case a success toast is
                        // shown and the whole HttpResult, not its data, goes to the view. Any
                        // other code routes to _onError, which shows the failure toast, so this
                        // path shows the user one toast either way.
                        if (httpResult.getCode() ==ApiConstants.CODE_SUCCESS){
                            ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.xgdzcg));
                            getView().getDataSuccess(httpResult, apiType);
                        }else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        // Shown for non-success codes from _onNext and for any other call into
                        // _onError.
                        ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.xgdzsb));
                        getView().onError(errorApiType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult httpResult) {
                        return httpResult.getCode();
                    }
                });
    }

    /**
     * 取消订单
     */
    private void cancelOrder(final int apiType, final int errorApiType,  String orderId){
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(OrderApiService.class).cancelOrder(orderId),
                new RxSubscriber<HttpResult>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult httpResult) {
                        // On success only httpResult.getData() is passed on, unlike
                        // updateLogistic, which passes the whole result.
                        if (httpResult.getCode() == ApiConstants.CODE_SUCCESS) {//取消成功
                            getView().getDataSuccess(httpResult.getData(), apiType);
                        } else {
                            // The server message is shown as a toast before the error code is
                            // reported, so the view itself receives only -2 with no text.
                            ToastUtils.getInstance().show(httpResult.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String toast) {
                        // Overridden to show the given text directly as a toast, without calling
                        // the superclass method.
                        ToastUtils.getInstance().show(toast);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorApiType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult httpResult) {
                        return httpResult.getCode();
                    }
                });
    }

    /**
     * 确认收货
     */
    private void confirmReceipt(final int apiType, final int errorApiType, String orderId){
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(OrderApiService.class).confirmReceipt(orderId),
                new RxSubscriber<HttpResult>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == ApiConstants.CODE_SUCCESS) {//收货成功
                            // Works like cancelOrder: on success the data goes to the view with
                            // apiType 3; otherwise the server message is shown as a toast and the
                            // view gets onError(-3).
                            getView().getDataSuccess(httpResult.getData(), apiType);
                        } else {
                            ToastUtils.getInstance().show(httpResult.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String toast) {
                        ToastUtils.getInstance().show(toast);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorApiType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult httpResult) {
                        return httpResult.getCode();
                    }
                });
    }
}
