/*
 * Loads the nodal fans list from MemberApiService and passes its records to the view. getData
 * routes request type 1 to the query and ignores other types. A null response or an empty records
 * list is reported as onError(-1), and error messages from the subscriber are shown as toasts.
 */
package com.belvivo.contract2;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.ShareNodalBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class WorldPosterPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter{

    public static final int TYPE_NODAL_LIST = 1;
    public static final int ERROR_NODAL_LIST = -1;

    public WorldPosterPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int requestType, String... params) {
        switch (requestType) {
            case TYPE_NODAL_LIST:
                getCreateNodalFansList(requestType, ERROR_NODAL_LIST, StringUtil.getString(0,params));
                break;
        }
    }


    //查询节点粉丝列表，请求固定传 "1"
    private void getCreateNodalFansList(int type, int errorType, String param) {
        // The request uses the literal argument, not the method's param.
        Observable<ShareNodalBean> observable = ApiService.getInstance()
                .initService(MemberApiService.class)
                .getCreateNodalFansList("1");

        RxSubscriber<ShareNodalBean> subscriber = new RxSubscriber<ShareNodalBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(ShareNodalBean shareNodalBean) {
                // The null check on the bean comes before getRecords, so a null emission ends in
                // onError(-1) rather than a NullPointerException.
                if (shareNodalBean != null && ListUtil.isNotEmpty(shareNodalBean.getRecords())) {
                    // Only the records list is passed on, not the bean around it.
                    getView().getDataSuccess(shareNodalBean.getRecords(), type);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(ShareNodalBean shareNodalBean) {
                // Always 0, independent of the response.
                return 0;
            }

            @Override
            public void showErrorToast(String showMsg) {
                super.showErrorToast(showMsg);
                // Failure messages are toasted after the base handling.
                ToastUtils.getInstance().show(showMsg);
            }
        };

        RxManager.getInstance().doSubscribe(observable, subscriber);
    }

    @Override
    public void onDestroy() {
        // Adds nothing to the base presenter's teardown.
        super.onDestroy();
    }
}
