/*
 * Drives the sell-application and payment requests for the view of IAppStringContract. getData
 * maps each TYPE_ constant to one private request method, and each request reports back with
 * getDataSuccess(data, type) or with onError and the matching negative ERROR_ code. Requests go
 * through RxManager to service interfaces built by ApiService. RxDataSubscriber callbacks receive
 * unwrapped beans, while RxSubscriber callbacks receive an HttpResult whose code is checked
 * against ApiConstants.CODE_SUCCESS and returned to the base class by _onResultCode. Failures
 * usually also show a toast, using either the server message or a string resource resolved with
 * the stored Context.
 */
package com.belvivo.contract;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belvivo.R;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.ApiUploadFileService;
import com.belvivo.api.MemberApiService;
import com.belvivo.api.OrderApiService;
import com.belvivo.bean.BankListBean;
import com.belvivo.bean.BindBankSendCodeBean;
import com.belvivo.bean.HandbagWxGetChargeParam;
import com.belvivo.bean.PayTypeBean;
import com.belvivo.bean.RechargeSubmitBean;
import com.belvivo.bean.YjgChargeBean;
import com.belvivo.bean.YjgGetChargeParam;
import com.belvivo.bean.YjgSjSendCodeParam;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;
import com.belvivo.util.AppSpUtils;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 引集购 申请出售
 */
