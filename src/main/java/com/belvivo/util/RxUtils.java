/*
 * Provides an ObservableTransformer for use with compose(), so that a chain is subscribed on the
 * io scheduler and its results are delivered on the Android main thread.
 */
package com.belvivo.util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx 线程切换
 */
public class RxUtils {

    /**
     * 在 io 线程执行，结果回到主线程
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn decides where the upstream work runs, and observeOn moves every
                // later emission to the main thread.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
