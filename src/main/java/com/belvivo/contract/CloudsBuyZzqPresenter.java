/*
 * Requests a member's appreciation add voucher wallet, as one page of history or as the current
 * balance, and reports either to an IAppStringContract view. getData chooses between two
 * MemberApiService calls. Each runs through RxManager with an anonymous RxSubscriber that
 * registers its Disposable, then calls getDataSuccess with the response data and the request type,
 * or onError with the paired negative code. The list and the balance arrive in the same view
 * callback, so the type argument, 1 or 2, is what separates them.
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

public class CloudsBuyZzqPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * TYPE and ERROR constants pair by sign: a failed TYPE_DETAIL_INFO (2) is reported as
     * ERROR_DETAIL_INFO (-2).
     */
    public static final int TYPE_DETAIL_LIST = 1;
    public static final int TYPE_DETAIL_INFO = 2;
    public static final int ERROR_DETAIL_LIST = -1;
    public static final int ERROR_DETAIL_INFO = -2;

    public CloudsBuyZzqPresenter(IAppStringContract.IView view) {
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
        // Unknown types fall through the switch silently, with no request and no error callback.
        switch (type) {
            case TYPE_DETAIL_LIST://优惠券-增值余额明细
                // The varargs are read by position, size first and page second, so
                // getData(TYPE_DETAIL_LIST, "10", "3") fetches page "3" with "10" rows.
                getYjgAppreciationAddVoucherWalletHistory(type, ERROR_DETAIL_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_DETAIL_INFO://优惠券-增值余额
                getYjgAppreciationAddVoucherWalletsByMemberId(type, ERROR_DETAIL_INFO);
                break;
        }
    }

    private void getYjgAppreciationAddVoucherWalletHistory(int type, int errorType, String size, String page) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                        .getYjgAppreciationAddVoucherWalletHistory(size, page),
                new RxSubscriber<HttpResult<CloudsBuySzqListBean>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Hands the request type to addDisposables with the subscription, unlike
                        // the balance request, which uses mDisposables.add.
                        CloudsBuyZzqPresenter.this.addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(HttpResult<CloudsBuySzqListBean> t) {
                        // A success code with null data is treated like a failure and becomes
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

    private void getYjgAppreciationAddVoucherWalletsByMemberId(int type, int errorType) {
        // Reads the member id from TCUserMgr at call time; this request needs no params from
        // getData.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                        .getYjgAppreciationAddVoucherWalletsByMemberId(TCUserMgr.getInstance().getMemberId()),
                new RxSubscriber<CloudsBuySzqBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        CloudsBuyZzqPresenter.this.mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(CloudsBuySzqBean t) {
                        // On success the view gets the unwrapped data of the CloudsBuySzqBean
                        // under TYPE_DETAIL_INFO. Otherwise it gets onError(ERROR_DETAIL_INFO).
                        if (t.getCode() == ApiConstants.CODE_SUCCESS && t.getData() != null) {
                            getView().getDataSuccess(t.getData(), type);
                        } else _onError();
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // Shows the message through ToastUtils first, then defers to RxSubscriber.
                        ToastUtils.getInstance().show(msg);
                        super.showErrorToast(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(CloudsBuySzqBean t) {
                        // Hands the response code back to RxSubscriber.
                        return t.getCode();
                    }

                });
    }


}
