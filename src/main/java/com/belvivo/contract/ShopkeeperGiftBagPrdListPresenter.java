/*
 * Loads a page of products for the shopkeeper gift bag list and returns it to the view as type 3.
 * getData reads the sort type, page number and page size from args[0], args[1] and args[2]. It
 * issues the request whatever type it is given, and failures reach the view as -3.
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
 * 店主礼包产品列表
 */

public class ShopkeeperGiftBagPrdListPresenter
        extends BaseMvpPresenter<IAppStringContract.IView>
        implements IAppStringContract.IPresenter {

    public ShopkeeperGiftBagPrdListPresenter(IAppStringContract.IView view) {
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

    public static final int TYPE_ZONE_PRD_LIST = 3;
    public static final int ERROR_ZONE_PRD_LIST = -3;

    /**
     * The type argument is ignored, so every call fetches a page, even one with an unknown type.
     */
    @Override
    public void getData(int type, String... args) {
        String sortType = StringUtil.getString(0, args);
        String pageNum = StringUtil.getString(1, args);
        String pageSize = StringUtil.getString(2, args);

        getSelfPrdList(sortType, pageNum, pageSize);
    }

    //=======================================================================================
    private void getSelfPrdList(String sortType, String pageNum, String pageSize) {
        // The fixed arguments "desc", "combine" and an empty string follow the caller's three
        // values, so only sort type and paging vary from call to call.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class)
                        .getSelfPrdList(sortType, pageNum, pageSize, "desc",
                                "combine", ""),
                new RxSubscriber<HttpResult<SearchSelfPrdModel>>(true) {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Tracked in the inherited mDisposables set.
                        mDisposables.add(disposable);
                    }

                    @Override
                    protected void _onNext(HttpResult<SearchSelfPrdModel> t) {
                        // Needs both non-null data and a success code, and the view then gets the
                        // whole SearchSelfPrdModel. Otherwise the view gets -3 and no toast is
                        // shown.
                        if (t.getData() != null && t.getCode() == ApiConstants.CODE_SUCCESS) {

                            getView().getDataSuccess(t.getData(), TYPE_ZONE_PRD_LIST);

                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_ZONE_PRD_LIST);
                    }

                    // Passes the server code through to the base subscriber.
                    @Override
                    protected int _onResultCode(HttpResult<SearchSelfPrdModel> t) {
                        return t.getCode();
                    }
                });
    }
}
