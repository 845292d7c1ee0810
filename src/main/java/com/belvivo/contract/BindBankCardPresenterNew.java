/*
 * Loads the bank list, registers a card for payment and fetches its verification-code data, saves
 * a new card binding, and deletes the bound card, reporting each outcome to the view by type code.
 * getData dispatches on apiType. The bank-list and code requests receive their type and error code
 * as arguments, while saveBankNew and deleteMemberBank use the class constants directly. Each
 * subscription is added to mDisposables in onSubscribe. An HttpResult response succeeds only when
 * its code equals ApiConstants.CODE_SUCCESS; a failure toasts the server message and calls onError
 * with the negative counterpart.
 */
package com.belvivo.contract;

import android.content.Context;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.google.gson.Gson;
import com.belvivo.R;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.AliYunApiService;
import com.belvivo.bean.BankListInfoBean;
import com.belvivo.bean.BindBankParamNew;
import com.belvivo.bean.BindBankSendCodeBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BindBankCardPresenterNew extends BaseMvpPresenter<IBindBankContractNew.IView> implements IBindBankContractNew.IPresenter  {

    /**
     * Each error code is the negation of its request type, for example
     * TYPE_SENDS_CODE_CURRENT_PHONE 3 and ERROR_SENDS_CODE_CURRENT_PHONE -3.
     */
    public static final int TYPE_GET_BANKS = 1;
    public static final int TYPE_BIND_BANK = 2;
    public static final int TYPE_SENDS_CODE_CURRENT_PHONE = 3;
    public static final int TYPE_DELETE_BIND_BANK = 4;

    public static final int ERROR_GET_BANKS = -1;
    public static final int ERROR_BIND_BANK = -2;
    public static final int ERROR_SENDS_CODE_CURRENT_PHONE = -3;
    public static final int ERROR_DELETE_BIND_BANK = -4;

    /**
     * Used only by deleteMemberBank to resolve the R.string.jbcg text for its success toast.
     */
    private Context context;

    public BindBankCardPresenterNew(Context context, IBindBankContractNew.IView view) {
        super(view);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IBindBankContractNew.IView getEmptyView() {
        return IBindBankContractNew.emptyView;
    }

    private void getBanks(int apiType, int errorType) {
        // Unlike the HttpResult calls, the bank list arrives as a plain List with no code to
        // check, so only whether it is empty decides success.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AliYunApiService.class).getBanks(), new RxSubscriber<List<BankListInfoBean.BankListInfo>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(List<BankListInfoBean.BankListInfo> data) {
                if (!ListUtil.isEmpty(data)) {
                    getView().getDataSuccess(data, apiType);
                } else {
                    // An empty list falls through to _onError, giving the view ERROR_GET_BANKS
                    // just as a failed request would.
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(List<BankListInfoBean.BankListInfo> data) {
                // The list carries no response code, so the constant 0 is returned for every list
                // that arrives.
                return 0;
            }
        });
    }

    private void saveBankNew(BindBankParamNew bindBankParamNew) {
        // The BindBankParamNew is serialised with Gson into a UTF-8 JSON body, the same encoding
        // the registration request uses.
        String string = new Gson().toJson(bindBankParamNew);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).saveBankNew(body), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult httpResult) {
                if (httpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(httpResult.getData(), TYPE_BIND_BANK);
                } else {
                    ToastUtils.getInstance().show(httpResult.getMsg());
                    getView().onError(ERROR_BIND_BANK);
                }
            }

            @Override
            public void showErrorToast(String errorMsg) {
                super.showErrorToast(errorMsg);
                ToastUtils.getInstance().show(errorMsg);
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
     * TYPE_SENDS_CODE_CURRENT_PHONE is served by this call: the same BindBankParamNew is posted as
     * JSON, and the view receives the BindBankSendCodeBean from the response under apiType.
     */
    private void registrationForPaymentAndGetVerificationCode(int apiType, int errorType, BindBankParamNew bindBankParamNew) {
        String string = new Gson().toJson(bindBankParamNew);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).registrationForPaymentAndGetVerificationCode(body), new RxSubscriber<HttpResult<BindBankSendCodeBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<BindBankSendCodeBean> httpResult) {
                if (httpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(httpResult.getData(), apiType);
                } else {
                    // onError reaches the view before the server message is toasted; the other
                    // failure branches show the toast first.
                    getView().onError(errorType);
                    ToastUtils.getInstance().show(httpResult.getMsg());
                }
            }

            @Override
            public void showErrorToast(String errorMsg) {
                super.showErrorToast(errorMsg);
                // After the inherited handling, errorMsg is also shown through ToastUtils, as in
                // saveBankNew and deleteMemberBank.
                ToastUtils.getInstance().show(errorMsg);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult data) {
                // Declared on the raw HttpResult type, yet it returns the same code that _onNext
                // compares with CODE_SUCCESS.
                return data.getCode();
            }
        });
    }

    private void deleteMemberBank() {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).deleteMemberBank(), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult httpResult) {
                if (httpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(httpResult.getData(), TYPE_DELETE_BIND_BANK);
                    // The view hears of the deletion before the R.string.jbcg toast is shown
                    // through the stored context.
                    ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.jbcg));
                } else {
                    ToastUtils.getInstance().show(httpResult.getMsg());
                    getView().onError(ERROR_DELETE_BIND_BANK);
                }
            }

            @Override
            public void showErrorToast(String errorMsg) {
                super.showErrorToast(errorMsg);
                ToastUtils.getInstance().show(errorMsg);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_DELETE_BIND_BANK);
            }

            @Override
            protected int _onResultCode(HttpResult data) {
                return data.getCode();
            }
        });
    }

    @Override
    public void getData(int apiType, BindBankParamNew bindBankParamNew) {
        // bindBankParamNew is used by TYPE_SENDS_CODE_CURRENT_PHONE and TYPE_BIND_BANK;
        // TYPE_GET_BANKS and TYPE_DELETE_BIND_BANK ignore it, and an unknown apiType starts no
        // request.
        switch (apiType) {
            case TYPE_GET_BANKS:
                getBanks(apiType, ERROR_GET_BANKS);
                break;
            case TYPE_SENDS_CODE_CURRENT_PHONE:
                registrationForPaymentAndGetVerificationCode(apiType, ERROR_SENDS_CODE_CURRENT_PHONE, bindBankParamNew);
                break;
            case TYPE_BIND_BANK:
                saveBankNew(bindBankParamNew);
                break;
            case TYPE_DELETE_BIND_BANK:
                deleteMemberBank();
                break;
        }
    }
}
