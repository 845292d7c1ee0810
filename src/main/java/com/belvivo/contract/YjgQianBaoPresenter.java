/*
 * Manages a wallet address for the member: querying the bound address, binding a new one and
 * unbinding it, the latter two with an address password. getData sends each apiType to one private
 * method along with its error code. Bind and unbind serialize a YjgQianBaoParam with Gson into a
 * JSON body for AlApiService2092, while the query uses YylApiService with no arguments. Each
 * RxSubscriber checks the reply code against ApiConstants.CODE_SUCCESS, shows toasts on failure
 * and on bind or unbind success, then calls getView().getDataSuccess or getView().onError.
 */
package com.belvivo.contract;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.google.gson.Gson;
import com.belvivo.R;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.YylApiService;
import com.belvivo.bean.YjgQianBaoParam;
import com.belvivo.mine.bean.WalletAddressBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class YjgQianBaoPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Error codes mirror request codes with a minus sign, e.g. a failed unbind (2) is reported to
     * the view as -2.
     */
    public static final int TYPE_YJG_BINGWALLETADDRESS = 1,
            TYPE_YJG_UNBINGWALLETADDRESS = 2,
            TYPE_GET_INFO = 3,
            ERROR_YJG_BINGWALLETADDRESS = -1,
            ERROR_YJG_UNBINGWALLETADDRESS = -2,
            ERROR_GET_INFO = -3;

    /**
     * Passed to ResourceUtil and showApiMsg for toast texts; it is not used to reach the view.
     */
    private Context context;

    public YjgQianBaoPresenter(Context context, IAppStringContract.IView view) {
        super(view);
        this.context = context;
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... params) {
        // Bind and unbind both read index 0 as the wallet address and index 1 as the address
        // password; TYPE_GET_INFO reads no params, and unknown types do nothing.
        switch (apiType) {
            case TYPE_YJG_BINGWALLETADDRESS:
                bingWalletAddress(apiType, ERROR_YJG_BINGWALLETADDRESS, StringUtil.getString(0, params),
                        StringUtil.getString(1, params));
                break;
            case TYPE_YJG_UNBINGWALLETADDRESS:
                unBingWalletAddress(apiType, ERROR_YJG_UNBINGWALLETADDRESS, StringUtil.getString(0, params),
                        StringUtil.getString(1, params));
                break;
            case TYPE_GET_INFO:
                queryWalletAddress(apiType, ERROR_GET_INFO);
                break;
        }
    }

    /**
     * @param apiType  类型
     * @desc 查询钱包地址
     */
    private void queryWalletAddress(final int apiType, final int errorType) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                        .initService(YylApiService.class)
                        .queryWalletAddress(),
                new RxSubscriber<WalletAddressBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is kept in mDisposables from the moment it starts.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(WalletAddressBean result) {
                        // Needs both a success code and non-null data; otherwise the failure path
                        // below runs.
                        if (result.getCode() == ApiConstants.CODE_SUCCESS && result.getData() != null) {
                            getView().getDataSuccess(result.getData(), apiType);
                        } else {
                            // The server message goes through showApiMsg with the context, unlike
                            // the bind and unbind paths, which pick their own fallback string when
                            // the message is empty.
                            ToastUtils.getInstance().showApiMsg(context, result.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // The base handling runs first and the ToastUtils toast after it, the same
                        // order used by the bind and unbind subscribers.
                        super.showErrorToast(msg);
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(WalletAddressBean result) {
                        return result.getCode();
                    }

                });
    }

    /**
     * @param apiType  类型
     * @desc 解绑
     */
    private void unBingWalletAddress(final int apiType, final int errorType, String walletAddress,
                                     String walletAddressPassword) {
        // A new Gson instance per call serializes the address and password pair; bind builds its
        // body in exactly the same way.
        Gson gson = new Gson();
        YjgQianBaoParam yjgQianBaoParam =
                new YjgQianBaoParam(walletAddress, walletAddressPassword);
        String json = gson.toJson(yjgQianBaoParam);
        // The body is posted as UTF-8 JSON rather than as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                        .initService(AlApiService2092.class)
                        .unBingWalletAddress(body),
                new RxSubscriber<HttpResult<String>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<String> result) {
                        // Success toasts the successful string before notifying the view with the
                        // reply's data string; bind follows the same sequence.
                        if (result.getCode() == ApiConstants.CODE_SUCCESS) {
                            ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.successful));
                            getView().getDataSuccess(result.getData(), apiType);
                        } else {
                            // The server's message is preferred; only when it is empty does the
                            // local failure string appear, and the view gets errorType in both
                            // cases.
                            if (!TextUtils.isEmpty(result.getMsg())) {
                                ToastUtils.getInstance().show(result.getMsg());
                            } else {
                                ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.failure));
                            }
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<String> result) {
                        return result.getCode();
                    }

                });
    }

    /**
     * @param apiType 类型
     * @desc 绑定
     */
    private void bingWalletAddress(final int apiType, final int errorType, String walletAddress,
                                   String walletAddressPassword) {
        // Same body construction as unbind, so both endpoints receive an identical JSON shape for
        // the same address and password.
        Gson gson = new Gson();
        YjgQianBaoParam yjgQianBaoParam =
                new YjgQianBaoParam(walletAddress, walletAddressPassword);
        String json = gson.toJson(yjgQianBaoParam);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Only the service method differs from unBingWalletAddress, so changes to reply handling
        // must be made in both subscribers.
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                        .initService(AlApiService2092.class)
                        .bingWalletAddress(body),
                new RxSubscriber<HttpResult<String>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<String> result) {
                        // A non-success code shows the server or fallback toast and then reports
                        // errorType, ERROR_YJG_BINGWALLETADDRESS when called from getData.
                        if (result.getCode() == ApiConstants.CODE_SUCCESS) {
                            ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.successful));
                            getView().getDataSuccess(result.getData(), apiType);
                        } else {
                            if (!TextUtils.isEmpty(result.getMsg())) {
                                ToastUtils.getInstance().show(result.getMsg());
                            } else {
                                ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.failure));
                            }
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<String> result) {
                        return result.getCode();
                    }

                });
    }
}
