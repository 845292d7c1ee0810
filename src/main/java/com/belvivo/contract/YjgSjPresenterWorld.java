/*
 * Submits a recharge order for one request code: getData unpacks positional string arguments, and
 * yjgRechargeOrder hand-builds a JSON body. The body holds the member id, password, amount,
 * recharge method and a foreign flag read from AppSpUtils, and is posted through the upload-file
 * service via RxManager. The anonymous RxSubscriber turns the response into either a success toast
 * plus getDataSuccess with the returned string, or a toast plus onError with ERROR_YJG_SJ. The
 * Context given to the constructor is used only from those callbacks.
 */
package com.belvivo.contract;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.R;
import com.belvivo.api.ApiUploadFileService;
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

public class YjgSjPresenterWorld extends BaseMvpPresenter<IAppStringContract.IView>implements IAppStringContract.IPresenter {
    /**
     * Request code accepted by getData; ERROR_YJG_SJ is the matching code passed to the view's
     * onError, while success is reported with the request code itself.
     */
    public final static int TYPE_YJG_SJ = 0x01;
    public final static int ERROR_YJG_SJ = -0x01;

    /**
     * Used only to resolve the success and failure toast strings.
     */
    private Context context;

    public YjgSjPresenterWorld(Context context, IAppStringContract.IView mvpView) {
        super(mvpView);
        this.context = context;
    }

    @Override
    public void getData(int requestCode, String... args) {
        if (requestCode == TYPE_YJG_SJ) {
            // Argument order matters: position 0 is the member id, 1 the amount, 2 the recharge
            // method and 3 the password.
            yjgRechargeOrder(requestCode, ERROR_YJG_SJ, StringUtil.getString(0, args),
                    StringUtil.getString(1, args), StringUtil.getString(2, args),
                    StringUtil.getString(3, args), StringUtil.getString(4, args),
                    StringUtil.getString(5, args));
        }

    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    /**
     * 云积购充值订单
     */
    private void yjgRechargeOrder(final int apiType, final int errorType, String memberId, String amount, String rechargeMethod, String password,String field4,String field5) {
        // JSONObject.quote escapes and wraps each user value, so a password containing a quote
        // still yields valid JSON; the foreign flag is wrapped in quotes by hand and so is sent as
        // a string.
        String str = "{" +
                "\"memberId\":" + JSONObject.quote(memberId) + "," +
                "\"password\":" + JSONObject.quote(password) + "," +
                "\"amount\":" + JSONObject.quote(amount) + "," +
                "\"rechargeMethod\":" + JSONObject.quote(rechargeMethod) + "," +
                "\"isForeign\":" + "\"" + AppSpUtils.getInstance().isForeign() + "\"" +
                "}";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, str);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(ApiUploadFileService.class).yjgRechargeOrder(body), new RxSubscriber<HttpResult<String>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Adds the subscription to the inherited mDisposables collection alongside this
                // presenter's other requests.
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<String> stringHttpResult) {
                // Only the success code counts; any other code shows the server's message, or the
                // sjsb string when that message is empty, and then reports errorType through
                // _onError.
                if (stringHttpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                    ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.sjcg));
                    getView().getDataSuccess(stringHttpResult.getData(), apiType);
                } else {
                    if (!TextUtils.isEmpty(stringHttpResult.getMsg())) {
                        ToastUtils.getInstance().show(stringHttpResult.getMsg());
                    } else {
                        ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.sjsb));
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
