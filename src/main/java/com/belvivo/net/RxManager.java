/*
 * Runs request Observables through one lazily created shared instance, subscribing on the RxJava
 * io scheduler and delivering results on the Android main thread. doSubscribe hands each emitted
 * value on untouched. The two public doSubscribeData entries share one private path that unwraps
 * HttpResult; they differ only in whether a 401 code also posts ReLoginEvent on EventBus.
 */
package com.belvivo.net;

import com.belvivo.bean.msg.ReLoginEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络请求执行：io 线程请求，主线程回调；订阅者在 onSubscribe 里自行保存 Disposable
 */
public class RxManager {

    /**
     * Holder idiom: the JVM initialises SingletonHolder, and so builds INSTANCE, only on the first
     * getInstance call, and class initialisation makes that thread-safe.
     */
    private static class SingletonHolder {
        private static final RxManager INSTANCE = new RxManager();
    }

    public static RxManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 返回结果原样交给订阅者，返回码由订阅者自己判断
     */
    public <T> void doSubscribe(Observable<T> observable, Observer<? super T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 只把 data 交给订阅者。返回码不是成功时走 onError（提示为 msg），401 时先通知重新登录
     */
    public <T> void doSubscribeData(Observable<HttpResult<T>> observable, RxDataSubscriber<T> subscriber) {
        doSubscribeData(observable, subscriber, true);
    }

    /**
     * 同 doSubscribeData，但 401 时不通知重新登录
     */
    public <T> void doSubscribeDataNoCheckLogin(Observable<HttpResult<T>> observable, RxDataSubscriber<T> subscriber) {
        doSubscribeData(observable, subscriber, false);
    }

    private <T> void doSubscribeData(Observable<HttpResult<T>> observable, RxDataSubscriber<T> subscriber,
                                     final boolean checkLogin) {
        // observeOn comes before map, so the code checks and the EventBus post run on the main
        // thread, not on io.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<HttpResult<T>, T>() {
                    @Override
                    public T apply(HttpResult<T> result) {
                        // The 401 event is posted first, and the result then still meets the
                        // success check below.
                        if (result.getCode() == 401 && checkLogin) {
                            EventBus.getDefault().post(new ReLoginEvent());
                        }
                        if (result.getCode() != ApiConstants.CODE_SUCCESS) {
                            // The exception ends the stream through the subscriber's onError, with
                            // msg as its message (null when msg is null).
                            throw new RuntimeException(result.getMsg());
                        }
                        // data 为 null 时 RxJava 以 NullPointerException 走 onError
                        return result.getData();
                    }
                })
                .subscribe(subscriber);
    }
}
