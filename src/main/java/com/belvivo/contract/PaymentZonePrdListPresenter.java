/*
 * Presenter that fetches a paged product list. getData has no switch: the caller's type is sent
 * back unchanged with getDataSuccess, while failures always report ERROR_ZONE_PRD_LIST. Params by
 * position are keyword, category id, page number and page size.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.AlApiService2092;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

/**
 * @Desc    ：缴费专区商品列表全局接口
 */
public class PaymentZonePrdListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int TYPE_ZONE_PRD_LIST = 3;//缴费专区商品列表

    public static final int ERROR_ZONE_PRD_LIST = -3;

    public PaymentZonePrdListPresenter( IAppStringContract.IView view) {
        super(view);
    }
    @Override
    public void getData(int type, String... params) {
        // Any type is accepted. For example, getData(3, "tea", "12", "1", "20") asks for page 1 of
        // 20 items matching "tea" in category 12 and reports success as type 3.
        getSelfPrdList(type,ERROR_ZONE_PRD_LIST,StringUtil.getString(0, params),StringUtil.getString(1, params)
        ,StringUtil.getString(2, params),StringUtil.getString(3, params));
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }
    /**
     * 查询商品
     */
    private void getSelfPrdList(final int apiType, final int errorType, String keyword, String categoryId, String pageNum, String pageSize) {
        // The fixed strings "asc" and "price" sit between pageNum and pageSize in the service
        // call, so pageSize goes last there even though it is the final parameter of this method.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).getSelfPrdList(keyword,categoryId,pageNum,"asc","price",pageSize), new RxSubscriber<HttpResult<SearchSelfPrdModel>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The disposable is recorded both in mDisposables and in the per-type registry
                // under apiType.
                mDisposables.add(d);
                addDisposables(d,apiType);
            }

            @Override
            protected void _onNext(HttpResult<SearchSelfPrdModel> data) {
               // A null payload or a non-success code sends the view onError(errorType) instead of
               // a result.
               if(data.getData() != null && data.getCode() == ApiConstants.CODE_SUCCESS){
                   getView().getDataSuccess(data.getData(), apiType);
               }else {
                    _onError();
               }

            }
            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
            @Override
            protected int _onResultCode(HttpResult<SearchSelfPrdModel> data) {
                // Gives RxSubscriber the response code so it can classify the result.
                return data.getCode();
            }
        });
    }
}
