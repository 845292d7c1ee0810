/*
 * Adds a child account and requests an email verification code, both sent as JSON request bodies
 * to AlApiService2092. getData routes TYPE_ADD_CHILD_ACCOUNT (2) to addSubAccount and
 * TYPE_SEND_EMAIL_CODE (5) to getEmailVerifyCode, and ignores other types. Each request calls the
 * view's getDataSuccess under its type when the code equals ApiConstants.CODE_SUCCESS. Otherwise
 * it shows the server message as a toast and calls onError with the negated type.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belvivo.api.AlApiService2092;
import com.belvivo.bean.AddAccountParam;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @description: 添加子账号
 */
public class AddAccountPresenter
        extends BaseMvpPresenter<IAddChildAccountContract.IView>
        implements IAddChildAccountContract.IPresenter {

    public AddAccountPresenter(IAddChildAccountContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAddChildAccountContract.IView getEmptyView() {
        return IAddChildAccountContract.emptyView;
    }

    public static final int TYPE_ADD_CHILD_ACCOUNT = 2;
    public static final int ERROR_ADD_CHILD_ACCOUNT = -2;
    public static final int TYPE_SEND_EMAIL_CODE = 5;
    public static final int ERROR_SEND_EMAIL_CODE = -5;

    @Override
    public void getData(int apiType, AddAccountParam param) {
        switch (apiType) {
            case TYPE_ADD_CHILD_ACCOUNT:
                addSubAccount(param);
                break;
            case TYPE_SEND_EMAIL_CODE:
                // Only the account-number field of the param is read on this path, and it is sent
                // as the email address.
                getEmailVerifyCode(param.getYjgAccountNumber());
                break;
            default:
                break;
        }
    }

    /**
     * 添加子账号
     */
    private void addSubAccount(AddAccountParam param) {

        Gson gson = new Gson();
        // Gson serializes the whole AddAccountParam, so its non-null fields become the keys of the
        // request JSON.
        String addAccountParam = gson.toJson(param);
        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), addAccountParam);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class)
                .addSubAccount(body), new RxSubscriber<HttpResult>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult t) {
                if (t.getCode() == ApiConstants.CODE_SUCCESS) {
                    // Passes only t.getData() to the view, whereas the email request passes the
                    // whole HttpResult.
                    getView().getDataSuccess(t.getData(), TYPE_ADD_CHILD_ACCOUNT);
                } else {
                    ToastUtils.getInstance().show(t.getMsg());
                    // A non-success code shows the server message first and then reports
                    // ERROR_ADD_CHILD_ACCOUNT.
                    getView().onError(ERROR_ADD_CHILD_ACCOUNT);
                }
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected int _onResultCode(HttpResult t) {
                return t.getCode();
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_ADD_CHILD_ACCOUNT);
            }
        });
    }

    /**
     * 获取注册邮箱验证码
     */
    private void getEmailVerifyCode(String email) {
        JsonObject jsonObject = new JsonObject();
        // The body is an object with the single key email holding the given string.
        jsonObject.addProperty("email", email);
        String json = jsonObject.toString();
        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class)
                .getEmailVerifyCode(body), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult t) {
                if (t.getCode() == ApiConstants.CODE_SUCCESS) {
                    // The view receives the whole HttpResult here, not just its data.
                    getView().getDataSuccess(t, TYPE_SEND_EMAIL_CODE);
                } else {
                    // Here the view is told first and the toast comes second, the reverse of the
                    // order in addSubAccount.
                    _onError();
                    ToastUtils.getInstance().show(t.getMsg());
                }
            }

            @Override
            protected int _onResultCode(HttpResult t) {
                return t.getCode();
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_SEND_EMAIL_CODE);
            }
        });
    }
}
