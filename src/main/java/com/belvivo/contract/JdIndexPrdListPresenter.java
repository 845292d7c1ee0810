/*
 * Searches a product list by posting a caller-supplied JSON string to OtherApiService.searchJdPrd.
 * getData ignores its own type check and always runs the search. It passes the type through so
 * that the success callback is tagged with whatever type the caller sent, while failures always
 * report ERROR_JD_PRD_LIST (-3). Responses come wrapped in HttpResult and are unwrapped by
 * RxDataSubscriber via doSubscribeData. ApiParams only holds paging and filter defaults.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.model.SearchJdPrdModel;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * description: Presenter-京东商品列表查询
 */
public class JdIndexPrdListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /** 获取京东商品列表 */
    public static final int TYPE_JD_PRD_LIST = 3;

    /** 获取京东商品列表失败 */
    public static final int ERROR_JD_PRD_LIST = -3;


    public JdIndexPrdListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... values) {
        // 京东商品列表查询
        searchJdPrd(type, ERROR_JD_PRD_LIST, StringUtil.getString(0, values));
    }

    /**
     * 京东商品列表查询
     *
     * @param json POST 请求正文
     */
    private void searchJdPrd(final int apiType, final int errorType, String json) {
        // The first element of values is sent unchanged as the request body, declared as UTF-8
        // JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<HttpResult<SearchJdPrdModel>> observable = ApiService.getInstance().initService(OtherApiService.class).searchJdPrd(body);

        RxDataSubscriber<SearchJdPrdModel> subscriber = new RxDataSubscriber<SearchJdPrdModel>(true) {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);

                // Registers the subscription through addDisposables together with the request
                // type, rather than adding it to mDisposables directly.
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(SearchJdPrdModel t) {
                // apiType is whatever getData received, so a caller passing 5 gets a success
                // tagged 5, not TYPE_JD_PRD_LIST.
                getView().getDataSuccess(t, apiType);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        };
        RxManager.getInstance().doSubscribeData(observable, subscriber);
    }

    /**
     * Defaults describe a first page of 10 items with no category filter (cid1 is empty) and
     * isCoupon set to "1". None of these fields are read in this presenter.
     */
    public static class ApiParams {
        public long pageIndex = 1;
        public long pageSize = 10;

        public String cid1 = "";
        public String isCoupon = "1";

        public boolean isLoadMore;
    }
}
