/*
 * Runs two network actions for changing a sub-member's password by email: requesting an email
 * verification code, and submitting the new password with that code. getData dispatches on apiType
 * only when params is not null, reads positional strings from params, and passes each helper its
 * own type and error codes. Both helpers build a JSON body, subscribe through RxManager, register
 * the Disposable under apiType, and report through getDataSuccess or onError. A non-success server
 * code, and each error message the subscriber reports, are also shown as toasts.
 */
package com.belvivo.contract;

import android.content.Context;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.R;
import com.belvivo.api.AlApiService2092;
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

public class ModifyChildPwdPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Each ERROR_ code is the negative of its TYPE_ code (1 → -1, 3 → -3). The pair is passed into
     * the helpers so their callbacks report the right one.
     */
    public static final int ERROR_MODIFY_PWD = -1;
    public static final int TYPE_MODIFY_PWD = 1;
    public static final int ERROR_SEND_EMAIL_CODE = -3;
    public static final int TYPE_SEND_EMAIL_CODE = 3;

    /**
     * Used only by getEmailVerifyCode, to load the request-body format string from resources.
     */
    private Context context;

    public ModifyChildPwdPresenter(Context context, IAppStringContract.IView view) {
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
        // A null params array makes getData do nothing, so the view gets no callback at all, not
        // even onError.
        if (params != null) {
            if (apiType == TYPE_MODIFY_PWD) {
                updateSubMemberPass(apiType, ERROR_MODIFY_PWD, StringUtil.getString(0, params), StringUtil.getString(1, params)
                        , StringUtil.getString(2, params));
            } else if (apiType == TYPE_SEND_EMAIL_CODE) {
                // TYPE_SEND_EMAIL_CODE reads only the first param, the email address.
                getEmailVerifyCode(apiType, ERROR_SEND_EMAIL_CODE, StringUtil.getString(0, params));
            }
        }
    }

    private void updateSubMemberPass(int apiType, int errorType, String email, String pass, String code) {
        String paramStr = "{" +
                "\"email\":" + JSONObject.quote(email) +
                ",\"pass\":" + JSONObject.quote(pass) +
                ",\"code\":" + JSONObject.quote(code) +
                "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramStr);
        Observable<HttpResult> observable = ApiService.getInstance()
                .initService(AlApiService2092.class)
                .updateSubMemberPass(body);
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
                if (result.getCode() == ApiConstants.CODE_SUCCESS) {
                    // Success needs only the success code; getData() is not null-checked and goes
                    // to the view as it is.
                    getView().getDataSuccess(result.getData(), apiType);
                } else {
                    // The server's message is toasted before the view is told of the failure.
                    ToastUtils.getInstance().show(result.getMsg());
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String message) {
                // The base class's handling runs first, and then the same message is also toasted.
                super.showErrorToast(message);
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

    private void getEmailVerifyCode(int apiType, int errorType, String email) {
        // The format resource takes the email as its one String.format argument, and the result
        // becomes the whole JSON body.
        String emailParams = ResourceUtil.getString(context, R.string.verify_email_code_param_format);
        String realStr = String.format(emailParams, email);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), realStr);
        Observable<HttpResult> observable = ApiService.getInstance()
                .initService(AlApiService2092.class)
                .getEmailVerifyCode(body);
        RxManager.getInstance().doSubscribe(observable, new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult result) {
                if (result.getCode() == ApiConstants.CODE_SUCCESS) {
                    // Here the whole HttpResult goes to the view, not just its data as in
                    // updateSubMemberPass.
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
                // Sends ERROR_SEND_EMAIL_CODE, both after a rejected reply and on failures the
                // base subscriber reports.
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult result) {

                return result.getCode();
            }
        });
    }
}
