/*
 * Sends recharge orders and fetches the payment data needed to pay them, choosing the request by
 * an integer type code. getData maps each type to one private request method and passes it only
 * the first string parameter. That method subscribes through RxManager to an OrderApiService or
 * MemberApiService call and registers the Disposable under the type with addDisposables. The view
 * then gets either getDataSuccess with the response data and the same type, or onError with that
 * type's negative error code, so one view can tell which of several calls finished. The WeChat SDK
 * check is the exception: it never reports to the view and only sets the static flag
 * YgWxUtil.isWxMiniPay.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.api.MemberApiService;
import com.belvivo.api.OrderApiService;
import com.belvivo.bean.PayTypeBean;
import com.belvivo.bean.RechargeSubmitBean;
import com.belvivo.bean.UpdateBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;
import com.belvivo.util.YgWxUtil;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 充值
 */
public class RechargePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * 充值
     */
    public static final int TYPE_RECHARGE_WX = 1;
    /**
     * 微信支付充值
     */
    public static final int TYPE_GET_WX_PAY = 2;
    /**
     * Request codes are not consecutive: no constant in this class uses 3, 4 or 11. Every code
     * from 1 to 10 has an ERROR_ constant equal to its negation.
     */
    public static final int TYPE_GET_ZFB_PAY = 6;
    public static final int TYPE_GET_WX_PAY_HANDBAG = 8;
    public static final int TYPE_RECHARGE_ZFB = 5;
    public static final int TYPE_RECHARGE_WX_HANDBAG = 7;
    public static final int TYPE_RECHARGE_ZFB_HANDBAG = 9;
    //额度支付
    public static final int TYPE_GET_ZFB_PAY_HANDBAG = 10;
    /**
     * Has no matching ERROR_ constant, because the subscriber for this request has an empty
     * _onError and never calls getView().onError.
     */
    public static final int TYPE_WX_PAY_4_WX_SDK = 12;

    /**
     * Each error code is the negated request code, e.g. TYPE_GET_ZFB_PAY 6 fails as
     * ERROR_GET_ZFB_PAY -6. getData pairs them explicitly when it calls the request methods.
     */
    public static final int ERROR_RECHARGE_WX = -1;
    public static final int ERROR_GET_WX_PAY = -2;
    public static final int ERROR_RECHARGE_ZFB = -5;
    public static final int ERROR_GET_ZFB_PAY = -6;
    public static final int ERROR_RECHARGE_WX_HANDBAG = -7;
    public static final int ERROR_GET_WX_PAY_HANDBAG = -8;
    public static final int ERROR_RECHARGE_ZFB_HANDBAG = -9;
    public static final int ERROR_GET_ZFB_PAY_HANDBAG = -10;

    public RechargePresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hands BaseMvpPresenter the shared IAppStringContract.emptyView instance.
     */
    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... params) {
        // Unknown type codes reach default and do nothing, and neither view callback is called.
        // Each case reads only params[0] through StringUtil.getString(0, params); any further
        // params are ignored.
        switch (type) {
            case TYPE_RECHARGE_WX:
                // The WeChat and Alipay-named recharges share rechargeSubmit and differ only in
                // the type and error codes, which the view gets back unchanged.
                rechargeSubmit(type, ERROR_RECHARGE_WX, StringUtil.getString(0, params));
                break;
            case TYPE_GET_WX_PAY:
                getWxPay(type, ERROR_GET_WX_PAY, StringUtil.getString(0, params));
                break;
            case TYPE_RECHARGE_ZFB:
                rechargeSubmit(type, ERROR_RECHARGE_ZFB, StringUtil.getString(0, params));
                break;
            case TYPE_GET_ZFB_PAY:
                getZfbPay(type, ERROR_GET_ZFB_PAY, StringUtil.getString(0, params));
                break;
            case TYPE_RECHARGE_WX_HANDBAG:
                // Both handbag recharge types go to newBagRecharge; as with rechargeSubmit, only
                // the codes passed in differ.
                newBagRecharge(type, ERROR_RECHARGE_WX_HANDBAG, StringUtil.getString(0, params));
                break;
            case TYPE_GET_WX_PAY_HANDBAG:
                getWxPayHandbag(type, ERROR_GET_WX_PAY_HANDBAG, StringUtil.getString(0, params));
                break;
            case TYPE_RECHARGE_ZFB_HANDBAG:
                newBagRecharge(type, ERROR_RECHARGE_ZFB_HANDBAG, StringUtil.getString(0, params));
                break;
            case TYPE_GET_ZFB_PAY_HANDBAG:
                getZfbPayHandbag(type, ERROR_GET_ZFB_PAY_HANDBAG, StringUtil.getString(0, params));
                break;
            case TYPE_WX_PAY_4_WX_SDK:
                // This case takes no parameters and passes no error code, since its result never
                // reaches the view.
                wxPay4WxSdk(type);
                break;
            default:
                break;
        }
    }

    /**
     * 充值
     */
    private void rechargeSubmit(final int apiType, final int errorType, String body) {
        // The string is sent unchanged as a JSON request body, so the caller must pass text that
        // is already serialized JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).rechargeSubmit(requestBody), new RxSubscriber<RechargeSubmitBean>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The Disposable is stored under apiType, so the base presenter tracks this
                // subscription by request type.
                addDisposables(d, apiType);
            }

            @Override
            protected int _onResultCode(RechargeSubmitBean rechargeSubmitBean) {
                return rechargeSubmitBean.getCode();
            }

            @Override
            protected void _onNext(RechargeSubmitBean rechargeSubmitBean) {
                // Success needs both CODE_SUCCESS and non-null data. A success code with null data
                // still shows the server message and reports errorType.
                if (rechargeSubmitBean.getCode() == ApiConstants.CODE_SUCCESS
                        && rechargeSubmitBean.getData() != null) {
                    getView().getDataSuccess(rechargeSubmitBean.getData(), apiType);
                } else {
                    ToastUtils.getInstance().show(rechargeSubmitBean.getMsg());
                    // Calling _onError here sends failures reported by the server down the same
                    // onError(errorType) path as failed requests.
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                // Calls the base handling first and then shows the message as a toast. The
                // payment-fetch subscribers below show the toast without calling super.
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }

    /**
     * 额度充值
     */
    private void newBagRecharge(final int apiType, final int errorType, String body) {
        // Same flow and result handling as rechargeSubmit, but posts the body to the
        // newBagRecharge endpoint of OrderApiService.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).newBagRecharge(requestBody), new RxSubscriber<RechargeSubmitBean>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected int _onResultCode(RechargeSubmitBean rechargeSubmitBean) {
                return rechargeSubmitBean.getCode();
            }

            @Override
            protected void _onNext(RechargeSubmitBean rechargeSubmitBean) {
                if (rechargeSubmitBean.getCode() == ApiConstants.CODE_SUCCESS
                        && rechargeSubmitBean.getData() != null) {
                    getView().getDataSuccess(rechargeSubmitBean.getData(), apiType);
                } else {
                    ToastUtils.getInstance().show(rechargeSubmitBean.getMsg());
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }


    private void getWxPay(final int apiType, final int errorType, String id) {
        // Sends the order id with the fixed strings "RECHARGE_ORDER" and "APP" rather than a JSON
        // body. On success the view receives the unwrapped PayTypeBean.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).getWxPay(id, "RECHARGE_ORDER", "APP"), new RxSubscriber<HttpResult<PayTypeBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected int _onResultCode(HttpResult<PayTypeBean> payTypeBeanHttpResult) {
                return payTypeBeanHttpResult.getCode();
            }

            @Override
            protected void _onNext(HttpResult<PayTypeBean> payTypeBeanHttpResult) {
                if (payTypeBeanHttpResult.getCode() == ApiConstants.CODE_SUCCESS && payTypeBeanHttpResult.getData() != null) {
                    getView().getDataSuccess(payTypeBeanHttpResult.getData(), apiType);
                } else {
                    ToastUtils.getInstance().show(payTypeBeanHttpResult.getMsg());
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                // Only this toast is shown, because super.showErrorToast is not called here.
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }

    private void getWxPayHandbag(final int apiType, final int errorType, String body) {
        // Unlike getWxPay, which sends an id, the handbag variant posts a JSON body built from the
        // caller's string.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).getWxPayHandbag(requestBody), new RxSubscriber<HttpResult<PayTypeBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected int _onResultCode(HttpResult<PayTypeBean> payTypeBeanHttpResult) {
                return payTypeBeanHttpResult.getCode();
            }

            @Override
            protected void _onNext(HttpResult<PayTypeBean> payTypeBeanHttpResult) {
                if (payTypeBeanHttpResult.getCode() == ApiConstants.CODE_SUCCESS && payTypeBeanHttpResult.getData() != null) {
                    getView().getDataSuccess(payTypeBeanHttpResult.getData(), apiType);
                } else {
                    ToastUtils.getInstance().show(payTypeBeanHttpResult.getMsg());
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }

    private void getZfbPay(final int apiType, final int errorType, String id) {
        // The response data is a plain String, which the view receives as-is under apiType, e.g.
        // TYPE_GET_ZFB_PAY 6.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).getZfbPay(id, "RECHARGE_ORDER"), new RxSubscriber<HttpResult<String>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected int _onResultCode(HttpResult<String> stringHttpResult) {
                return stringHttpResult.getCode();
            }

            @Override
            protected void _onNext(HttpResult<String> stringHttpResult) {
                if (stringHttpResult.getCode() == ApiConstants.CODE_SUCCESS && stringHttpResult.getData() != null) {
                    getView().getDataSuccess(stringHttpResult.getData(), apiType);
                } else {
                    ToastUtils.getInstance().show(stringHttpResult.getMsg());
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }

    private void getZfbPayHandbag(final int apiType, final int errorType, String body) {
        // Reuses the getZfbPay endpoint with "NEW_BAG_RECHARGE_ORDER" in place of
        // "RECHARGE_ORDER". The parameter named body is passed directly as that endpoint's id
        // argument and is not wrapped in a RequestBody.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).getZfbPay(body, "NEW_BAG_RECHARGE_ORDER"), new RxSubscriber<HttpResult<String>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected int _onResultCode(HttpResult<String> stringHttpResult) {
                return stringHttpResult.getCode();
            }

            @Override
            protected void _onNext(HttpResult<String> stringHttpResult) {
                if (stringHttpResult.getCode() == ApiConstants.CODE_SUCCESS && stringHttpResult.getData() != null) {
                    getView().getDataSuccess(stringHttpResult.getData(), apiType);
                } else {
                    ToastUtils.getInstance().show(stringHttpResult.getMsg());
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }

    /**
     * 判断是否可以微信小程序支付
     */
    private void wxPay4WxSdk(final int apiType) {
        // Result only updates a static flag read elsewhere through YgWxUtil; the view is not
        // called on success or failure.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).wxPay4WxSdk(), new RxSubscriber<HttpResult<UpdateBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected int _onResultCode(HttpResult<UpdateBean> updateBeanHttpResult) {
                // Returns a fixed 0 instead of the response code, unlike the recharge and payment
                // requests in this class.
                return 0;
            }

            @Override
            protected void _onNext(HttpResult<UpdateBean> updateBeanHttpResult) {
                UpdateBean value = updateBeanHttpResult.getData();
                if (updateBeanHttpResult.getCode() == ApiConstants.CODE_SUCCESS && value != null) {
                    // The flag is the inverse of state: state true sets isWxMiniPay to false. On a
                    // non-success code or null data the flag keeps its previous value.
                    YgWxUtil.isWxMiniPay = !value.isState();
                }
            }

            // Left empty, so a failed check leaves YgWxUtil.isWxMiniPay unchanged and reports
            // nothing.
            @Override
            protected void _onError() {
            }
        });
    }

}
