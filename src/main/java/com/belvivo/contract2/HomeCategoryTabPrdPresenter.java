/*
 * Supplies a category tab screen with four product lists, each chosen by a type code in getData
 * and fetched with fixed request arguments. Every request builds a subscriber that registers its
 * subscription with the base presenter under the type and reduces the response to a list. It
 * passes that list to getDataSuccess only when the list is non-empty; otherwise the view gets
 * onError with the type's negative code. Three requests arrive wrapped in HttpResult and check the
 * success code, while the promotion list arrives unwrapped through doSubscribeData. No branch of
 * getData reads its params argument.
 */
package com.belvivo.contract2;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.CustomizationInfo;
import com.belvivo.bean.model.Promotion9_9Bean;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HomeCategoryTabPrdPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public HomeCategoryTabPrdPresenter(IAppStringContract.IView view) {
        super(view);
    }

    /**
     * Each error code is the negative of its type; values not listed here send no request.
     */
    public static final int TYPE_9_9 = 1;
    public static final int ERROR_9_9 = -1;

    public static final int TYPE_SEC_KILL_SELF = 2;
    public static final int ERROR_SEC_KILL_SELF = -2;

    public static final int TYPE_PRD_TOP_LIST = 3;
    public static final int ERROR_PRD_TOP_LIST = -3;

    public static final int TYPE_ENTRY_LUX_LIFE = 4;
    public static final int ERROR_ENTRY_LUX_LIFE = -4;


    @Override
    public void getData(int type, String... params) {
        switch (type) {
            case TYPE_9_9:
                get9_9List(type, ERROR_9_9);
                break;
            case TYPE_SEC_KILL_SELF:
                getSecKillSelfPrdList(type, ERROR_SEC_KILL_SELF);
                break;
            case TYPE_PRD_TOP_LIST:
                getPrdTopList(type, ERROR_PRD_TOP_LIST);
                break;
            case TYPE_ENTRY_LUX_LIFE:
                // TYPE_ENTRY_LUX_LIFE is served by getCustomizationList.
                getCustomizationList(type, ERROR_ENTRY_LUX_LIFE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        // Supplies the contract's shared emptyView to the base presenter.
        return IAppStringContract.emptyView;
    }

    //入驻优质生活
    private void getCustomizationList(final int type, final int errorType) {
        RxSubscriber<HttpResult<CustomizationInfo>> subscriber = new RxSubscriber<HttpResult<CustomizationInfo>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult<CustomizationInfo> customizationInfoHttpResult) {

                // The list starts null and stays null unless both data and the success code are
                // present, so the single isNotEmpty check covers a failed response and an empty
                // list alike.
                List<CustomizationInfo.ProductsListBean> productsListBeans = null;
                if (customizationInfoHttpResult.getData() != null && customizationInfoHttpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                    productsListBeans = customizationInfoHttpResult.getData().getProductsList();
                }

                if (ListUtil.isNotEmpty(productsListBeans)) {
                    getView().getDataSuccess(productsListBeans, type);
                } else {
                    _onError();
                }

            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<CustomizationInfo> data) {
                // Reports 0 whatever the response holds; success is judged only in _onNext.
                return 0;
            }
        };

        // Sends a fixed category literal; getPrdTopList repeats this flow with a different
        // literal.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class)
                .categoryProductListByCategoryId("304"), subscriber);

    }

    //好物精选
    private void getPrdTopList(final int type, final int errorType) {
        // Works the same way as getCustomizationList apart from the category literal it sends, and
        // reports under TYPE_PRD_TOP_LIST and ERROR_PRD_TOP_LIST.
        RxSubscriber<HttpResult<CustomizationInfo>> subscriber = new RxSubscriber<HttpResult<CustomizationInfo>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult<CustomizationInfo> customizationInfoHttpResult) {

                List<CustomizationInfo.ProductsListBean> productsListBeans = null;
                if (customizationInfoHttpResult.getData() != null && customizationInfoHttpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                    productsListBeans = customizationInfoHttpResult.getData().getProductsList();
                }

                if (ListUtil.isNotEmpty(productsListBeans)) {
                    getView().getDataSuccess(productsListBeans, type);
                } else {
                    _onError();
                }

            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<CustomizationInfo> data) {
                // Reports 0 whatever the response holds, as in getCustomizationList.
                return 0;
            }
        };

        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class)
                .categoryProductListByCategoryId("302"), subscriber);

    }

    //秒杀商品
    private void getSecKillSelfPrdList(final int type, final int errorType) {
        // Reads the records list out of the search model, so a success response with no records
        // still counts as an error.
        RxSubscriber<HttpResult<SearchSelfPrdModel>> subscriber = new RxSubscriber<HttpResult<SearchSelfPrdModel>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult<SearchSelfPrdModel> searchSelfPrdModelHttpResult) {
                // Checks are nested: a bad code or a null payload, and an empty records list
                // inside a good one, each end in ERROR_SEC_KILL_SELF.
                if (searchSelfPrdModelHttpResult.getData() != null && searchSelfPrdModelHttpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                    List<SearchSelfPrdModel.RecordsBean> records = searchSelfPrdModelHttpResult.getData().getRecords();
                    if (ListUtil.isNotEmpty(records)) {
                        getView().getDataSuccess(records, type);
                    } else {
                        _onError();
                    }
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<SearchSelfPrdModel> data) {
                // Unlike the two category lists, this reports the response's own code.
                return data.getCode();
            }
        };

        // All arguments are fixed; CustomizationListPresenter calls the same search endpoint with
        // longs parsed from caller params.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class)
                .searchSelfPrdByCategory("297",//分类ID
                        1L,
                        4L), subscriber);
    }

    /**
     * Unlike its siblings this method is public, so a caller can start the request directly rather
     * than through getData; results then come back under whatever type and errorType it passes.
     */
    public void get9_9List(final int type, final int errorType) {

        // The unwrapped payload comes through doSubscribeData, so there is no code check here.
        RxDataSubscriber<Promotion9_9Bean> subscriber = new RxDataSubscriber<Promotion9_9Bean>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(Promotion9_9Bean promotion9_9Bean) {

                // Only the bean's focusContextDOS list is delivered, and only when ListUtil
                // reports it non-empty.
                if (ListUtil.isNotEmpty(promotion9_9Bean.getFocusContextDOS())) {
                    getView().getDataSuccess(promotion9_9Bean.getFocusContextDOS(), type);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        };

        // All three arguments are fixed strings; String.valueOf(4) yields "4".
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class)
                .getNinePiecesOfNineProductCommodity("0", "1", String.valueOf(4)), subscriber);

    }

}
