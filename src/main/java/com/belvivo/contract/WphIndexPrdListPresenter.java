/*
 * Presenter that fetches one page of product details for a material and hands the list to an
 * IWphIndexPrdListContract view. getData forwards the caller's ApiParams to getWphIndexPrdDetail.
 * That method subscribes through RxManager.doSubscribeData and sends materialId, pageNo and
 * pageSize to the service.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.model.WphPrdDetailModel;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class WphIndexPrdListPresenter extends BaseMvpPresenter<IWphIndexPrdListContract.IView> implements IWphIndexPrdListContract.IPresenter {
    public static final int TYPE_WPH_PRD_LIST = 3;
    public static final int ERROR_WPH_PRD_LIST = -3;

    public WphIndexPrdListPresenter(IWphIndexPrdListContract.IView mvpView) {
        super(mvpView);
    }

    @Override
    public void getData(int apiType, ApiParams params) {
        // apiType is not checked, so every call issues the request. It echoes apiType back as the
        // success type and always reports failures as ERROR_WPH_PRD_LIST (-3).
        getWphIndexPrdDetail(apiType, ERROR_WPH_PRD_LIST, params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IWphIndexPrdListContract.IView getEmptyView() {
        return IWphIndexPrdListContract.emptyView;
    }

    private void getWphIndexPrdDetail(final int requestType, final int errorType, ApiParams params) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class)
                        .getWphIndexPrdDetail(params.materialId, params.pageNo, params.pageSize),
                new RxDataSubscriber<List<WphPrdDetailModel>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the subscription with the base presenter under the request
                        // type.
                        addDisposables(d, requestType);
                    }

                    @Override
                    protected void _onNext(List<WphPrdDetailModel> data) {
                        // A null list is replaced with an empty one, so the view always gets a
                        // list it can iterate.
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        getView().getDataSuccess(data, requestType);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * The defaults request page 1 with 10 items; callers change the fields directly before calling
     * getData.
     */
    public static class ApiParams {
        public long pageNo = 1;
        public long pageSize = 10;
        public boolean isLoadMore;
        public String materialId = "";
    }
}
