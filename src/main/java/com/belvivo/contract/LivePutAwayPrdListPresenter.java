/*
 * Runs the put-away screen's network requests: getData picks a request by apiType, and each
 * private method subscribes to one API call through RxManager. Results go back to the view through
 * getDataSuccess or shelvesPrdSuccess, and failures through onError with a negative error code.
 * Each subscription is handed to the base presenter with addDisposables, keyed by apiType.
 * ApiParams carries the inputs for both kinds of request. Which constructor built it decides which
 * fields hold caller values.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LivePutAwayPrdListPresenter extends BaseMvpPresenter<ILivePrdListContract.IView> implements ILivePrdListContract.IPresenter {

    /**
     * apiType values accepted by getData. On a successful list request, the same value is passed
     * back to getDataSuccess, so one view callback can tell requests apart.
     */
    public static final int TYPE_SEARCH_PRD_LIST = 1;
    public static final int TYPE_SHELVES_PRODUCT = 2;

    /**
     * Codes handed to the view's onError. Each is the negative of its TYPE_ constant:
     * ERROR_SEARCH_PRD_LIST = -1 pairs with TYPE_SEARCH_PRD_LIST = 1.
     */
    public static final int ERROR_SEARCH_PRD_LIST = -1;
    public static final int ERROR_SHELVES_PRODUCT = -2;

    public LivePutAwayPrdListPresenter(ILivePrdListContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected ILivePrdListContract.IView getEmptyView() {
        // Supplies the contract's shared emptyView to the base presenter.
        return ILivePrdListContract.emptyView;
    }

    @Override
    public void getData(int apiType, ApiParams params) {
        // A null params sends no request and only logs a warning. An apiType matching neither
        // constant falls to the default branch and does nothing, with no log.
        if (params != null) {
            switch (apiType) {
                case TYPE_SEARCH_PRD_LIST://获取商品列表
                    productListByCategoryId(apiType, ERROR_SEARCH_PRD_LIST, params);
                    break;
                case TYPE_SHELVES_PRODUCT://上下架商品

                    // Only status 1 selects the add call; any other value, such as 0 or 2, selects
                    // the remove call. Both calls send status as text, so 0 is sent as "0".
                    if (params.status == 1) {//商品上架
                        shelvesAddProduct(apiType, ERROR_SHELVES_PRODUCT, params);
                    } else {//商品下架
                        shelvesRemoveProduct(apiType, ERROR_SHELVES_PRODUCT, params);
                    }
                    break;
                default:
                    break;

            }
        } else {
            LogUtils.w("HttpRequest", "...请求参数为空");
        }

    }

    /**
     * 获取商品列表
     */
    private void productListByCategoryId(int apiType, int errorType, ApiParams params) {
        // Sends categoryId, pageNo, pageSize and keyWord as stored. With the list constructor
        // these are the caller's values; with the shelve constructor, categoryId and keyWord are
        // null and paging stays at 1 and 10.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).productListByCategoryId(params.categoryId, params.pageNo, params.pageSize, params.keyWord), new RxSubscriber<HttpResult<List<SearchSelfPrdModel.RecordsBean>>>(true) {


            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult<List<SearchSelfPrdModel.RecordsBean>> t) {
                // A null data field becomes an empty list, so on success the view always receives
                // a non-null list.
                if (t.getCode() == ApiConstants.CODE_SUCCESS) {
                    List<SearchSelfPrdModel.RecordsBean> list = t.getData();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    getView().getDataSuccess(list, apiType);
                } else {
                    // A non-success code is reported the same way as a transport failure, through
                    // errorType.
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<List<SearchSelfPrdModel.RecordsBean>> t) {
                return t.getCode();
            }

        });
    }

    private void shelvesAddProduct(int apiType, int errorType, ApiParams apiParams) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class).shelvesAddProduct(apiParams.id, String.valueOf(apiParams.status)), new RxSubscriber<HttpResult>(true) {


            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult t) {
                if (t.getCode() == ApiConstants.CODE_SUCCESS) {
                    // position, status and id are echoed from the request parameters, not read
                    // from the response, so the view learns which row and which new status the
                    // call was for.
                    getView().shelvesPrdSuccess(apiParams.position, apiParams.status, apiParams.id);
                } else {
                    // Shows the server's message first, then reports errorType.
                    ToastUtils.getInstance().show(t.getMsg());
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult t) {
                return t.getCode();
            }


        });
    }

    /**
     * Mirrors shelvesAddProduct but calls shelvesRemoveProduct. Success and failure reach the same
     * view callbacks with the same errorType, so the view can tell add from remove only by the
     * echoed status.
     */
    private void shelvesRemoveProduct(int apiType, int errorType, ApiParams apiParams) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class).shelvesRemoveProduct(apiParams.id, String.valueOf(apiParams.status)), new RxSubscriber<HttpResult>(true) {


            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult t) {
                if (t.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().shelvesPrdSuccess(apiParams.position, apiParams.status, apiParams.id);
                } else {
                    ToastUtils.getInstance().show(t.getMsg());
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult t) {
                return t.getCode();
            }


        });
    }

    /**
     * One holder for both request kinds. A shelve request built with the first constructor keeps
     * pageNo 1 and pageSize 10 and leaves categoryId and keyWord null. A list request leaves id
     * null and position and status 0.
     */
    public static class ApiParams {
        public String id;
        public long status;
        public String keyWord;
        public String categoryId;
        public long pageNo = 1;
        public long pageSize = 10;
        public int position;

        //上下架
        public ApiParams(int position, String id, long status) {
            this.position = position;
            this.id = id;
            this.status = status;
        }

        //商品列表
        public ApiParams(long pageNo, long pageSize, String categoryId, String keyWord) {
            this.categoryId = categoryId;
            this.pageNo = pageNo;
            this.pageSize = pageSize;
            this.keyWord = keyWord;
        }
    }
}
