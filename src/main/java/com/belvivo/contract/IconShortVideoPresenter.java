/*
 * Runs one network search for short videos and reports the outcome to an IAppStringContract view.
 * getData accepts only apiType 2, unpacks four strings from its varargs, and passes them to
 * searchVideoList. searchVideoList builds an Observable from ApiService and subscribes through
 * RxManager. The subscriber registers its Disposable under the apiType, then calls getDataSuccess
 * with apiType 2, or onError with -2 on any failure.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.AlApiService2092;
import com.belvivo.bean.ShortVideoBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class IconShortVideoPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int TYPE_SEARCH_SHORT_VIDEO = 2;
    /**
     * The error code is the negated request type: 2 * -1 = -2, so onError receives -2 for a failed
     * search.
     */
    public static final int ERROR_SEARCH_SHORT_VIDEO = TYPE_SEARCH_SHORT_VIDEO*-1;


    public IconShortVideoPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    /**
     * Any apiType other than TYPE_SEARCH_SHORT_VIDEO is ignored, and no callback fires.
     */
    @Override
    public void getData(int apiType, String... otherParams) {
        if(apiType == TYPE_SEARCH_SHORT_VIDEO){
            // Expected varargs order at indices 0 to 3: user id, term id, device id, then token.
            String userUniqueId = StringUtil.getString(0,otherParams);
            String termUniqueId = StringUtil.getString(1,otherParams);
            String deviceId = StringUtil.getString(2,otherParams);
            String sessionToken = StringUtil.getString(3,otherParams);

            searchVideoList(apiType,ERROR_SEARCH_SHORT_VIDEO,userUniqueId,termUniqueId,deviceId,sessionToken);

        }
    }

    private void searchVideoList(int apiType,int errorType, String userUniqueId,String termUniqueId,String deviceId,String token) {
        // The service's argument order differs from getData's: device id comes first, then the
        // user and term ids, a fixed "2", and finally the token.
        Observable<HttpResult<ShortVideoBean>> observable = ApiService.getInstance().initService(AlApiService2092.class).searchVideoList(
                deviceId,
                userUniqueId, termUniqueId,
                "2",token);
        RxManager.getInstance().doSubscribe(observable,
                new RxSubscriber<HttpResult<ShortVideoBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Passes the Disposable, keyed by apiType, to the base presenter's
                        // addDisposables.
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<ShortVideoBean> result) {
                        // While AliUtil.isHideData4AppReview() is true, even a good response is
                        // withheld and the view gets onError(-2).
                        if (AliUtil.isHideData4AppReview()){
                            _onError();
                            return;
                        }

                        // Both checks must pass: a success code with null data still goes to
                        // _onError.
                        if (result.getData()!=null && result.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(result.getData(), apiType);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    // Hands the response's own code to RxSubscriber.
                    @Override
                    protected int _onResultCode(HttpResult<ShortVideoBean> t) {
                        return t.getCode();
                    }
                });
    }
}
