/*
 * Drives several home-page self-operated product sections, each selected by a type code in
 * getData. TYPE_430 and TYPE_431 each call getHomeHandbag with a different fixed category string
 * and the same second argument. TYPE_432 pages through searchSelfPrdByCategory with sizes taken
 * from param. Every request carries its own type and error code into an anonymous RxSubscriber,
 * which unwraps the HttpResult. It reports the data with that type, or the error code when the
 * code is not CODE_SUCCESS or the data is null. All three results reach the view through one
 * getDataSuccess callback, so the view must dispatch on the type value.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.AlApiService2092;
import com.belvivo.bean.HomeHandbagInfo;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class MsHomePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * 自营名品 -430
     */
    public static final int TYPE_430 = 5;
    /**
     * Each type value must differ from the others: the switch in getData would not compile with
     * duplicate case labels, and the view could not tell results apart.
     */
    public static final int ERROR_430 = -5;

    /**
     * 自营名品 -431
     */
    public static final int TYPE_431 = 4;
    public static final int ERROR_431 = -4;

    /**
     * 自营名品列表 -432
     */
    public static final int TYPE_432 = 15;
    /**
     * Written as the negation of TYPE_432, so a change to TYPE_432 moves this error code with it;
     * it is -15 now.
     */
    public static final int ERROR_432 = -(TYPE_432);


    public MsHomePresenter(IAppStringContract.IView mView) {
        super(mView);
    }

    @Override
    public void getData(int type, String... param) {
        // Types other than the three constants fall through the switch with no request and no
        // callback.
        switch (type) {
            case TYPE_430:
                get430DataList(type, ERROR_430);
                break;
            case TYPE_431:
                get431DataList(type, ERROR_431);
                break;
            case TYPE_432:
                // param position 0 is the page size and position 1 the page number for this
                // section.
                getProductByOtherCategoryId(type, ERROR_432, StringUtil.getString(0, param), StringUtil.getString(1, param));
                break;

        }
    }

    @Override
    public void onDestroy() {
        // Adds nothing beyond the base presenter's teardown.
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    /**
     * 自营名品列表 -(TYPE_431)
     *
     * @param type
     * @param typeError
     */
    private void get431DataList(final int type, final int typeError) {
        // Requests section "431" with "6" as the second argument; get430DataList differs only in
        // the first string.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class)
                        .getHomeHandbag("431", "6"),
                new RxSubscriber<HttpResult<HomeHandbagInfo>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is recorded through addDisposables with this request's
                        // type.
                        addDisposables(d, type);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<HomeHandbagInfo> handbagInfoHttpResult) {
                        return 0;
                    }

                    @Override
                    protected void _onNext(HttpResult<HomeHandbagInfo> handbagInfoHttpResult) {
                        // Either a non-success code or a null payload reports typeError, so the
                        // view never receives null data for this type.
                        if (handbagInfoHttpResult.getData() == null || handbagInfoHttpResult.getCode() != ApiConstants.CODE_SUCCESS) {
                            _onError();
                            return;
                        }
                        getView().getDataSuccess(handbagInfoHttpResult.getData(), type);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(typeError);
                    }
                });
    }


    /**
     * 自营名品列表 -(TYPE_430)
     *
     * @param type
     * @param typeError
     */
    private void get430DataList(final int type, final int typeError) {
        // Same request shape as get431DataList with "430" as the first argument; its subscriber
        // handles results the same way.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class)
                        .getHomeHandbag("430", "6"),
                new RxSubscriber<HttpResult<HomeHandbagInfo>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<HomeHandbagInfo> handbagInfoHttpResult) {
                        return 0;
                    }

                    @Override
                    protected void _onNext(HttpResult<HomeHandbagInfo> handbagInfoHttpResult) {
                        if (handbagInfoHttpResult.getData() == null || handbagInfoHttpResult.getCode() != ApiConstants.CODE_SUCCESS) {
                            _onError();
                            return;
                        }

                        getView().getDataSuccess(handbagInfoHttpResult.getData(), type);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(typeError);
                    }
                });
    }

    /**
     * 自营列表全部商品
     *
     * @param pageSizes
     * @param pageNum
     */
    private void getProductByOtherCategoryId(final int type, final int typeError, String pageSizes, String pageNum) {
        // The paging strings are parsed with ParseUtil.parseLong and sent with the fixed category
        // string "432".
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).searchSelfPrdByCategory("432", ParseUtil.parseLong(pageSizes), ParseUtil.parseLong(pageNum)),
                new RxSubscriber<HttpResult<SearchSelfPrdModel>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<SearchSelfPrdModel> searchSelfPrdModelHttpResult) {
                        // Returns the envelope's code, whereas the two getHomeHandbag subscribers
                        // return 0 here.
                        return searchSelfPrdModelHttpResult.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult<SearchSelfPrdModel> searchSelfPrdModelHttpResult) {
                        if (searchSelfPrdModelHttpResult.getData() == null || searchSelfPrdModelHttpResult.getCode() != ApiConstants.CODE_SUCCESS) {
                            _onError();
                            return;
                        }

                        // Delivers the SearchSelfPrdModel tagged with TYPE_432, which is 15.
                        getView().getDataSuccess(searchSelfPrdModelHttpResult.getData(), type);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(typeError);
                    }
                });
    }
}
