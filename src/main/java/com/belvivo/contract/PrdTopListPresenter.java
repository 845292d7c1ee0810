/*
 * Serves two independent requests for a product listing screen: a tag list for a shop and a set of
 * category banners, each reported to an IAppStringContract view under its own type and error
 * constant. getData dispatches on apiType to getPrdTopList or getSelfPrdCategoryBanner. Both pass
 * their apiType and errorType into an anonymous subscriber that registers its subscription with
 * the base presenter under that apiType. The tag list goes through RxManager.doSubscribe with an
 * HttpResult wrapper and a code check, while the banner request uses doSubscribeData and receives
 * the unwrapped list.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.AlApiService2092;
import com.belvivo.bean.PrdListTopBannerBean;
import com.belvivo.bean.PrdTopListBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PrdTopListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * 获取商品顶部标签列表
     */
    public final static int TYPE_PRD_TOP_LIST = 3;
    /**
     * 获取商品顶部标签列表 -- error
     */
    public static final int ERROR_PRD_TOP_LIST = -3;



    /**
     * 获取分类banner图 -- 新
     */
    public final static int TYPE_PRD_TOP_BANNER = 4;
    /**
     * 获取分类banner图 -- error
     */
    public final static int ERROR_PRD_TOP_BANNER = -4;

    public PrdTopListPresenter(IAppStringContract.IView view) {
        super(view);
    }


    @Override
    public void getData(int apiType, String... params) {
        // For the tag list, params[0] is the shop id and params[1] the isSelf flag. The banner request
        // reads no caller arguments. Any other apiType gets no callback.
        if (apiType == TYPE_PRD_TOP_LIST) {
            //获取顶部标签列表
            getPrdTopList(apiType, ERROR_PRD_TOP_LIST, StringUtil.getString(0, params),
                    StringUtil.getString(1, params));
        } else if (apiType == TYPE_PRD_TOP_BANNER) {
            //获取分类banner
            getSelfPrdCategoryBanner(apiType, ERROR_PRD_TOP_BANNER);
        }
    }

    @Override
    public void onDestroy() {
        // Only delegates to the base presenter; nothing else is released here.
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }


    //获取顶部标签列表
    private void getPrdTopList(int apiType, int errorType, String shopId, String isSelf) {
        // The response is an HttpResult wrapping the tag list, so the success test below reads
        // both its code and its data.
        RxManager.getInstance()
                .doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).getPrdTopList(shopId, isSelf),
                        new RxSubscriber<HttpResult<List<PrdTopListBean>>>(true) {


                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                // Registers the tag-list subscription with the base presenter
                                // together with TYPE_PRD_TOP_LIST as apiType.
                                addDisposables(d, apiType);
                            }

                            @Override
                            protected void _onNext(HttpResult<List<PrdTopListBean>> response) {
                                // A success code with an empty tag list still counts as failure
                                // and reports ERROR_PRD_TOP_LIST.
                                if (ListUtil.isNotEmpty(response.getData()) && response.getCode() == ApiConstants.CODE_SUCCESS) {
                                    getView().getDataSuccess(response.getData(), apiType);
                                } else {
                                    _onError();
                                }
                            }

                            @Override
                            protected void _onError() {
                                getView().onError(errorType);
                            }

                            @Override
                            protected int _onResultCode(HttpResult<List<PrdTopListBean>> response) {
                                // Exposes the server code of the wrapped response to RxSubscriber.
                                return response.getCode();
                            }
                        });
    }

    //新 获取分类banner显示，
    private void getSelfPrdCategoryBanner(int apiType, int errorType) {
        // The banner call sends a fixed string argument rather than anything taken from getData's
        // params.
        RxManager.getInstance()
                .doSubscribeData(ApiService.getInstance().initService(AlApiService2092.class).getSelfPrdCategoryBanner("5"),
                        new RxDataSubscriber<List<PrdListTopBannerBean>>(true) {


                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                // Registers the banner subscription with the base presenter
                                // together with TYPE_PRD_TOP_BANNER as apiType.
                                addDisposables(d, apiType);
                            }

                            @Override
                            protected void _onNext(List<PrdListTopBannerBean> data) {
                                // Only the list itself is checked, because this subscriber is
                                // typed to receive the list directly; an empty list reports
                                // ERROR_PRD_TOP_BANNER.
                                if (ListUtil.isNotEmpty(data)) {
                                    getView().getDataSuccess(data, apiType);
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
