/*
 * Runs a product keyword search on one of six platforms, chosen by ApiParams.platformFlag, and
 * reports the result to an ISearchPrdListContract view. searchPrdList picks a private search
 * method. That method builds the request either as query arguments or as a JSON body, subscribes
 * through RxManager, and hands its Disposable to addDisposables with its TYPE_IS_* code. The JSON
 * body comes from Gson on JdApiParams or PddApiParams, or from a hand-built string for Dy. On
 * success the view gets getPrdListSuccess with that code. Empty list replies, a null Tb reply, a
 * Pdd authorization reply and every _onError path call onError instead.
 */
package com.belvivo.contract;

import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.google.gson.Gson;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.DyGoodsBean;
import com.belvivo.bean.SearchGoodsData;
import com.belvivo.bean.model.SearchJdPrdModel;
import com.belvivo.bean.model.SearchPddPrdModel;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.bean.model.SearchTbPrdModel;
import com.belvivo.bean.model.SearchWphPrdModel;
import com.belvivo.bean.msg.PddAuthorizationEvent;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class SearchPrdListPresenter extends BaseMvpPresenter<ISearchPrdListContract.IView> implements ISearchPrdListContract.IPresenter {
    /**
     * Result codes sent back with each success so the view can tell the payload type: codes 0, 1
     * and 3 carry a single model object, while 2, 4 and 5 carry a List.
     */
    public static final int TYPE_IS_SELF_PRD_LIST = 0;
    public static final int TYPE_IS_JD_PRD_LIST = 1;
    public static final int TYPE_IS_PDD_PRD_LIST = 2;//拼多多
    public static final int TYPE_IS_TB_PRD_LIST = 3;//淘宝
    public static final int TYPE_IS_WPH_PRD_LIST = 4;//唯品会
    public static final int TYPE_IS_DY_PRD_LIST = 5;//抖音

    public SearchPrdListPresenter(ISearchPrdListContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected ISearchPrdListContract.IView getEmptyView() {
        return ISearchPrdListContract.emptyView;
    }

    @Override
    public void searchPrdList(ApiParams apiParams) {
        // A null apiParams, or a platformFlag that none of the SearchGoodsData checks accepts,
        // starts no request and gives the view no callback. The checks run in this order and the
        // first match wins.
        if (apiParams != null) {
            if (SearchGoodsData.isSelfPrd(apiParams.platformFlag)) {//自营
                searchSelfPrd(TYPE_IS_SELF_PRD_LIST, apiParams);
            } else if (SearchGoodsData.isJdPrd(apiParams.platformFlag)) {//京东
                searchJdPrd(TYPE_IS_JD_PRD_LIST, apiParams);
            } else if (SearchGoodsData.isPddPrd(apiParams.platformFlag)) {//拼多多
                searchPddPrd(TYPE_IS_PDD_PRD_LIST, apiParams);
            } else if (SearchGoodsData.isTbPrd(apiParams.platformFlag)) {//淘宝
                searchTbPrd(TYPE_IS_TB_PRD_LIST, apiParams);
            } else if (SearchGoodsData.isWphPrd(apiParams.platformFlag)) {//唯品会
                searchWphPrd(TYPE_IS_WPH_PRD_LIST, apiParams);
            } else if (SearchGoodsData.isDyPrd(apiParams.platformFlag)) {//抖音
                searchDyPrd(TYPE_IS_DY_PRD_LIST, apiParams);
            }
        }
    }

    //自营
    private void searchSelfPrd(final int apiType, ApiParams apiParams) {
        // Sent as query arguments: pageNum and pageSize are longs turned into text, so the
        // defaults become "1" and "10". themeId, categoryId, sortType and sortName pass through
        // unchanged, and the model reaches the view with no emptiness check.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance()
                .initService(AlApiService2092.class)
                .searchSelfPrd(apiParams.keyword, String.valueOf(apiParams.pageNum), String.valueOf(apiParams.pageSize),
                        apiParams.themeId, apiParams.categoryId, apiParams.sortType, apiParams.sortName), new RxDataSubscriber<SearchSelfPrdModel>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(SearchSelfPrdModel searchSelfPrdModel) {
                getView().getPrdListSuccess(searchSelfPrdModel, apiType);
            }

            @Override
            protected void _onError() {
                getView().onError();
            }
        });
    }

    //京东
    private void searchJdPrd(final int apiType, ApiParams apiParams) {
        Gson gson = new Gson();
        // Gson takes the JSON keys from JdApiParams's field names, so renaming a field changes the
        // request. Default Gson also leaves null fields, such as an unset sortName, out of the
        // body.
        String apiParamsJson = gson.toJson(new JdApiParams(apiParams.keyword, String.valueOf(apiParams.pageNum),
                String.valueOf(apiParams.pageSize), apiParams.sortType, apiParams.sortName, apiParams.hasCoupon));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), apiParamsJson);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance()
                .initService(OtherApiService.class)
                .searchJdPrd(requestBody), new RxDataSubscriber<SearchJdPrdModel>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(SearchJdPrdModel searchJdPrdModel) {
                getView().getPrdListSuccess(searchJdPrdModel, apiType);
            }

            @Override
            protected void _onError() {
                getView().onError();
            }
        });
    }

    //拼多多
    private void searchPddPrd(final int apiType, ApiParams apiParams) {
        Gson gson = new Gson();
        // Same JSON approach as the JD body, but with no sortName key. The keys come from
        // PddApiParams's fields: pageSize, withCoupon, keyword, sortType and pageNo.
        String apiParamsJson = gson.toJson(new PddApiParams(apiParams.keyword, String.valueOf(apiParams.pageNum),
                String.valueOf(apiParams.pageSize), apiParams.sortType, apiParams.hasCoupon));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), apiParamsJson);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance()
                .initService(OtherApiService.class)
                .searchPddPrd(requestBody), new RxDataSubscriber<List<SearchPddPrdModel>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(List<SearchPddPrdModel> searchPddPrdModels) {
                if (ListUtil.isNotEmpty(searchPddPrdModels)) {
                    // A reply of exactly one item with a non-empty authUrl is the not-authorized
                    // case. The URL is posted on the default EventBus as a PddAuthorizationEvent,
                    // and the view also gets onError. A reply of two or more items is shown as
                    // results even if its first item has an authUrl.
                    if (searchPddPrdModels.size() == 1 && !TextUtils.isEmpty(searchPddPrdModels.get(0).getAuthUrl())) {//未授权的情况，去授权页面
                        EventBus.getDefault().post(new PddAuthorizationEvent(searchPddPrdModels.get(0).getAuthUrl()));
                        this._onError();
                    } else {
                        getView().getPrdListSuccess(searchPddPrdModels, apiType);
                    }
                } else {
                    // An empty list is reported as a failure, not as an empty page.
                    this._onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError();
            }
        });
    }

    //唯品会
    private void searchWphPrd(final int apiType, ApiParams apiParams) {
        // Sorting uses sortType and fieldName here, and sortName is not sent for this platform.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance()
                .initService(OtherApiService.class)
                .searchWphPrd(apiParams.keyword, String.valueOf(apiParams.pageNum),
                        String.valueOf(apiParams.pageSize), apiParams.sortType, apiParams.fieldName), new RxDataSubscriber<List<SearchWphPrdModel>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(List<SearchWphPrdModel> datas) {
                if (ListUtil.isNotEmpty(datas)) {
                    getView().getPrdListSuccess(datas, apiType);
                } else {
                    this._onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError();
            }
        });
    }

    //抖音
    private void searchDyPrd(final int apiType, ApiParams apiParams) {
        // the keyword is serialized by Gson so quotes and backslashes are escaped
        String apiParamsJson = "{" +
                "\"title\":" + new Gson().toJson(apiParams.keyword) + "," +
                "\"page\":" + apiParams.pageNum + "," +
                "\"pageSize\":" + apiParams.pageSize +
                "}";
        // With keyword shoes, pageNum 2 and pageSize 10, the body is
        // {"title":"shoes","page":2,"pageSize":10}. The two numbers are written bare, not quoted,
        // and no sort, category or coupon field is sent.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), apiParamsJson);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance()
                .initService(OtherApiService.class)
                .getDyGoodsList(requestBody), new RxDataSubscriber<List<DyGoodsBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(List<DyGoodsBean> datas) {
                if (ListUtil.isNotEmpty(datas)) {
                    getView().getPrdListSuccess(datas, apiType);
                } else {
                    this._onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError();
            }
        });
    }

    //淘宝
    private void searchTbPrd(final int apiType, ApiParams apiParams) {
        // sortType is sent as text and hasCoupon as the literal true or false. Only a null model
        // counts as failure, so any non-null model reaches the view.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance()
                .initService(OtherApiService.class)
                .searchTbPrd(apiParams.keyword, String.valueOf(apiParams.pageNum),
                        String.valueOf(apiParams.pageSize),
                        String.valueOf(apiParams.sortType),
                        apiParams.hasCoupon ? "true" : "false"), new RxDataSubscriber<SearchTbPrdModel>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(SearchTbPrdModel datas) {
                if (datas != null) {
                    getView().getPrdListSuccess(datas, apiType);
                } else {
                    this._onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError();
            }
        });
    }

    /**
     * Search input shared by all six platform methods, each of which reads only some fields. For
     * example, categoryId and themeId are sent only by the self-run search, fieldName only by Wph,
     * and hasCoupon only by JD, Pdd and Tb.
     */
    public static class ApiParams {
        /**
         * Paging starts at page 1 with 10 items by default. Depending on the platform, these longs
         * become query text or bare JSON numbers.
         */
        public long pageNum = 1;
        public long pageSize = 10;
        public String keyword;//搜索关键字
        public String categoryId;//商品分类id
        public String themeId;//专题id
        public String sortType;//排序字段
        public String sortName;//排序规则
        public String fieldName;//排序
        /**
         * Tested against the SearchGoodsData predicates in searchPrdList to pick the platform
         * method.
         */
        public int platformFlag;//SearchGoodsData
        public boolean isLoadMore;//是否是加载更多或是刷新
        public boolean hasCoupon;//是否获取优惠券
    }

    /**
     * JSON body for the JD search, whose public field names are the keys on the wire.
     */
    public static class JdApiParams {
        public String isCoupon = "1";//是否有优惠券0无1有,
        public String keyword;//本次搜索关键词
        public String pageIndex;//页码
        public String pageSize;//返回条数
        public String sort;//排序规则
        public String sortName;//指定某个字段排序

        public JdApiParams(String keyword, String pageIndex, String pageSize, String sort, String sortName, boolean hasCoupon) {
            this.keyword = keyword;
            this.pageIndex = pageIndex;
            this.pageSize = pageSize;
            this.sort = sort;
            this.sortName = sortName;
            // The constructor always replaces the "1" default, so hasCoupon false sends "0".
            isCoupon = hasCoupon ? "1" : "0";
        }
    }

    public static class PddApiParams {
        public String pageSize;//:每页数量
        public String withCoupon = "true"; //返回商品券信息 false，true
        public String keyword;//搜索key
        public String sortType;//对搜索商品进行排序
        public String pageNo;//:页码
        public PddApiParams(String keyword, String pageNo, String pageSize, String sortType, boolean hasCoupon) {
            this.keyword = keyword;
            this.pageNo = pageNo;
            this.pageSize = pageSize;
            this.sortType = sortType;
            // Likewise replaces the "true" default, so hasCoupon false sends "false".
            withCoupon = hasCoupon ? "true" : "false";
        }
    }
}
