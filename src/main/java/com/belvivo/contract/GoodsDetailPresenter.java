/*
 * Drives the product detail screen: getData takes a numbered request type plus an ApiParams
 * holder, starts the matching call and reports the result to the view tagged with that type. Types
 * 1 and 7 share one detail request, type 2 has its own comment subscriber, types 3 and 8 to 10
 * unwrap HttpResult data through subscribeData, and types 4 to 6 check the raw result code through
 * subscribeResult. Every path registers its subscription under its type and signals failure as
 * onError with the negated type.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.GoodsApiService;
import com.belvivo.api.OrderApiService;
import com.belvivo.bean.CommentListBean;
import com.belvivo.bean.model.SelfPrdDetailModel;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;
import com.belvivo.util.PrdUtil;
import com.google.gson.Gson;

import java.util.Collections;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 自营商品详情
 * 1 详情, 2 点评, 3 SKU, 4 加入购物车, 5 收藏, 6 取消收藏, 7 新零售商品, 8 拼团列表, 9 拼团详情, 10 商品所属类别.
 * A failure reaches the view as the negative of its type.
 */
public class GoodsDetailPresenter extends BaseMvpPresenter<IGoodsDetailContract.IView> implements IGoodsDetailContract.IPresenter {

    public GoodsDetailPresenter(IGoodsDetailContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IGoodsDetailContract.IView getEmptyView() {
        return IGoodsDetailContract.emptyView;
    }

    /**
     * Holds every argument getData may need; the fields start as empty strings, so an unset one is
     * sent as "" rather than null. Type 9 reads id, type 4 reads jsonStr, and the rest read
     * goodsId.
     */
    public static class ApiParams {
        public String goodsId = "";
        /** 拼团id */
        public String id = "";
        /** 加入购物车的 json */
        public String jsonStr = "";
    }

    @Override
    public void getData(int apiType, ApiParams params) {
        GoodsApiService goodsApi = ApiService.getInstance().initService(GoodsApiService.class);
        // A type outside 1 to 10 starts no request, and the view gets no callback.
        switch (apiType) {
            case 1:
            // Types 1 and 7 fetch the same detail; getPrdDetail decides afterwards whether the
            // view hears of it.
            case 7:
                getPrdDetail(apiType, params.goodsId);
                break;
            case 2:
                getCommentList(params.goodsId);
                break;
            case 3:
                subscribeData(apiType, goodsApi.getSkuByProductId(params.goodsId));
                break;
            case 4:
                // Adding to the cart goes to OrderApiService, with the caller's JSON sent
                // unchanged as the request body.
                subscribeResult(apiType, ApiService.getInstance().initService(OrderApiService.class).addCart(jsonBody(params.jsonStr)));
                break;
            case 5:
                // Collecting sends the bare goods id, while cancelling below wraps the id in a
                // JSON body, so the two calls take different argument forms.
                subscribeResult(apiType, ApiService.getInstance().initService(AlApiService2092.class).addCollectProduct(params.goodsId));
                break;
            case 6:
                // The body is a JSON array holding the single id, as MyCollectPresenter sends it.
                String json = new Gson().toJson(Collections.singletonList(params.goodsId));
                subscribeResult(apiType, ApiService.getInstance().initService(AlApiService2092.class).cancelCollectProduct(jsonBody(json)));
                break;
            case 8:
                subscribeData(apiType, goodsApi.getGroupList(params.goodsId));
                break;
            case 9:
                subscribeData(apiType, goodsApi.getGroupDetail(params.id));
                break;
            case 10:
                subscribeData(apiType, goodsApi.getProductCategory(params.goodsId));
                break;
        }
    }

    /**
     * Wraps a JSON string as a UTF-8 application/json request body, for the cart and
     * cancel-collect calls.
     */
    private static RequestBody jsonBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Type 1 hands the detail on. Type 7 reports success only for a new-retail (全渠道) product and
     * stays silent otherwise.
     */
    private void getPrdDetail(final int apiType, String goodsId) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(GoodsApiService.class).getSelfPrdDetail(goodsId),
                new RxDataSubscriber<SelfPrdDetailModel>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(SelfPrdDetailModel model) {
                        if (apiType == 1) {
                            getView().getDataSuccess(model, apiType);
                        } else if (PrdUtil.isNewRetailPrd(model.getProviderId())) {
                            getView().getDataSuccess(model, apiType);
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(-apiType);
                    }
                });
    }

    /**
     * Handles type 2 only, so the number 2 is written directly in the subscription, success and
     * error calls; all three must change together if the type number changes.
     */
    private void getCommentList(String goodsId) {
        // The comment list is requested with the fixed arguments 1 and 3 after the goods id.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(GoodsApiService.class).getSelfPrdCommentList(goodsId, 1, 3),
                new RxSubscriber<CommentListBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, 2);
                    }

                    @Override
                    protected void _onNext(CommentListBean response) {
                        // A success code with null data counts as a failure, so the view gets
                        // onError(-2) rather than a null list.
                        if (response.getCode() == ApiConstants.CODE_SUCCESS && response.getData() != null) {
                            getView().getDataSuccess(response.getData(), 2);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(-2);
                    }

                    @Override
                    protected int _onResultCode(CommentListBean response) {
                        return response.getCode();
                    }
                });
    }

    /**
     * Used for calls whose HttpResult wraps a payload: the subscriber is typed on T, so the view
     * receives the payload alone under the same type.
     */
    private <T> void subscribeData(final int apiType, Observable<HttpResult<T>> observable) {
        RxManager.getInstance().doSubscribeData(observable, new RxDataSubscriber<T>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(T data) {
                getView().getDataSuccess(data, apiType);
            }

            @Override
            protected void _onError() {
                getView().onError(-apiType);
            }
        });
    }

    /**
     * Code 0 is the only success; any other code shows the server message and reports the error.
     */
    private void subscribeResult(final int apiType, Observable<HttpResult> observable) {
        // Unlike subscribeData, the view gets the whole HttpResult here, and the code check
        // happens in this method.
        RxManager.getInstance().doSubscribe(observable, new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult result) {
                if (result.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(result, apiType);
                } else {
                    // The server message is shown first and then the error goes out; for example,
                    // a refused add to cart shows its message and calls onError(-4).
                    ToastUtils.getInstance().show(result.getMsg());
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String errorMsg) {
                ToastUtils.getInstance().show(errorMsg);
            }

            @Override
            protected void _onError() {
                getView().onError(-apiType);
            }

            @Override
            protected int _onResultCode(HttpResult result) {
                return result.getCode();
            }
        });
    }
}
