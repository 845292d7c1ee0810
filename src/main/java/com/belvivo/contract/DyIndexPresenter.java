/*
 * Fetches the product category tabs and gives the list to the view. getData forwards TYPE_TAB and
 * ERROR_TAB to getDyTab. getDyTab subscribes through RxManager.doSubscribeData with an
 * RxDataSubscriber, whose _onNext already receives the unwrapped list, so no code or null check
 * happens here. The disposable is registered under apiType, and errors reach onError with the
 * given error code.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.DyIndexTabBean;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class DyIndexPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
  
  public static final int TYPE_TAB = 0X01;
  
  /**
   * The error code is the negated request code.
   */
  public static final int ERROR_TAB = -0X01;
  
  
  public DyIndexPresenter(IAppStringContract.IView iView) {
    super(iView);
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
    switch (apiType) {
      case TYPE_TAB:
        getDyTab(apiType, ERROR_TAB);
        break;
      default:
        break;
    }
  }
  
  
  /**
   * Public, so callers may bypass getData and supply their own request and error codes.
   */
  public void getDyTab(final int apiType, final int errorType) {
    RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getDyProductCategory(), new
      RxDataSubscriber<List<DyIndexTabBean>>(true) {
        @Override
        public void onSubscribe(Disposable d) {
          super.onSubscribe(d);
          addDisposables(d, apiType);
        }
        
        @Override
        protected void _onNext(List<DyIndexTabBean> dyIndexTabBeanList) {
          // The list goes to the view as delivered, with no emptiness check.
          getView().getDataSuccess(dyIndexTabBeanList, apiType);
        }
        
        @Override
        protected void _onError() {
          getView().onError(errorType);
        }
      });
  }
  
  
}
