/*
 * Asks the member service whether the registration promo code should be hidden, and saves the
 * answer's state flag in AppConfig. The public method throttles repeat calls from the same token
 * through isDoubleApi, then subscribes. The subscriber stores its Disposable in a shared static
 * field and disposes it once a response or error arrives. Throttle and subscription state are
 * static, so all callers share them.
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
 * 是否隐藏推广码？
 */
public class GetHideRegisterCodeApi {
    private static final String TAG = GetNewBagInfoApi.class.getSimpleName();

    private static Disposable mDisposable;

    /**
     * Replaces the tracked subscription; the previous one is not disposed here.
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
     * Only a subscription that matches the tracked one clears the field; any other is disposed on
     * its own.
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
        // The same token within 300 ms of the last accepted call is rejected, and the rejection
        // does not move the timestamp. A null token also counts as a match once a call has been
        // accepted.
        if (lastCallBack == object && oldTime > 0 && nowTime - oldTime < 300 ) {
            isDouble = true;
        } else {
            lastCallBack = object;
            lastApiTime = nowTime;
        }
        return isDouble;
    }

    /**
     * 是否隐藏推广码？
     */
    public static void getHideRegisterCodeApi(Object object) {
        if (isDoubleApi(object)) {
            return;
        }
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).hideRegisterCode(),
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
                // Returns 0 for every response; the response code is tested in _onNext instead.
                return 0;
            }

            @Override
            protected void _onNext(HttpResult<UpdateBean> response) {
                // Disposing here ends the subscription after its first result.
                removeDisposable(mSelf);
                UpdateBean data = response.getData();
                int code = response.getCode();
                if (code == ApiConstants.CODE_SUCCESS && data != null) {
                    // Stores the boolean state flag. A failure or a non-success code keeps the
                    // previous setting.
                    AppConfig.getInstance().setHideRegisterCode(data.isState());
                }
            }

            @Override
            protected void _onError() {
                removeDisposable(mSelf);
            }

        });
    }


}
