/*
 * Serves two requests for the dedicated consumption-voucher screen: TYPE_YJG_ZDXFQ posts a
 * password-guarded balance transfer, and TYPE_GET_INFO loads the consumption-balance wallet of the
 * member held by TCUserMgr. getData maps each code to its private method along with the negative
 * error code. The subscribers report success through getDataSuccess with the request code and
 * failure through onError, and add their subscriptions to the inherited mDisposables collection.
 * The Context is used only to resolve the toast strings.
 */
package com.belvivo.contract;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.R;
import com.belvivo.api.AlApiService2092;
import com.belvivo.mine.bean.CloudsBuyYeBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import org.json.JSONObject;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class YjgZdxfqPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public final static int TYPE_YJG_ZDXFQ = 0x01;             //专用消费券
    public final static int ERROR_YJG_ZDXFQ = -0x01;

    public final static int TYPE_GET_INFO = 0x03;                   //获取金额信息
    public final static int ERROR_GET_INFO = -0x03;

    private Context context;

    public YjgZdxfqPresenter(Context context, IAppStringContract.IView view) {
        super(view);
        this.context = context;
    }

    @Override
    public void getData(int requestCode, String... args) {
        // args[0] is the amount and args[1] the password; other codes are ignored.
        if (requestCode == TYPE_YJG_ZDXFQ) {
            yjgConsumptionBalanceTransferToPoint(requestCode, ERROR_YJG_ZDXFQ, StringUtil.getString(0, args), StringUtil.getString(1, args));
        } else if (requestCode == TYPE_GET_INFO) {
            // The member id comes from TCUserMgr at call time, not from args.
            getYjgConsumptionBalanceWalletByMemberId(requestCode, ERROR_GET_INFO);
        }
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    private void getYjgConsumptionBalanceWalletByMemberId(final int apiType, final int errorCode) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).getYjgConsumptionBalanceWalletByMemberId(TCUserMgr.getInstance().getMemberId()),
                new RxSubscriber<CloudsBuyYeBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(CloudsBuyYeBean cloudsBuyYeBean) {
                // Both the success code and non-null data are required; otherwise errorCode
                // reaches the view through _onError.
                if (cloudsBuyYeBean.getCode() == ApiConstants.CODE_SUCCESS && cloudsBuyYeBean.getData() != null) {
                    getView().getDataSuccess(cloudsBuyYeBean.getData(),apiType);
                } else {
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                // Toasts before calling the base implementation, unlike the transfer subscriber
                // below, which toasts after it.
                ToastUtils.getInstance().show(msg);
                super.showErrorToast(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(errorCode);
            }



            @Override
            protected int _onResultCode(CloudsBuyYeBean cloudsBuyYeBean) {
                return cloudsBuyYeBean.getCode();
            }
        });
    }


    /**
     * 积分转为积/金额转为积——云积购专用消费积
     */
    private void yjgConsumptionBalanceTransferToPoint(final int apiType, final int errorType, String amount, String password) {
        // amount goes in unquoted and must be numeric JSON text: amount 100 with password x1
        // yields {"password":"x1","transferAmount":100}; only the password is escaped by
        // JSONObject.quote.
        String str = "{" +
                "\"password\":" + JSONObject.quote(password) + "," +
                "\"transferAmount\":" + amount +
                "}";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, str);
        // Posts to a single endpoint; unlike the consumption-gold transfer, there is no branch on
        // AppSpUtils.isAppWorld().
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).yjgConsumptionBalanceTransferToPoint(body), new RxSubscriber<HttpResult<String>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<String> stringHttpResult) {
                // Uses the generic successful and failure strings; a non-empty server message
                // takes precedence over failure, and errorType is then reported.
                if (stringHttpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                    ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.successful));
                    getView().getDataSuccess(stringHttpResult.getData(), apiType);
                } else {
                    if (!TextUtils.isEmpty(stringHttpResult.getMsg())) {
                        ToastUtils.getInstance().show(stringHttpResult.getMsg());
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
                // errorType is always ERROR_YJG_ZDXFQ here, since getData is the only caller.
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<String> stringHttpResult) {
                // Exposes the response code to the base RxSubscriber.
                return stringHttpResult.getCode();
            }

        });
    }
}
