/*
 * Requests a member's registration token wallet, either one page of its history or its current
 * balance, and reports both to an IAppStringContract view. getData maps TYPE_DETAIL_LIST and
 * TYPE_DETAIL_INFO to two MemberApiService calls subscribed through RxManager. Each subscriber
 * registers its Disposable, then calls getDataSuccess with the response data and the request type,
 * or onError with the paired negative code. Both payloads arrive through the same getDataSuccess,
 * so the view tells the page from the balance by the type argument, 1 or 2.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.CloudsBuySzqListBean;
import com.belvivo.mine.bean.CloudsBuySzqBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class CloudsBuyZcbPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Each TYPE constant pairs with the ERROR constant of the same number negated: 1 with -1 and 2
     * with -2.
     */
    public static final int TYPE_DETAIL_LIST = 1;
    public static final int TYPE_DETAIL_INFO = 2;
    public static final int ERROR_DETAIL_LIST = -1;
    public static final int ERROR_DETAIL_INFO = -2;

    public CloudsBuyZcbPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... params) {
        // Types other than 1 and 2 start no request and produce no callback.
        switch (type) {
            case TYPE_DETAIL_LIST://优惠券-注册余额明细
                // params[0] is sent as the page size and params[1] as the page number.
                // TYPE_DETAIL_INFO reads no params at all.
                getYjgForeignRegistrationTokenWalletHistory(type, ERROR_DETAIL_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_DETAIL_INFO://优惠券-注册余额
                getYjgForeignRegistrationTokenWalletsByMemberId(type, ERROR_DETAIL_INFO);
                break;
        }
    }

    private void getYjgForeignRegistrationTokenWalletHistory(int type, int errorType, String size, String page) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                        .getYjgForeignRegistrationTokenWalletHistory(size, page),
                new RxSubscriber<HttpResult<CloudsBuySzqListBean>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The history subscription is registered together with its request type.
                        // The balance request below adds its Disposable to mDisposables directly
                        // instead.
                        CloudsBuyZcbPresenter.this.addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(HttpResult<CloudsBuySzqListBean> t) {
                        // Success needs both CODE_SUCCESS and non-null data. Anything else goes to
                        // onError(ERROR_DETAIL_LIST).
                        if (t.getCode() == ApiConstants.CODE_SUCCESS && t.getData() != null) {
                            getView().getDataSuccess(t.getData(), type);
                        } else _onError();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<CloudsBuySzqListBean> t) {
                        return t.getCode();
                    }

                });
    }

    private void getYjgForeignRegistrationTokenWalletsByMemberId(int type, int errorType) {
        // The member id is taken from TCUserMgr when the call is built, so it belongs to whoever
        // is logged in when getData runs.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                        .getYjgForeignRegistrationTokenWalletsByMemberId(TCUserMgr.getInstance().getMemberId()),
                new RxSubscriber<CloudsBuySzqBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        CloudsBuyZcbPresenter.this.mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(CloudsBuySzqBean t) {
                        // As with the history, a missing data field on a success code is still
                        // reported as onError(ERROR_DETAIL_INFO).
                        if (t.getCode() == ApiConstants.CODE_SUCCESS && t.getData() != null) {
                            getView().getDataSuccess(t.getData(), type);
                        } else _onError();
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // The message is toasted through ToastUtils before RxSubscriber's own
                        // handling runs.
                        ToastUtils.getInstance().show(msg);
                        super.showErrorToast(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(CloudsBuySzqBean t) {
                        return t.getCode();
                    }

                });
    }


}
