/*
 * Loads two kinds of data for a view through one entry point: getData picks a request by its type
 * code, builds a subscriber for it and hands the API call to RxManager. Each subscriber registers
 * its subscription with the base presenter under the request type. It passes usable results to the
 * view's getDataSuccess tagged with that type, and otherwise calls onError with the paired
 * negative code. The view hears back only through those two callbacks, so it tells the requests
 * apart by the number it receives.
 */
package com.belvivo.contract2;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.AlApiService2092;
import com.belvivo.bean.PrdListTopBannerBean;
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

public class CustomizationListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public CustomizationListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    /**
     * Each error code is the negative of its request type, so 3 fails as -3 and 4 as -4.
     */
    public static final int TYPE_CUSTOMIZATION = 3;
    public static final int ERROR_CUSTOMIZATION = -3;

    public static final int TYPE_CUSTOMIZATION_BANNER = 4;
    public static final int ERROR_CUSTOMIZATION_BANNER = -4;

    @Override
    public void getData(int type, String... params) {
        // Type values not listed here match no case, so no request is sent and no callback fires.
        switch (type) {
            case TYPE_CUSTOMIZATION:
                // Params are read by position: the first goes in as creditName, the second as
                // mincreditNeed, so getData(3, "10", "20") sends "10" and "20" on to parseLong.
                searchSelfPrdByCategory(type, ERROR_CUSTOMIZATION,StringUtil.getString(0, params),StringUtil.getString(1, params));
                break;

            case TYPE_CUSTOMIZATION_BANNER:
                getSelfPrdCategoryBanner(type, ERROR_CUSTOMIZATION_BANNER);
                break;
        }
    }

    /**
     * Supplies the contract's shared emptyView to the base presenter.
     */
    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    private void searchSelfPrdByCategory(final int type, final int errorType,String creditName,String mincreditNeed) {

        RxSubscriber<HttpResult<SearchSelfPrdModel>> subscriber = new RxSubscriber<HttpResult<SearchSelfPrdModel>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Hands the subscription to the base presenter, tagged with this request's type.
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult<SearchSelfPrdModel> data) {
                // Success needs both a non-null payload and the success code; anything else is
                // reported as ERROR_CUSTOMIZATION.
                if (data.getData() != null && data.getCode() == ApiConstants.CODE_SUCCESS) {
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
            protected int _onResultCode(HttpResult<SearchSelfPrdModel> data) {
                return data.getCode();
            }
        };

        // The fixed category literal is sent together with both parsed params to the search
        // endpoint.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class)
                .searchSelfPrdByCategory("304",
                ParseUtil.parseLong(creditName),
                ParseUtil.parseLong(mincreditNeed)), subscriber);
    }

    private void getSelfPrdCategoryBanner(final int type, final int errorType) {
        // Because it is paired with doSubscribeData, this subscriber receives the banner list
        // itself rather than an HttpResult, so no code check happens here.
        RxDataSubscriber<List<PrdListTopBannerBean>> subscriber = new RxDataSubscriber<List<PrdListTopBannerBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(List<PrdListTopBannerBean> bannerList) {
                // A list that ListUtil does not report as non-empty is turned into
                // ERROR_CUSTOMIZATION_BANNER instead of being delivered.
                if (ListUtil.isNotEmpty(bannerList)) {
                    getView().getDataSuccess(bannerList, type);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

        };

        // The banner endpoint takes only a fixed literal, so getData's params play no part in this
        // request.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService2092.class)
                .getSelfPrdCategoryBanner("6"), subscriber);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
