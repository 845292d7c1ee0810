/*
 * Fetches one page of the member's data list: getData routes type 1 to a loader that sends params
 * slots 0 and 1 as page number and page size strings to getSalesDataByMemberId. The reply reaches
 * the view tagged 1 only when it has the success code and non-null data; any other reply reports
 * -1.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.YsyMyDataBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class YsyMyDataListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * The error value is the negative of its type, and getData passes both to the loader.
     */
    public static final int TYPE_DETAIL_LIST = 1;
    public static final int ERROR_DETAIL_LIST = -1;

    public YsyMyDataListPresenter(IAppStringContract.IView mView) {
        super(mView);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... params) {
        switch (type) {
            case TYPE_DETAIL_LIST:
                // Slot 0 is the page number and slot 1 the page size, in the order
                // getYsyMyPointList takes them.
                getYsyMyPointList(type, ERROR_DETAIL_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
        }
    }

    /**
     * 我的数据列表接口
     *
     * @param pageNo   页码
     * @param pageSize 每页数量
     */
    private void getYsyMyPointList(final int type, final int errorType, String pageNo, String pageSize) {
        // Page values stay strings here, unlike YsyMessageListPresenter, which passes longs; they
        // are sent without parsing or range checks.
        Observable<HttpResult<YsyMyDataBean>> observable = ApiService.getInstance()
                .initService(MemberApiService.class).getSalesDataByMemberId(pageNo, pageSize);
        RxManager.getInstance()
                .doSubscribe(observable, new RxSubscriber<HttpResult<YsyMyDataBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposables(disposable, type);
                    }

                    @Override
                    protected void _onNext(HttpResult<YsyMyDataBean> ysyMyDataBeanHttpResult) {
                        // A success code with null data counts as a failure and reaches _onError.
                        if (ysyMyDataBeanHttpResult.getCode() == ApiConstants.CODE_SUCCESS && ysyMyDataBeanHttpResult.getData() != null) {
                            getView().getDataSuccess(ysyMyDataBeanHttpResult.getData(), type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected int _onResultCode(HttpResult<YsyMyDataBean> ysyMyDataBeanHttpResult) {
                        return ysyMyDataBeanHttpResult.getCode();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
