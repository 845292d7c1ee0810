/*
 * Fetches the store-company information through one request type and copies the returned fields
 * into TCUserMgr before telling the view. The response is read directly as a StoreCompanyBean.
 * Only a non-null data part counts as success; a null one goes to onError with ERROR_STORE_INFO.
 */
package com.belvivo.contract2;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.api.YylApiService;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.mine.bean.StoreCompanyBean;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class MyStoreCompanyPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /*
     * 商城信息入驻
     * */
    public static final int TYPE_STORE_INFO = 11;
    public static final int ERROR_STORE_INFO = -11;

    public MyStoreCompanyPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... params) {
        // Every type other than TYPE_STORE_INFO is ignored, and params are never read here.
        if (type == TYPE_STORE_INFO) {
            getStoreInfo(type,ERROR_STORE_INFO);
        }
    }

    /*
     * 查询商城公司信息
     * */
    private void getStoreInfo(final int TYPE, final int TYPE_ERROR) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(YylApiService.class).getStoreCompanyInfo(), new RxSubscriber<StoreCompanyBean>(false) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, TYPE);
            }

            @Override
            protected void _onNext(StoreCompanyBean bean) {
                StoreCompanyBean.DataBean data = bean.getData();
                if (data != null) {
                    // TCUserMgr is updated before getDataSuccess, so a view that reads the user
                    // manager in its callback already sees the new label, shop flags and level
                    // names.
                    TCUserMgr.getInstance().updateStoreCompanyInfo(data.getLabel(), data.getIsFirstShop(), data.getIsSetUpShop(), data.getNewBagStoreRulesLevelName(), data.getNewBagRulesLevelName());
                    getView().getDataSuccess(data, TYPE);
                } else {
                    _onError();
                }
            }

            @Override
            protected int _onResultCode(StoreCompanyBean bean) {
                // Always returns 0, so no code from the bean reaches the base subscriber; success
                // is judged only by the null check on data.
                return 0;
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                // Besides the base handling, the message is also shown with ToastUtils.
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(TYPE_ERROR);
            }
        });
    }

}
