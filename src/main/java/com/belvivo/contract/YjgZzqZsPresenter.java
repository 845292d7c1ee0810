/*
 * Dispatches three apiType codes: a voucher transfer to another member's account, a member lookup
 * by account number, and a wallet load for the member id held by TCUserMgr. Transfer arguments are
 * packed into ZZQZSApiParams, serialized with FastJsonUtils and posted as a JSON body to
 * yjgAppreciationAddVoucherTransfer. The lookup goes through RxManager.doSubscribeData with an
 * RxDataSubscriber and receives its bean directly. The other calls use doSubscribe with
 * RxSubscriber and check the result code in the body themselves. A failed transfer response toasts
 * the server's message when there is one.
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

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.belvivo.contract.IAppStringContract.emptyView;

/**
 * Sends vouchers to another member, and looks up the receiver and the wallet available for
 * sending. Results go to the view the same way as in the other presenters: the same apiType on
 * success, the negated apiType as the error code.
 */
public class YjgZzqZsPresenter extends BaseMvpPresenter<IView> implements IPresenter {

    /**
     * These are the same numbers as in the other presenters in this package, but here type 1 is
     * the voucher transfer and type 3 the wallet load. Each ERROR code is the negated type.
     */
    public static final int TYPE_YJG_ZZQZS = 1;
    public static final int ERROR_YJG_ZZQZS = -1;

    public static final int TYPE_YJG_NICK_NAME = 2;
    public static final int ERROR_YJG_NICK_NAME = -2;

    public static final int TYPE_GET_INFO = 3;
    public static final int ERROR_GET_INFO = -3;

    /**
     * The view goes straight to BaseMvpPresenter; requests start only from getData.
     */
    public YjgZzqZsPresenter(IView view) {
        super(view);
    }

    @Override
    public void getData(int apiType, String... params) {
        switch (apiType) {
            // params are positional: receiver account, amount, password. The request method
            // reorders them for ZZQZSApiParams' constructor.
            case TYPE_YJG_ZZQZS:
                //yjg转增券转送
                yjgAppreciationAddVoucherTransfer(apiType, ERROR_YJG_ZZQZS, StringUtil.getString(0, params),
                        StringUtil.getString(1, params), StringUtil.getString(2, params));
                break;
            case TYPE_YJG_NICK_NAME:
                // params[0] is the account number being looked up.
                getMemberByAccountNumber(apiType, ERROR_YJG_NICK_NAME, StringUtil.getString(0, params));
                break;
            // The info type loads the voucher wallets of the logged-in member, not the
            // cloudsBuyCenter amount info.
            case TYPE_GET_INFO:
                getYjgAppreciationAddVoucherWalletsByMemberId(apiType, ERROR_GET_INFO);
                break;
        }
    }

    @Override
    protected IView getEmptyView() {
        // The shared static emptyView from IAppStringContract.
        return emptyView;
    }

    /**
     * 根据账号获取会员信息
     */
    private void getMemberByAccountNumber(final int apiType, final int error, String accountNumber) {
        // initService is called on every request; no service is kept in a field.
        AlApiService2092 mApiService = ApiService.getInstance().initService(AlApiService2092.class);
        // Uses doSubscribeData and registers the Disposable with addDisposables, keyed by apiType,
        // unlike the other requests here which add it to mDisposables.
        RxManager.getInstance().doSubscribeData(mApiService.getMemberByAccountNumber(accountNumber),
                new RxDataSubscriber<AccountNumberBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(AccountNumberBean data) {
                        // A null record is turned into onError(-2) rather than a null success.
                        if (data != null) getView().getDataSuccess(data, apiType);
                        else _onError();
                    }

                    @Override
                    protected void _onError() {
                        // Shared by that null branch and any failure routed here, so the view sees
                        // -2 in both cases.
                        getView().onError(error);
                    }
                });
    }


    /**
     * 获取转赠券转送可用资产
     * getYjgAppreciationAddVoucherWalletsByMemberId
     */
    private void getYjgAppreciationAddVoucherWalletsByMemberId(final int apiType, final int error) {
        MemberApiService mApiService = ApiService.getInstance().initService(MemberApiService.class);
        // No id comes from the caller: it is read from TCUserMgr when the request is built.
        RxManager.getInstance().doSubscribe(mApiService.getYjgAppreciationAddVoucherWalletsByMemberId(TCUserMgr.getInstance().getMemberId()),
                new RxSubscriber<CloudsBuySzqBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(CloudsBuySzqBean data) {
                        // Success needs CODE_SUCCESS and non-null data. A success code with null
                        // data gives onError(-3), and only the inner data reaches the view.
                        if (data.getCode() == ApiConstants.CODE_SUCCESS && data.getData() != null)
                            getView().getDataSuccess(data.getData(), apiType);
                        else _onError();
                    }

                    @Override
                    public void showErrorToast(String errorMsg) {
                        // Toast first, then base handling; the transfer handler below reverses
                        // this order.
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
                        if (data.getCode() == ApiConstants.CODE_SUCCESS && data.getData() != null)
                            getView().getDataSuccess(data.getData(), apiType);
                        else _onError();
                    }

                    @Override
                    public void showErrorToast(String errorMsg) {
                        ToastUtils.getInstance().show(errorMsg);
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
     * yjg转增券转送
     * yjgAppreciationAddVoucherTransfer
     */
    private void yjgAppreciationAddVoucherTransfer(int apiType, final int error, String receiveMemberAccount, String transferAmount, String password) {
        // Arguments arrive as (receiver, amount, password) and are reordered into the
        // constructor's (password, receiver, amount). Changing either order without the other
        // swaps the values sent.
        ZZQZSApiParams zzqzsApiParams = new ZZQZSApiParams(password, receiveMemberAccount, transferAmount);
        String params = FastJsonUtils.object2Json(zzqzsApiParams);
        // The JSON string is posted as the raw body with a UTF-8 JSON content type.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), params);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).yjgAppreciationAddVoucherTransfer(requestBody),
                new RxSubscriber<HttpResult<String>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept in mDisposables, not keyed by apiType as the lookup's Disposable
                        // is.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<String> data) {
                        // Only the code decides success; data.getData() goes to the view without a
                        // null check.
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(data.getData(), apiType);
                        } else {
                            // An empty server message means no toast here, only onError(-1).
                            if (!TextUtils.isEmpty(data.getMsg()))
                                ToastUtils.getInstance().show(data.getMsg());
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
                        // Reports ERROR_YJG_ZZQZS (-1) both for a failed response code and for
                        // anything else routed to _onError.
                        getView().onError(error);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<String> data) {
                        return data.getCode();
                    }
                });

    }


    /**
     * Transfer body with the three values as public fields. Unlike the account-transfer params, it
     * has no type field and no no-arg constructor, so it can only be built through this one.
     */
    public static class ZZQZSApiParams {
        public String password;
        public String receiveMemberAccount;
        public String transferAmount;

        public ZZQZSApiParams(String password, String receiveMemberAccount, String transferAmount) {
            this.password = password;
            this.receiveMemberAccount = receiveMemberAccount;
            this.transferAmount = transferAmount;
        }
    }

}
