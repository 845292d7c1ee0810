/*
 * Queries the member's settings and spreads the result to three places. getData triggers
 * getMineInfo only for TYPE_MINE_INFO. A valid response first updates TCUserMgr with five fields,
 * then posts a RefreshTutorEvent on the default EventBus, and only then hands the data bean to the
 * view. A bad code or null data reports ERROR_MINE_INFO. Error toasts are shown through the static
 * hjq ToastUtils.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.hjq.toast.ToastUtils;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.msg.RefreshTutorEvent;
import com.belvivo.mine.bean.MineInfoBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class EcGradePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
  public static final int TYPE_MINE_INFO = 0X01;
  public static final int ERROR_MINE_INFO = -0X01;
  
  
  public EcGradePresenter(IAppStringContract.IView iView) {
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
      case TYPE_MINE_INFO:
        getMineInfo(apiType, ERROR_MINE_INFO);
        break;
      default:
        break;
    }
  }
  
  
  private void getMineInfo(final int apiType, final int errorType) {
    // The endpoint is querySettings, and its result is read as a MineInfoBean.
    RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).querySettings(), new RxSubscriber<MineInfoBean>(true) {
      @Override
      public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // Registered under apiType so the base presenter can track this request by type.
        addDisposables(d, apiType);
      }
      
      @Override
      protected void _onNext(MineInfoBean mineInfoBean) {
        // No toast here: a non-success code or missing data goes silently to onError.
        if (mineInfoBean.getCode() != ApiConstants.CODE_SUCCESS || mineInfoBean.getData() == null) {
          _onError();
          return;
        }
        MineInfoBean.DataBean data = mineInfoBean.getData();
        // The user manager is updated before the event is posted and before the view callback, so
        // later readers of TCUserMgr see the new channel, special, nickname, fee-rule and referrer
        // values.
        TCUserMgr.getInstance().updateUserInfo(data.getChannelId(), data.getSpecialId(), data.getNickname(), data.getMemberFeeRuleId(), data.getReferrerId());
        
        EventBus.getDefault().post(new RefreshTutorEvent()); //导师信息修改
        getView().getDataSuccess(data, apiType);
      }
      
      @Override
      protected void _onError() {
        getView().onError(errorType);
      }
      
      @Override
      public void showErrorToast(String msg) {
        super.showErrorToast(msg);
        // After the base handling, the message is also shown through the static hjq ToastUtils,
        // not the calrolix singleton that other presenters here use.
        ToastUtils.show(msg);
      }
      
      @Override
      protected int _onResultCode(MineInfoBean mineInfoBean) {
        // Passes the bean's server code to the base subscriber.
        return mineInfoBean.getCode();
      }
    });
  }
  
  
}
