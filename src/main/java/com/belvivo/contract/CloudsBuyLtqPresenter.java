/*
 * Serves the circulation coupon screens with two requests. Type 1 loads a page of wallet history
 * using the page number and page size given as arguments, and type 2 loads the balance for the
 * member id held by TCUserMgr. Each subscriber forwards data to getDataSuccess with its type only
 * when the code is the success code and the data is non-null; otherwise it calls onError with -1
 * or -2. The history subscription is registered with addDisposables and its type, while the
 * balance subscription goes into mDisposables.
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

/**
 * 流通券
 */

public class CloudsBuyLtqPresenter extends BaseMvpPresenter<IAppStringContract.IView>
    implements IAppStringContract.IPresenter {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    public CloudsBuyLtqPresenter(IAppStringContract.IView view) {
        super(view);
    }

    /**
     * Request types; their error codes below are the negatives, so a failed history request (type
     * 1) reports -1.
     */
    public static final int TYPE_DETAIL_LIST = 1;
    public static final int TYPE_DETAIL_INFO = 2;

    public static final int ERROR_DETAIL_LIST = -1;
    public static final int ERROR_DETAIL_INFO = -2;

    @Override
    public void getData(int type, String... strs) {
        switch (type) {
            case TYPE_DETAIL_LIST:
                // Index 0 is the page number and index 1 the page size, both passed on as strings.
                getDistributionVoucherWalletHistory(type,ERROR_DETAIL_LIST,StringUtil.getString(0,strs),StringUtil.getString(1,strs));
                break;
            case TYPE_DETAIL_INFO:
                // Takes no arguments from strs; the member id comes from the logged-in user
                // manager.
                getYjgDistributionVoucherWalletByMemberId(type, ERROR_DETAIL_INFO);
                break;
        }
    }

    //获取流通券列表
    private void getDistributionVoucherWalletHistory(int type, int errorType, String pageNum, String pageSize) {
        RxSubscriber<HttpResult<CloudsBuySzqListBean>> subscriber = new RxSubscriber<HttpResult<CloudsBuySzqListBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Hands the request type, 1, to the base presenter along with the disposable.
                addDisposables(d,type);
            }

            @Override
            protected void _onNext(HttpResult<CloudsBuySzqListBean> baseResult) {
                // A success code with null data still counts as a failure and is reported as -1.
                if (baseResult.getCode() == ApiConstants.CODE_SUCCESS && baseResult.getData() != null) {
                    getView().getDataSuccess(baseResult.getData(), type);
                } else {
                    this._onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<CloudsBuySzqListBean> baseResult) {
                return baseResult.getCode();
            }

        };
        // Goes through doSubscribe, so the subscriber receives the HttpResult wrapper and checks
        // its code itself.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).getDistributionVoucherWalletHistory(pageNum,pageSize), subscriber);
    }

    //获取流通券余额
    private void getYjgDistributionVoucherWalletByMemberId(int type, int errorType) {
        RxSubscriber<CloudsBuySzqBean> subscriber = new RxSubscriber<CloudsBuySzqBean>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Uses plain mDisposables.add here, unlike the history request.
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(CloudsBuySzqBean cloudsBuySzqBean) {
                // Only the success code together with non-null data reaches getDataSuccess with
                // type 2; everything else becomes -2.
                if (cloudsBuySzqBean.getCode() == ApiConstants.CODE_SUCCESS && cloudsBuySzqBean.getData() != null) {
                    getView().getDataSuccess(cloudsBuySzqBean.getData(), type);
                } else {
                    this._onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                // Shows msg through ToastUtils, then runs the base handling.
                ToastUtils.getInstance().show(msg);
                super.showErrorToast(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(CloudsBuySzqBean cloudsBuySzqBean) {
                return cloudsBuySzqBean.getCode();
            }

        };
        // The balance is requested for the member id currently held by TCUserMgr, read at the
        // moment of the call.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).getYjgDistributionVoucherWalletByMemberId(TCUserMgr.getInstance().getMemberId()), subscriber);
    }

}
