/*
 * Sends bank-card requests for the bind screen and reports each outcome to an
 * IBindBankContractNew2 view. The view calls getData with a type code, and getData routes it to
 * one private request method. Each method subscribes through RxManager with an RxSubscriber whose
 * callbacks answer the view with getDataSuccess plus the same type code, or with onError plus its
 * negative counterpart. Every subscription is added to the inherited mDisposables collection. The
 * Context passed at construction is used only to read a string resource after a deletion.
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
import com.belvivo.bean.BindBankParamNew2;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BindBankCardPresenterNew2 extends BaseMvpPresenter<IBindBankContractNew2.IView> implements
        IBindBankContractNew2.IPresenter {

    private Context                context;

    /**
     * Each success code is paired with an error code of the opposite sign, so a view can match a
     * failure to its request: fetching banks reports 1 or -1, binding reports 2 or -2, and
     * deleting reports 4 or -4.
     */
    public static final int TYPE_GET_BANKS           = 1;  // 获取支持的银行列表
    public static final int ERROR_GET_BANKS          = -1; // 获取支持的银行列表报错
    public static final int TYPE_BIND_BANK           = 2;  // 保存银行卡
    public static final int ERROR_BIND_BANK          = -2; // 保存银行卡报错
    public static final int TYPE_DELETE_BIND_BANK    = 4;  // 删除银行卡
    public static final int ERROR_DELETE_BIND_BANK   = -4; // 删除银行卡报错


    public BindBankCardPresenterNew2(Context context, IBindBankContractNew2.IView iView) {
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

    /**
     * 获取支持的银行列表
     * @param apiType
     * @param errorType
     */
    private void getBanks(final int apiType, final int errorType) {
        // The codes arrive as parameters instead of being read from constants, so the callbacks
        // report whatever getData chose; getData passes TYPE_GET_BANKS and ERROR_GET_BANKS.
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                        .initService(AliYunApiService.class).getBanks(),
                new RxSubscriber<List<BankListInfoBean.BankListInfo>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Keeps the subscription in the inherited mDisposables collection,
                        // together with any other request this presenter has started.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(List<BankListInfoBean.BankListInfo> o) {
                        // An empty list is reported with errorType, the same as a failed request,
                        // so the view never gets a success that has nothing to show.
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

                    // The list payload has no status field, so a fixed 0 is returned instead of a
                    // code read from the response.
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
        // Whatever getData received as bbpn is serialized whole with Gson and sent as a UTF-8 JSON
        // body; getData does not check it first.
        Gson gson = new Gson();
        String jsonData = gson.toJson(bbpn);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonData);
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                        .initService(AlApiService2092.class)
                        .bindingNewNegotiationBankCard(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        // Only ApiConstants.CODE_SUCCESS counts as success, and then the view
                        // receives data.getData() rather than the whole HttpResult. Any other code
                        // shows the server's message and reports ERROR_BIND_BANK.
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(data.getData(), TYPE_BIND_BANK);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            getView().onError(ERROR_BIND_BANK);
                        }
                    }

                    // Adds a ToastUtils popup with the message after the base class's own
                    // showErrorToast handling.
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
     * 删除银行卡
     */
    private void deleteMemberBank() {
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                        .initService(AlApiService2092.class)
                        .deleteMemberBank(),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            // The view is told first, and then the jbcg string resource is shown
                            // through the stored context.
                            getView().getDataSuccess(data.getData(), TYPE_DELETE_BIND_BANK);
                            ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.jbcg));
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            getView().onError(ERROR_DELETE_BIND_BANK);
                        }
                    }

                    @Override
                    public void showErrorToast(String message) {
                        super.showErrorToast(message);
                        ToastUtils.getInstance().show(message);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_DELETE_BIND_BANK);
                    }

                    // Unlike the bank list, this result code is read from the response itself.
                    @Override
                    protected int _onResultCode(HttpResult data) {
                        return data.getCode();
                    }
                });
    }

    @Override
    public void getData(int type, BindBankParamNew2 bbpn) {
        // bbpn is read only for TYPE_BIND_BANK, so callers may pass null for the other types. A
        // type code not listed here starts no request, and the view hears nothing.
        switch (type) {
            case TYPE_GET_BANKS:
                getBanks(type, ERROR_GET_BANKS);
                break;
            case TYPE_BIND_BANK:
                saveBankNew(bbpn);
                break;
            case TYPE_DELETE_BIND_BANK:
                deleteMemberBank();
                break;
        }
    }
}
