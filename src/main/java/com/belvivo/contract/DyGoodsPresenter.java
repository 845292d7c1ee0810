/*
 * Requests a page of goods for a set of first-level category ids and gives the list to the view.
 * getData handles only TYPE_DY_INDEX_GOODS and maps params to firstCids, page and pageSize.
 * getDyIndexGoods builds a JSON body by hand, posts it through OtherApiService, and registers the
 * disposable under the request type. A list that ListUtil.isNotEmpty accepts is passed on with
 * apiType. Any other result reports ERROR_DY_INDEX_GOODS.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.DyGoodsBean;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class DyGoodsPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
  /**
   * Uses 0X03 rather than 0X01; the error value is its negation.
   */
  public static final int TYPE_DY_INDEX_GOODS = 0X03;
  public static final int ERROR_DY_INDEX_GOODS = -0X03;
  
  
  public DyGoodsPresenter(IAppStringContract.IView iView) {
    super(iView);
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
  }
  
  
  @Override
  public void getData(int apiType, String... params) {
    switch (apiType) {
      case TYPE_DY_INDEX_GOODS:
        // The apiType and its error code are passed in, so the subscriber reports back with
        // whichever pair the caller chose.
        getDyIndexGoods(apiType, ERROR_DY_INDEX_GOODS, StringUtil.getString(0, params), StringUtil.getString(1, params), StringUtil.getString(2,
          params));
        break;
      default:
        break;
    }
  }
  
  @Override
  protected IAppStringContract.IView getEmptyView() {
    return IAppStringContract.emptyView;
  }
  
  
  private void getDyIndexGoods(final int apiType, final int errorType, String firstCids, String page, String pageSize) {
    // Only firstCids is escaped and quoted. page and pageSize are spliced in raw and so must be
    // numeric text: ("1,2", "1", "20") gives {"firstCids":"1,2","page":1,"pageSize":20}.
    String paramJson = "{\"firstCids\":" + JSONObject.quote(firstCids) + ",\"page\":" + page + ",\"pageSize\":" + pageSize + "}";
    
    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramJson);
    RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class).getDyGoodsList(requestBody), new
      RxSubscriber<HttpResult<List<DyGoodsBean>>>(true) {
        @Override
        public void onSubscribe(Disposable d) {
          super.onSubscribe(d);
          // Records the disposable against apiType through the base presenter.
          addDisposables(d, apiType);
        }
        
        @Override
        protected void _onNext(HttpResult<List<DyGoodsBean>> result) {
          // The server code is not checked here. Success depends only on ListUtil.isNotEmpty
          // accepting the data; any other result goes to _onError.
          if (ListUtil.isNotEmpty(result.getData())) {
            getView().getDataSuccess(result.getData(), apiType);
          } else {
            _onError();
          }
        }
        
        @Override
        protected void _onError() {
          getView().onError(errorType);
        }
        
        @Override
        protected int _onResultCode(HttpResult<List<DyGoodsBean>> o) {
          // Passes the result's server code to the base subscriber.
          return o.getCode();
        }
      });
  }
  
  
}
