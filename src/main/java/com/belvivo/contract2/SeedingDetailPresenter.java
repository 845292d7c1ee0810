/*
 * Runs the requests around a single seeding item: the detail, a recommended list, posting and
 * deleting a comment, and sharing. getData reads positional string arguments and starts one
 * GoodsApiService request per TYPE_ code. Each subscriber passes its Disposable and apiType to
 * addDisposables. On a CODE_SUCCESS reply it calls getView().getDataSuccess under that type;
 * otherwise it calls getView().onError with the paired negative code. The detail, recommend and
 * comment requests pass the unwrapped data and treat null data as failure; share and delete check
 * only the code and pass the whole HttpResult.
 */
package com.belvivo.contract2;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.GoodsApiService;
import com.belvivo.bean.model.SeedingDetailBean;
import com.belvivo.bean.model.SeedingListBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SeedingDetailPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

   /**
    * Codes 1 to 5 and -1 to -5 overlap with the codes PursePresenter and SeedingPresenter use, so
    * they only identify requests within this presenter's view.
    */
   public static final int TYPE_SEEDING_DETAIL = 1;
   public static final int ERROR_SEEDING_DETAIL = -1;

   public static final int TYPE_SEEDING_RECOMMEND = 2;
   public static final int ERROR_SEEDING_RECOMMEND = -2;

   public static final int TYPE_SEEDING_COMMENT = 3;
   public static final int ERROR_SEEDING_COMMENT = -3;

   public static final int TYPE_SEEDING_SHARE = 4;
   public static final int ERROR_SEEDING_SHARE = -4;

   public static final int TYPE_SEEDING_DELETE_COMMENT = 5;
   public static final int ERROR_SEEDING_DELETE_COMMENT = -5;

   public SeedingDetailPresenter(IAppStringContract.IView view) { super(view); }

   @Override public void onDestroy() { super.onDestroy(); }

   @Override protected IAppStringContract.IView getEmptyView() { return IAppStringContract.emptyView; }

   /**
    * strings holds positional arguments. Index 0 is the id, or the JSON body for a comment, and
    * the recommend request also reads page at 1 and size at 2. An unknown apiType matches no case,
    * and nothing is sent.
    */
   @Override public void getData(int apiType, String... strings) {
      switch (apiType) {
         case TYPE_SEEDING_DETAIL:
            getSeedingDetail(apiType, ERROR_SEEDING_DETAIL, StringUtil.getString(0, strings));
            break;
         case TYPE_SEEDING_RECOMMEND:
            getSeedingRecommendList(apiType, ERROR_SEEDING_RECOMMEND, StringUtil.getString(0, strings),
                  StringUtil.getString(1, strings), StringUtil.getString(2, strings));
            break;
         case TYPE_SEEDING_COMMENT:
            commentSeeding(apiType, ERROR_SEEDING_COMMENT, StringUtil.getString(0, strings));
            break;
         case TYPE_SEEDING_SHARE:
            shareSeeding(apiType, ERROR_SEEDING_SHARE, StringUtil.getString(0, strings));
            break;
         case TYPE_SEEDING_DELETE_COMMENT:
            deleteCommentSeeding(apiType, ERROR_SEEDING_DELETE_COMMENT, StringUtil.getString(0, strings));
            break;
      }
   }

   private void getSeedingDetail(int apiType, int errorType, String id) { // 接口请求
      RxManager.getInstance().doSubscribe(
            ApiService.getInstance().initService(GoodsApiService.class).getSeedingDetail(id),
            new RxSubscriber<HttpResult<SeedingDetailBean>>(true) {
               @Override public void onSubscribe(Disposable d) {
                  super.onSubscribe(d);
                  // Hands over apiType with the Disposable, unlike PursePresenter's subscribers,
                  // which add straight to mDisposables.
                  addDisposables(d, apiType);
               }

               // A success code with null data still ends in onError(ERROR_SEEDING_DETAIL), i.e.
               // -1.
               @Override protected void _onNext(HttpResult<SeedingDetailBean> baseBean) {
                  if (baseBean.getCode() == ApiConstants.CODE_SUCCESS && baseBean.getData() != null) {
                     getView().getDataSuccess(baseBean.getData(), apiType);
                  } else {
                     _onError();
                  }
               }

               @Override protected void _onError() { getView().onError(errorType); }

               @Override
               protected int _onResultCode(HttpResult<SeedingDetailBean> baseBean) { return baseBean.getCode(); }
            });
   }

   /**
    * page and size reach the service as the caller's strings, unconverted, e.g. getData(2, id,
    * "1", "10") asks for page "1" of size "10".
    */
   private void getSeedingRecommendList(int apiType, int errorType, String id, String page, String size) { // 接口请求
      RxManager.getInstance().doSubscribe(
            ApiService.getInstance().initService(GoodsApiService.class).getSeedingRecommendList(id, page, size),
            new RxSubscriber<HttpResult<SeedingListBean>>(true) {
               @Override public void onSubscribe(Disposable d) {
                  super.onSubscribe(d);
                  addDisposables(d, apiType);
               }

               @Override protected void _onNext(HttpResult<SeedingListBean> baseBean) {
                  if (baseBean.getCode() == ApiConstants.CODE_SUCCESS && baseBean.getData() != null) {
                     getView().getDataSuccess(baseBean.getData(), apiType);
                  } else {
                     _onError();
                  }
               }

               @Override protected void _onError() { getView().onError(errorType); }

               @Override protected int _onResultCode(HttpResult<SeedingListBean> baseBean) { return baseBean.getCode(); }
            });
   }

   private void commentSeeding(int apiType, int errorType, String json) { // 接口请求
      // json is sent verbatim as the body with a UTF-8 JSON media type. The presenter neither
      // builds nor checks it, so index 0 must already hold the whole JSON document.
      RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
      RxManager.getInstance().doSubscribe(
            ApiService.getInstance().initService(GoodsApiService.class).commentSeeding(body),
            new RxSubscriber<HttpResult>(true) {
               @Override public void onSubscribe(Disposable d) {
                  super.onSubscribe(d);
                  addDisposables(d, apiType);
               }

               @Override protected void _onNext(HttpResult httpResult) {
                  if (httpResult.getCode() == ApiConstants.CODE_SUCCESS && httpResult.getData() != null) {
                     getView().getDataSuccess(httpResult.getData(), apiType);
                  } else {
                     _onError();
                  }
               }

               @Override protected void _onError() { getView().onError(errorType); }

               @Override protected int _onResultCode(HttpResult httpResult) { return httpResult.getCode(); }
            });
   }

   private void shareSeeding(int apiType, int errorType, String id) { // 接口请求
      RxManager.getInstance().doSubscribe(
            ApiService.getInstance().initService(GoodsApiService.class).shareSeeding(id),
            new RxSubscriber<HttpResult<String>>(true) {
               @Override public void onSubscribe(Disposable d) {
                  super.onSubscribe(d);
                  addDisposables(d, apiType);
               }

               // Only the code is checked, and the view receives the whole HttpResult<String>
               // rather than its data, so a share reply with null data still counts as success.
               @Override protected void _onNext(HttpResult<String> baseBean) {
                  if (baseBean.getCode() == ApiConstants.CODE_SUCCESS) {
                     getView().getDataSuccess(baseBean, apiType);
                  } else {
                     _onError();
                  }
               }

               @Override protected void _onError() { getView().onError(errorType); }

               @Override protected int _onResultCode(HttpResult<String> baseBean) { return baseBean.getCode(); }
            });
   }

   private void deleteCommentSeeding(int apiType, int errorType, String id) { // 接口请求
      RxManager.getInstance().doSubscribe(
            ApiService.getInstance().initService(GoodsApiService.class).deleteCommentSeeding(id),
            new RxSubscriber<HttpResult>(true) {
               @Override public void onSubscribe(Disposable d) {
                  super.onSubscribe(d);
                  addDisposables(d, apiType);
               }

               // As with sharing, the full HttpResult goes to the view, and its data field is
               // never examined.
               @Override protected void _onNext(HttpResult baseBean) {
                  if (baseBean.getCode() == ApiConstants.CODE_SUCCESS) {
                     getView().getDataSuccess(baseBean, apiType);
                  } else {
                     _onError();
                  }
               }

               @Override protected void _onError() { getView().onError(errorType); }

               @Override protected int _onResultCode(HttpResult baseBean) { return 0; }
            });
   }
}
