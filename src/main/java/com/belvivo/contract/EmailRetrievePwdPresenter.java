/*
 * Resets a password via an emailed code and sends that code. getData returns at once on null
 * params. Otherwise it routes TYPE_RETRIEVE_PWD to resetSubPass with email, new password and code,
 * and TYPE_SEND_EMAIL_CODE to getEmailVerifyCode with the email. The reset goes through
 * AlApiServiceV2 and the send-code through AlApiService2092. Both subscribers register disposables
 * under apiType and call super before toasting in showErrorToast.
 */
package com.belvivo.contract;

import android.content.Context;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.R;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.AlApiServiceV2;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class EmailRetrievePwdPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
  
  public static final int TYPE_RETRIEVE_PWD = 0X01;
  public static final int TYPE_SEND_EMAIL_CODE = 0X03;
  
  public static final int ERROR_RETRIEVE_PWD = -0X01;
  public static final int ERROR_SEND_EMAIL_CODE = -0X03;
  /**
   * Used only to read the send-code format resource.
   */
  private Context context;
  
  public EmailRetrievePwdPresenter(Context context, IAppStringContract.IView iView) {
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
    // With null params no request is made and neither view callback fires, so the caller gets no
    // reply at all.
    if (params == null) {
      return;
    }
    switch (apiType) {
      case TYPE_RETRIEVE_PWD:
        // Params order is email, new password, code, matching resetSubPass's signature.
        resetSubPass(apiType, ERROR_RETRIEVE_PWD, StringUtil.getString(0, params), StringUtil.getString(1, params), StringUtil.getString(2, params));
        break;
      case TYPE_SEND_EMAIL_CODE:
        getEmailVerifyCode(apiType, ERROR_SEND_EMAIL_CODE, StringUtil.getString(0, params));
        break;
      default:
        break;
    }
  }
  
  private void resetSubPass(final int apiType, final int errorType, String email, String newPass, String code) {
    String paramJson = "{\"email\":" + JSONObject.quote(email) + ",\"newPass\":" + JSONObject.quote(newPass) + ",\"code\":" + JSONObject.quote(code) + "}";
    
    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramJson);
    RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiServiceV2.class).resetSubPass(requestBody), new
      RxSubscriber<HttpResult>(true) {
        @Override
        public void onSubscribe(Disposable d) {
          super.onSubscribe(d);
          addDisposables(d, apiType);
        }
        
        @Override
        protected void _onNext(HttpResult result) {
          if (result.getCode() == ApiConstants.CODE_SUCCESS) {
            // Success needs only the code; getData() may be null and is passed on as is.
            getView().getDataSuccess(result.getData(), apiType);
          } else {
            // The toast comes before the view gets ERROR_RETRIEVE_PWD.
            ToastUtils.getInstance().show(result.getMsg());
            _onError();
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
          // Unlike the send-code subscriber, this one passes the real server code to the base
          // class.
          return o.getCode();
        }
      });
  }
  
  private void getEmailVerifyCode(final int apiType, final int errorType, String email) {
    // The email goes into the resource format string unescaped.
    String paramJson = String.format(ResourceUtil.getString(context, R.string.verify_email_code_param_format), email);
    
    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramJson);
    RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).getEmailVerifyCode(requestBody), new
      RxSubscriber<HttpResult>(true) {
        @Override
        public void onSubscribe(Disposable d) {
          super.onSubscribe(d);
          addDisposables(d, apiType);
        }
        
        @Override
        protected void _onNext(HttpResult httpResult) {
          if (httpResult.getCode() == ApiConstants.CODE_SUCCESS) {
            // The view gets the whole HttpResult under TYPE_SEND_EMAIL_CODE.
            getView().getDataSuccess(httpResult, apiType);
          } else {
            // The error reaches the view before the server message is toasted.
            _onError();
            ToastUtils.getInstance().show(httpResult.getMsg());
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
        
        @Override
        protected int _onResultCode(HttpResult o) {
          // Returns 0 for every response; the success check happens in _onNext.
          return 0;
        }
      });
    
  }
  
}
