/*
 * Handles password recovery: checking a phone verification code and then resetting the password.
 * getData returns at once on a null params array. It sends TYPE_SEND_PHONE_CODE to verifyCode and
 * TYPE_RETRIEVE_PWD to resetPass, passing the request code and its negative error code; other
 * codes do nothing. Both methods post a UTF-8 JSON body through RxManager and register their
 * disposable with addDisposables under the request code. verifyCode uses the same YylApiService
 * endpoint and format resource as registration, while resetPass calls AlApiServiceV2.
 */
package com.belvivo.contract;

import android.content.Context;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.R;
import com.belvivo.api.AlApiServiceV2;
import com.belvivo.api.YylApiService;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import org.json.JSONObject;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 找回密码
 */
public class RetrievePwdPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * Request codes; code 2 is not used here, and each ERROR_ constant is the negated request
     * code.
     */
    public final static int TYPE_RETRIEVE_PWD = 1;
    public final static int TYPE_SEND_PHONE_CODE=3;


    public final static int ERROR_RETRIEVE_PWD = -1;
    public final static int ERROR_SEND_PHONE_CODE=-3;


    /**
     * Needed only to read the format resource in verifyCode.
     */
    private Context context;

    public RetrievePwdPresenter(Context context, IAppStringContract.IView view) {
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
    public void getData(int reqCode, String... params) {
        if (params == null) {
            return;
        }
        switch (reqCode) {
            // params[0] is the phone and params[1] the SMS code.
            case TYPE_SEND_PHONE_CODE:
                //注册手机验证码
                verifyCode(reqCode, ERROR_SEND_PHONE_CODE, StringUtil.getString(0, params),
                        StringUtil.getString(1, params));
                break;
            // params are phone, new password and sn, in that order.
            case TYPE_RETRIEVE_PWD:
                //找回密码
                resetPass(reqCode, ERROR_RETRIEVE_PWD, StringUtil.getString(0, params),
                        StringUtil.getString(1, params), StringUtil.getString(2, params));
                break;
            default:
                break;
        }

    }


    /**
     * 重置密码
     * 验证
     *
     * @param code
     * @param errorCode
     * @param phone
     * @param newPass
     * @param sn
     */
    private void resetPass(final int code, final int errorCode, String phone, String newPass, String sn) {

        // JSONObject.quote adds the surrounding quotes and escapes characters such as quotes and
        // backslashes, so a phone of 1"2 is written as "1\"2". The sn argument fills the body's
        // code field.
        String param = "{\"phone\":" + JSONObject.quote(phone) + ",\"newPass\":" + JSONObject.quote(newPass)
                + ",\"code\":" + JSONObject.quote(sn) + "}";
        RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);

        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(AlApiServiceV2.class).resetPass(body),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered under the request code through addDisposables rather than
                        // added to mDisposables directly.
                        addDisposables(d, code);
                    }

                    @Override
                    protected void _onNext(HttpResult resp) {
                        // Only the result code decides success; the view gets resp.getData()
                        // without a null check.
                        if (resp.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(resp.getData(), code);
                        } else {
                            ToastUtils.getInstance().show(resp.getMsg());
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
                        getView().onError(errorCode);
                    }

                    @Override
                    protected int _onResultCode(HttpResult response) {
                        return response.getCode();
                    }
                });
    }


    /**
     * 验证码验证
     *
     * @param code
     * @param errorCode
     * @param phone
     * @param smsCode
     */
    private void verifyCode(final int code, final int errorCode, String phone, String smsCode) {
        // phone and smsCode fill the format resource in that order, the same body registration
        // sends.
        String param = String.format(ResourceUtil.getString(context, R.string.verify_code_param_format), phone, smsCode);
        RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        RxManager.getInstance().doSubscribe(ApiService
                        .getInstance().initService(YylApiService.class).verifyCode4Register(body),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, code);
                    }


                    @Override
                    protected void _onNext(HttpResult resp) {
                        // On success the whole HttpResult is passed on; on failure the server
                        // message is toasted before _onError.
                        if (resp.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(resp, code);
                        } else {
                            ToastUtils.getInstance().show(resp.getMsg());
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
                        // errorCode is the negated request code that getData passed in.
                        getView().onError(errorCode);
                    }

                    @Override
                    protected int _onResultCode(HttpResult response) {
                        return response.getCode();
                    }
                });

    }


}
