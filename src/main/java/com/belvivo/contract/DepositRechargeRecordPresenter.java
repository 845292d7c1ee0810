/*
 * Loads one page of wallet recharge records for a date range. getData reacts only to
 * TYPE_RECHARGE_RECORD and reads params as page, start date and end date, in that order. The
 * request runs through RxManager, and its disposable is stored in mDisposables. Success needs both
 * the success code and non-null data. Otherwise the server message is toasted and the view
 * receives ERROR_RECHARGE_RECORD.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.api.AlApiService2092;
import com.belvivo.mine.bean.RechargeRecordBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class DepositRechargeRecordPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
  
  /**
   * Request and error codes share a magnitude and differ only in sign.
   */
  public static final int TYPE_RECHARGE_RECORD = 0X01;
  public static final int ERROR_RECHARGE_RECORD = -0X01;
  
  
  public DepositRechargeRecordPresenter(IAppStringContract.IView iView) {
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
      case TYPE_RECHARGE_RECORD:
        // The page comes first here, unlike the parameter order in the income-expense presenter;
        // callers must pass page, start date and end date.
        newRetailWalletRecharge(StringUtil.getString(0, params), StringUtil.getString(1, params), StringUtil.getString(2, params));
        break;
      default:
        break;
    }
  }
  
  private void newRetailWalletRecharge(String page, String startDate, String endDate) {
    RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).newRetailWalletRecharge(page, startDate, endDate), new
      RxSubscriber<RechargeRecordBean>(true) {
        @Override
        public void onSubscribe(Disposable d) {
          super.onSubscribe(d);
          // Tracked in mDisposables without an apiType key.
          mDisposables.add(d);
        }
        
        @Override
        protected void _onNext(RechargeRecordBean rechargeRecordBean) {
          // Both conditions must hold before data reaches the view.
          if (rechargeRecordBean.getCode() == ApiConstants.CODE_SUCCESS && rechargeRecordBean.getData() != null) {
            getView().getDataSuccess(rechargeRecordBean.getData(), TYPE_RECHARGE_RECORD);
          } else {
            // The toast comes before _onError, so the server message is shown even though the view
            // only learns the negative error code.
            ToastUtils.getInstance().show(rechargeRecordBean.getMsg());
            _onError();
          }
        }
        
        @Override
        protected void _onError() {
          getView().onError(ERROR_RECHARGE_RECORD);
        }
        
        @Override
        protected int _onResultCode(RechargeRecordBean rechargeRecordBean) {
          // Passes the bean's server code to the base subscriber.
          return rechargeRecordBean.getCode();
        }
      });
  }
  
  
}
