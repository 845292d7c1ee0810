/*
 * Turns an apiType code from the view into one of four request kinds, each run through the shared
 * RxManager: a point transfer to another member, a member lookup by account number, the
 * cloudsBuyCenter amount info, or the wallets for the member id held by TCUserMgr. For the
 * transfer, AppSpUtils.isAppWorld() picks between two endpoints at call time, and the foreign one
 * also sends a fourth value, type. Transfer arguments are packed into ZhhzApiParams and serialized
 * to a JSON request body. Each request's anonymous subscriber answers the view through getView(),
 * with getDataSuccess or onError.
 */
package com.belvivo.contract;

import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.AccountNumberBean;
import com.belvivo.contract.IAppStringContract.IPresenter;
import com.belvivo.contract.IAppStringContract.IView;
import com.belvivo.mine.bean.CloudsBuyCenterBean;
import com.belvivo.mine.bean.CloudsBuySzqBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;
import com.belvivo.util.AppSpUtils;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.belvivo.contract.IAppStringContract.emptyView;

/**
 * Runs the account-transfer requests chosen by apiType. Each request reports success through
 * getDataSuccess with that same apiType, and failure through onError with the matching ERROR_ code.
 */
public class YjgZhhzPresenter extends BaseMvpPresenter<IView> implements IPresenter {

    /**
     * Each ERROR_ constant is the negation of its TYPE_ partner, and getData hands the pair down
     * together. For example, a failed lookup (type 2) reaches the view as onError(-2).
     */
    public static final int TYPE_YJG_ZHHZ = 1;
    public static final int ERROR_YJG_ZHHZ = -1;

    public static final int TYPE_YJG_NICK_NAME = 2;
    public static final int ERROR_YJG_NICK_NAME = -2;

    public static final int TYPE_GET_INFO = 3;
    public static final int ERROR_GET_INFO = -3;

    /**
     * Type 13 is routed to getYjgForeignRegistrationTokenWalletsByMemberId and fails as -13 under
     * the same rule.
     */
    public static final int TYPE_ZCB_INFO = 13;
    public static final int ERROR_ZCB_INFO = -13;

    /**
     * The view goes straight to BaseMvpPresenter, and nothing is requested until getData is
     * called.
     */
    public YjgZhhzPresenter(IView view) {
        super(view);
    }

    @Override
    public void getData(int apiType, String... params) {
        // An apiType not listed here is ignored: no request is made and the view gets neither
        // callback.
        switch (apiType) {
            case TYPE_YJG_ZHHZ:
                // params are read by position as receiver account, amount and password, plus
                // params[3] as type for the foreign call only; the domestic call never reads
                // params[3]. The flag is checked on every call, so the endpoint follows its value
                // at that moment.
                if (AppSpUtils.getInstance().isAppWorld()) {
                    //yjg外币消费积分转出
                    yjgForeignConsumptionPointTransfer(apiType, ERROR_YJG_ZHHZ, StringUtil.getString(0, params),
                            StringUtil.getString(1, params), StringUtil.getString(2, params),
                            StringUtil.getString(3, params));
                } else {
                    //yjg消费积分转出
                    yjgConsumptionPointTransfer(apiType, ERROR_YJG_ZHHZ, StringUtil.getString(0, params),
                            StringUtil.getString(1, params), StringUtil.getString(2, params));
                }

                break;
            case TYPE_YJG_NICK_NAME:
                // Only params[0], the account number to look up, is used.
                getMemberByAccountNumber(apiType, ERROR_YJG_NICK_NAME, StringUtil.getString(0, params));
                break;
            case TYPE_GET_INFO:
                // Takes no params; any that are passed are ignored.
                getAmountInfo(apiType, ERROR_GET_INFO);
                break;
            case TYPE_ZCB_INFO:
                // Also ignores params, because the member id is fetched inside the request method.
                getYjgForeignRegistrationTokenWalletsByMemberId(apiType, ERROR_ZCB_INFO);
                break;
        }
    }

    @Override
    protected IView getEmptyView() {
        // The static emptyView from IAppStringContract, the same object the other presenters in
        // this package return.
        return emptyView;
    }




