package com.calrolix.livelib.live.common.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Repeats work on the main thread every period until cancel. The first doNext comes after one
 * period, with number 0, then 1, 2 ... A new interval replaces the running one.
 */
public class RxIntervalTimer {
    private Disposable disposable;

    public void interval(long periodMillis, IRxNext next) {
        cancel();
        disposable = Observable.interval(periodMillis, periodMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(next::doNext);
    }

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
