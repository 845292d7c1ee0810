/*
 * Loads exchange coupon wallet history page by page. For type 1, getData chooses between a
 * foreign-account endpoint and a domestic endpoint using AppSpUtils.isAppWorld(), and passes the
 * page number and page size taken by position from the arguments. Both methods build identical
 * subscribers. A response counts as success only with the success code and non-null data, which go
 * to getDataSuccess with type 1; anything else, including a failed request, becomes onError(-1).
 * Each subscription is registered through addDisposables together with its request type.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.CloudsBuyDhqListBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;
import com.belvivo.util.AppSpUtils;

import io.reactivex.disposables.Disposable;

/**
 * 兑换券
 *
 */
public class CloudsBuyDhqPresenter extends BaseMvpPresenter<IAppStringContract.IView>
    implements IAppStringContract.IPresenter {

    public CloudsBuyDhqPresenter(IAppStringContract.IView view) {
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

    public static final int TYPE_DETAIL_LIST = 1;

    public static final int ERROR_DETAIL_LIST = -1;

    @Override
    public void getData(int type, String... strs) {
        switch (type) {
            case TYPE_DETAIL_LIST:
                // Both branches report the same type and error code, so the view cannot tell which
                // endpoint answered.
                if(AppSpUtils.getInstance().isAppWorld()){
                    // Index 0 is the page number and index 1 the page size; for example,
                    // getData(1, "2", "20") sends pageNum "2" and pageSize "20".
                    getYjgForeignExchangeCertificateWalletHistory(type,ERROR_DETAIL_LIST,StringUtil.getString(0,strs),StringUtil.getString(1,strs));
                } else {
                    getYjgExchangeCertificateWalletHistory(type,ERROR_DETAIL_LIST,StringUtil.getString(0,strs),StringUtil.getString(1,strs));
                }
                break;
        }
    }

    /**
     * Domestic variant, chosen when isAppWorld() is false.
     */
    private void getYjgExchangeCertificateWalletHistory(int type, int errorType, String pageNum, String pageSize) {
        RxSubscriber<HttpResult<CloudsBuyDhqListBean>> subscriber = new RxSubscriber<HttpResult<CloudsBuyDhqListBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Unlike the mDisposables.add used elsewhere, this hands the request type to the
                // base presenter along with the disposable.
                addDisposables(d,type);
            }

            @Override
            protected void _onNext(HttpResult<CloudsBuyDhqListBean> baseResult) {
                // A success code with null data is still treated as a failure and reported as the
                // error code.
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
            protected int _onResultCode(HttpResult<CloudsBuyDhqListBean> baseResult) {
                return baseResult.getCode();
            }

        };
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).getYjgExchangeCertificateWalletHistory(pageNum,pageSize), subscriber);
    }
    /**
     * Builds the same subscriber as the domestic method; only the member-service endpoint differs.
     */
    private void getYjgForeignExchangeCertificateWalletHistory(int type, int errorType, String pageNum, String pageSize) {
        RxSubscriber<HttpResult<CloudsBuyDhqListBean>> subscriber = new RxSubscriber<HttpResult<CloudsBuyDhqListBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d,type);
            }

            @Override
            protected void _onNext(HttpResult<CloudsBuyDhqListBean> baseResult) {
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
            protected int _onResultCode(HttpResult<CloudsBuyDhqListBean> baseResult) {
                return baseResult.getCode();
            }

        };
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).getYjgForeignExchangeCertificateWalletHistory(pageNum,pageSize), subscriber);
    }
}
