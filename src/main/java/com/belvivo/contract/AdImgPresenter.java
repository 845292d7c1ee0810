/*
 * Fetches the splash-screen advertisement and caches it in the static MyApplication.mAdImgInfo
 * instead of handing it to the view. getData acts only on TYPE_SPLASH_AD_IMAGE and passes the
 * matching error tag into selectAdvertising. selectAdvertising sends the screen width and the
 * pixel size of R.dimen.sw_px_677 to OtherApiService. The view hears from this presenter only
 * through onError.
 */
package com.belvivo.contract;

import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.MyApplication;
import com.belvivo.R;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.HomeBannerInfo;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

/**
 * @description 开屏广告
 */

public class AdImgPresenter
        extends BaseMvpPresenter<IAppStringContract.IView>
        implements IAppStringContract.IPresenter {

    public AdImgPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Type tag 2 and its negated error tag -2; only the error tag ever reaches the view.
     */
    public static final int TYPE_SPLASH_AD_IMAGE = 2;
    public static final int ERROR_SPLASH_AD_IMAGE = -2;

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... params) {
        // Any other apiType is ignored: no request is made and no callback fires.
        if (apiType == TYPE_SPLASH_AD_IMAGE) {
            //开屏广告
            selectAdvertising(apiType, ERROR_SPLASH_AD_IMAGE);
        }
    }

    /**
     * 按屏幕宽度和广告图高度查询开屏广告，结果保存到 MyApplication.mAdImgInfo
     */
    private void selectAdvertising(int apiType, int errorType) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                        .initService(OtherApiService.class)
                        .selectAdvertising(DisplayUtil.getScreenWidth(), ResourceUtil.getPx(R.dimen.sw_px_677)),
                new RxSubscriber<HttpResult<HomeBannerInfo>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Unlike the other presenters here, the disposable is registered through
                        // addDisposables together with apiType rather than added to mDisposables
                        // directly.
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<HomeBannerInfo> t) {
                        // The cache is overwritten only when the response carries a non-empty
                        // cover image. Otherwise the previous mAdImgInfo stays as it was, and no
                        // error is reported.
                        if (t.getData() != null && !TextUtils.isEmpty(t.getData().getCoverImg())) {
                            MyApplication.mAdImgInfo = t.getData();
                        }
                    }

                    @Override
                    protected int _onResultCode(HttpResult<HomeBannerInfo> t) {
                        // Always returns 0 rather than the server code, whatever the response
                        // holds.
                        return 0;
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }
}
