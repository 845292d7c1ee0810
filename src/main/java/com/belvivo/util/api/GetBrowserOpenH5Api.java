/*
 * Asks the member service whether the browser should open H5 pages, and stores the returned link
 * in AppConfig. getBrowserOpenH5Api first passes its caller token through isDoubleApi, which drops
 * a repeat from the same token within 300 ms. It then subscribes, and the subscriber keeps its
 * Disposable in a static field until a result or error releases it. All state is static, so every
 * caller shares one throttle and one tracked subscription.
 */
package com.belvivo.util.api;

import com.calrolix.lib.base.AppConfig;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.UpdateBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

/**
 * 浏览器是否使用H5？
 */
public class GetBrowserOpenH5Api {
    private static final String TAG = GetNewBagInfoApi.class.getSimpleName();

    private static Disposable mDisposable;

    /**
     * Overwrites the tracked subscription without disposing the one it replaces.
     */
    private static void addDisposable(Disposable disposable) {
        mDisposable = disposable;
    }

    private static void removeDisposable() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * Disposes the given subscription. The static field is cleared only when that subscription is
     * the tracked one, so an older request that finishes late leaves a newer one tracked.
     */
    private static void removeDisposable(Disposable disposable) {
        if (mDisposable == disposable) {
            removeDisposable();
        } else if (disposable != null) {
            disposable.dispose();
        }
    }

    private static long lastApiTime = 0;
    private static Object lastCallBack = null;

    /**
     * 防止重复请求
     */
    private static boolean isDoubleApi(Object object) {
        boolean isDouble = false;
        long nowTime = System.currentTimeMillis();
        long oldTime = lastApiTime;
        // Tokens are compared by identity, and the window runs from the last accepted call,
        // because a rejected call leaves the time alone. For example, token A at 1000 ms is sent,
        // A at 1200 ms is dropped and A at 1350 ms is sent.
        if (lastCallBack == object && oldTime > 0 && nowTime - oldTime < 300 ) {
            isDouble = true;
        } else {
            lastCallBack = object;
            lastApiTime = nowTime;
        }
        return isDouble;
    }

    /**
     * 浏览器是否使用H5？
     */
    public static void getBrowserOpenH5Api(Object object) {
        if (isDoubleApi(object)) {
            return;
        }
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).browserOpenH5(),
                new RxSubscriber<HttpResult<UpdateBean>>(true) {
            private Disposable mSelf;

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mSelf = d;
                addDisposable(d);
            }

            @Override
            protected int _onResultCode(HttpResult<UpdateBean> t) {
                return 0;
            }

            @Override
            protected void _onNext(HttpResult<UpdateBean> response) {
                removeDisposable(mSelf);
                UpdateBean data = response.getData();
                int code = response.getCode();
                if (code == ApiConstants.CODE_SUCCESS && data != null) {
                    // This runs only on CODE_SUCCESS with a non-null body. A null link is stored
                    // as an empty string, and any other outcome leaves the stored value unchanged.
                    AppConfig.getInstance().setBrowserH5(data.getLink() == null ? "" : data.getLink());
                }
            }

            @Override
            protected void _onError() {
                removeDisposable(mSelf);
            }

        });
    }


}
