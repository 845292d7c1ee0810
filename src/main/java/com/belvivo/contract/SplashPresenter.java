/*
 * Requests the splash-screen advertisement and stores it in the static MyApplication.mAdImgInfo
 * instead of handing it to the view. Only type 2 triggers the call, and the view hears from this
 * presenter only through onError(-2).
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
 * 闪屏
 */

public class SplashPresenter extends BaseMvpPresenter<IAppStringContract.IView>
        implements IAppStringContract.IPresenter {

    public SplashPresenter(IAppStringContract.IView view) {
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

    public static final int TYPE_SPLASH_AD_IMAGE = 2;
    public static final int ERROR_SPLASH_AD_IMAGE = -2;

    @Override
    public void getData(int type, String... args) {
        // Other types are ignored without any callback.
        if (type == TYPE_SPLASH_AD_IMAGE) {

            selectAdvertising(type, ERROR_SPLASH_AD_IMAGE);

        }
    }

    //=======================================================================================
    /**
     * 闪屏广告图
     */
    private void selectAdvertising(int apiType, int errorType) {
        // The request carries the screen width and the pixel size of the sw_px_677 dimension, both
        // read when the call is built.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class)
                        .selectAdvertising(DisplayUtil.getScreenWidth(),
                                ResourceUtil.getPx(R.dimen.sw_px_677)),
                new RxSubscriber<HttpResult<HomeBannerInfo>>(true) {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Registered under type 2 through addDisposables.
                        addDisposables(disposable, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<HomeBannerInfo> t) {
                        // A reply without data, or with an empty cover image, leaves whatever
                        // mAdImgInfo already held and reports nothing, so readers may still see
                        // the earlier value.
                        if (t.getData() != null && !TextUtils.isEmpty(t.getData().getCoverImg())) {

                            MyApplication.mAdImgInfo = t.getData();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    // Always 0, whatever the server's code.
                    @Override
                    protected int _onResultCode(HttpResult<HomeBannerInfo> t) {
                        return 0;
                    }
                });
    }
}
