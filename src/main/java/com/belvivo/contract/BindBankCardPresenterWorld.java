/*
 * Sends the requests of a bank-card binding flow and reports each outcome to an
 * IBindBankContractNew2 view: a country list, three bank lists, the card binding and an SMS code.
 * getData picks one private method by type code. Each method subscribes through RxManager, and its
 * callbacks call the view's getDataSuccess with a success code or onError with an error code.
 * Every subscription is added to the inherited mDisposables collection. The Context from the
 * constructor dismisses the loading dialog after the country list and reads string resources for a
 * toast and for the SMS request body.
 */
package com.belvivo.contract;

import android.content.Context;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.google.gson.Gson;
import com.belvivo.R;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.AliYunApiService;
import com.belvivo.api.EmptyBaseUrlApiService;
import com.belvivo.api.YylApiService;
import com.belvivo.bean.BankListInfoBean;
import com.belvivo.bean.BindBankParamNew2;
import com.belvivo.bean.CountryListBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;
import com.belvivo.util.AppUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 绑定银行卡 presenter - 国外
 */
public class BindBankCardPresenterWorld extends BaseMvpPresenter<IBindBankContractNew2.IView> implements
        IBindBankContractNew2.IPresenter {

    private Context                context;

    /**
     * Most error codes are the negated success code (15 and -15, 2 and -2, 5 and -5). The three
     * bank-list types 10, 11 and 12, however, all fail with ERROR_GET_BANKS, which is -1, so
     * onError alone cannot tell which list failed.
     */
    public static final int TYPE_GET_COUNTRY_LIST    = 15; // 获取国家列表接口
    public static final int ERROR_GET_COUNTRY_LIST   = -15;// 获取国家列表接口报错

    public static final int TYPE_GET_BANKS_VI        = 10;  // 获取支持的维派银行列表
    public static final int TYPE_GET_BANKS_MS        = 11;  // 获取支持的民生网银卡银行列表
    public static final int TYPE_GET_BANKS_WORLD     = 12;  // 获取支持的国外的银行列表

    public static final int TYPE_BIND_BANK           = 2;  // 保存银行卡
    public static final int ERROR_BIND_BANK          = -2; // 保存银行卡报错

    public static final int TYPE_SEND_PHONE_CODE     = 5;  // 根据手机号码发送验证码
    public static final int ERROR_SEND_PHONE_CODE    = -5; // 根据手机号码发送验证码报错

    /**
     * Shared by the three bank-list requests. TYPE_BIND_BANK and ERROR_BIND_BANK keep the same
     * values as in BindBankCardPresenterNew2.
     */
    public static final int ERROR_GET_BANKS          = -1; // 获取支持的银行列表报错

    public BindBankCardPresenterWorld(Context context, IBindBankContractNew2.IView iView) {
        super(iView);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IBindBankContractNew2.IView getEmptyView() {
        // The base class obtains its empty view through this hook; here it is the contract's
        // shared emptyView instance.
        return IBindBankContractNew2.emptyView;
    }

    @Override
    public void getData(int type, BindBankParamNew2 bbpn) {
        // bbpn is dereferenced for TYPE_GET_BANKS_WORLD and TYPE_SEND_PHONE_CODE, so it must be
        // non-null for those, and it is serialized for TYPE_BIND_BANK. The country list and the Vi
        // and Ms lists ignore it. A type code not listed here starts no request.
        switch (type) {
            case TYPE_GET_COUNTRY_LIST:
                getCountryList(type, ERROR_GET_COUNTRY_LIST);
                break;
            case TYPE_GET_BANKS_VI:
                getBanksVi(type, ERROR_GET_BANKS);
                break;
            case TYPE_GET_BANKS_MS:
                getBanksMs(type, ERROR_GET_BANKS);
                break;
            case TYPE_GET_BANKS_WORLD:
                getBanksWorld(type, ERROR_GET_BANKS, bbpn.getBankApiUrl());
                break;
            case TYPE_BIND_BANK:
                saveBankNew(bbpn);
                break;
            case TYPE_SEND_PHONE_CODE:
                verifyCode4Register(bbpn.getPhone(), bbpn.getCountryCode());
                break;
        }
    }

    /**
     * 国家列表接口
     * @param apiType
     * @param errorType
     */
    private void getCountryList(final int apiType, final int errorType) {
        // Uses doSubscribeData with an RxDataSubscriber instead of the doSubscribe and
        // RxSubscriber pair used by the other requests, and this subscriber overrides no
        // _onResultCode.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance()
                        .initService(YylApiService.class).getCountryList(),
                new RxDataSubscriber<List<CountryListBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(List<CountryListBean> o) {
                        // The loading dialog is dismissed before the list is checked, so both
                        // branches below run with it already closed.
                        LibApplication.getInstance().dismissLoadingDialog(context);
                        if (ListUtil.isNotEmpty(o)) {
                            getView().getDataSuccess(o, apiType);
                        } else {
                            // An empty list takes the same _onError path as a failed request,
                            // reporting -15, and then also shows a toast with the failure string
                            // resource.
                            _onError();
                            ToastUtils.getInstance().show(ResourceUtil.getString(context,
                                    R.string.failure));
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 获取支持的维派银行列表
     * @param apiType
     * @param errorType
     */
    private void getBanksVi(final int apiType, final int errorType) {
        // Handled the same way as getBanksMs and getBanksWorld; the three differ only in the
        // service call that supplies the list.
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                        .initService(AliYunApiService.class).getBanksVi(),
                new RxSubscriber<List<BankListInfoBean.BankListInfo>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(List<BankListInfoBean.BankListInfo> o) {
                        // An empty list is reported with errorType, the same as a failed request.
                        if (!ListUtil.isEmpty(o)) {
                            getView().getDataSuccess(o, apiType);
                        } else {
                            getView().onError(errorType);
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(List<BankListInfoBean.BankListInfo> o) {
                        // The list payload has no status field, so a fixed 0 is returned instead
                        // of a code read from the response.
                        return 0;
                    }
                });
    }

    /**
     * 获取支持的民生网银卡银行列表
     * @param apiType
     * @param errorType
     */
    private void getBanksMs(final int apiType, final int errorType) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                        .initService(AliYunApiService.class).getBanksMs(),
                new RxSubscriber<List<BankListInfoBean.BankListInfo>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(List<BankListInfoBean.BankListInfo> o) {
                        if (!ListUtil.isEmpty(o)) {
                            getView().getDataSuccess(o, apiType);
                        } else {
                            getView().onError(errorType);
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(List<BankListInfoBean.BankListInfo> o) {
                        return 0;
                    }
                });
    }

    /**
     * 获取支持的国外的银行列表
     * @param apiType
     * @param errorType
     */
    private void getBanksWorld(final int apiType, final int errorType, String bankApiUrl) {
        // AppUtil derives both a base URL and a request URL from bankApiUrl. The first builds
        // EmptyBaseUrlApiService through the initService overload that takes a base URL, and the
        // second is passed to getBanksWorld, so this list comes from the address in the caller's
        // parameter rather than from a fixed service.
        String apiBaseUrl = AppUtil.getDomainWithProtocol(bankApiUrl);
        String apiUrl = AppUtil.getApiUrlWithProtocol(bankApiUrl);
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                        .initService(apiBaseUrl, EmptyBaseUrlApiService.class).getBanksWorld(apiUrl),
                new RxSubscriber<List<BankListInfoBean.BankListInfo>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(List<BankListInfoBean.BankListInfo> o) {
                        if (!ListUtil.isEmpty(o)) {
                            getView().getDataSuccess(o, apiType);
                        } else {
                            getView().onError(errorType);
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(List<BankListInfoBean.BankListInfo> o) {
                        return 0;
                    }
                });
    }

    /**
     * 保存银行卡（新接口）
     * @param bbpn
     */
    private void saveBankNew(BindBankParamNew2 bbpn) {
        // bbpn is serialized whole with Gson and posted to bindingNewNegotiationBankCardWorld;
        // apart from that endpoint, the handling matches the save in BindBankCardPresenterNew2.
        Gson gson = new Gson();
        String jsonData = gson.toJson(bbpn);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonData);
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                        .initService(AlApiService2092.class)
                        .bindingNewNegotiationBankCardWorld(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        // Success requires ApiConstants.CODE_SUCCESS and passes data.getData() to
                        // the view. Any other code shows the server's message and reports
                        // ERROR_BIND_BANK.
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(data.getData(), TYPE_BIND_BANK);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            getView().onError(ERROR_BIND_BANK);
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
                        getView().onError(ERROR_BIND_BANK);
                    }

                    @Override
                    protected int _onResultCode(HttpResult data) {
                        return data.getCode();
                    }
                });
    }

    /**
     * 根据手机号码发送短信验证码
     */
    private void verifyCode4Register(String phone, String countryCode) {
        // The JSON body is built by String.format from the verify_code_param_format resource, with
        // phone as the first argument and countryCode as the second, so the resource's
        // placeholders must take them in that order.
        String param = String.format(ResourceUtil.getString(context, R.string.verify_code_param_format),
                phone, countryCode);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), param);
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                        .initService(YylApiService.class).verifyCode4Register(requestBody),
                new RxSubscriber<HttpResult>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult httpResult) {
                        // On success the view receives the whole HttpResult, not getData().
                        if (httpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(httpResult, TYPE_SEND_PHONE_CODE);
                        } else {
                            // A non-success code reports ERROR_SEND_PHONE_CODE first and then
                            // shows the server's message.
                            _onError();
                            ToastUtils.getInstance().show(httpResult.getMsg());
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_SEND_PHONE_CODE);
                    }

                    // Unlike the bank lists, this result code is read from the response.
                    @Override
                    protected int _onResultCode(HttpResult httpResult) {
                        return httpResult.getCode();
                    }
                });
    }

}
