/*
 * Runs two network actions for changing a password by phone: requesting an SMS-style verification
 * code, and submitting the new password with that code. getData dispatches on apiType only when
 * params is not null, reads positional strings from params, and passes each helper its own type
 * and error codes. updatePass builds its JSON body in code and calls AlApiService2092. verifyCode
 * fills a format string from resources and calls YylApiService. Both register their Disposable
 * under apiType and report through getDataSuccess or onError, toasting server and error messages
 * along the way.
 */
package com.belvivo.contract;

import android.content.Context;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.R;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.YylApiService;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ModifyPwdPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {


    /**
     * Each ERROR_ code is the negative of its TYPE_ code (1 → -1, 3 → -3); the helpers receive the
     * pair so callbacks report the right one.
     */
    public static final int ERROR_MODIFY_PWD = -1;
    public static final int TYPE_MODIFY_PWD = 1;
    public static final int ERROR_SEND_PHONE_CODE = -3;
    public static final int TYPE_SEND_PHONE_CODE = 3;

    /**
     * Used only by verifyCode, to load the body format string from resources.
     */
    private Context context;

    public ModifyPwdPresenter(Context context, IAppStringContract.IView view) {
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
    public void getData(int apiType, String... params) {
        // With a null params array nothing is sent and the view gets no callback.
        if (params != null) {
            if (apiType == TYPE_MODIFY_PWD) {
                // For TYPE_MODIFY_PWD the params are expected as phone, new password, code. For
                // example, getData(1, "12345", "pw1", "9876") passes those values on in that
                // order.
                updatePass(apiType, ERROR_MODIFY_PWD, StringUtil.getString(0, params), StringUtil.getString(1, params)
                        , StringUtil.getString(2, params));
            } else if (apiType == TYPE_SEND_PHONE_CODE) {
                // TYPE_SEND_PHONE_CODE reads two params, the phone and a second number named
                // newPhone, in that order.
                verifyCode(apiType, ERROR_SEND_PHONE_CODE, StringUtil.getString(0, params), StringUtil.getString(1, params));
            }
        }
    }


    private void updatePass(int apiType, int errorType, String tel, String pass, String code) {
        // JSONObject.quote escapes and quotes each value. The example above yields
        // {"phone":"12345","pass":"pw1","code":"9876"}.
        String paramStr = "{" +
                "\"phone\":" + JSONObject.quote(tel) +
                ",\"pass\":" + JSONObject.quote(pass) +
                ",\"code\":" + JSONObject.quote(code) +
                "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramStr);
        Observable<HttpResult> observable = ApiService.getInstance()
                .initService(AlApiService2092.class)
                .updatePass(body);
        RxManager.getInstance().doSubscribe(observable, new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registered with the base presenter under apiType, rather than added to
                // mDisposables directly.
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult result) {
                // Only the response code is checked; getData() may be null and is passed on as it
                // is.
                if (result.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(result.getData(), apiType);
                } else {
                    // The user sees the server's message before the view is told of the failure.
                    ToastUtils.getInstance().show(result.getMsg());
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String message) {
                super.showErrorToast(message);
                // The base handling runs first, and then the message is also toasted.
                ToastUtils.getInstance().show(message);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult result) {

                return result.getCode();
            }
        });
    }

    private void verifyCode(int apiType, int errorType, String tel, String newPhone) {
        // The format resource takes tel and newPhone as its two String.format arguments, in that
        // order, and the result becomes the whole JSON body.
        String codeParam4Register = ResourceUtil.getString(context, R.string.verify_code_param_format);
        String realStr = String.format(codeParam4Register, tel, newPhone);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), realStr);
        Observable<HttpResult> observable = ApiService.getInstance()
                .initService(YylApiService.class)
                .verifyCode4Register(body);
        RxManager.getInstance().doSubscribe(observable, new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult result) {
                if (result.getCode() == ApiConstants.CODE_SUCCESS) {
                    // The whole HttpResult goes to the view, not just its data.
                    getView().getDataSuccess(result, apiType);
                } else {
                    ToastUtils.getInstance().show(result.getMsg());
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String message) {
                super.showErrorToast(message);
                ToastUtils.getInstance().show(message);
            }

            @Override
            protected void _onError() {
                // Sends ERROR_SEND_PHONE_CODE after both a rejected reply and base-subscriber
                // failures.
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult result) {

                return result.getCode();
            }
        });
    }
}
