/*
 * Backs the personal "mine" page, fetching personal info, withdrawal fees, store performance,
 * payment balance, retail wallet, tutor and store company info, each through its own private
 * method. getData maps a positive reqType to one of these calls. Each call that sends a request
 * reports success through getDataSuccess with that type, or failure through onError with its
 * negative twin. Two calls also write state outside the presenter: personal info updates
 * UserInfoApi and posts EventBus events, and store info is saved into TCUserMgr. The tutor request
 * reads the referrer id from TCUserMgr and sends nothing at all while that id is empty.
 */
package com.belvivo.contract2;

import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.api.MemberApiService;
import com.belvivo.api.YylApiService;
import com.belvivo.bean.msg.RefreshTutorEvent;
import com.belvivo.bean.msg.UserUpdateSuccessEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.mine.bean.MineInfoBean;
import com.belvivo.mine.bean.PaymentBalanceBean;
import com.belvivo.mine.bean.RetailWalletBean;
import com.belvivo.mine.bean.StoreCompanyBean;
import com.belvivo.mine.bean.StorePerformanceBean;
import com.belvivo.mine.bean.WithdrawDepositBalanceBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;
import com.belvivo.util.api.UserInfoApi;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class MinePresenter  extends BaseMvpPresenter<IAppStringContract.IView>
        implements IAppStringContract.IPresenter {

    /**
     * Types 1 to 6 and 11 tag results on getDataSuccess; the ERROR_ constants repeat them negated
     * (-1 to -6 and -11) for onError, and no type uses 7 to 10.
     */
    public static final int TYPE_MINE_INFO = 1; //我的-个人信息
    public static final int TYPE_QUERY_WALLETS_FEES = 2; //提现
    public static final int TYPE_QUERY_STORE_PERFORMANCE = 3; //查询店铺业绩
    public static final int TYPE_QUERY_PAYMENT_BALANCE = 4;//查询支付余额
    public static final int TYPE_QUERY_RETAIL_WALLET = 5;//查詢零售收益钱包数据

    public static final int TYPE_GET_TUTOR = 6;//查詢指导人

    public static final int TYPE_STORE_INFO = 11;//查詢店铺相关信息

    public static final int ERROR_MINE_INFO = -1; //我的-个人信息
    public static final int ERROR_QUERY_WALLETS_FEES = -2; //提现相关
    public static final int ERROR_QUERY_STORE_PERFORMANCE = -3; //查询店铺业绩
    public static final int ERROR_QUERY_PAYMENT_BALANCE = -4;//查询支付余额

    public static final int ERROR_QUERY_RETAIL_WALLET = -5; //查詢零售收益钱包数据

    public static final int ERROR_GET_TUTOR = -6;//获取指导人

    public static final int ERROR_STORE_INFO = -11;//查询店铺相关信息

    public MinePresenter(IAppStringContract.IView view) {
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

    /**
     * 获取数据
     * @param reqType mvp的type，请求什么类型数据
     * @param params 参数，针对请求，根据需要传递需要的参数
     */
    @Override
    public void getData(int reqType, String... params) {

        // A reqType outside these seven cases falls through with no request and no callback; only
        // TYPE_MINE_INFO reads params.
        switch (reqType) {

            //查詢个人信息
            case TYPE_MINE_INFO:
                // params[0] is the recharge flag; for example, getData(TYPE_MINE_INFO, "1") also
                // posts UserUpdateSuccessEvent after a good response.
                getMineInfo(reqType, ERROR_MINE_INFO, StringUtil.getString(0, params));
                break;

           //查询指导人
            case TYPE_GET_TUTOR:
                getTutorMember(reqType, ERROR_GET_TUTOR);
                break;

            //查詢提现相关
            case TYPE_QUERY_WALLETS_FEES:
                queryWalletsFees(reqType, ERROR_QUERY_WALLETS_FEES);
                break;

            //查询店铺业绩
            case TYPE_QUERY_STORE_PERFORMANCE:
                queryStorePerformance(reqType, ERROR_QUERY_STORE_PERFORMANCE);
                break;

            //查询支付余额
            case TYPE_QUERY_PAYMENT_BALANCE:
                queryPaymentBalance(reqType, ERROR_QUERY_PAYMENT_BALANCE);
                break;

            //查詢零售收益钱包数据
            case TYPE_QUERY_RETAIL_WALLET:
                queryRetailWallet(reqType, ERROR_QUERY_RETAIL_WALLET);
                break;

            case TYPE_STORE_INFO://查询店铺相关信息
                getStoreInfo(reqType, ERROR_STORE_INFO);
                break;
        }
    }

    /**
     * 查詢个人信息
     * @param apiType 等于mvp的type
     * @param errorType 失败后反馈一个type
     */
    private void getMineInfo(int apiType, int errorType, String isRecharge) {

        // Personal info comes from the querySettings call; the useful payload is the
        // MineInfoBean.DataBean inside the response.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).querySettings(),
                new RxSubscriber<MineInfoBean>(true){

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(MineInfoBean bean) {
                        // A non-success code or null data ends in onError(-1) and skips every side
                        // effect below.
                        if(bean.getCode() != ApiConstants.CODE_SUCCESS
                                || null == bean.getData()) {
                            _onError();
                            return;
                        }

                        MineInfoBean.DataBean data = bean.getData();
                        // The cached user info is written first, ahead of the view callback and
                        // both events.
                        UserInfoApi.updateUserInfo(data);
                        getView().getDataSuccess(data, apiType);
                        // RefreshTutorEvent is posted on every successful load, whatever the
                        // recharge flag.
                        EventBus.getDefault().post(new RefreshTutorEvent());

                        //充值成功时通知用户信息已更新
                        if("1".equals(isRecharge)) {
                            EventBus.getDefault().post(new UserUpdateSuccessEvent());
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(MineInfoBean bean) {
                        return bean.getCode();
                    }
                }
        );
    }

    /**
     * 获取店铺信息
     */
    private void getStoreInfo(int apitype, int errorType) {

        // Store info comes from YylApiService, and unlike the other requests in this class it
        // builds its RxSubscriber with false.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(YylApiService.class).getStoreCompanyInfo(),
                new RxSubscriber<StoreCompanyBean>(false){

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apitype);
                    }

                    @Override
                    protected void _onNext(StoreCompanyBean storeCompanyBean) {
                        // Only null data counts as failure here; the response code is not checked.
                        StoreCompanyBean.DataBean data = storeCompanyBean.getData();
                        if (data != null) {
                            //保存店铺相关信息
                            TCUserMgr.getInstance().updateStoreCompanyInfo(data.getLabel(),data.getIsFirstShop(),
                                    data.getIsSetUpShop(),data.getNewBagStoreRulesLevelName(),data.getNewBagRulesLevelName());

                            getView().getDataSuccess(data, apitype);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(StoreCompanyBean storeCompanyBean) {
                        // Returns a constant 0, not the bean's code.
                        return 0;
                    }

                    @Override
                    public void showErrorToast(String errorMessage) {
                        // Only calls super, so error toasts behave exactly as in RxSubscriber.
                        super.showErrorToast(errorMessage);
                    }
                }
        );
    }

    /**
     * 查詢提现相关
     * @param apiType 等于mvp的type
     * @param errorType 失败后反馈一个type
     */
    private void queryWalletsFees(int apiType, int errorType) {

        // Withdrawal-related data comes from queryWalletsFees with no arguments.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).queryWalletsFees(),
                new RxSubscriber<WithdrawDepositBalanceBean>(true){

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(WithdrawDepositBalanceBean bean) {
                        if(bean.getCode() == ApiConstants.CODE_SUCCESS
                                && null != bean.getData()) {
                            getView().getDataSuccess(bean.getData(), apiType);
                            // The early return stops the _onError call below from also firing
                            // after a success.
                            return;
                        }

                        _onError();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(WithdrawDepositBalanceBean bean) {
                        return bean.getCode();
                    }
                }
        );
    }

    /**
     * 查询店铺业绩
     */
    private void queryStorePerformance(int apiType, int errorType) {

        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).queryStorePerformance(),
                new RxSubscriber<StorePerformanceBean>(true){

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(StorePerformanceBean bean) {
                        // Code must equal CODE_SUCCESS and data must be non-null; otherwise
                        // onError(-3).
                        if(bean.getCode() == ApiConstants.CODE_SUCCESS
                                && null != bean.getData()) {
                            getView().getDataSuccess(bean.getData(), apiType);
                        } else {
                            _onError();
                        }

                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(StorePerformanceBean bean) {
                        return bean.getCode();
                    }
                }
        );
    }

    /**
     * 查询支付余额
     */
    private void queryPaymentBalance(int apiType, int errorType) {

        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(MemberApiService.class).queryPaymentBalance(),
                new RxSubscriber<PaymentBalanceBean>(true){

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(PaymentBalanceBean bean) {
                        // Same two checks as the other queries; a failure here sends onError(-4).
                        if(bean.getCode() == ApiConstants.CODE_SUCCESS
                                && null != bean.getData()) {
                            getView().getDataSuccess(bean.getData(), apiType);
                        } else {
                            _onError();
                        }

                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(PaymentBalanceBean bean) {
                        return bean.getCode();
                    }
                }
        );
    }

    /**
     * 查詢零售收益钱包数据
     */
    private void queryRetailWallet(int apiType, int errorType) {

        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(MemberApiService.class).queryRetailWallet(),
                new RxSubscriber<RetailWalletBean>(true){

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(RetailWalletBean bean) {
                        // Same two checks; a failure sends onError(-5).
                        if(bean.getCode() == ApiConstants.CODE_SUCCESS
                                && null != bean.getData()) {
                            getView().getDataSuccess(bean.getData(), apiType);
                        } else {
                            _onError();
                        }

                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(RetailWalletBean bean) {
                        return bean.getCode();
                    }
                }
        );
    }

    /**
     * 查询指导人
     */
    private void getTutorMember(int apiType, int errorType) {
        // The referrer id stored in TCUserMgr is the only argument sent to getTutorMember.
        String referrerId = TCUserMgr.getInstance().getReferrerId();
        // With a null or empty referrer id the method returns before any request, and the view
        // gets neither getDataSuccess nor onError(-6).
        if(TextUtils.isEmpty(referrerId)) {
            return;
        }

        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(MemberApiService.class)
                        .getTutorMember(referrerId),
                new RxSubscriber<MineInfoBean>(true){

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(MineInfoBean bean) {
                        // Success needs CODE_SUCCESS and non-null data; any other response goes to
                        // onError(-6).
                        if(bean.getCode() == ApiConstants.CODE_SUCCESS
                                && null != bean.getData()) {
                            getView().getDataSuccess(bean.getData(), apiType);
                            return;
                        }

                        _onError();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(MineInfoBean bean) {
                        return bean.getCode();
                    }
                }
        );
    }
}
