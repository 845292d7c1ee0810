/*
 * Loads a page of coupons filtered by a used-status string and reports it to the view. getData
 * requires a non-null ApiParams; the request then runs through RxSubscriber with the
 * ProductCouponBean response. Success requires non-null data and CODE_SUCCESS and forwards the
 * data tagged with the caller's apiType. Anything else reports -1.
 */
package com.belvivo.contract2;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.LogUtils;
import com.belvivo.api.OrderApiService;
import com.belvivo.bean.ProductCouponBean;
import com.belvivo.contract.ICouponListContract;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

/**
 * 类功能说明 Presenter管理层(驱动中心)
 */
public class CouponListPresenter extends BaseMvpPresenter<ICouponListContract.IView> implements
    ICouponListContract.IPresenter {

    public static final int
                            ERROR_GET_COUPON_LIST       = -1,
                            TYPE_GET_COUPON_LIST        = 1;

    public CouponListPresenter(ICouponListContract.IView view) {
        super(view);

    }


    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override protected ICouponListContract.IView getEmptyView() {
        return ICouponListContract.emptyView;
    }

    /**
     * apiType is not checked, so any value runs the coupon request.
     */
    @Override
    public void getData(int apiType, ApiParams apiParams) {
        if (apiParams != null) {
            getCouponList(apiType , ERROR_GET_COUPON_LIST , apiParams);
        } else {
            // With null params only a warning is logged, and the view gets neither a success nor
            // an error callback.
            LogUtils.w("HttpRequest" , "...请求参数为空");
        }
    }

    /***
     * 获取卡券列表
     * @param apiType
     * @param errorType
     * @param params
     */
    private void getCouponList(final int apiType, final int errorType, ApiParams params) {
        // The three ApiParams fields are passed in order: used status, page number, page size.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class)
            .getCouponList(params.usedStatus , params.pageNo , params.pageSize) ,
            new RxSubscriber<ProductCouponBean>(true) {
                @Override
                public void onSubscribe(Disposable disposable) {
                    super.onSubscribe(disposable);
                    // The subscription is registered under the caller's request type apiType.
                    addDisposables(disposable , apiType);
                }

                @Override protected void _onNext(ProductCouponBean response) {
                    // Both conditions must hold. Data present with a non-success code, or a
                    // success code with null data, both end in onError(-1).
                    if (null != response.getData() && response.getCode() == ApiConstants.CODE_SUCCESS) {
                        getView().getDataSuccess(response.getData(), apiType);
                    } else {
                        _onError();
                    }
                }

                @Override protected void _onError() {
                    getView().onError(errorType);
                }

                // Gives the subscriber base the code carried in the response bean.
                @Override protected int _onResultCode(ProductCouponBean baseBean) {
                    return baseBean.getCode();
                }
            });
    }

    /**
     * A mutable holder for the three request arguments. Page number and size are longs here and go
     * to getCouponList without range checks.
     */
    public static class ApiParams{
        public String usedStatus;
        public long pageNo;
        public long pageSize;

       public ApiParams(String usedStatus, long pageNo, long pageSize){
            this.usedStatus = usedStatus;
            this.pageNo = pageNo;
            this.pageSize = pageSize;
        }
    }
}
