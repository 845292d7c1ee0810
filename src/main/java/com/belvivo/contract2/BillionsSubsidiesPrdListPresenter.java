/*
 * Fetches one page of subsidy products for an item and hands the bean to the view only when its
 * responseVOList is non-empty. getData reads args 0, 1 and 2 as item id, page number and page size
 * and passes them to one request. The caller's type is used both to key the disposable and to tag
 * success. Failure is always reported as -3.
 */
package com.belvivo.contract2;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.BillionsSubsidiesBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class BillionsSubsidiesPrdListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements
    IAppStringContract.IPresenter {
    public static final int
        ERROR_BILLIONS_SUBSIDIES_PRD_LIST = -3,
        TYPE_BILLIONS_SUBSIDIES_PRD_LIST = 3;

    public BillionsSubsidiesPrdListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    /**
     * The type is not checked: any value starts the request and is echoed back on success. A
     * missing argument index is resolved by StringUtil.getString, so fewer than three args still
     * reaches the request.
     */
    @Override public void getData(int type, String... args) {
        getBillionsSubsidies(type , ERROR_BILLIONS_SUBSIDIES_PRD_LIST , StringUtil.getString(0 , args) ,
                            StringUtil.getString(1 , args), StringUtil.getString(2 , args));
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    private void getBillionsSubsidies(final int type , final int errorType , String itemID,
                                String pageNo , String pageSize) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class)
                            .getTbSubsidySwitchProduct( itemID, pageNo, pageSize) ,
                        new RxDataSubscriber<BillionsSubsidiesBean>(true) {


                            @Override
                            public void onSubscribe(Disposable disposable) {
                                super.onSubscribe(disposable);
                                // Registered under the caller's type through the base class's
                                // keyed addDisposables.
                                addDisposables(disposable , type);
                            }

                            @Override protected void _onNext(BillionsSubsidiesBean bean) {
                                // bean is dereferenced without a null check. A list that
                                // ListUtil.isNotEmpty rejects sends the flow to the error path.
                                if (ListUtil.isNotEmpty(bean.getResponseVOList())) {
                                    getView().getDataSuccess(bean,type);
                                } else {
                                    // Reusing _onError makes an empty result reach the view as
                                    // ERROR_BILLIONS_SUBSIDIES_PRD_LIST (-3), exactly like a
                                    // failed request.
                                    _onError();
                                }
                            }

                            @Override
                            protected void _onError() {
                                getView().onError(errorType);
                            }
                        });
    }

}
