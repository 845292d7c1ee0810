/*
 * Loads hot search keywords and a paged hot-product list for an IAppStringContract view. getData
 * picks the request by apiType, and each request subscribes through RxManager and adds its
 * Disposable to mDisposables. Each one then reports either getDataSuccess with its TYPE_* code or
 * onError with the matching negative ERROR_* code.
 */
package com.belvivo.contract;

import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.GoodsApiService;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.HotPrdSearchBean;
import com.belvivo.bean.model.HomeStaggeredBean;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * Each request type is paired with its negative as the error code, so onError(-1) means the
     * keyword request failed and onError(-2) means the product list failed.
     */
    public static final int TYPE_HOT_WORD = 1;
    public static final int ERROR_HOT_WORD = -1;

    public static final int TYPE_HOT_PRD_LIST = 2;
    public static final int ERROR_HOT_PRD_LIST = -2;

    public SearchPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int apiType, String... params) {
        // Any other value of apiType is ignored, and the view gets no callback.
        switch (apiType) {
            case TYPE_HOT_WORD:
                productSearchRecommend();
                break;
            case TYPE_HOT_PRD_LIST:
                // params[0] is the page index and params[1] the page size. Both are forwarded as
                // strings.
                getHotCommodity(StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    //获取搜索热词
    private void productSearchRecommend() {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance()
                .initService(GoodsApiService.class)
                .productSearchRecommend(), new RxDataSubscriber<List<HotPrdSearchBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Unlike in SearchPrdListPresenter and SelfSupportPresenter, the Disposable goes
                // straight into mDisposables with no apiType attached.
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(List<HotPrdSearchBean> hotPrdSearchBeans) {
                // Keeps only non-empty keywords, in server order; for example, keywords "a", "",
                // "b" give ["a", "b"]. If none survive, the view gets ERROR_HOT_WORD instead of an
                // empty list.
                List<String> words = new ArrayList<>();
                if (ListUtil.isNotEmpty(hotPrdSearchBeans)) {
                    for (int i = 0; i < hotPrdSearchBeans.size(); i++) {
                        if (!TextUtils.isEmpty(hotPrdSearchBeans.get(i).getKeyWord())) {
                            words.add(hotPrdSearchBeans.get(i).getKeyWord());
                        }
                    }
                }
                if (ListUtil.isNotEmpty(words)) {
                    getView().getDataSuccess(words, TYPE_HOT_WORD);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_HOT_WORD);
            }
        });
    }

    /**
     * pageIndex and pageSize are passed to getHotCommodity exactly as received, with no parsing or
     * range check.
     */
    private void getHotCommodity(String pageIndex, String pageSize) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance()
                .initService(OtherApiService.class)
                .getHotCommodity(pageIndex, pageSize), new RxDataSubscriber<List<HomeStaggeredBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(List<HomeStaggeredBean> homeStaggeredBeans) {
                // An empty product list is reported as ERROR_HOT_PRD_LIST rather than as an empty
                // success.
                if (ListUtil.isNotEmpty(homeStaggeredBeans)) {
                    getView().getDataSuccess(homeStaggeredBeans, TYPE_HOT_PRD_LIST);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_HOT_PRD_LIST);
            }
        });
    }
}
