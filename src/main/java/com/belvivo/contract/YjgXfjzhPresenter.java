/*
 * Handles two requests for the consumption-gold screen: TYPE_YJG_XFJZH posts a password-guarded
 * transfer of an amount, and TYPE_GET_INFO fetches amount information from cloudsBuyCenter. For
 * the transfer, getData picks the foreign or regular endpoint by AppSpUtils.isAppWorld(); both
 * builders send the same JSON body and share the same response handling. Every path ends in the
 * view's getDataSuccess with the request code or onError with the matching negative code, and each
 * subscription is added to the inherited mDisposables collection. The Context is used only for
 * toast strings.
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
import com.belvivo.util.AppSpUtils;

import org.json.JSONObject;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class YjgXfjzhPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Request codes are 0x01 and 0x03, each paired with its negation as the error code given to
     * onError.
     */
    public final static int TYPE_YJG_XFJZH = 0x01;             //消费积转换
    public final static int ERROR_YJG_XFJZH = -0x01;

    public final static int TYPE_GET_INFO = 0x03;                   //获取金额信息
    public final static int ERROR_GET_INFO = -0x03;

    private Context context;

    public YjgXfjzhPresenter(Context context, IAppStringContract.IView view) {
        super(view);
        this.context = context;
    }

    @Override
    public void getData(int requestCode, String... args) {
        // args[0] is the amount and args[1] the password; both endpoints take them in that order.
        if (requestCode == TYPE_YJG_XFJZH) {
            if(AppSpUtils.getInstance().isAppWorld()){
                yjgForeignConsumptionGoldTransform(requestCode, ERROR_YJG_XFJZH, StringUtil.getString(0, args), StringUtil.getString(1, args));
            }else{
                yjgConsumptionGoldTransform(requestCode, ERROR_YJG_XFJZH, StringUtil.getString(0, args), StringUtil.getString(1, args));
            }

        } else if (requestCode == TYPE_GET_INFO) {
            // Needs no arguments; any args passed with this code are ignored.
            getAmountInfo(requestCode, ERROR_GET_INFO);
        }
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    private void getAmountInfo(final int apiType, final int errorCode) {
        // The response bean carries its own code and data, so it is checked directly rather than
        // through HttpResult.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).cloudsBuyCenter(), new RxSubscriber<CloudsBuyCenterBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(CloudsBuyCenterBean cloudsBuyCenterBean) {
                // Success needs both the success code and non-null data; if either is missing,
                // errorCode reaches the view through _onError.
                if (cloudsBuyCenterBean.getCode() == ApiConstants.CODE_SUCCESS && cloudsBuyCenterBean.getData() != null) {
                    getView().getDataSuccess(cloudsBuyCenterBean.getData(),apiType);
                } else {
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                // Shows the message before delegating to the base implementation, the reverse of
                // the order used by the transfer subscribers.
                ToastUtils.getInstance().show(msg);
                super.showErrorToast(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(errorCode);
            }

            @Override
            protected int _onResultCode(CloudsBuyCenterBean cloudsBuyCenterBean) {
                return cloudsBuyCenterBean.getCode();
            }
        });
    }


    /**
     * 云积购消费积转换
     */
    private void yjgConsumptionGoldTransform(final int apiType, final int errorType, String amount, String password) {
        // amount is concatenated without quotes, so it must already be numeric JSON text: amount
        // 12.5 with password ab gives {"password":"ab","transferAmount":12.5}, whereas an empty
        // amount leaves the body as invalid JSON.
        String str = "{" +
                "\"password\":" + JSONObject.quote(password) + "," +
                "\"transferAmount\":" + amount +
                "}";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, str);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).yjgConsumptionGoldTransform(body), new RxSubscriber<HttpResult<String>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<String> stringHttpResult) {
                // On the success code the zhcg string is toasted and the response's string data is
                // passed on; otherwise the server message, or zhsb when that is empty, is toasted
                // before errorType is reported.
                if (stringHttpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                    ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.zhcg));
                    getView().getDataSuccess(stringHttpResult.getData(), apiType);
                } else {
                    if (!TextUtils.isEmpty(stringHttpResult.getMsg())) {
                        ToastUtils.getInstance().show(stringHttpResult.getMsg());
                    } else {
                        ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.zhsb));
                    }
                    // Routing through _onError means a rejected transfer reaches the view exactly
                    // like any other call to _onError.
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
                // errorType is the value getData passed, ERROR_YJG_XFJZH for both transfer
                // endpoints.
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<String> stringHttpResult) {
                return stringHttpResult.getCode();
            }

        });
    }

    /**
     * 云积购消费积转换   ———国外
     */
    private void yjgForeignConsumptionGoldTransform(final int apiType, final int errorType, String amount, String password) {
        // Body format is identical to the regular transfer, including the unquoted amount; only
        // the endpoint differs.
        String str = "{" +
                "\"password\":" + JSONObject.quote(password) + "," +
                "\"transferAmount\":" + amount +
                "}";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, str);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).yjgForeignConsumptionGoldTransform(body), new RxSubscriber<HttpResult<String>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<String> stringHttpResult) {
                // Same outcome handling as the regular transfer: zhcg on success, the server
                // message or zhsb on failure.
                if (stringHttpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                    ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.zhcg));
                    getView().getDataSuccess(stringHttpResult.getData(), apiType);
                } else {
                    if (!TextUtils.isEmpty(stringHttpResult.getMsg())) {
                        ToastUtils.getInstance().show(stringHttpResult.getMsg());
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
            protected int _onResultCode(HttpResult<String> stringHttpResult) {
                return stringHttpResult.getCode();
            }

        });
    }
}
