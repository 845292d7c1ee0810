/*
 * Requests the account's retail wallet balance from MemberApiService and reports it to an
 * IAppStringContract view. getData starts queryRetailWallet only for TYPE_QUERY_RETAIL_WALLET. The
 * subscriber adds its subscription to the base presenter's mDisposables and checks the
 * RetailWalletBean response itself for CODE_SUCCESS and non-null data before calling
 * getDataSuccess, falling back to onError otherwise.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.belvivo.api.MemberApiService;
import com.belvivo.mine.bean.RetailWalletBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

/**
 * Queries the account wallet balance. The request takes no parameters, so getData ignores params.
 */
public class PrepaidDepositPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * 查询账户余额
     */
    public final static int TYPE_QUERY_RETAIL_WALLET = 1;
    /**
     * 查询账户余额 -- error
     */
    public static final int ERROR_QUERY_RETAIL_WALLET = -1;

    public PrepaidDepositPresenter(IAppStringContract.IView view) {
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
    public void getData(int apiType, String... params) {
        // Any other apiType returns without a request or a callback.
        if (apiType == TYPE_QUERY_RETAIL_WALLET) {
            //获取数据
            queryRetailWallet();
        }
    }

    //账户余额
    private void queryRetailWallet() {
        // The class constants, not arguments, tag both the success and error callbacks, because
        // this request has a single variant.
        RxManager.getInstance()
                .doSubscribe(ApiService.getInstance().initService(MemberApiService.class).queryRetailWallet(),
                        new RxSubscriber<RetailWalletBean>(true) {

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                // Adds the subscription to the base presenter's mDisposables, with
                                // no request type attached.
                                mDisposables.add(d);
                            }

                            @Override
                            protected void _onNext(RetailWalletBean response) {
                                // RetailWalletBean carries the code and data directly; a success
                                // code with null data still goes to _onError and
                                // ERROR_QUERY_RETAIL_WALLET.
                                if (response.getCode() == ApiConstants.CODE_SUCCESS && response.getData() != null) {
                                    getView().getDataSuccess(response.getData(), TYPE_QUERY_RETAIL_WALLET);
                                } else {
                                    _onError();
                                }
                            }

                            @Override
                            protected void _onError() {
                                getView().onError(ERROR_QUERY_RETAIL_WALLET);
                            }

                            @Override
                            protected int _onResultCode(RetailWalletBean response) {
                                // Hands the response code to RxSubscriber.
                                return response.getCode();
                            }
                        });
    }
}
