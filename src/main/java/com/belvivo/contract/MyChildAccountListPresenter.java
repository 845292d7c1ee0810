/*
 * Manages the member's child accounts: listing them, and switching to one of them, which returns a
 * LoginBean. getData routes TYPE_DETAIL_LIST to getAccountList, and TYPE_CHANGE_ACCOUNT to
 * switchAccount with the account id from param position 0; other types do nothing. Both calls go
 * through MemberApiService and an RxSubscriber that unwraps HttpResult. The subscriber passes the
 * payload with its type to getDataSuccess, or the matching negative code to onError. A rejected
 * switch also shows the response message as a toast, while a failed list fetch only reports the
 * error code.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.LoginBean;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.MyChildAccountBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class MyChildAccountListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * 获取子账号列表
     */
    public static final int TYPE_DETAIL_LIST = 1;
    /**
     * The negative of TYPE_DETAIL_LIST, following the pairing used throughout these presenters.
     */
    public static final int ERROR_DETAIL_LIST = -1;

    /**
     * 子账号切换
     */
    public static final int TYPE_CHANGE_ACCOUNT = 2;
    public static final int ERROR_CHANGE_ACCOUNT = -2;

    public MyChildAccountListPresenter(IAppStringContract.IView mView) {
        super(mView);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... param) {
        if (type == TYPE_DETAIL_LIST) {
            getAccountList(type, ERROR_DETAIL_LIST);
        } else if (type == TYPE_CHANGE_ACCOUNT) {
            switchAccount(type, ERROR_CHANGE_ACCOUNT, StringUtil.getString(0, param));
        }
    }


    /**
     * The request takes no arguments; only type and typeError ride along for the callbacks.
     */
    private void getAccountList(final int type, final int typeError) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                        .getAccountList(),
                new RxSubscriber<HttpResult<MyChildAccountBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is tracked through addDisposables under this request's
                        // type.
                        addDisposables(d, type);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<MyChildAccountBean> childAccountHttpResult) {
                        return childAccountHttpResult.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult<MyChildAccountBean> childAccountHttpResult) {
                        // A non-success code reports ERROR_DETAIL_LIST regardless of whether data
                        // is present, and so does a success code with null data.
                        if (childAccountHttpResult.getCode() != ApiConstants.CODE_SUCCESS || childAccountHttpResult.getData() == null) {
                            _onError();
                            return;
                        }
                        getView().getDataSuccess(childAccountHttpResult.getData(), type);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(typeError);
                    }
                });
    }

    /**
     * 子账号切换
     *
     * @param type
     * @param typeError
     * @param id
     */
    private void switchAccount(final int type, final int typeError, String id) {
        // The id string goes to the service unchanged; an empty or missing id is not checked
        // before the call.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).switchAccount(id),
                new RxSubscriber<HttpResult<LoginBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<LoginBean> loginBeanHttpResult) {
                        return loginBeanHttpResult.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult<LoginBean> loginBeanHttpResult) {
                        // Success requires both CODE_SUCCESS and a non-null LoginBean; the view
                        // then receives the LoginBean with TYPE_CHANGE_ACCOUNT.
                        if (loginBeanHttpResult.getCode() == ApiConstants.CODE_SUCCESS && loginBeanHttpResult.getData() != null) {
                            getView().getDataSuccess(loginBeanHttpResult.getData(), type);
                        } else {
                            // Shows the message carried in the response before reporting
                            // ERROR_CHANGE_ACCOUNT, so the user sees the text returned with the
                            // rejected switch.
                            ToastUtils.getInstance().show(loginBeanHttpResult.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        // Also called from _onNext for rejected switches, so both failure paths
                        // report the same code.
                        getView().onError(typeError);
                    }
                });
    }
}
