/*
 * Loads pages of Taobao products for a material id and hands each page to the view. getData
 * forwards every call to one fetch, whatever the type. That fetch reads the material id, page
 * number and page size from an ApiParams object. The type passed in is echoed back in
 * getDataSuccess so the caller can tell requests apart, and every failure reports
 * ERROR_TAO_BAO_PRD_LIST.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.TaoBaoIndexPrdListBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 淘宝商品列表接口实现类
 */
public class TaoBaoPrdListPresenter extends BaseMvpPresenter<ITaoBaoPrdListContract.IView> implements ITaoBaoPrdListContract.IPresenter {


    /**
     * 查询淘宝商品列表
     */
    public static final int TYPE_TAO_BAO_PRD_LIST = 3;

    /**
     * 查询淘宝商品列表 异常
     */
    public static final int ERROR_TAO_BAO_PRD_LIST = -3;


    public TaoBaoPrdListPresenter(ITaoBaoPrdListContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int type, ApiParams apiParams) {
        // There is no type check: any type value starts the same list request, and the error code
        // stays ERROR_TAO_BAO_PRD_LIST.
        getTbOmnibusMaterial(type, ERROR_TAO_BAO_PRD_LIST, apiParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected ITaoBaoPrdListContract.IView getEmptyView() {
        return ITaoBaoPrdListContract.emptyView;
    }


    /**
     * 查询淘宝商品列表
     */
    private void getTbOmnibusMaterial(int type, int error, ApiParams param) {
        // apiParams must be non-null because its fields are read directly. With the defaults, this
        // asks for page 1 of 10 items with an empty material id.
        Observable<TaoBaoIndexPrdListBean> observable = ApiService.getInstance().initService(OtherApiService.class).getTbOmnibusMaterial(param.materialId, param.pageNo, param.pageSize);
        RxManager.getInstance().doSubscribe(observable, new RxSubscriber<TaoBaoIndexPrdListBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registered through addDisposables and tagged with the caller's type.
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(TaoBaoIndexPrdListBean taoBaoIndexPrdListBean) {
                // Success needs the success code and non-null data; otherwise the view gets the
                // error code passed into this method.
                if (ApiConstants.CODE_SUCCESS == taoBaoIndexPrdListBean.getCode() && null != taoBaoIndexPrdListBean.getData()) {
                    getView().getDataSuccess(taoBaoIndexPrdListBean.getData(), type);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }

            @Override
            protected int _onResultCode(TaoBaoIndexPrdListBean taoBaoIndexPrdListBean) {
                return taoBaoIndexPrdListBean.getCode();
            }
        });
    }

    /**
     * A plain mutable holder whose public fields are read once, when the request is built.
     * isLoadMore is not read by this presenter, so it only carries state for the caller.
     */
    public static class ApiParams {
        /**
         * 查询第几页
         */
        public long pageNo = 1;

        /**
         * 一页多少条（默认10）
         */
        public long pageSize = 10;

        /**
         * 物料ID
         */
        public String materialId = "";

        /**
         * 是否加载更多
         */
        public boolean isLoadMore;

    }

}
