/*
 * Loads two kinds of data for a handbag wallet detail screen and reports both to one view through
 * the shared string contract. getData switches on the apiType: TYPE_DETAIL_LIST pages the wallet
 * history through MemberApiService, and TYPE_HANDBAG_INFO hands off to GetNewBagInfoApi with this
 * presenter. Each result returns through getDataSuccess tagged with the request's apiType, and
 * each failure through onError with the paired negative ERROR constant, so the view tells
 * responses apart by those numbers.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.HandbagDetailListBean;
import com.belvivo.bean.HandbagInfoBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;
import com.belvivo.util.api.GetNewBagInfoApi;

import io.reactivex.disposables.Disposable;

public class HandbagDetailPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements
        IAppStringContract.IPresenter {

    /**
     * Request types passed to getData and echoed back in getDataSuccess; the ERROR values below
     * are their failure codes for onError.
     */
    public static final int TYPE_DETAIL_LIST = 1;
    public static final int TYPE_HANDBAG_INFO = 2;

    public static final int ERROR_DETAIL_LIST = -1;
    public static final int ERROR_HANDBAG_INFO = -2;

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    public HandbagDetailPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getData(final int apiType, String... strings) {
        // There is no default branch, so any apiType other than 1 or 2 starts no request and the
        // view is never called back.
        switch (apiType) {
            case TYPE_DETAIL_LIST:
                // strings[0] is sent as the page and strings[1] as the page size, both still as
                // strings.
                queryNewBagWalletHistory(apiType, ERROR_DETAIL_LIST, StringUtil.getString(0, strings),
                        StringUtil.getString(1, strings));
                break;
            case TYPE_HANDBAG_INFO:
                GetNewBagInfoApi.getNewBagInfo(this, new GetNewBagInfoApi.NewBagInfoApiCallBack() {
                    @Override
                    public void handbagApiSuccess(HandbagInfoBean data) {
                        getView().getDataSuccess(data, apiType);
                    }

                    @Override
                    public void handbagApiError() {
                        // This path reports the fixed ERROR_HANDBAG_INFO, because the helper is
                        // not given an error code.
                        getView().onError(ERROR_HANDBAG_INFO);
                    }
                });
                break;
        }
    }

    private void queryNewBagWalletHistory(final int apiType, final int errorType, String page, String size) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                .queryNewBagWalletHistory(page, size), new RxSubscriber<HttpResult<HandbagDetailListBean>>
                (true) {

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Registers the subscription with the base presenter under this request's apiType.
                addDisposables(disposable, apiType);
            }

            @Override
            protected void _onNext(HttpResult<HandbagDetailListBean> handbagDetailListHttpResult) {
                // A success code alone is not enough: a success code with null data still goes to
                // the error path.
                if (handbagDetailListHttpResult.getCode() == ApiConstants.CODE_SUCCESS && handbagDetailListHttpResult.getData() != null) {
                    getView().getDataSuccess(handbagDetailListHttpResult.getData(), apiType);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<HandbagDetailListBean> httpResult) {
                // Hands the server result code back to the RxSubscriber base.
                return httpResult.getCode();
            }
        });
    }


}
