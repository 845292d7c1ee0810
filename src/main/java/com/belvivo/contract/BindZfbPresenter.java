/*
 * Posts an account name and a user id as JSON to the saveAliInfo endpoint and reports the outcome
 * to an IAppStringContract view. getData takes the two values from its varargs and calls
 * saveAliInfo. The RxSubscriber callbacks then either pass the response data with TYPE_BIND_ZFB or
 * report ERROR_BIND_ZFB, and the subscription joins the inherited mDisposables collection.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.google.gson.JsonObject;
import com.belvivo.api.AlApiService2092;
import com.belvivo.bean.BindZfbBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 绑定支付宝  接口实现
 */
public class BindZfbPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter{

    public static final int TYPE_BIND_ZFB = 1;
    public static final int ERROR_BIND_ZFB = -1;

    public BindZfbPresenter(IAppStringContract.IView iView) {
        super(iView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        // The base class obtains its empty view through this hook; here it is the contract's
        // shared emptyView instance.
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... values) {
        // A null varargs array is ignored before the switch. Positions 0 and 1 are read as payName
        // and payUserId through StringUtil.getString, and any type other than TYPE_BIND_ZFB does
        // nothing.
        if (values == null) {
            return;
        }
        switch (type) {
            case TYPE_BIND_ZFB:
                saveAliInfo(StringUtil.getString(0, values), StringUtil.getString(1, values));
                break;
        }
    }

    private void saveAliInfo(String payName, String payUserId) {
        // 通过 JsonObject 拼装，保证输入中的引号等字符被正确转义
        JsonObject json = new JsonObject();
        // String.valueOf turns a null argument into the four-letter text "null", so a missing
        // value is sent as that string rather than as a JSON null or an omitted key.
        json.addProperty("payName", String.valueOf(payName));
        json.addProperty("payUserId", String.valueOf(payUserId));
        String jsonData = json.toString();
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonData);
        RxManager.getInstance()
                .doSubscribe(ApiService.getInstance().initService(AlApiService2092.class)
                        .saveAliInfo(requestBody), new RxSubscriber<BindZfbBean>(true) {


                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(BindZfbBean bindZfbBean) {
                        // Success needs both CODE_SUCCESS and non-null data. For example, a
                        // response with the success code but no data still shows its message and
                        // reports ERROR_BIND_ZFB through _onError.
                        if (bindZfbBean.getCode() == ApiConstants.CODE_SUCCESS
                                && bindZfbBean.getData() != null) {
                            getView().getDataSuccess(bindZfbBean.getData(), TYPE_BIND_ZFB);
                        } else {
                            ToastUtils.getInstance().show(bindZfbBean.getMsg());
                            _onError();
                        }
                    }

                    // Adds a ToastUtils popup with the message after the base class's own
                    // handling.
                    @Override
                    public void showErrorToast(String message) {
                        super.showErrorToast(message);
                        ToastUtils.getInstance().show(message);
                    }


                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_BIND_ZFB);
                    }

                    @Override
                    protected int _onResultCode(BindZfbBean bindZfbBean) {
                        return bindZfbBean.getCode();
                    }
                });
    }
}
