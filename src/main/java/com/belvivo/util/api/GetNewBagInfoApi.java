/*
 * Loads the user's new-bag rule and level from the member service, copies them into TCUserMgr and
 * reports the outcome through an optional NewBagInfoApiCallBack. getNewBagInfo first drops a
 * repeat from the same caller token within 300 ms. It then subscribes with a data subscriber that
 * hands _onNext the bean directly. The subscription's Disposable is tracked in a static field and
 * released on success or error, and a null bean takes the error path.
 */
package com.belvivo.util.api;

import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.HandbagInfoBean;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

/**
 *  获取用户的新的马甲信息
 */
public class GetNewBagInfoApi {
    private static final String TAG = GetNewBagInfoApi.class.getSimpleName();
    private static Disposable mDisposable;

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
     * Disposes the given subscription, clearing the static field only when it is the tracked one,
     * so a newer request stays tracked.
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
        // Same-token calls within 300 ms of the last accepted one are dropped without moving the
        // timestamp. For example, a call at 1000 ms is sent, one at 1250 ms is dropped and one at
        // 1320 ms is sent.
        if (lastCallBack == object && oldTime > 0 && nowTime - oldTime < 300 ) {
            isDouble = true;
        } else {
            lastCallBack = object;
            lastApiTime = nowTime;
        }
        return isDouble;
    }

    /**
     * handbagApiSuccess receives a non-null bean, and handbagApiError covers failures and empty
     * bodies. A call dropped by isDoubleApi triggers neither, so a caller waiting on one waits in
     * vain.
     */
    public interface NewBagInfoApiCallBack {
        public void handbagApiSuccess(HandbagInfoBean handbagInfoBean);
        public void handbagApiError();
    }

    /**
     * 获取用户的新的马甲信息
     */
    public static void getNewBagInfo(Object object, NewBagInfoApiCallBack newBagInfoApiCallBack) {
        if (isDoubleApi(object)) {
            return;
        }
        // The data subscriber passes the unwrapped HandbagInfoBean to _onNext rather than an
        // HttpResult.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(MemberApiService.class).getNewBagInfo(),
                new RxDataSubscriber<HandbagInfoBean>(true) {
                    private Disposable mSelf;

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mSelf = d;
                        addDisposable(d);
                    }

                    @Override
                    protected void _onNext(HandbagInfoBean handbagInfoBean) {
                        removeDisposable(mSelf);
                        if(handbagInfoBean!=null){
                            // TCUserMgr is updated before the callback runs, so the callback can
                            // already read the new values there.
                            TCUserMgr.getInstance().updateNewBagInfo(
                                    handbagInfoBean.getNewBagRuleId(),
                                    handbagInfoBean.getNewBagRuleLabel(),
                                    handbagInfoBean.getNewBagLevelId(),
                                    handbagInfoBean.getNewBagLevelLabel()
                            );
                            if (newBagInfoApiCallBack!=null) {
                                newBagInfoApiCallBack.handbagApiSuccess(handbagInfoBean);
                            }
                        }else {
                            // A null body is treated as a failure. This releases the subscription
                            // and fires handbagApiError.
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        removeDisposable(mSelf);
                        // The callback is optional; with null, the outcome is only reflected in
                        // the cleared subscription.
                        if (newBagInfoApiCallBack!=null) {
                            newBagInfoApiCallBack.handbagApiError();
                        }
                    }
                });
    }
}