    /**
     * 根据账号获取会员信息
     */
    private void getMemberByAccountNumber(final int apiType, final int error, String accountNumber) {
        // initService is called on every request; no service is kept in a field.
        AlApiService2092 mApiService = ApiService.getInstance().initService(AlApiService2092.class);
        // This request goes through doSubscribeData and registers its Disposable with
        // addDisposables, keyed by apiType. The other requests add theirs to mDisposables directly.
        RxManager.getInstance().doSubscribeData(mApiService.getMemberByAccountNumber(accountNumber),
                new RxDataSubscriber<AccountNumberBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(AccountNumberBean data) {
                        // A null member record is reported as a failure, so the view never gets a
                        // null success for this apiType.
                        if (data != null) getView().getDataSuccess(data, apiType);
                        else _onError();
                    }

                    @Override
                    protected void _onError() {
                        // The null-data branch above also lands here, so an empty record and any
                        // other failure routed to _onError reach the view as the same -2.
                        getView().onError(error);
                    }
                });
    }




    /**
     * 获取外币转账可用资产
     * getYjgForeignRegistrationTokenWalletsByMemberId
     */
    private void getYjgForeignRegistrationTokenWalletsByMemberId(final int apiType, final int error) {
        // No member id is passed in: the request uses whatever id TCUserMgr holds when it is
        // built.
        MemberApiService mApiService = ApiService.getInstance().initService(MemberApiService.class);
        RxManager.getInstance().doSubscribe(mApiService.getYjgForeignRegistrationTokenWalletsByMemberId(TCUserMgr.getInstance().getMemberId()),
                new RxSubscriber<CloudsBuySzqBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(CloudsBuySzqBean data) {
                        // Success needs CODE_SUCCESS and non-null data. A success code with null
                        // data is reported as onError(-13), and only the inner data object reaches
                        // the view.
                        if (data.getCode() == ApiConstants.CODE_SUCCESS && data.getData() != null) getView().getDataSuccess(data.getData(), apiType);
                        else _onError();
                    }

                    @Override
                    public void showErrorToast(String errorMsg) {
                        // The message is toasted before the base handling runs; the transfer
                        // handlers below do it the other way round.
                        ToastUtils.getInstance().show(errorMsg);
                        super.showErrorToast(errorMsg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(error);
                    }

                    @Override
                    protected int _onResultCode(CloudsBuySzqBean data) {
                        return data.getCode();
                    }
                });
    }




    /**
     * 获取金额信息
     * cloudsBuyCenter
     */
    private void getAmountInfo(final int apiType, final int error) {
        // Same pattern as the wallet load, against cloudsBuyCenter with no arguments.
        AlApiService2092 mApiService = ApiService.getInstance().initService(AlApiService2092.class);
        RxManager.getInstance().doSubscribe(mApiService.cloudsBuyCenter(),
                new RxSubscriber<CloudsBuyCenterBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(CloudsBuyCenterBean data) {
                        // A CODE_SUCCESS response without data still counts as failure and gives
                        // onError(-3).
                        if (data.getCode() == ApiConstants.CODE_SUCCESS && data.getData() != null) getView().getDataSuccess(data.getData(), apiType);
                        else _onError();
                    }

                    @Override
                    public void showErrorToast(String errorMsg) {
                        ToastUtils.getInstance().show(errorMsg);
                        // Same toast-then-base order as the wallet load.
                        super.showErrorToast(errorMsg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(error);
                    }

                    @Override
                    protected int _onResultCode(CloudsBuyCenterBean data) {
                        return data.getCode();
                    }
                });
    }



    /**
     * yjg消费积分转出
     * yjgConsumptionPointTransfer
     */
    private void yjgConsumptionPointTransfer(int apiType, final int error, String receiveMemberAccount, String transferAmount, String password) {
        // Arguments arrive as (receiver, amount, password), but the constructor takes (password,
        // receiver, amount); keep this reordering in step if either signature changes. type stays
        // null on this path.
        ZhhzApiParams zhhzApiParams = new ZhhzApiParams(password, receiveMemberAccount, transferAmount);
        String params = FastJsonUtils.object2Json(zhhzApiParams);
        // The JSON string is posted as the raw body with a UTF-8 JSON content type.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), params);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).yjgConsumptionPointTransfer(requestBody),
                new RxSubscriber<HttpResult<String>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<String> data) {
                        // Success is judged by the code alone: data.getData() goes to the view
                        // without the null check the info requests make.
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(data.getData(), apiType);
                        } else {
                            // A non-empty server message is toasted before the view is told; an
                            // empty one yields only onError(-1).
                            if (!TextUtils.isEmpty(data.getMsg())) ToastUtils.getInstance().show(data.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String errorMsg) {
                        // Base handling first, then the toast.
                        super.showErrorToast(errorMsg);
                        ToastUtils.getInstance().show(errorMsg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(error);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<String> data) {
                        return data.getCode();
                    }
                });

    }



    /**
     * yjg消费积分转出外币
     * yjgForeignConsumptionPointTransfer
     */
    private void yjgForeignConsumptionPointTransfer(int apiType, final int error, String receiveMemberAccount, String transferAmount, String password,String type) {
        // Same steps as the domestic transfer, except that the four-argument constructor also sets
        // type from params[3] and the foreign endpoint is called.
        ZhhzApiParams zhhzApiParams = new ZhhzApiParams(password, receiveMemberAccount, transferAmount,type);
        String params = FastJsonUtils.object2Json(zhhzApiParams);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), params);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).yjgForeignConsumptionPointTransfer(requestBody),
                new RxSubscriber<HttpResult<String>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept in mDisposables like the other requests, not keyed by apiType as
                        // the lookup's Disposable is.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<String> data) {
                        // Both transfer variants report under the same apiType and ERROR_YJG_ZHHZ,
                        // so the codes alone do not show which endpoint ran.
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(data.getData(), apiType);
                        } else {
                            if (!TextUtils.isEmpty(data.getMsg())) ToastUtils.getInstance().show(data.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String errorMsg) {
                        super.showErrorToast(errorMsg);
                        ToastUtils.getInstance().show(errorMsg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(error);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<String> data) {
                        return data.getCode();
                    }
                });

    }




    /**
     * Request body for both transfer endpoints. The three-argument constructor leaves type null,
     * the four-argument one sets it, and the no-arg one leaves every field null.
     */
    public static class ZhhzApiParams {
        public String password;
        public String receiveMemberAccount;
        public String transferAmount;
        public String type;
        public ZhhzApiParams(String password, String receiveMemberAccount, String transferAmount) {
            this.password = password;
            this.receiveMemberAccount = receiveMemberAccount;
            this.transferAmount = transferAmount;
        }
        public ZhhzApiParams(String password, String receiveMemberAccount, String transferAmount,String type) {
            this.password = password;
            this.receiveMemberAccount = receiveMemberAccount;
            this.transferAmount = transferAmount;
            this.type = type;
        }
        public ZhhzApiParams() {
        }
    }

}
