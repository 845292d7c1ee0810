/*
 * Loads one page of the "more kill" product list and hands it to the view as a List of
 * SearchPddPrdModel. getData acts only on TYPE_GET_MORE_KILL_LIST and reads the page and token
 * from params. Unlike the sibling presenters, it subscribes with doSubscribeData and an
 * RxDataSubscriber. As a result _onNext receives the list itself rather than an HttpResult, and
 * this class checks no response code and no null data.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.MineApiService;
import com.belvivo.bean.model.SearchPddPrdModel;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MoreKillListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * The error code is the negative of the type code, 1 → -1.
     */
    public static final int ERROR_GET_MORE_KILL_LIST = -1;
    public static final int TYPE_GET_MORE_KILL_LIST = 1;

    public MoreKillListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... params) {
        if (apiType == TYPE_GET_MORE_KILL_LIST) {
            // Params are read as page, then token; any other apiType starts no request.
            getMoreSkillList(StringUtil.getString(0, params), StringUtil.getString(1, params));
        }
    }

    /**
     * 获取更多秒杀
     */
    private void getMoreSkillList(String page, String token) {
        // doSubscribeData pairs with RxDataSubscriber, so no _onResultCode override is needed
        // here.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance()
                .initService(MineApiService.class)
                .getMoreSkillList(page, token), new RxDataSubscriber<List<SearchPddPrdModel>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Added to the presenter-wide mDisposables set.
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(List<SearchPddPrdModel> searchPddPrdModels) {
                // The list is passed on with no null or empty check here, so an empty page still
                // reaches the view as a success.
                getView().getDataSuccess(searchPddPrdModels, TYPE_GET_MORE_KILL_LIST);
            }

            @Override
            protected void _onError() {
                // The only path to ERROR_GET_MORE_KILL_LIST, since _onNext never reports an error
                // itself.
                getView().onError(ERROR_GET_MORE_KILL_LIST);
            }
        });
    }

}
