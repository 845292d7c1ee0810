/*
 * Drives the bank-account screen: getData turns a request type into one of four network calls, and
 * each outcome is reported back to the view. Every call subscribes through RxManager and adds its
 * Disposable to the inherited mDisposables. On success it calls getView().getDataSuccess with a
 * TYPE_ constant; on failure it calls onError with the matching ERROR_ constant. Error messages
 * and success messages are also shown as toasts. The stored Context is used only to resolve those
 * success strings.
 */
package com.belvivo.contract2;

import android.content.Context;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.R;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.BankListBean;
import com.belvivo.bean.BindBankParam;
import com.belvivo.contract.IBindBankContract;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

/**
 * 类功能说明 Presenter管理层(驱动中心)
 */
public class BankListPresenter extends BaseMvpPresenter<IBindBankContract.IView> implements
    IBindBankContract.IPresenter {

    /**
     * Positive TYPE_ values select the request in getData and come back to the view in
     * getDataSuccess. Negative ERROR_ values go to onError. Both unbind requests fail with
     * ERROR_DELETE_BIND_BANK (-4), so the view cannot tell them apart on failure. On success they
     * differ: 4 for the plain unbind and 42 for the world variant.
     */
    public static final int
                            ERROR_DATA_LIST                 = -1,
                            ERROR_DEFAULT_MEMBER_BANK       = -3,
                            ERROR_DELETE_BIND_BANK          = -4,
                            TYPE_DATA_LIST                  = 1,
                            TYPE_DEFAULT_MEMBER_BANK        = 3,
                            TYPE_DELETE_BIND_BANK_WORLD     = 42,
                            TYPE_DELETE_BIND_BANK           = 4;
    /**
     * Read only by the toast calls in the unbind and default-account handlers, through
     * ResourceUtil.getString.
     */
    private Context context;

    public BankListPresenter(Context context, IBindBankContract.IView view) {
        super(view);
        this.context = context;

    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override protected IBindBankContract.IView getEmptyView() {
        return IBindBankContract.emptyView;
    }

    /**
     * Any apiType not listed here does nothing and sends no callback to the view. Every case
     * except TYPE_DATA_LIST reads param.getId(), so param must be non-null for those types; the
     * list request ignores param. For example, getData(3, p) runs setDefaultMemberBank(p.getId()).
     */
    @Override public void getData(int apiType, BindBankParam param) {
        switch (apiType) {
            case TYPE_DATA_LIST:
                // The list always asks for page "1" with size "100", and nothing here requests
                // later pages.
                getMemberBankPaymentList(apiType , ERROR_DATA_LIST , "1" , "100");
                break;
            case TYPE_DELETE_BIND_BANK:
                unBundlingemberBank(param.getId());
                break;
            case TYPE_DEFAULT_MEMBER_BANK:
                setDefaultMemberBank(param.getId());
                break;
            case TYPE_DELETE_BIND_BANK_WORLD:
                unBundlingemberBankWorld(param.getId());
                break;
        }
    }

    /***
     * 获取会员银行账号列表
     * @param type
     * @param errorType
     * @param pageNo
     * @param pageSize
     */
    private void getMemberBankPaymentList(final int type, final int errorType, String pageNo,
                String pageSize) {

        // doSubscribeData with an RxDataSubscriber hands _onNext the BankListBean itself, not a
        // wrapped HttpResult. For that reason no result-code override appears here.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(MemberApiService.class)
            .getMemberBankPaymentList(pageNo, pageSize), new RxDataSubscriber<BankListBean>(true){
            @Override public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Added straight to mDisposables with no request type attached, unlike the keyed
                // addDisposables(disposable, type) form.
                mDisposables.add(disposable);
            }


            // After the base handling, the same message is shown again through ToastUtils.
            @Override public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override protected void _onNext(BankListBean bean) {
                // A null bean or null records list reports errorType, which is -1 for the list
                // request. An empty but non-null list still counts as success and is passed to the
                // view.
                if (bean == null || bean.getRecords() == null) {
                    getView().onError(errorType);
                } else {
                    getView().getDataSuccess(bean.getRecords(),
                        type);
                }
            }

            @Override protected void _onError() {
                getView().onError(errorType);
            }
        });
    }

    /***
     * 解绑当前会员银行账号
     * @param id
     */
    private void unBundlingemberBank(String id) {
        // The response arrives wrapped in HttpResult, so success depends on the code checked in
        // _onNext and not on the call completing.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class)
            .unBundlingemberBank(id), new RxSubscriber<HttpResult>(true) {
            @Override public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposables.add(disposable);
            }

            @Override protected void _onNext(HttpResult result) {
                // Only ApiConstants.CODE_SUCCESS counts as success. Then the view receives
                // result.getData() tagged 4, and the R.string.jbcg toast is shown. Any other code
                // toasts the server's getMsg() and reports -4.
                if (result.getCode()==ApiConstants.CODE_SUCCESS){
                    getView().getDataSuccess(result.getData() , TYPE_DELETE_BIND_BANK);
                    ToastUtils.getInstance().show(ResourceUtil.getString(context , R.string.jbcg));
                }else {
                    ToastUtils.getInstance().show(result.getMsg());
                    getView().onError(ERROR_DELETE_BIND_BANK);
                }
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override protected void _onError() {
                getView().onError(ERROR_DELETE_BIND_BANK);
            }

            // Gives the subscriber base the code carried inside the wrapped result.
            @Override protected int _onResultCode(HttpResult result) {
                return result.getCode();
            }
        });
    }

    /**
     * 解绑
     * @param id
     */
    private void unBundlingemberBankWorld(String id) {
        // Same flow as unBundlingemberBank but calls the unBundlingemberBankWorld endpoint.
        // Success is tagged TYPE_DELETE_BIND_BANK_WORLD (42), while failure reuses
        // ERROR_DELETE_BIND_BANK (-4).
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class)
                .unBundlingemberBankWorld(id), new RxSubscriber<HttpResult>(true) {
            @Override public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposables.add(disposable);
            }

            @Override protected void _onNext(HttpResult result) {
                if (result.getCode()==ApiConstants.CODE_SUCCESS){
                    getView().getDataSuccess(result.getData() , TYPE_DELETE_BIND_BANK_WORLD);
                    ToastUtils.getInstance().show(ResourceUtil.getString(context , R.string.jbcg));
                }else {
                    ToastUtils.getInstance().show(result.getMsg());
                    getView().onError(ERROR_DELETE_BIND_BANK);
                }
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override protected void _onError() {
                getView().onError(ERROR_DELETE_BIND_BANK);
            }

            @Override protected int _onResultCode(HttpResult result) {
                return result.getCode();
            }
        });
    }

    /***
     * 设置当前会员银行默认账号
     * @param id
     */
    private void setDefaultMemberBank(String id) {
        // Same success and failure split as the unbind calls. Success is tagged 3 and toasts
        // R.string.mrszcg; any other code or a failed request reports -3.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class)
            .setDefaultMemberBank(id), new RxSubscriber<HttpResult>(true) {
            @Override public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposables.add(disposable);
            }

            @Override protected void _onNext(HttpResult result) {
                if (result.getCode()==ApiConstants.CODE_SUCCESS){
                    getView().getDataSuccess(result.getData() , TYPE_DEFAULT_MEMBER_BANK);
                    ToastUtils.getInstance().show(ResourceUtil.getString(context , R.string.mrszcg));
                }else {
                    ToastUtils.getInstance().show(result.getMsg());
                    getView().onError(ERROR_DEFAULT_MEMBER_BANK);
                }
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override protected void _onError() {
                getView().onError(ERROR_DEFAULT_MEMBER_BANK);
            }

            @Override protected int _onResultCode(HttpResult result) {
                return result.getCode();
            }
        });
    }
}
