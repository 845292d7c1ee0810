/*
 * Fetches the wallet income and expense history for a date range and passes it to the view.
 * getData acts only on TYPE_GET_WALLET_LOG_LIST and reads params[0] and params[1] as the start and
 * end dates. The call runs through RxManager with an RxSubscriber, and its disposable goes into
 * mDisposables. A response with data and a success code reaches getDataSuccess tagged with the
 * request type. Every other outcome reaches onError with ERROR_GET_WALLET_LOG_LIST.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.MineApiService;
import com.belvivo.bean.IncomeExpensesBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class DepositIncomeExpensesDetailPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
  
  /**
   * The error code is the request code negated, so the view can tell which call failed from the
   * sign and the value.
   */
  public static final int TYPE_GET_WALLET_LOG_LIST = 0X01;
  public static final int ERROR_GET_WALLET_LOG_LIST = -0X01;
  
  
  public DepositIncomeExpensesDetailPresenter(IAppStringContract.IView iView) {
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
      case TYPE_GET_WALLET_LOG_LIST:
        // Argument order matters: index 0 is the start date and index 1 is the end date.
        newRetailWalletHistory(StringUtil.getString(0, params), StringUtil.getString(1, params));
        break;
      default:
        break;
    }
  }
  
  private void newRetailWalletHistory(String startDate, String endDate) {
    RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MineApiService.class).newRetailWalletHistory(startDate, endDate),
      new RxSubscriber<IncomeExpensesBean>(true) {
        @Override
        public void onSubscribe(Disposable d) {
          super.onSubscribe(d);
          // The disposable goes straight into mDisposables rather than through addDisposables, so
          // it is not recorded against an apiType.
          mDisposables.add(d);
        }
        
        @Override
        protected void _onNext(IncomeExpensesBean incomeExpensesBean) {
          // Missing data and a non-success code are treated alike. Both report the same error and
          // show no toast, so the view gets no server message.
          if (incomeExpensesBean.getData() == null || incomeExpensesBean.getCode() != ApiConstants.CODE_SUCCESS) {
            
            getView().onError(ERROR_GET_WALLET_LOG_LIST);
            return;
          }
          getView().getDataSuccess(incomeExpensesBean.getData(), TYPE_GET_WALLET_LOG_LIST);
        }
        
        @Override
        protected void _onError() {
          getView().onError(ERROR_GET_WALLET_LOG_LIST);
        }
        
        @Override
        protected int _onResultCode(IncomeExpensesBean incomeExpensesBean) {
          // Gives the base subscriber the server code from the bean.
          return incomeExpensesBean.getCode();
        }
      });
    
  }
  
}
