/*
 * Sends an amount and a password to the yjgConsumptionAddVoucherTransform endpoint and loads the
 * cloudsBuyCenter amount info, both through RxManager. Unlike the other presenters in this
 * package, it keeps a Context, used only to look up the zhcg and zhsb strings for toasts. The
 * amount is checked locally with BigDecimal and the JSON body is built by hand, so an unparsable
 * amount fails before any request is made. Results reach the view as getDataSuccess with the
 * apiType, or as onError with the matching negated code.
 */
package com.belvivo.contract;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.R;
import com.belvivo.api.AlApiService2092;
import com.belvivo.contract.IAppStringContract.IPresenter;
import com.belvivo.contract.IAppStringContract.IView;
import com.belvivo.mine.bean.CloudsBuyCenterBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import java.math.BigDecimal;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.belvivo.contract.IAppStringContract.emptyView;

public class YjgZzqDhPresenter extends BaseMvpPresenter<IView> implements IPresenter {

    /**
     * ERROR codes are the negated TYPE codes: a failed conversion arrives as onError(-1) and a
     * failed info load as onError(-3).
     */
    public static final int TYPE_YJG_ZZQZH = 1;
    public static final int ERROR_YJG_ZZQZH = -1;

    public static final int TYPE_GET_INFO = 3;
    public static final int ERROR_GET_INFO = -3;

    /**
     * Only used by ResourceUtil.getString to fetch toast text, and held for the presenter's
     * lifetime.
     */
    private Context context;

    public YjgZzqDhPresenter(Context context, IView view) {
        super(view);
        this.context = context;
    }

    @Override
    public void getData(int apiType, String... params) {
        // Only types 1 and 3 are handled; type 2 or any other value does nothing.
        switch (apiType) {
            // params[0] is the amount and params[1] the password; there is no receiver.
            case TYPE_YJG_ZZQZH:
                //yjg转增券转化
                yjgConsumptionAddVoucherTransform(apiType, ERROR_YJG_ZZQZH, StringUtil.getString(0, params),
                        StringUtil.getString(1, params));
                break;
            case TYPE_GET_INFO:
                getAmountInfo(apiType, ERROR_GET_INFO);
                break;
        }
    }

    @Override
    protected IView getEmptyView() {
        return emptyView;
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
                        // Needs CODE_SUCCESS and non-null data; otherwise the view gets
                        // onError(-3).
                        if (data.getCode() == ApiConstants.CODE_SUCCESS && data.getData() != null)
                            getView().getDataSuccess(data.getData(), apiType);
                        else _onError();
                    }

                    @Override
                    public void showErrorToast(String errorMsg) {
                        // Toast before base handling; the conversion's handler reverses this
                        // order.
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
     * yjg转增券转化
     * yjgConsumptionAddVoucherTransform
     */
    private void yjgConsumptionAddVoucherTransform(int apiType, final int error, String transferAmount, String password) {
        // password is JSON-escaped; transferAmount is sent as a raw number
        BigDecimal amount;
        try {
            // Null becomes an empty string, and new BigDecimal("") throws, as does "12a". In both
            // cases the code toasts zhsb and reports onError(-1) at once, with no request made.
            // Surrounding spaces are trimmed, so " 12.50 " parses to 12.50.
            amount = new BigDecimal(transferAmount == null ? "" : transferAmount.trim());
        } catch (NumberFormatException e) {
            ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.zhsb));
            getView().onError(error);
            return;
        }
        // Example: password pw and amount " 5.0 " give {"password":"pw","transferAmount":5.0}.
        // BigDecimal.toString keeps the scale and can use exponent form, such as 1E+3 for input
        // 1E3, which is still a valid JSON number. A null password becomes JSON null.
        String jsonStr = "{\"password\":" + JSON.toJSONString(password) + "," +
                "\"transferAmount\":" + amount.toString() + "}";
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonStr);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).yjgConsumptionAddVoucherTransform(requestBody),
                new RxSubscriber<HttpResult<String>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<String> data) {
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            // This presenter also toasts on success, before notifying the view.
                            ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.zhcg));
                            getView().getDataSuccess(data.getData(), apiType);
                        } else {
                            // Falls back to the local zhsb text when the server gives no message,
                            // so this branch always toasts before onError(-1).
                            if (!TextUtils.isEmpty(data.getMsg()))
                                ToastUtils.getInstance().show(data.getMsg());
                            else ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.zhsb));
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

}
