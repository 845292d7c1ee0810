/*
 * Groups three separate OtherApiService calls behind getData: recognising a link to get a goods
 * id, saving an advertising log, and a call made when a live room closes. Only the link request
 * reports to the view. The other two send their data and ignore both results and failures through
 * empty _onNext and _onError bodies. Type codes are 1, 3 and 5, and each error code is the
 * negative of its type. Every subscription is registered through addDisposables with its type.
 */
package com.belvivo.contract;

import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.NoResultBean;
import com.belvivo.bean.model.TaoBaoLinkTokenBean;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CheckAppUpdatePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
     // 一系列异常
     public final static int ERROR_TAO_BAO_LINK_TOKEN = -0X0001;
     public final static int ERROR_SPLASH_AD_LOG = -0X0003;
     public final static int ERROR_LIVE_CLOSE_CALL = -0X0005;
     // 一系列接口
     public final static int TYPE_TAO_BAO_LINK_TOKEN = 0X0001;
     public final static int TYPE_SPLASH_AD_LOG = 0X0003;
     public final static int TYPE_LIVE_CLOSE_CALL = 0X0005;
 
     public CheckAppUpdatePresenter(IAppStringContract.IView view) {
         super(view);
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
     public void getData(int type, String... params) {
         // Each case reads only params[0]; extra params are ignored.
         switch (type) {
             case TYPE_TAO_BAO_LINK_TOKEN:
                 recognitionTbLink(type, ERROR_TAO_BAO_LINK_TOKEN, StringUtil.getString(0, params));
                 break;
             case TYPE_SPLASH_AD_LOG:
                 // 调用log广告日志接口
                 saveAdvertisingLog(type, ERROR_SPLASH_AD_LOG, StringUtil.getString(0, params));
                 break;
             case TYPE_LIVE_CLOSE_CALL:
                 liveCloseCall(type, ERROR_LIVE_CLOSE_CALL, StringUtil.getString(0, params));
                 break;
         }
     }
 
     /**
      * 识别淘宝链接，返回其商品标识
      */
     private void recognitionTbLink(final int type, final int errorType, String link) {
         RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class)
                     .recognitionTbLink(link),
                new RxDataSubscriber<TaoBaoLinkTokenBean>(true) {
                     @Override
                     protected void _onNext(TaoBaoLinkTokenBean taoBaoLinkTokenBean) {
                         // A response without a goods id counts as failure even when the request
                         // itself succeeded. TextUtils.isEmpty treats both null and "" as empty.
                         if (!TextUtils.isEmpty(taoBaoLinkTokenBean.getGoodsId())) {
                             getView().getDataSuccess(taoBaoLinkTokenBean, type);
                         } else {
                             _onError();
                         }
                     }
 
                     @Override
                     protected void _onError() {
                         getView().onError(errorType);
                     }
 
                     @Override
                     public void onSubscribe(Disposable disposable) {
                         super.onSubscribe(disposable);
                         addDisposables(disposable, type);
                     }
                });
     }
 
     /**
      * 保存广告日志，结果不处理
      */
     private void saveAdvertisingLog(final int type, final int errorType, String json) {
         // params[0] must already be a JSON string; it is sent as a UTF-8 JSON request body
         // unchanged.
         RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
         RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class)
                        .saveAdvertisingLog(body),
                 new RxSubscriber<NoResultBean>(true) {
 
                     @Override
                     protected void _onNext(NoResultBean noResultBean) {
                     }
 
                     @Override
                     protected int _onResultCode(NoResultBean noResultBean) {
                         // Returns 0 whatever the response holds, because this subscriber never
                         // reads the NoResultBean.
                         return 0;
                     }
 
                     @Override
                     protected void _onError() {
                     }
 
                     @Override
                     public void onSubscribe(Disposable disposable) {
                         super.onSubscribe(disposable);
                         addDisposables(disposable, type);
                     }
                 });
     }
 
     /**
      * 直播间关闭调用，结果不处理
      */
     private void liveCloseCall(final int type, final int errorType, String json) {
         // Unlike saveAdvertisingLog, the string goes to liveCloseCall as a plain argument, not
         // wrapped in a RequestBody.
         RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class).liveCloseCall(json),
                 new RxSubscriber<HttpResult>(true) {
 
                     @Override
                     protected int _onResultCode(HttpResult result) {
                         return result.getCode();
                     }
 
                     // Errors are swallowed, so the view never hears about this call failing.
                     @Override
                     protected void _onError() {
                     }
 
                     @Override
                     public void onSubscribe(Disposable disposable) {
                         super.onSubscribe(disposable);
                         addDisposables(disposable, type);
                     }

                     @Override
                     protected void _onNext(HttpResult httpResult) {

                     }
                 });
     }
}
