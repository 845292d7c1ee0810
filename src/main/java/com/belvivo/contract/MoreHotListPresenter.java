/*
 * Loads one page of the "more hot" video goods list and hands the resulting SearchJdPrdModel to
 * the view. getData acts only on TYPE_GET_MORE_HOT_LIST and reads the page and token from params.
 * The request is subscribed through RxManager, with its Disposable kept in mDisposables. A reply
 * with the success code and non-null data goes to getDataSuccess. A rejected reply and any
 * base-subscriber failure both end in onError(ERROR_GET_MORE_HOT_LIST).
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.MineApiService;
import com.belvivo.bean.model.SearchJdPrdModel;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class MoreHotListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * The error code is the negative of the type code, 1 → -1.
     */
    public static final int ERROR_GET_MORE_HOT_LIST = -1;
    public static final int TYPE_GET_MORE_HOT_LIST = 1;

    public MoreHotListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... params) {
        // Params are read as page, then token; any other apiType starts no request.
        if (apiType == TYPE_GET_MORE_HOT_LIST) {
            getMoreVideoGoodsList(StringUtil.getString(0, params), StringUtil.getString(1, params));
        }
    }

    /**
     * 获取更多视频商品列表
     */
    private void getMoreVideoGoodsList(String page,String token) {
        Observable<HttpResult<SearchJdPrdModel>> observable = ApiService.getInstance()
                .initService(MineApiService.class)
                .getMoreVideoGoodsList(page,token);
        RxManager.getInstance().doSubscribe(observable, new RxSubscriber<HttpResult<SearchJdPrdModel>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Added to the presenter-wide mDisposables set.
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<SearchJdPrdModel> searchJdPrdModelHttpResult) {
                // A success code with null data still counts as a failure.
                if (searchJdPrdModelHttpResult.getCode() == ApiConstants.CODE_SUCCESS && searchJdPrdModelHttpResult.getData() != null) {
                    getView().getDataSuccess(searchJdPrdModelHttpResult.getData(), TYPE_GET_MORE_HOT_LIST);
                } else {
                    // Calls the view directly instead of going through _onError, with the same
                    // effect: both send ERROR_GET_MORE_HOT_LIST.
                    getView().onError(ERROR_GET_MORE_HOT_LIST);
                }
            }

            @Override
            protected void _onError() {
                // Handles failures reported by the base subscriber.
                getView().onError(ERROR_GET_MORE_HOT_LIST);
            }

            @Override
            protected int _onResultCode(HttpResult<SearchJdPrdModel> result) {

                // Exposes the raw response code to the RxSubscriber base class.
                return result.getCode();
            }
        });
    }

}