public class YjgSjPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Request codes for getData; each is echoed to getDataSuccess and paired with the ERROR_
     * constant of the same magnitude, e.g. TYPE_BANK_LIST 2 with ERROR_BANK_LIST -2.
     */
    public static final int TYPE_YJG_SJ = 1;

    public static final int TYPE_BANK_LIST = 2;

    public static final int TYPE_SENDS_CODE_CURRENT_PHONE = 3;

    public static final int TYPE_YJG_RECHARGE = 4;

    public static final int TYPE_GET_WX_PAY = 5;

    public static final int TYPE_GET_ZFB_PAY = 6;

    public static final int TYPE_GET_YUN_PAY = 7;

    /**
     * Error codes handed to onError; the view tells failures apart only by these values, so they
     * must stay distinct from each other.
     */
    public static final int ERROR_YJG_SJ = -1;

    public static final int ERROR_BANK_LIST = -2;

    public static final int ERROR_SENDS_CODE_CURRENT_PHONE = -3;

    public static final int ERROR_YJG_RECHARGE = -4;

    public static final int ERROR_GET_WX_PAY = -5;

    public static final int ERROR_GET_ZFB_PAY = -6;

    public static final int ERROR_GET_YUN_PAY = -7;

    /**
     * Used only to resolve the R.string texts shown in toasts by the sell request and the order
     * submission.
     */
    private Context context;

    public YjgSjPresenter(Context context, IAppStringContract.IView mView) {
        super(mView);
        this.context = context;
    }

    @Override
    public void getData(int type, String... param) {
        // Types outside 1 to 7 fall through the switch without a default and send nothing, so the
        // view gets neither callback.
        switch (type) {
            case TYPE_YJG_SJ:
                // Six positional arguments in this order: member id, portion, recharge method, pay
                // password, verification code, adddata1; whether index 4 is empty decides which
                // endpoint yjgRechargeOrder calls.
                yjgRechargeOrder(type, ERROR_YJG_SJ,
                        StringUtil.getString(0, param),
                        StringUtil.getString(1, param),
                        StringUtil.getString(2, param),
                        StringUtil.getString(3, param),
                        StringUtil.getString(4, param),
                        StringUtil.getString(5, param));
                break;
            case TYPE_BANK_LIST:
                // Ignores param and always asks for page 1 with a page size of 100.
                getMemberBankPaymentList(type, ERROR_BANK_LIST, "1", "100");
                break;
            case TYPE_SENDS_CODE_CURRENT_PHONE:
                // Four positional arguments: member id, portion, recharge method, password.
                sendYjgRechargeNegotiationGetCode(type, ERROR_SENDS_CODE_CURRENT_PHONE,
                        StringUtil.getString(0, param),
                        StringUtil.getString(1, param),
                        StringUtil.getString(2, param),
                        StringUtil.getString(3, param));
                break;
            case TYPE_YJG_RECHARGE:
                // Three positional arguments: member id, portion, recharge method.
                submitYjgRechargeOrder(type, ERROR_YJG_RECHARGE,
                        StringUtil.getString(0, param),
                        StringUtil.getString(1, param),
                        StringUtil.getString(2, param));
                break;
            case TYPE_GET_WX_PAY:
                // Each payment type reads only index 0, which becomes the phone field of its
                // charge param.
                getWxYjgPay(type, ERROR_GET_WX_PAY, StringUtil.getString(0, param));
                break;
            case TYPE_GET_ZFB_PAY:
                getYjgZfbPay(type, ERROR_GET_ZFB_PAY, StringUtil.getString(0, param));
                break;
            case TYPE_GET_YUN_PAY:
                getYunfastpay(type, ERROR_GET_YUN_PAY, StringUtil.getString(0, param));
                break;
        }
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    /**
     * pageNum and pageSize are sent as strings. Success needs both a non-null bean and non-null
     * records, and only the records list reaches the view, not the page wrapper around it.
     */
    private void getMemberBankPaymentList(final int type, final int error, String pageNum, String pageSize) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(MemberApiService.class).getMemberBankPaymentList(pageNum, pageSize), new RxDataSubscriber<BankListBean>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Adds the subscription straight to mDisposables, while the payment requests pass
                // it to addDisposables together with the type.
                mDisposables.add(d);
            }

            // Runs the base handler first and then shows msg with ToastUtils.
            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onNext(BankListBean bean) {
                if (bean != null && bean.getRecords() != null) {
                    getView().getDataSuccess(bean.getRecords(), type);
                }else {
                    // A null bean or a null records list reports ERROR_BANK_LIST without any
                    // toast.
                    getView().onError(error);
                }
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }
        });
    }

    /**
     * Requests a verification code for the sell application; the body is YjgSjSendCodeParam
     * serialised by Gson and includes the password.
     */
    private void sendYjgRechargeNegotiationGetCode(final int type, final int error,
                                                   String memberId, String portion, String rechargeMethod, String password) {
        YjgSjSendCodeParam yjgSjParam = new YjgSjSendCodeParam(memberId, portion, rechargeMethod, password);
        String json = new Gson().toJson(yjgSjParam);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).getYjgRechargeNegotiationGetCode(body), new RxSubscriber<HttpResult<BindBankSendCodeBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<BindBankSendCodeBean> result) {
                // On CODE_SUCCESS the data, which may be null, goes to the view; on any other code
                // the view gets the error first and the server message is toasted after it.
                if (result.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(result.getData(), type);
                } else {
                    getView().onError(error);
                    ToastUtils.getInstance().show(result.getMsg());
                }
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }

            // Returns the HttpResult code to the base subscriber.
            @Override
            protected int _onResultCode(HttpResult result) {
                return result.getCode();
            }
        });
    }

    /**
     * 获取支付宝充值
     *
     * @param phone
     */
    private void getYjgZfbPay(final int type, final int error, String phone) {
        // The charge param holds only the phone and is serialised with FastJsonUtils rather than
        // Gson.
        YjgGetChargeParam param = new YjgGetChargeParam(phone);
        String paramsStrs = FastJsonUtils.object2Json(param);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsStrs);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).getYjgZfbPay(requestBody), new RxSubscriber<HttpResult<YjgChargeBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult<YjgChargeBean> result) {
                // Success needs both CODE_SUCCESS and non-null data; a success code with null data
                // still counts as a failure, which toasts the server message before _onError.
                if (result.getCode() == ApiConstants.CODE_SUCCESS && result.getData() != null) {
                    getView().getDataSuccess(result.getData(), type);
                } else {
                    ToastUtils.getInstance().show(result.getMsg());
                    _onError();
                }
            }

            // Does not call super and only toasts msg.
            @Override
            public void showErrorToast(String msg) {
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }

            @Override
            protected int _onResultCode(HttpResult<YjgChargeBean> result) {
                return result.getCode();
            }
        });
    }

    /**
     * 获取云付通
     *
     * @param phone
     */
    private void getYunfastpay(final int type, final int error, String phone) {
        // Unlike getYjgZfbPay, the charge param gets a fixed second string besides the phone; the
        // rest of the flow is the same.
        YjgGetChargeParam param = new YjgGetChargeParam(phone, "https://shop.example/my");
        String paramsStrs = FastJsonUtils.object2Json(param);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsStrs);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).getYunfastpay(requestBody), new RxSubscriber<HttpResult<YjgChargeBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult<YjgChargeBean> result) {
                if (result.getCode() == ApiConstants.CODE_SUCCESS && result.getData() != null) {
                    getView().getDataSuccess(result.getData(), type);
                } else {
                    ToastUtils.getInstance().show(result.getMsg());
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }

            @Override
            protected int _onResultCode(HttpResult<YjgChargeBean> result) {
                return result.getCode();
            }
        });
    }

    /**
     * 获取微信充值
     *
     * @param phone
     */
    private void getWxYjgPay(final int type, final int error, String phone) {
        // The two channel fields are fixed to the literals given here; the response type is
        // PayTypeBean instead of YjgChargeBean, but success still needs CODE_SUCCESS and non-null
        // data.
        HandbagWxGetChargeParam param = new HandbagWxGetChargeParam(phone, "WX_APP", "wx");
        String paramsStrs = FastJsonUtils.object2Json(param);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsStrs);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).getWxYjgPay(requestBody), new RxSubscriber<HttpResult<PayTypeBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult<PayTypeBean> result) {
                if (result.getCode() == ApiConstants.CODE_SUCCESS && result.getData() != null) {
                    getView().getDataSuccess(result.getData(), type);
                } else {
                    ToastUtils.getInstance().show(result.getMsg());
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }

            @Override
            protected int _onResultCode(HttpResult<PayTypeBean> result) {
                return result.getCode();
            }
        });
    }

    /**
     * 引集购申请出售
     */
    private void yjgRechargeOrder(final int type, final int error, String memberId, String portion,
                                String rechargeMethod, String paypwd, String vercode, String adddata1) {
        // A non-empty vercode selects the verification endpoint, which gets adddata1 and the code
        // but no password; an empty one places the order directly with the password and the
        // isForeign flag.
        String json;
        if (!TextUtils.isEmpty(vercode)) {
            // built with JsonObject so quotes in the values are escaped
            JsonObject jsonObject = new JsonObject();
            // String.valueOf on a null String yields the text "null", so a missing argument is
            // sent as that string rather than as JSON null; a null adddata1, for example, becomes
            // "adddata1":"null".
            jsonObject.addProperty("memberId", String.valueOf(memberId));
            jsonObject.addProperty("portion", String.valueOf(portion));
            jsonObject.addProperty("rechargeMethod", String.valueOf(rechargeMethod));
            jsonObject.addProperty("adddata1", String.valueOf(adddata1));
            jsonObject.addProperty("vercode", String.valueOf(vercode));
            json = jsonObject.toString();
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(ApiUploadFileService.class)
                            .yjgRechargeNegotiationPayVerify(body),
                    new RxSubscriber<HttpResult<String>>(true) {

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            mDisposables.add(d);
                        }

                        @Override
                        protected void _onNext(HttpResult<String> result) {
                            if (result.getCode() == ApiConstants.CODE_SUCCESS) {
                                // On success the sjcg text is toasted before the data goes to the
                                // view.
                                ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.sjcg));
                                getView().getDataSuccess(result.getData(), type);
                            } else {
                                // Prefers the server message and falls back to the sjsb text when
                                // it is empty, then reports the error code.
                                if (!TextUtils.isEmpty(result.getMsg())) {
                                    ToastUtils.getInstance().show(result.getMsg());
                                } else {
                                    ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.sjsb));
                                }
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
                            getView().onError(error);
                        }

                        @Override
                        protected int _onResultCode(HttpResult<String> result) {
                            return result.getCode();
                        }
                    });
        } else {
            // Direct order path: the password field carries paypwd, and neither vercode nor
            // adddata1 is sent.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("memberId", String.valueOf(memberId));
            jsonObject.addProperty("password", String.valueOf(paypwd));
            jsonObject.addProperty("portion", String.valueOf(portion));
            jsonObject.addProperty("rechargeMethod", String.valueOf(rechargeMethod));
            // The isForeign value from AppSpUtils is sent in its String.valueOf form rather than
            // as a JSON boolean.
            jsonObject.addProperty("isForeign", String.valueOf(AppSpUtils.getInstance().isForeign()));
            json = jsonObject.toString();
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(ApiUploadFileService.class)
                            .yjgRechargeOrder(body),
                    new RxSubscriber<HttpResult<String>>(true) {

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            mDisposables.add(d);
                        }

                        @Override
                        protected void _onNext(HttpResult<String> result) {
                            // Handling mirrors the verification branch: a success toast and the
                            // data, otherwise the server message or sjsb, then _onError.
                            if (result.getCode() == ApiConstants.CODE_SUCCESS) {
                                ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.sjcg));
                                getView().getDataSuccess(result.getData(), type);
                            } else {
                                if (!TextUtils.isEmpty(result.getMsg())) {
                                    ToastUtils.getInstance().show(result.getMsg());
                                } else {
                                    ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.sjsb));
                                }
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
                            getView().onError(error);
                        }

                        @Override
                        protected int _onResultCode(HttpResult<String> result) {
                            return result.getCode();
                        }
                    });
        }
    }

    /**
     * 引集购获取出售订单
     */
    private void submitYjgRechargeOrder(final int type, final int error, String memberId, String portion, String rechargeMethod) {
        // The order body has only the member id, portion and recharge method; no password or code
        // is sent here.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberId", String.valueOf(memberId));
        jsonObject.addProperty("portion", String.valueOf(portion));
        jsonObject.addProperty("rechargeMethod", String.valueOf(rechargeMethod));
        String json = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(ApiUploadFileService.class)
                        .submitYjgRechargeOrder(body),
                new RxSubscriber<HttpResult<RechargeSubmitBean.DataBean>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<RechargeSubmitBean.DataBean> result) {
                        if (result.getCode() == ApiConstants.CODE_SUCCESS) {
                            // Unlike yjgRechargeOrder, success shows no toast, and the DataBean
                            // goes to the view as it is, even when null.
                            getView().getDataSuccess(result.getData(), type);
                        } else {
                            if (!TextUtils.isEmpty(result.getMsg())) {
                                ToastUtils.getInstance().show(result.getMsg());
                            } else {
                                // The sjsb text serves again as the fallback toast when the server
                                // message is empty.
                                ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.sjsb));
                            }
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
                        getView().onError(error);
                    }

                    // Returns the result code to the base subscriber, as in the other RxSubscriber
                    // requests.
                    @Override
                    protected int _onResultCode(HttpResult<RechargeSubmitBean.DataBean> result) {
                        return result.getCode();
                    }
                });
    }
}
