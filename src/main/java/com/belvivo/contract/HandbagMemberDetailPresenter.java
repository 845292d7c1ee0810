/*
 * Loads a member's wallet history page by page, and handbag info, for one view. getData routes
 * TYPE_DETAIL_LIST to a private loader that calls queryNewBagMemberWalletHistory, and routes
 * TYPE_HANDBAG_INFO to GetNewBagInfoApi, passing this presenter along. Results come back through
 * getDataSuccess under the request's apiType, and failures through onError with the paired
 * negative constant. The list subscription is registered with the base presenter under its
 * apiType.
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

public class HandbagMemberDetailPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements
        IAppStringContract.IPresenter {

    /**
     * Request types for getData; ERROR_DETAIL_LIST and ERROR_HANDBAG_INFO are the matching onError
     * codes.
     */
    public static final int TYPE_DETAIL_LIST = 1;
    public static final int TYPE_HANDBAG_INFO = 2;

    public static final int ERROR_DETAIL_LIST = -1;
    public static final int ERROR_HANDBAG_INFO = -2;

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    public HandbagMemberDetailPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getData(final int apiType, String... strings) {
        // apiTypes other than the two constants fall through the switch without any request.
        switch (apiType) {
            case TYPE_DETAIL_LIST:
                // The first two varargs become the page and the page size, in that order.
                queryNewBagMemberWalletHistory(apiType, ERROR_DETAIL_LIST, StringUtil.getString(0, strings),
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
                        // Reports the fixed info error code, since the callback carries no error
                        // details.
                        getView().onError(ERROR_HANDBAG_INFO);
                    }
                });
                break;
        }
    }

    private void queryNewBagMemberWalletHistory(final int apiType, final int errorType, String page, String size) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                .queryNewBagMemberWalletHistory(page, size), new RxSubscriber<HttpResult<HandbagDetailListBean>>
                (true) {

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Ties this subscription to apiType in the base presenter.
                addDisposables(disposable, apiType);
            }

            @Override
            protected void _onNext(HttpResult<HandbagDetailListBean> handbagDetailListHttpResult) {
                // Both conditions must hold: the code must equal ApiConstants.CODE_SUCCESS and the
                // data must be non-null, otherwise the view gets errorType.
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
                // Returns the server result code to the RxSubscriber base.
                return httpResult.getCode();
            }
        });
    }


}
