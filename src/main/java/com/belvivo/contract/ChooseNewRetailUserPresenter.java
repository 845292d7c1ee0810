/*
 * Looks up members when choosing a new-retail account. getData routes a numeric request type to
 * one of two member-service calls. Each call's subscriber reports back to the view with that type
 * on success, or with the matching negative error code on failure. Type 4 searches lower-level
 * members using three positional string arguments, and type 5 asks whether an account is
 * registered. Each subscription is added to the presenter's mDisposables as soon as it starts.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.LowerLeverMembersBean;
import com.belvivo.bean.model.StringDataBean;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

/**
 * 选择新零售账号
 *
 */

public class ChooseNewRetailUserPresenter extends BaseMvpPresenter<IAppStringContract.IView>
    implements IAppStringContract.IPresenter {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public ChooseNewRetailUserPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    /**
     * Request types passed to getData and echoed to getDataSuccess, so the view can tell the two
     * results apart.
     */
    public static final int TYPE_SEARCH_MY_CUSTOMER_USER = 4;
    public static final int TYPE_SEARCH_NO_REGISTER_USER = 5;

    /**
     * Error codes sent to onError, each the negative of its request type; for example, a failed
     * type 4 search reports -4.
     */
    public static final int ERROR_SEARCH_MY_CUSTOMER_USER = -4;
    public static final int ERROR_SEARCH_NO_REGISTER_USER = -5;

    @Override
    public void getData(int type, String... strs) {
        // Types other than 4 and 5 match no case, so no request is made and no callback is fired.
        switch (type) {
            case TYPE_SEARCH_MY_CUSTOMER_USER:
                // Arguments are read by position: index 0 is the member id, 1 the user name and 2
                // the page index.
                lowerLeverMembers(StringUtil.getString(0, strs),StringUtil.getString(1, strs),StringUtil.getString(2, strs));
                break;
            case TYPE_SEARCH_NO_REGISTER_USER:
                hasRegister(StringUtil.getString(0, strs));
                break;
        }
    }

    private void hasRegister(String account) {
        RxSubscriber<StringDataBean> subscriber = new RxSubscriber<StringDataBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(StringDataBean stringDataBean) {
                // The response data is a string parsed to a boolean, so the view receives that
                // boolean with type 5 rather than the bean itself.
                getView().getDataSuccess(ParseUtil.parseBoolean( stringDataBean.getData()), TYPE_SEARCH_NO_REGISTER_USER);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_SEARCH_NO_REGISTER_USER);
            }

            @Override
            protected int _onResultCode(StringDataBean stringDataBean) {
                return stringDataBean.getCode();
            }

        };
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).hasRegister(account), subscriber);
    }

    private void lowerLeverMembers(String memberId, String userName, String pageIndex) {
        RxDataSubscriber<LowerLeverMembersBean> subscriber = new RxDataSubscriber<LowerLeverMembersBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onNext(LowerLeverMembersBean lowerLeverMembersBean) {
                getView().getDataSuccess(lowerLeverMembersBean, TYPE_SEARCH_MY_CUSTOMER_USER);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_SEARCH_MY_CUSTOMER_USER);
            }
        };
        // Goes through doSubscribeData with an RxDataSubscriber typed on LowerLeverMembersBean, so
        // no result code is read in this subscriber, unlike hasRegister.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(MemberApiService.class).lowerLeverMembers(memberId,userName,pageIndex), subscriber);
    }
}
