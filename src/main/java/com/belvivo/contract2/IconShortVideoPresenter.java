/*
 * Fetches the short video category list for a view through getData, which handles a single type
 * code. The subscriber registers its subscription with the base presenter under that type. It
 * forwards the list to getDataSuccess when the code is success and the list is non-empty, and
 * reports anything else as ERROR_SHORT_VIDEO_CATEGORY.
 */
package com.belvivo.contract2;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.SearchCategoryBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class IconShortVideoPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public IconShortVideoPresenter(IAppStringContract.IView view) {
        super(view);
    }

    /**
     * Its error code is its negative; any other type value sends nothing.
     */
    public static final int TYPE_SHORT_VIDEO_CATEGORY = 2;
    public static final int ERROR_SHORT_VIDEO_CATEGORY = -2;


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        // Supplies the contract's shared emptyView to the base presenter.
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... params) {

        switch (type) {
            case TYPE_SHORT_VIDEO_CATEGORY:
                getVideoCategoryList(type, ERROR_SHORT_VIDEO_CATEGORY);
                break;

        }

    }

    private void getVideoCategoryList(final int type, final int errorType) {
        RxSubscriber<HttpResult<List<SearchCategoryBean>>> subscriber = new RxSubscriber<HttpResult<List<SearchCategoryBean>>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Hands the subscription to the base presenter, tagged with the request type.
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult<List<SearchCategoryBean>> data) {
                // A success code with an empty list still counts as an error.
                if (data.getCode() == ApiConstants.CODE_SUCCESS && ListUtil.isNotEmpty(data.getData())) {
                    getView().getDataSuccess(data.getData(), type);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<List<SearchCategoryBean>> data) {
                // Reports 0 whatever the response holds; success is judged only in _onNext.
                return 0;
            }

        };

        // The endpoint takes no arguments, so getData's params are not used.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class)
                .getVideoCategoryList(), subscriber);

    }

}
