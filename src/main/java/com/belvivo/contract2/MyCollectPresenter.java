/*
 * Loads the user's followed-product list and cancels following one product, both chosen in getData
 * by a type code. Each call is built through ApiService, run by RxManager, and its subscription is
 * registered with addDisposables under that type. A response is a success only when its code
 * equals ApiConstants.CODE_SUCCESS and its data is non-null. On success the view gets
 * getDataSuccess with the type; otherwise it gets onError with the paired negative code.
 */
package com.belvivo.contract2;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.google.gson.Gson;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.MineApiService;
import com.belvivo.bean.CollectPrdBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyCollectPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    //获取我的关注列表
    public static final int TYPE_GET_COLLECT_LIST = 1;
    /**
     * Each error code is the negation of its type, e.g. 1 pairs with -1, so the view can tell
     * which request failed from the code alone.
     */
    public static final int ERROR_GET_COLLECT_LIST = -1;
    /*
     * 取消关注的商品
     * */
    public static final int TYPE_CANCEL_COLLECT_PRD = 2;
    public static final int ERROR_CANCEL_COLLECT_PRD = -2;

    public MyCollectPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        // Gives the base presenter the contract's shared emptyView rather than a view of its own.
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... params) {
        // Any type other than these two constants is ignored, so no request is made and no view
        // callback fires.
        if (type == TYPE_GET_COLLECT_LIST) {
            productCollectList(type, ERROR_GET_COLLECT_LIST);
        } else if (type == TYPE_CANCEL_COLLECT_PRD) {
            // Only the first element of params is used as the product id; further elements are
            // dropped.
            cancelCollectProduct(type, ERROR_CANCEL_COLLECT_PRD, StringUtil.getString(0, params));
        }
    }

    /*
     * 我的关注集合
     * */
    private void productCollectList(final int TYPE, final int TYPE_ERROR) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MineApiService.class).productCollectList(), new RxSubscriber<HttpResult<CollectPrdBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, TYPE);
            }

            @Override
            protected void _onNext(HttpResult<CollectPrdBean> data) {
                // A success code with null data still goes to _onError rather than to
                // getDataSuccess.
                if (data.getCode() == ApiConstants.CODE_SUCCESS && data.getData() != null) {
                    // Only the DTO list inside the bean reaches the view, not the wrapping
                    // HttpResult.
                    getView().getDataSuccess(data.getData().getProductCollectDTOList(), TYPE);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(TYPE_ERROR);
            }

            @Override
            protected int _onResultCode(HttpResult<CollectPrdBean> bean) {
                return bean.getCode();
            }
        });
    }

    /**
     * 取消关注的商品
     */
    private void cancelCollectProduct(final int TYPE, final int TYPE_ERROR, String productId) {
        // The body is a JSON array of ids, so a single id "42" is sent as ["42"].
        List<String> productIds = new ArrayList<>();
        productIds.add(productId);
        String json = new Gson().toJson(productIds);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).cancelCollectProduct(body), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, TYPE);
            }

            @Override
            protected void _onNext(HttpResult data) {
                if (data.getCode() == ApiConstants.CODE_SUCCESS && data.getData() != null) {
                    // Unlike the list request, the whole HttpResult is forwarded to the view, not
                    // an unwrapped payload.
                    getView().getDataSuccess(data, TYPE);
                } else {
                    // The server message is shown before the view is told of the failure.
                    ToastUtils.getInstance().show(data.getMsg());
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(TYPE_ERROR);
            }

            @Override
            protected int _onResultCode(HttpResult bean) {
                return bean.getCode();
            }
        });
    }

}
