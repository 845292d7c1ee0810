/*
 * Presenter for the voucher exchange screen. It reads the voucher account, the exchange ratio and
 * the wallet address, and it submits an exchange request. getData picks one of four private
 * request methods by type. Each method subscribes through RxManager, adds its Disposable to
 * mDisposables, and reports to an IAppStringContract view with its own type or negative error
 * code. Each subscriber returns the response code from _onResultCode and shows the text passed to
 * showErrorToast as a toast.
 */
package com.belvivo.contract;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.google.gson.Gson;
import com.belvivo.R;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.MemberApiService;
import com.belvivo.api.YylApiService;
import com.belvivo.bean.YjgDuiHuanParam;
import com.belvivo.mine.bean.CloudsBuyLtqScale;
import com.belvivo.mine.bean.CloudsBuySzqBean;
import com.belvivo.mine.bean.WalletAddressBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class YjgDuiHuanPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int TYPE_YJG_DUIHUAN = 1;
    public static final int ERROR_YJG_DUIHUAN = -1;
    public static final int TYPE_GET_INFO = 3;
    public static final int ERROR_GET_INFO = -3;
    public static final int TYPE_GET_BI_LI = 31;
    public static final int ERROR_GET_BI_LI = -31;
    public static final int TYPE_GET_WALLET_ADDRESS = 32;
    public static final int ERROR_GET_WALLET_ADDRESS = -32;
    /**
     * Used by queryWalletAddress for server-message toasts and by the exchange request for the
     * success and failure strings.
     */
    private Context context;

    public YjgDuiHuanPresenter(Context mContext, IAppStringContract.IView mvpView) {
        super(mvpView);
        context = mContext;
    }

    @Override
    public void getData(int apiType, String... params) {
        // Unknown types start nothing. For TYPE_YJG_DUIHUAN (1), params are read by position as
        // quantity, VIP quantity and wallet address (indexes 0, 1 and 2), so callers must pass
        // them in that order.
        switch (apiType) {
            case TYPE_YJG_DUIHUAN:
                String qty = StringUtil.getString(0, params);
                String vip_qty = StringUtil.getString(1, params);
                String wallet_address = StringUtil.getString(2, params);
                yjgDistributionVoucherExchange(apiType, ERROR_YJG_DUIHUAN, qty, vip_qty, wallet_address);
                break;
            case TYPE_GET_INFO:
                getYjgDistributionVoucherWalletByMemberId(apiType, ERROR_GET_INFO);
                break;
            case TYPE_GET_BI_LI:
                yjgDistributionVoucherExchangeScale(apiType, ERROR_GET_BI_LI);
                break;
            case TYPE_GET_WALLET_ADDRESS:
                queryWalletAddress(apiType, ERROR_GET_WALLET_ADDRESS);
                break;
        }
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    //获取钱包地址
    private void queryWalletAddress(final int requestType, final int errorType) {
        // The wallet address call takes no arguments, and its response bean carries the code,
        // message and data itself instead of being wrapped in HttpResult.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(YylApiService.class).queryWalletAddress(), new RxSubscriber<WalletAddressBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(WalletAddressBean beans) {
                // A success code with null data also counts as failure. On failure the server
                // message is shown through showApiMsg before ERROR_GET_WALLET_ADDRESS (-32) goes
                // to the view.
                if (beans.getCode() == ApiConstants.CODE_SUCCESS && beans.getData() != null) {
                    getView().getDataSuccess(beans.getData(), requestType);
                } else {
                    ToastUtils.getInstance().showApiMsg(context, beans.getMsg());
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String s) {
                // Calls the base handler before showing the toast. The ratio and account
                // subscribers below show the toast first.
                super.showErrorToast(s);
                ToastUtils.getInstance().show(s);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(WalletAddressBean data) {
                return data.getCode();
            }
        });
    }

    /**
     * 获取兑换比例
     */
    private void yjgDistributionVoucherExchangeScale(final int requestType, int errorType) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).yjgDistributionVoucherExchangeScale(), new RxSubscriber<CloudsBuyLtqScale>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(CloudsBuyLtqScale ltqScale) {
                // The ratio is accepted only as a non-empty string with a success code. Anything
                // else reaches the view as ERROR_GET_BI_LI (-31), with no toast from this method.
                if (ltqScale.getCode() == ApiConstants.CODE_SUCCESS && !TextUtils.isEmpty(ltqScale.getData())) {
                    getView().getDataSuccess(ltqScale.getData(), requestType);
                } else {
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String s) {
                ToastUtils.getInstance().show(s);
                super.showErrorToast(s);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(CloudsBuyLtqScale data) {
                return data.getCode();
            }
        });
    }

    /**
     * 获取引擎券账户
     */
    private void getYjgDistributionVoucherWalletByMemberId(final int requestType, int errorType) {
        // Queries the account for the member id that TCUserMgr holds at the time of the call.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).getYjgDistributionVoucherWalletByMemberId(TCUserMgr.getInstance().getMemberId()), new RxSubscriber<CloudsBuySzqBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(CloudsBuySzqBean cloudsBuySzqBean) {
                // Null data with a success code is treated as failure and reported as
                // ERROR_GET_INFO (-3).
                if (cloudsBuySzqBean.getCode() == ApiConstants.CODE_SUCCESS && cloudsBuySzqBean.getData() != null) {
                    getView().getDataSuccess(cloudsBuySzqBean.getData(), requestType);
                } else {
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String s) {
                ToastUtils.getInstance().show(s);
                super.showErrorToast(s);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(CloudsBuySzqBean data) {
                return data.getCode();
            }
        });
    }

    /**
     * 引擎券转换
     */
    private void yjgDistributionVoucherExchange(final int requestType, final int errorType, String qty, String vip_qty, String wallet_address) {
        // The parameter object receives vip_qty before qty, the reverse of this method's own
        // parameter order, plus the member id from TCUserMgr. Gson turns it into the JSON body.
        String bodyJson = new Gson().toJson(new YjgDuiHuanParam(vip_qty, qty, wallet_address, TCUserMgr.getInstance().getMemberId()));
        // Sent as a JSON request body in UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyJson);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).yjgDistributionVoucherExchange(requestBody), new RxSubscriber<HttpResult<String>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<String> stringHttpResult) {
                // Only the code decides success here, so the data handed to the view may be null.
                // The success toast is shown before the view is told.
                if (stringHttpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                    ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.successful));
                    getView().getDataSuccess(stringHttpResult.getData(), requestType);
                } else {
                    // The server message is preferred; the generic failure string is used only
                    // when that message is null or empty.
                    if (!TextUtils.isEmpty(stringHttpResult.getMsg())) {
                        ToastUtils.getInstance().show(stringHttpResult.getMsg());
                    } else {
                        ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.failure));
                    }
                    // After the toast, _onError reports ERROR_YJG_DUIHUAN (-1) to the view.
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String s) {
                super.showErrorToast(s);
                ToastUtils.getInstance().show(s);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<String> data) {
                return data.getCode();
            }
        });
    }
}
