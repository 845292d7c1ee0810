/*
 * Loads the signed-in member's wallet and voucher balances for one view. getData maps each TYPE_
 * constant to one private request method and passes along the matching negative ERROR_ code. Each
 * method subscribes through RxManager to a service call, six of them built from TCUserMgr's
 * current member id, and its RxSubscriber adds the Disposable to mDisposables. A reply whose code
 * equals ApiConstants.CODE_SUCCESS and whose data is non-null goes to getView().getDataSuccess
 * under the TYPE_ value. A reply with any other code, or with null data, calls _onError, which
 * reports the ERROR_ value, so the view can tell all eight results apart.
 */
package com.belvivo.contract2;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.MemberApiService;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.mine.bean.CloudsBuyCenterBean;
import com.belvivo.mine.bean.CloudsBuySzqBean;
import com.belvivo.mine.bean.CloudsBuyYeBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

/**
 * Declares no fields. Every getData call starts a fresh request, and nothing in this class cancels
 * an earlier request of the same type, so the view may receive several callbacks for one type.
 */
public class PursePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

   /**
    * Request codes come in pairs: a positive TYPE_ value that tags success callbacks and its
    * negation that tags onError, e.g. TYPE_LTQ_INFO 13 with ERROR_LTQ_INFO -13. The eight TYPE_
    * values here are distinct, so a new pair must avoid the numbers already used.
    */
   public static final int TYPE_SZQ_INFO = 1;
   public static final int ERROR_SZQ_INFO = -1;

   public static final int TYPE_QUERY_MONEY = 2;
   public static final int ERROR_QUERY_MONEY = -2;

   public static final int TYPE_ZCB_INFO = 3;
   /**
    * Despite the MONEY suffix, getData pairs this with TYPE_ZCB_INFO for the type 3 request.
    */
   public static final int ERROR_ZCB_MONEY = -3;

   /**
    * Type 11 uses the same cloudsBuyCenter request as TYPE_QUERY_MONEY; only the codes the view
    * receives differ.
    */
   public static final int TYPE_SZQ_INFO_WORLD = 11;
   public static final int ERROR_SZQ_INFO_WORLD = -11;

   public static final int TYPE_LTQ_INFO = 13;
   public static final int ERROR_LTQ_INFO = -13;

   public static final int TYPE_GWQ_INFO = 123;
   public static final int ERROR_GWQ_INFO = -123;

   public static final int TYPE_ZZQ_INFO = 23;
   public static final int ERROR_ZZQ_INFO = -23;

   public static final int TYPE_YE_INFO = 24;
   public static final int ERROR_YE_INFO = -24;

   public PursePresenter(IAppStringContract.IView view) { super(view); }

   @Override public void onDestroy() { super.onDestroy(); }

   /**
    * Returns the shared IAppStringContract.emptyView; all three presenters shown return that same
    * instance.
    */
   @Override protected IAppStringContract.IView getEmptyView() { return IAppStringContract.emptyView; }

   /**
    * strings is ignored here, because every request takes its parameters from TCUserMgr or takes
    * none. An apiType matching no case falls through the switch, and neither callback fires, so a
    * view waiting on an unknown type never gets an answer.
    */
   @Override public void getData(int apiType, String... strings) {
      switch (apiType) {
         case TYPE_SZQ_INFO: //增值券
            getYjgAppreciationVoucherWalletsByMemberId(apiType, ERROR_SZQ_INFO);
            break;
         case TYPE_QUERY_MONEY: //金额余额
            getCloudMoney(apiType, ERROR_QUERY_MONEY);
            break;
         case TYPE_ZCB_INFO: //宣贸币
            getYjgForeignRegistrationTokenWalletsByMemberId(apiType, ERROR_ZCB_MONEY);
            break;
         case TYPE_SZQ_INFO_WORLD: //增值券
            getCloudPrd(apiType, ERROR_SZQ_INFO_WORLD);
            break;
         case TYPE_LTQ_INFO: //分布券
            getYjgDistributionVoucherWalletByMemberId(apiType, ERROR_LTQ_INFO);
            break;
         case TYPE_GWQ_INFO: //礼品券
            getYjgConsumptionGiftCouponWalletByMemberId(apiType, ERROR_GWQ_INFO);
            break;
         case TYPE_ZZQ_INFO: //增值订单券
            getYjgAppreciationAddVoucherWalletsByMemberId(apiType, ERROR_ZZQ_INFO);
            break;
         case TYPE_YE_INFO: //消费余额
            getYjgConsumptionBalanceWalletByMemberId(apiType, ERROR_YE_INFO);
            break;
      }
   }

   /**
    * 余额
    */
   private void getCloudMoney(int apiType, int errorType) { // 接口请求
      // Takes no member id, unlike the wallet requests below. Success delivers
      // CloudsBuyCenterBean.getData() under TYPE_QUERY_MONEY (2).
      RxManager.getInstance().doSubscribe(
            ApiService.getInstance().initService(AlApiService2092.class).cloudsBuyCenter(),
            new RxSubscriber<CloudsBuyCenterBean>(true) {
               // Runs the base onSubscribe first and then records the Disposable in mDisposables;
               // every request method in this class does the same.
               @Override public void onSubscribe(Disposable d) {
                  super.onSubscribe(d);
                  mDisposables.add(d);
               }

               // Success needs both checks. A CODE_SUCCESS reply with null data goes to _onError,
               // so the view sees onError(-2) rather than a success carrying nothing.
               @Override protected void _onNext(CloudsBuyCenterBean baseBean) {
                  if (baseBean.getCode() == ApiConstants.CODE_SUCCESS && baseBean.getData() != null) {
                     getView().getDataSuccess(baseBean.getData(), apiType);
                  } else {
                     _onError();
                  }
               }

               // Shows the code string verbatim through ToastUtils, then runs the base
               // showErrorToast.
               @Override public void showErrorToast(String code) {
                  ToastUtils.getInstance().show(code);
                  super.showErrorToast(code);
               }

               // Reports the errorType captured from the enclosing call, so the view learns which
               // request failed but not why.
               @Override protected void _onError() { getView().onError(errorType); }

               // Gives the base subscriber the reply's own code.
               @Override protected int _onResultCode(CloudsBuyCenterBean baseBean) { return baseBean.getCode(); }
            });
   }

   /**
    * 增值券
    */
   private void getCloudPrd(int apiType, int errorType) { // 接口请求
      // Same endpoint, bean type and checks as getCloudMoney; only the TYPE_SZQ_INFO_WORLD and
      // ERROR_SZQ_INFO_WORLD codes differ.
      RxManager.getInstance().doSubscribe(
            ApiService.getInstance().initService(AlApiService2092.class).cloudsBuyCenter(),
            new RxSubscriber<CloudsBuyCenterBean>(true) {
               @Override public void onSubscribe(Disposable d) {
                  super.onSubscribe(d);
                  mDisposables.add(d);
               }

               @Override protected void _onNext(CloudsBuyCenterBean baseBean) {
                  if (baseBean.getCode() == ApiConstants.CODE_SUCCESS && baseBean.getData() != null) {
                     getView().getDataSuccess(baseBean.getData(), apiType);
                  } else {
                     _onError();
                  }
               }

               @Override public void showErrorToast(String code) {
                  ToastUtils.getInstance().show(code);
                  super.showErrorToast(code);
               }

               @Override protected void _onError() { getView().onError(errorType); }

               @Override protected int _onResultCode(CloudsBuyCenterBean baseBean) { return baseBean.getCode(); }
            });
   }

   /**
    * 增值券
    */
   private void getYjgAppreciationVoucherWalletsByMemberId(int apiType, int errorType) { // 接口请求
      // Reads the member id when the call starts, so a request begun before a login change still
      // carries the old id. The reply is parsed as a CloudsBuySzqBean.
      RxManager.getInstance().doSubscribe(
            ApiService.getInstance().initService(MemberApiService.class)
                  .getYjgAppreciationVoucherWalletsByMemberId(TCUserMgr.getInstance().getMemberId()),
            new RxSubscriber<CloudsBuySzqBean>(true) {
               @Override public void onSubscribe(Disposable d) {
                  super.onSubscribe(d);
                  mDisposables.add(d);
               }

               @Override protected void _onNext(CloudsBuySzqBean baseBean) {
                  if (baseBean.getCode() == ApiConstants.CODE_SUCCESS && baseBean.getData() != null) {
                     getView().getDataSuccess(baseBean.getData(), apiType);
                  } else {
                     _onError();
                  }
               }

               @Override
               public void showErrorToast(String code) {
                  ToastUtils.getInstance().show(code);
                  super.showErrorToast(code);
               }

               @Override protected void _onError() { getView().onError(errorType); }

               @Override protected int _onResultCode(CloudsBuySzqBean baseBean) { return baseBean.getCode(); }
            });
   }

   /**
    * 宣贸币
    */
   private void getYjgForeignRegistrationTokenWalletsByMemberId(int apiType, int errorType) { // 接口请求
      // Uses the same CloudsBuySzqBean reply type as the voucher wallet requests. The view
      // therefore receives the same data class for TYPE_ZCB_INFO (3) and must branch on apiType to
      // tell them apart.
      RxManager.getInstance().doSubscribe(
            ApiService.getInstance().initService(MemberApiService.class)
                  .getYjgForeignRegistrationTokenWalletsByMemberId(TCUserMgr.getInstance().getMemberId()),
            new RxSubscriber<CloudsBuySzqBean>(true) {
               @Override public void onSubscribe(Disposable d) {
                  super.onSubscribe(d);
                  mDisposables.add(d);
               }

               @Override protected void _onNext(CloudsBuySzqBean baseBean) {
                  if (baseBean.getCode() == ApiConstants.CODE_SUCCESS && baseBean.getData() != null) {
                     getView().getDataSuccess(baseBean.getData(), apiType);
                  } else {
                     _onError();
                  }
               }

               @Override
               public void showErrorToast(String code) {
                  ToastUtils.getInstance().show(code);
                  super.showErrorToast(code);
               }

               @Override protected void _onError() { getView().onError(errorType); }

               @Override protected int _onResultCode(CloudsBuySzqBean baseBean) { return baseBean.getCode(); }
            });
   }

   /**
    * 分布券   礼通券
    */
   private void getYjgDistributionVoucherWalletByMemberId(int apiType, int errorType) { // 接口请求
      // Serves TYPE_LTQ_INFO (13). Like most member-id requests here, it goes through
      // MemberApiService.
      RxManager.getInstance().doSubscribe(
            ApiService.getInstance().initService(MemberApiService.class)
                  .getYjgDistributionVoucherWalletByMemberId(TCUserMgr.getInstance().getMemberId()),
            new RxSubscriber<CloudsBuySzqBean>(true) {
               @Override public void onSubscribe(Disposable d) {
                  super.onSubscribe(d);
                  mDisposables.add(d);
               }

               @Override protected void _onNext(CloudsBuySzqBean baseBean) {
                  if (baseBean.getCode() == ApiConstants.CODE_SUCCESS && baseBean.getData() != null) {
                     getView().getDataSuccess(baseBean.getData(), apiType);
                  } else {
                     _onError();
                  }
               }

               @Override
               public void showErrorToast(String code) {
                  ToastUtils.getInstance().show(code);
                  super.showErrorToast(code);
               }

               @Override protected void _onError() { getView().onError(errorType); }

               @Override protected int _onResultCode(CloudsBuySzqBean baseBean) { return baseBean.getCode(); }
            });
   }

   /**
    * 余额
    */
   private void getYjgConsumptionBalanceWalletByMemberId(int apiType, int errorType) { // 接口请求
      // Unlike the other member-id requests, this one goes through AlApiService2092 and parses a
      // CloudsBuyYeBean. The view therefore gets a different data type for TYPE_YE_INFO (24).
      RxManager.getInstance().doSubscribe(
            ApiService.getInstance().initService(AlApiService2092.class)
                  .getYjgConsumptionBalanceWalletByMemberId(TCUserMgr.getInstance().getMemberId()),
            new RxSubscriber<CloudsBuyYeBean>(true) {
               @Override public void onSubscribe(Disposable d) {
                  super.onSubscribe(d);
                  mDisposables.add(d);
               }

               @Override protected void _onNext(CloudsBuyYeBean baseBean) {
                  if (baseBean.getCode() == ApiConstants.CODE_SUCCESS && baseBean.getData() != null) {
                     getView().getDataSuccess(baseBean.getData(), apiType);
                  } else {
                     _onError();
                  }
               }

               @Override
               public void showErrorToast(String code) {
                  ToastUtils.getInstance().show(code);
                  super.showErrorToast(code);
               }

               @Override protected void _onError() { getView().onError(errorType); }

               @Override protected int _onResultCode(CloudsBuyYeBean baseBean) { return baseBean.getCode(); }
            });
   }

   /**
    * 增值订单券
    */
   private void getYjgAppreciationAddVoucherWalletsByMemberId(int apiType, int errorType) { // 接口请求
      // Serves TYPE_ZZQ_INFO (23) with a CloudsBuySzqBean and fails as ERROR_ZZQ_INFO (-23).
      RxManager.getInstance().doSubscribe(
            ApiService.getInstance().initService(MemberApiService.class)
                  .getYjgAppreciationAddVoucherWalletsByMemberId(TCUserMgr.getInstance().getMemberId()),
            new RxSubscriber<CloudsBuySzqBean>(true) {
               @Override public void onSubscribe(Disposable d) {
                  super.onSubscribe(d);
                  mDisposables.add(d);
               }

               @Override protected void _onNext(CloudsBuySzqBean baseBean) {
                  if (baseBean.getCode() == ApiConstants.CODE_SUCCESS && baseBean.getData() != null) {
                     getView().getDataSuccess(baseBean.getData(), apiType);
                  } else {
                     _onError();
                  }
               }

               @Override
               public void showErrorToast(String code) {
                  ToastUtils.getInstance().show(code);
                  super.showErrorToast(code);
               }

               @Override protected void _onError() { getView().onError(errorType); }

               @Override protected int _onResultCode(CloudsBuySzqBean baseBean) { return baseBean.getCode(); }
            });
   }

   /**
    * 礼品券
    */
   private void getYjgConsumptionGiftCouponWalletByMemberId(int apiType, int errorType) { // 接口请求
      // Serves TYPE_GWQ_INFO (123); failures are still reported as its negation, -123.
      RxManager.getInstance().doSubscribe(
            ApiService.getInstance().initService(MemberApiService.class)
                  .getYjgConsumptionGiftCouponWalletByMemberId(TCUserMgr.getInstance().getMemberId()),
            new RxSubscriber<CloudsBuySzqBean>(true) {
               @Override public void onSubscribe(Disposable d) {
                  super.onSubscribe(d);
                  mDisposables.add(d);
               }

               @Override protected void _onNext(CloudsBuySzqBean baseBean) {
                  if (baseBean.getCode() == ApiConstants.CODE_SUCCESS && baseBean.getData() != null) {
                     getView().getDataSuccess(baseBean.getData(), apiType);
                  } else {
                     _onError();
                  }
               }

               @Override
               public void showErrorToast(String code) {
                  ToastUtils.getInstance().show(code);
                  super.showErrorToast(code);
               }

               @Override protected void _onError() { getView().onError(errorType); }

               @Override protected int _onResultCode(CloudsBuySzqBean baseBean) { return baseBean.getCode(); }
            });
   }
}
