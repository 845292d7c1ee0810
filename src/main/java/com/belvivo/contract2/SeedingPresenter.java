/*
 * Loads the seeding feed and its category list. getData dispatches TYPE_GET_SEEDING_LIST with four
 * positional strings and TYPE_SEEDING_CATEGORY with none. Both requests go to GoodsApiService
 * through RxManager and register their Disposable with addDisposables together with apiType.
 * Success goes to getView().getDataSuccess under the TYPE_ code, and failure goes to
 * getView().onError under the negative ERROR_ code.
 */
package com.belvivo.contract2;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.GoodsApiService;
import com.belvivo.bean.SearchCategoryBean;
import com.belvivo.bean.model.SeedingListBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SeedingPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

   /**
    * Codes 1, 2, -1 and -2 reuse numbers the other presenters here also use, so they only mean
    * something to this presenter's view.
    */
   public static final int TYPE_GET_SEEDING_LIST = 1;
   public static final int ERROR_GET_SEEDING_LIST = -1;

   public static final int TYPE_SEEDING_CATEGORY = 2;
   public static final int ERROR_SEEDING_CATEGORY = -2;

   public SeedingPresenter(IAppStringContract.IView view) { super(view); }

   @Override public void onDestroy() { super.onDestroy(); }

   @Override protected IAppStringContract.IView getEmptyView() { return IAppStringContract.emptyView; }

   /**
    * For the list, strings must be ordered page, pageSize, categoryId, userId, e.g. getData(1,
    * "1", "20", catId, uid). Types other than 1 and 2 are ignored.
    */
   @Override public void getData(int apiType, String... strings) {
      switch (apiType) {
         case TYPE_GET_SEEDING_LIST:
            getSeedingList(apiType, ERROR_GET_SEEDING_LIST, StringUtil.getString(0, strings),
                  StringUtil.getString(1, strings), StringUtil.getString(2, strings), StringUtil.getString(3, strings));
            break;
         case TYPE_SEEDING_CATEGORY:
            getSeedingCategoryList(apiType, ERROR_SEEDING_CATEGORY);
            break;
      }
   }

   private void getSeedingList(int apiType, int errorType, String page, String pageSize, String categoryId, String userId) { // 接口请求
      RxManager.getInstance().doSubscribe(
            ApiService.getInstance().initService(GoodsApiService.class).getSeedingList(page, pageSize, categoryId, userId),
            new RxSubscriber<HttpResult<SeedingListBean>>(true) {
               @Override public void onSubscribe(Disposable d) {
                  super.onSubscribe(d);
                  // Same registration scheme as SeedingDetailPresenter: the Disposable goes to
                  // addDisposables with apiType.
                  addDisposables(d, apiType);
               }

               @Override protected void _onNext(HttpResult<SeedingListBean> baseBean) {
                  // Null data is a failure even with CODE_SUCCESS and is reported as -1.
                  if (baseBean.getCode() == ApiConstants.CODE_SUCCESS && baseBean.getData() != null) {
                     getView().getDataSuccess(baseBean.getData(), apiType);
                  } else {
                     _onError();
                  }
               }

               @Override protected void _onError() { getView().onError(errorType); }

               @Override
               protected int _onResultCode(HttpResult<SeedingListBean> baseBean) { return baseBean.getCode(); }
            });
   }

   private void getSeedingCategoryList(int apiType, int errorType) { // 接口请求
      RxManager.getInstance().doSubscribe(
            ApiService.getInstance().initService(GoodsApiService.class).getSeedingCategoryList(),
            new RxSubscriber<HttpResult<List<SearchCategoryBean>>>(true) {
               @Override public void onSubscribe(Disposable d) {
                  super.onSubscribe(d);
                  addDisposables(d, apiType);
               }

               @Override protected void _onNext(HttpResult<List<SearchCategoryBean>> baseBean) {
                  // The category list must be non-empty. An empty list with CODE_SUCCESS is
                  // reported as ERROR_SEEDING_CATEGORY (-2), so the view cannot tell "no
                  // categories" from a failed call.
                  if (baseBean.getCode() == ApiConstants.CODE_SUCCESS && ListUtil.isNotEmpty(baseBean.getData())) {
                     getView().getDataSuccess(baseBean.getData(), apiType);
                  } else {
                     _onError();
                  }
               }

               @Override protected void _onError() { getView().onError(errorType); }

               @Override
               protected int _onResultCode(HttpResult<List<SearchCategoryBean>> baseBean) { return 0; }
            });
   }
}
