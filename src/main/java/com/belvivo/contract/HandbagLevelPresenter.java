/*
 * Fetches the membership level rule list and the member's handbag info for one view. getData
 * dispatches by apiType to one of two private loaders. Both use RxDataSubscriber, so each _onNext
 * receives the unwrapped payload rather than an HttpResult. A non-null payload goes to
 * getDataSuccess with the request's apiType, while a null payload, or any call to _onError,
 * reports the paired ERROR constant. Each subscription is registered with the base presenter under
 * its apiType.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.HandbagInfoBean;
import com.belvivo.bean.HandbagLevelBean;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HandbagLevelPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements
        IAppStringContract.IPresenter {

    /**
     * Request types passed to getData; ERROR_VIP_LEVEL_LIST and ERROR_NEW_BAG_INFO are their
     * onError codes.
     */
    public static final int TYPE_VIP_LEVEL_LIST = 1;
    public static final int TYPE_NEW_BAG_INFO = 2;

    public static final int ERROR_VIP_LEVEL_LIST = -1;
    public static final int ERROR_NEW_BAG_INFO = -2;

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    public HandbagLevelPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getData(final int apiType, String... strings) {
        // The strings varargs are ignored here, because neither API call takes arguments; unknown
        // apiTypes do nothing.
        switch (apiType) {
            case TYPE_VIP_LEVEL_LIST:
                queryNewBagRuleList(apiType, ERROR_VIP_LEVEL_LIST);
                break;
            case TYPE_NEW_BAG_INFO:
                getNewBagInfo(apiType, ERROR_NEW_BAG_INFO);
                break;
        }
    }

    /**
     * errorType is a parameter so the caller decides which code the view sees on failure.
     */
    private void queryNewBagRuleList(final int apiType, final int errorType) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(MemberApiService.class)
                        .queryNewBagRuleList(),
                new RxDataSubscriber<List<HandbagLevelBean>>(true) {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Keys the subscription by apiType in the base presenter.
                        addDisposables(disposable, apiType);
                    }

                    @Override
                    protected void _onNext(List<HandbagLevelBean> handbagLevelBeans) {
                        // An empty list is not null, so it is delivered as success; only null
                        // takes the error path.
                        if (handbagLevelBeans != null) {
                            getView().getDataSuccess(handbagLevelBeans, apiType);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                });
    }

    private void getNewBagInfo(final int apiType, final int errorType) {
        // Calls getNewBagInfo on MemberApiService directly, with no arguments.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(MemberApiService.class)
                        .getNewBagInfo(),
                new RxDataSubscriber<HandbagInfoBean>(true) {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposables(disposable, apiType);
                    }

                    @Override
                    protected void _onNext(HandbagInfoBean handbagInfoBean) {
                        // A null info bean is treated like a failed request and reports errorType.
                        if (handbagInfoBean != null) {
                            getView().getDataSuccess(handbagInfoBean, apiType);
                        } else {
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
