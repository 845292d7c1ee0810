/*
 * Two request types share one view. TYPE_EMAIL_CODE_LOGIN posts a caller-built JSON body and
 * returns the LoginBean. TYPE_SEND_EMAIL_CODE builds its body from a string resource and returns
 * the whole HttpResult. Each subscriber registers its disposable under apiType and calls super
 * before toasting in showErrorToast. Each one returns 0 from _onResultCode, so the outcome rests
 * on the checks in _onNext. Only the login path requires non-null data.
 */
package com.belvivo.contract;

import android.content.Context;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.LoginBean;
import com.belvivo.R;
import com.belvivo.api.AlApiService2092;
import com.belvivo.mine.bean.WxLoginBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Handles email-code login and sends the email verification code.
 */
public class EmailCodeLoginPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
  
  /**
   * Send-code uses 0X03 and login uses 0X01. Each error constant is the negated request code.
   */
  public static final int TYPE_EMAIL_CODE_LOGIN = 0X01;
  public static final int TYPE_SEND_EMAIL_CODE = 0X03;
  
  public static final int ERROR_EMAIL_CODE_LOGIN = -0X01;
  public static final int ERROR_SEND_EMAIL_CODE = -0X03;
  
  /**
   * Needed only to read the string resource that formats the send-code body.
   */
  private Context context;
  
  public EmailCodeLoginPresenter(Context context, IAppStringContract.IView iView) {
    super(iView);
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
    // params[0] is the JSON body for TYPE_EMAIL_CODE_LOGIN and the email address for
    // TYPE_SEND_EMAIL_CODE.
    switch (apiType) {
      case TYPE_EMAIL_CODE_LOGIN:
        emailCodeLogin(apiType, ERROR_EMAIL_CODE_LOGIN, StringUtil.getString(0, params));
        break;
      case TYPE_SEND_EMAIL_CODE:
        getEmailVerifyCode(apiType, ERROR_SEND_EMAIL_CODE, StringUtil.getString(0, params));
        break;
      default:
        break;
    }
  }
  
  
  private void getEmailVerifyCode(final int apiType, final int errorType, String email) {
    // The email is substituted into the verify_email_code_param_format resource by String.format
    // without JSON escaping, so that resource alone fixes the body's shape.
    String paramJson = String.format(ResourceUtil.getString(context, R.string.verify_email_code_param_format), email);
    
    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramJson);
    RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).getEmailVerifyCode(requestBody), new
      RxSubscriber<HttpResult>(true) {
        @Override
        public void onSubscribe(Disposable d) {
          super.onSubscribe(d);
          // Keyed by apiType through the base presenter.
          addDisposables(d, apiType);
        }
        
        @Override
        protected void _onNext(HttpResult httpResult) {
          if (httpResult.getCode() == ApiConstants.CODE_SUCCESS) {
            // The whole HttpResult goes to the view, not getData(), because a send-code reply
            // needs no payload.
            getView().getDataSuccess(httpResult, apiType);
          } else {
            // Here the view is told of the error before the toast; the login path below shows the
            // toast first.
            _onError();
            ToastUtils.getInstance().show(httpResult.getMsg());
          }
        }
        
        @Override
        public void showErrorToast(String msg) {
          super.showErrorToast(msg);
          // Shows the message after the base handling.
          ToastUtils.getInstance().show(msg);
        }
        
        @Override
        protected void _onError() {
          getView().onError(errorType);
        }
        
        @Override
        protected int _onResultCode(HttpResult o) {
          // Gives the base subscriber 0 for every response whatever the server code; success or
          // failure is decided in _onNext.
          return 0;
        }
      });
    
  }
  
  private void emailCodeLogin(final int apiType, final int errorType, String content) {
    // content is sent unchanged as the JSON body, so the caller must pass a complete JSON
    // document.
    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
    RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).emailCodeLogin(requestBody), new
      RxSubscriber<HttpResult<LoginBean>>(true) {
        @Override
        public void onSubscribe(Disposable d) {
          super.onSubscribe(d);
          addDisposables(d, apiType);
        }
        
        @Override
        protected void _onNext(HttpResult<LoginBean> loginBeanHttpResult) {
          // Login succeeds only with code 0 and a LoginBean. Otherwise the message is toasted and
          // ERROR_EMAIL_CODE_LOGIN is reported.
          if (loginBeanHttpResult.getCode() != ApiConstants.CODE_SUCCESS || loginBeanHttpResult.getData() == null) {
            ToastUtils.getInstance().show(loginBeanHttpResult.getMsg());
            _onError();
            return;
          }
          // Only the LoginBean is passed on, tagged with TYPE_EMAIL_CODE_LOGIN.
          getView().getDataSuccess(loginBeanHttpResult.getData(), apiType);
        }
        
        @Override
        public void showErrorToast(String msg) {
          super.showErrorToast(msg);
          // Shows the message after the base handling.
          ToastUtils.getInstance().show(msg);
        }
        
        @Override
        protected void _onError() {
          // errorType is ERROR_EMAIL_CODE_LOGIN, as passed by getData.
          getView().onError(errorType);
        }
        
        @Override
        protected int _onResultCode(HttpResult<LoginBean> httpResult) {
          // Gives the base subscriber 0 for every response; acceptance is decided in _onNext.
          return 0;
        }
      });
  }
  
  
  /**
   * Plain holder with public mutable fields for an email, a code and a WxLoginBean, all set by the
   * constructor.
   */
  public static class LoginApiParams {
    
    public String email;
    public String code;
    
    /**
     * May be null when no WxLoginBean is supplied; nothing here checks it.
     */
    public WxLoginBean wxMpUser;
    
    
    public LoginApiParams(String email, String code, WxLoginBean wxMpUser) {
      this.email = email;
      this.code = code;
      this.wxMpUser = wxMpUser;
    }
  }
  
  
}
