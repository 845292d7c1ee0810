/*
 * Loads two product lists, a paged category feed and a ranking list, for a view that implements
 * IAppStringContract.IView. getData reads its string arguments by position with
 * StringUtil.getString and passes them to one of two loaders. Each loader subscribes through
 * RxManager, hands its Disposable to addDisposables under apiType, and ends in getDataSuccess or
 * onError with the matching code.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.model.HomeStaggeredBean;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HomeStaggeredListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * The error codes are the negatives of TYPE_STAGGERED_LIST (3) and TYPE_RANK_TOP_LIST (4), and
     * they only have meaning within this presenter.
     */
    public final static int ERROR_STAGGERED_LIST = -3;
    public final static int ERROR_RANK_TOP_LIST = -4;

    //瀑布流列表
    public final static int TYPE_STAGGERED_LIST = 3;
    /*排行榜列表*/
    public final static int TYPE_RANK_TOP_LIST = 4;

    public HomeStaggeredListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int apiType, String... args) {
        switch (apiType) {
            case TYPE_STAGGERED_LIST:
                // For the feed, args[0] is the category id, args[1] the current page and args[2]
                // the page size. For example, getData(3, id, "2", "20") asks for page "2".
                getProductByOtherCategoryId(apiType, ERROR_STAGGERED_LIST, StringUtil.getString(0, args), StringUtil.getString(1, args), StringUtil.getString(2, args));
                break;
            case TYPE_RANK_TOP_LIST:
                // The ranking reads only args[0], which is passed on as type.
                getSelfPrdByCategory(apiType, ERROR_RANK_TOP_LIST, StringUtil.getString(0, args));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        // Supplies the shared emptyView, whose callbacks do nothing.
        return IAppStringContract.emptyView;
    }


    /**
     * @param type otherCategoryId
     */
    private void getProductByOtherCategoryId(final int apiType, int errorType, String type, String curPage, String pageSize){
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getProductByOtherCategoryId(type, curPage, pageSize),
                new RxDataSubscriber<List<HomeStaggeredBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(List<HomeStaggeredBean> list) {
                // A null list is replaced by an empty ArrayList, so an empty page is still a
                // success. Only a failed call sends ERROR_STAGGERED_LIST.
                getView().getDataSuccess(list == null ? new ArrayList<HomeStaggeredBean>() : list, apiType);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }

    private void getSelfPrdByCategory(final int apiType, int errorType, String type){
        // After the category, passes the fixed arguments 1, 4, "desc" and "volume".
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService2092.class)
                .getSelfPrdByCategory(type, 1l, 4l, "desc", "volume"), new RxDataSubscriber<SearchSelfPrdModel>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(SearchSelfPrdModel searchSelfPrdModel) {
                // Only the records list reaches the view, not the surrounding model. An empty
                // records list is reported as ERROR_RANK_TOP_LIST.
                if(ListUtil.isNotEmpty(searchSelfPrdModel.getRecords())){
                    getView().getDataSuccess(searchSelfPrdModel.getRecords(), apiType);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }

}
