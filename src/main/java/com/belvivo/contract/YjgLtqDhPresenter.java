/*
 * Drives two server calls for one screen: reading an amount summary from cloudsBuyCenter and
 * submitting a voucher transfer protected by a payment password. getData maps apiType to a private
 * method and passes the matching error code with it; each method subscribes through RxManager with
 * an RxSubscriber whose _onNext checks the server code against ApiConstants.CODE_SUCCESS. Results
 * go to getView().getDataSuccess and failures to getView().onError. The held Context is used only
 * to look up toast strings after a transfer.
 */
package com.belvivo.contract;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.R;
import com.belvivo.api.AlApiService2092;
import com.belvivo.mine.bean.CloudsBuyCenterBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import org.json.JSONObject;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class YjgLtqDhPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Needed for ResourceUtil lookups of the success and failure toast texts shown after a
     * transfer.
     */
    private Context context;

    /**
     * Each error code is the negative of its request code, e.g. TYPE_GET_INFO 3 pairs with
     * ERROR_GET_INFO -3; value 2 is not used by this presenter.
     */
    public static final int TYPE_YJG_ZZQZH = 1,
            TYPE_GET_INFO = 3,
            ERROR_YJG_ZZQZH = -1,
            ERROR_GET_INFO = -3;

    public YjgLtqDhPresenter(Context context, IAppStringContract.IView view) {
        super(view);
        this.context = context;
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... params) {
        // Positional params for TYPE_YJG_ZZQZH: index 0 is the transfer amount and index 1 the
        // payment password; TYPE_GET_INFO takes none, and other apiType values do nothing.
        switch (apiType) {
            case TYPE_YJG_ZZQZH:
                yjgDistributionVoucherTransfer(apiType, ERROR_YJG_ZZQZH,
                        StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_GET_INFO:
                getAmountInfo(apiType, ERROR_GET_INFO);
                break;

        }
    }


    /**
     * @param apiType 类型
     * @desc 获取金额
     */
    private void getAmountInfo(final int apiType, final int errorType) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                        .initService(AlApiService2092.class)
                        .cloudsBuyCenter(),
                new RxSubscriber<CloudsBuyCenterBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Stores the Disposable in mDisposables directly, unlike
                        // YjgJdFansPresenter, which passes apiType to addDisposables.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(CloudsBuyCenterBean result) {
                        // Both a success code and non-null data are required; a success code with
                        // null data still ends in onError(errorType).
                        if (result.getCode() == ApiConstants.CODE_SUCCESS && result.getData() != null) {
                            getView().getDataSuccess(result.getData(), apiType);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // Shows the message through ToastUtils before the base handling runs; the
                        // transfer subscriber below does it in the reverse order.
                        ToastUtils.getInstance().show(msg);
                        super.showErrorToast(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(CloudsBuyCenterBean result) {
                        return result.getCode();
                    }

                });
    }


    /**
     * @param apiType        类型
     * @param transferAmount 转账金额
     * @param password       支付密码
     * @desc 转账：密码
     */
    private void yjgDistributionVoucherTransfer(final int apiType, final int errorType, String transferAmount,
                                                String password) {
        // The amount is inserted unquoted, so it must already be JSON number text, while the
        // password is escaped and quoted by JSONObject.quote; for amount 50 and password pw1 the
        // body is {"password":"pw1","transferAmount":50}.
        String json = "{\"password\":" + JSONObject.quote(password) + ",\"transferAmount\":" + transferAmount + "}";
        // Sent as a raw request body with the UTF-8 JSON media type rather than as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                        .initService(AlApiService2092.class)
                        .yjgDistributionVoucherTransfer(body),
                new RxSubscriber<HttpResult<String>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<String> result) {
                        // On success the zhcg string is toasted before the view is told, and the
                        // reply's data string is passed through as-is.
                        if (result.getCode() == ApiConstants.CODE_SUCCESS) {
                            ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.zhcg));
                            getView().getDataSuccess(result.getData(), apiType);
                        } else {
                            // A non-empty server message wins over the local zhsb fallback text;
                            // either way the view then gets errorType.
                            if (!TextUtils.isEmpty(result.getMsg())) {
                                ToastUtils.getInstance().show(result.getMsg());
                            } else {
                                ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.zhsb));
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
