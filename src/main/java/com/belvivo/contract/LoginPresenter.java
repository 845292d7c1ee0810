/*
 * Runs the login-screen requests. getData maps a type code to one private method, which builds a
 * JSON request body where needed and subscribes through RxManager to a service obtained from
 * ApiService. Each subscriber hands its Disposable to addDisposables under the same type. When a
 * response arrives, the subscriber either calls getView().getDataSuccess(result, type) or
 * getView().onError(errorType), where errorType is the negated type. In the failure branch of
 * _onNext, most methods also show the server message as a toast. Callers pass request parameters
 * as positional strings, in the order each case of getData reads them.
 */
package com.belvivo.contract;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.LoginBean;
import com.belvivo.R;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.AlApiService229000;
import com.belvivo.api.MemberApiService;
import com.belvivo.api.StringApiService;
import com.belvivo.api.YylApiService;
import com.belvivo.mine.bean.MineInfoBean;
import com.belvivo.mine.bean.WxLoginBean;
import com.belvivo.mine.bean.WxLoginJsonBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Used to read the verify-code body format from resources and for the showApiMsg and
     * showServerBusy toasts; it is held for the presenter's lifetime.
     */
    private Context context;

    /**
     * Request codes passed to getData. Each ERROR_ constant is the negation of its TYPE_ partner,
     * and that negated value is what the view receives in onError, so both values identify the
     * same request. New pairs must stay unique within this presenter.
     */
    public static final int TYPE_PHONE_CODE_LOGIN = 1;
    public static final int ERROR_PHONE_CODE_LOGIN = -1;
    public static final int TYPE_PWD_LOGIN = 2;
    public static final int ERROR_PWD_LOGIN = -2;
    public static final int TYPE_SEND_PHONE_CODE = 3;
    public static final int ERROR_SEND_PHONE_CODE = -3;
    public static final int TYPE_WX_AUTH_LOGIN = 4;
    public static final int ERROR_WX_AUTH_LOGIN = -4;
    public static final int TYPE_TOKEN_GET_USER_INFO = 7;
    public static final int ERROR_TOKEN_GET_USER_INFO = -7;
    public static final int TYPE_XW_BIND_PHONE = 8;
    public static final int ERROR_XW_BIND_PHONE = -8;
    public static final int TYPE_ACCOUNT_LOGIN = 9;
    public static final int ERROR_ACCOUNT_LOGIN = -9;


    public LoginPresenter(Context context, IAppStringContract.IView mvpView) {
        super(mvpView);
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

    /**
     * Dispatches on type; a type that matches no case does nothing. StringUtil.getString picks the
     * positional parameter. For example, TYPE_XW_BIND_PHONE reads index 0 as the login token and
     * index 1 as the wxMpUser JSON text.
     */
    @Override
    public void getData(int type, String... paramsArray) {
        switch (type) {
            case TYPE_ACCOUNT_LOGIN:
                accountLogin(type, ERROR_ACCOUNT_LOGIN, StringUtil.getString(0, paramsArray));
                break;
            case TYPE_PWD_LOGIN:
                pwdLogin(type, ERROR_PWD_LOGIN, StringUtil.getString(0, paramsArray));
                break;
            case TYPE_XW_BIND_PHONE:
                appToWxBindPhone(type, ERROR_XW_BIND_PHONE, StringUtil.getString(0, paramsArray), StringUtil.getString(1, paramsArray));
                break;
            case TYPE_SEND_PHONE_CODE:
                verifyCode(type, ERROR_SEND_PHONE_CODE, StringUtil.getString(0, paramsArray), StringUtil.getString(1, paramsArray));
                break;
            case TYPE_WX_AUTH_LOGIN:
                appAuthLogin(type, ERROR_WX_AUTH_LOGIN, StringUtil.getString(0, paramsArray));
                break;
            case TYPE_PHONE_CODE_LOGIN:
                loginChange(type, ERROR_PHONE_CODE_LOGIN, StringUtil.getString(0, paramsArray));
                break;
            case TYPE_TOKEN_GET_USER_INFO:
                // Takes nothing from paramsArray, because querySettings is called with no
                // arguments.
                getMineInfo(type, ERROR_TOKEN_GET_USER_INFO);
                break;
        }
    }

    /**
     * 获取用户信息
     *
     * @param type
     * @param errorType
     */
    private void getMineInfo(int type, int errorType) {
        // Unlike the login calls, _onResultCode here returns the body's own code. The failure
        // toast goes through showApiMsg with the stored Context.
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                .initService(MemberApiService.class)
                .querySettings(), new RxSubscriber<MineInfoBean>(true) {
            @Override
            protected int _onResultCode(MineInfoBean mineInfoBean) {
                return mineInfoBean.getCode();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Each subscriber in this class hands its Disposable and its request type to
                // addDisposables as soon as it subscribes, so the base presenter holds it from the
                // start of the request.
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(MineInfoBean mineInfoBean) {
                // Both a success code and a non-null data payload are required. A success code
                // with null data falls into the error branch, so getDataSuccess is not called with
                // null here.
                if (mineInfoBean.getCode() == ApiConstants.CODE_SUCCESS && mineInfoBean.getData() != null) {
                    getView().getDataSuccess(mineInfoBean.getData(), type);
                } else {
                    ToastUtils.getInstance().showApiMsg(context, mineInfoBean.getMsg());
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }

    /**
     * 校验验证码
     *
     * @param type
     * @param errorType
     * @param phone
     * @param verifyCode
     */
    private void verifyCode(int type, int errorType, String phone, String verifyCode) {
        // The format string from R.string.verify_code_param_format takes phone and then verifyCode
        // as its two arguments, in that order. The resulting text is posted unchanged with a JSON
        // content type.
        String body = String.format(ResourceUtil.getString(context, R.string.verify_code_param_format), phone, verifyCode);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                .initService(YylApiService.class)
                .verifyCode4Register(requestBody), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected int _onResultCode(HttpResult httpResult) {
                // Returns a constant 0 rather than the response code; the success decision is made
                // in _onNext.
                return 0;
            }

            @Override
            protected void _onNext(HttpResult httpResult) {
                // Success forwards the whole HttpResult rather than its data, and no data check is
                // made. On failure the view is told first and the toast follows; the login methods
                // below do these two steps in the reverse order.
                if (httpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(httpResult, type);
                } else {
                    _onError();
                    ToastUtils.getInstance().show(httpResult.getMsg());
                }
            }

            @Override
            public void showErrorToast(String s) {
                // Runs the base handler and then also shows the message through ToastUtils.
                super.showErrorToast(s);
                ToastUtils.getInstance().show(s);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }

    /**
     * 手机号或者验证码登录
     *
     * @param type
     * @param errorType
     * @param body
     */
    private void loginChange(int type, int errorType, String body) {
        // body is the complete JSON text built by the caller and is sent unmodified, so the caller
        // decides every field in it.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                .initService(AlApiService2092.class)
                .loginChange(requestBody), new RxSubscriber<HttpResult<LoginBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected int _onResultCode(HttpResult<LoginBean> httpResult) {
                return 0;
            }

            @Override
            protected void _onNext(HttpResult<LoginBean> httpResult) {
                if (httpResult.getCode() == ApiConstants.CODE_SUCCESS && httpResult.getData() != null) {
                    getView().getDataSuccess(httpResult.getData(), type);
                } else {
                    ToastUtils.getInstance().show(httpResult.getMsg());
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String s) {
                super.showErrorToast(s);
                ToastUtils.getInstance().show(s);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }

    /**
     * 密码登录
     *
     * @param type
     * @param errorType
     */
    private void pwdLogin(int type, int errorType, String body) {
        // Same flow as loginChange, sent through YylApiService.passLogin; on success the view gets
        // the LoginBean from getData().
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                .initService(YylApiService.class)
                .passLogin(requestBody), new RxSubscriber<HttpResult<LoginBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected int _onResultCode(HttpResult<LoginBean> httpResult) {
                return 0;
            }

            @Override
            protected void _onNext(HttpResult<LoginBean> httpResult) {
                if (httpResult.getCode() == ApiConstants.CODE_SUCCESS && httpResult.getData() != null) {
                    getView().getDataSuccess(httpResult.getData(), type);
                } else {
                    ToastUtils.getInstance().show(httpResult.getMsg());
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String s) {
                super.showErrorToast(s);
                ToastUtils.getInstance().show(s);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }

    /**
     * 账户登录
     * @param type
     * @param errorType
     * @param body
     */
    private void accountLogin(int type, int errorType, String body) {
        // Same flow again through yjgAccountLogin; only the endpoint differs from pwdLogin.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                .initService(YylApiService.class)
                .yjgAccountLogin(requestBody), new RxSubscriber<HttpResult<LoginBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected int _onResultCode(HttpResult<LoginBean> httpResult) {
                return 0;
            }

            @Override
            protected void _onNext(HttpResult<LoginBean> httpResult) {
                if (httpResult.getCode() == ApiConstants.CODE_SUCCESS && httpResult.getData() != null) {
                    getView().getDataSuccess(httpResult.getData(), type);
                } else {
                    ToastUtils.getInstance().show(httpResult.getMsg());
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String s) {
                super.showErrorToast(s);
                ToastUtils.getInstance().show(s);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }



    /**
     * 微信授权登录
     *
     * @param type
     * @param errorType
     */
    private void appAuthLogin(int type, int errorType, String code) {
        // Builds the body by hand. For code abc the body is {"code":"abc","type":"WX"}, with the
        // code value placed between quotes unchanged.
        StringBuilder body = new StringBuilder();
        body.append("{").append("\"code\":").append("\"").append(code).append("\"").append(",");
        body.append("\"type\":").append("\"").append("WX").append("\"").append("}");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                .initService(StringApiService.class)
                .appAuthLogin(requestBody), new RxSubscriber<String>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected int _onResultCode(String apiResult) {
                return 0;
            }

            @Override
            protected void _onNext(String result) {
                // The response arrives as a raw String and is parsed here with FastJsonUtils. If
                // parsing yields null, a server-busy toast is shown before the error callback.
                WxLoginJsonBean wxLoginJsonBean = FastJsonUtils.parseObject(result, WxLoginJsonBean.class);
                if (wxLoginJsonBean != null) {
                    // Code 403 is forwarded to getDataSuccess exactly like CODE_SUCCESS, and the
                    // whole bean is passed, so the view must read getCode() to tell the two cases
                    // apart.
                    if (wxLoginJsonBean.getCode() == 403 || wxLoginJsonBean.getCode() == ApiConstants.CODE_SUCCESS) {
                        getView().getDataSuccess(wxLoginJsonBean, type);
                    } else {
                        ToastUtils.getInstance().showApiMsg(context, wxLoginJsonBean.getMsg());
                        _onError();
                    }
                } else {
                    ToastUtils.getInstance().showServerBusy(context);
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }

    /**
     * 绑定手机号
     *
     * @param type
     * @param errorType
     * @param loginToken
     * @param wxMpUser
     */
    private void appToWxBindPhone(int type, int errorType, String loginToken, String wxMpUser) {
        // loginToken is quoted, but wxMpUser is appended without quotes, so it must already be
        // JSON text such as an object. With token t and an empty wxMpUser the body is
        // {"loginToken": "t"}. With wxMpUser {"a":1} it becomes {"loginToken": "t","wxMpUser":
        // {"a":1}}.
        StringBuilder body = new StringBuilder();
        body.append("{").append("\"loginToken\": ").append("\"").append(loginToken).append("\"");
        // TextUtils.isEmpty treats null and "" alike, and either one drops the wxMpUser field
        // entirely.
        if (!TextUtils.isEmpty(wxMpUser)) {
            body.append(",").append("\"wxMpUser\": ").append(wxMpUser).append("}");
        } else {
            body.append("}");
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                .initService(AlApiService229000.class)
                .appToWxBindPhone(requestBody), new RxSubscriber<HttpResult<String>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected int _onResultCode(HttpResult<String> info) {
                return 0;
            }

            @Override
            protected void _onNext(HttpResult<String> info) {
                // Every response is forwarded whatever its code, so the view receives the full
                // HttpResult and must check success itself.
                getView().getDataSuccess(info, type);
            }

            @Override
            public void showErrorToast(String s) {
                super.showErrorToast(s);
                ToastUtils.getInstance().show(s);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }

    /**
     * Groups a phone number, a code and a WxLoginBean as public mutable fields; the constructor
     * stores the references it is given.
     */
    public static class LoginApiParams {
        public String phone;
        public String code;
        public WxLoginBean wxMpUser;

        public LoginApiParams(String phone, String code, WxLoginBean wxMpUser) {
            this.phone = phone;
            this.code = code;
            this.wxMpUser = wxMpUser;
        }
    }
}
