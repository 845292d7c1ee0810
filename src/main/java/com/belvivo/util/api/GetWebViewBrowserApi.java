/*
 * Asks the member service whether links should open in the system browser, and stores the returned
 * link in AppConfig. getWbLinkBrowserApi passes its caller token through isDoubleApi, which skips
 * a repeat from the same token inside 300 ms, and then subscribes. The subscriber records its
 * Disposable in a shared static field and disposes it once a response or error arrives. Only
 * CODE_SUCCESS with a body changes the stored value.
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
 * 是否使用系统浏览器打开？
 */
public class GetWebViewBrowserApi {
    private static final String TAG = GetWebViewBrowserApi.class.getSimpleName();

    private static Disposable mDisposable;

    /**
     * Overwrites the tracked subscription; any earlier one is left running.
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
     * If the given subscription is the tracked one, it is disposed and the field is cleared.
     * Otherwise only the given one is disposed, leaving a newer tracked request alone.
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
        // Identity comparison on the token, measured from the last accepted call. A at 2000 ms is
        // sent, A at 2299 ms is dropped, and B at 2100 ms would be sent and become the new
        // reference.
        if (lastCallBack == object && oldTime > 0 && nowTime - oldTime < 300 ) {
            isDouble = true;
        } else {
            lastCallBack = object;
            lastApiTime = nowTime;
        }
        return isDouble;
    }

    /**
     * 是否使用系统浏览器打开
     */
    public static void getWbLinkBrowserApi(Object object) {
        if (isDoubleApi(object)) {
            return;
        }
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).wbLinkBrowser(),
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
                        // Always returns 0; success is judged in _onNext from the response code.
                        return 0;
                    }

                    @Override
                    protected void _onNext(HttpResult<UpdateBean> response) {
                        removeDisposable(mSelf);
                        UpdateBean data = response.getData();
                        int code = response.getCode();
                        if (code == ApiConstants.CODE_SUCCESS && data != null) {
                            // A null link is saved as an empty string. Non-success codes, a null
                            // body and errors keep the old value.
                            AppConfig.getInstance().setWebVBrowser(data.getLink() == null ? "" : data.getLink());
                        }
                    }

                    @Override
                    protected void _onError() {
                        removeDisposable(mSelf);
                    }

                });
    }


}
