/*
 * Drives bank-card binding: it loads the bank list, requests a code for the current phone, submits
 * a card binding and deletes the bound card, and reports each outcome to the view by a type code.
 * getData dispatches on apiType to one private method per request. Each method builds the call
 * through ApiService, subscribes through RxManager with an RxSubscriber, and adds the Disposable
 * to mDisposables in onSubscribe. A response succeeds only when its code equals
 * ApiConstants.CODE_SUCCESS, and for the bank list only when its data is also non-empty. Otherwise
 * the server message is toasted and onError gets the matching negative constant.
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
import com.belvivo.bean.BankListInfoBean;
import com.belvivo.bean.BindBankParam;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BindBankCardPresenter extends BaseMvpPresenter<IBindBankContract.IView> implements IBindBankContract.IPresenter {

    /**
     * Request types run from 1 to 4 and each error code is the negation of its type, for example
     * TYPE_DELETE_BIND_BANK 4 and ERROR_DELETE_BIND_BANK -4.
     */
    public static final int TYPE_GET_BANK_LIST = 1;
    public static final int TYPE_BIND_BANK = 2;
    public static final int TYPE_SENDS_CODE_CURRENT_PHONE = 3;
    public static final int TYPE_DELETE_BIND_BANK = 4;

    public static final int ERROR_GET_BANK_LIST = -1;
    public static final int ERROR_BIND_BANK = -2;
    public static final int ERROR_SENDS_CODE_CURRENT_PHONE = -3;
    public static final int ERROR_DELETE_BIND_BANK = -4;

    /**
     * Kept for the life of the presenter and read only in deleteMemberBank, where it resolves
     * R.string.jbcg for the success toast.
     */
    private Context context;

    public BindBankCardPresenter(Context context, IBindBankContract.IView view) {
        super(view);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IBindBankContract.IView getEmptyView() {
        return IBindBankContract.emptyView;
    }

    private void getBanks() {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).getBanks(), new RxSubscriber<BankListInfoBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Each subscription goes into mDisposables as soon as it starts, so it is tracked
                // before the response arrives.
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(BankListInfoBean bankResultBean) {
                // Both checks must pass: a success code with an empty bank list still counts as a
                // failure, which toasts the response's msg and sends ERROR_GET_BANK_LIST.
                if (bankResultBean.getCode() == ApiConstants.CODE_SUCCESS && !ListUtil.isEmpty(bankResultBean.getData())) {
                    getView().getDataSuccess(bankResultBean.getData(), TYPE_GET_BANK_LIST);
                } else {
                    ToastUtils.getInstance().show(bankResultBean.getMsg());
                    getView().onError(ERROR_GET_BANK_LIST);
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_GET_BANK_LIST);
            }

            @Override
            protected int _onResultCode(BankListInfoBean data) {
                // Gives RxSubscriber the code carried in the response itself, the same value
                // _onNext compares with CODE_SUCCESS.
                return data.getCode();
            }
        });
    }

    private void sendsTheCodeToCurrentPhone() {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).sendsTheCodeToCurrentPhone(), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult httpResult) {
                if (httpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(httpResult.getData(), TYPE_SENDS_CODE_CURRENT_PHONE);
                } else {
                    // Here onError reaches the view before the toast is shown, the reverse of the
                    // failure branches in the other requests.
                    getView().onError(ERROR_SENDS_CODE_CURRENT_PHONE);
                    ToastUtils.getInstance().show(httpResult.getMsg());
                }
            }

            @Override
            public void showErrorToast(String errorMsg) {
                super.showErrorToast(errorMsg);
                ToastUtils.getInstance().show(errorMsg);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_SENDS_CODE_CURRENT_PHONE);
            }

            @Override
            protected int _onResultCode(HttpResult data) {
                return data.getCode();
            }
        });
    }

    private void saveBank(BindBankParam bindBankParam) {
        // The BindBankParam from getData is serialised with Gson and posted as a UTF-8 JSON body,
        // passed along exactly as the caller supplied it.
        String string = new Gson().toJson(bindBankParam);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).saveBank(body), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult httpResult) {
                if (httpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                    // Only the response code decides success here; whatever data comes back is
                    // passed to the view unchanged under TYPE_BIND_BANK.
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
                    // On success the view is notified first and the R.string.jbcg toast follows,
                    // read through the stored context.
                    getView().getDataSuccess(httpResult.getData(), TYPE_DELETE_BIND_BANK);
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
    public void getData(int apiType, BindBankParam bindBankParam) {
        // bindBankParam is read only for TYPE_BIND_BANK; the other types ignore it, and an unknown
        // apiType starts no request and never calls the view.
        switch (apiType) {
            case TYPE_GET_BANK_LIST:
                getBanks();
                break;
            case TYPE_SENDS_CODE_CURRENT_PHONE:
                sendsTheCodeToCurrentPhone();
                break;
            case TYPE_BIND_BANK:
                saveBank(bindBankParam);
                break;
            case TYPE_DELETE_BIND_BANK:
                deleteMemberBank();
                break;
        }
    }
}
