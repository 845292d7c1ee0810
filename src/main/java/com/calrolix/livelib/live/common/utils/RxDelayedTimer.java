package com.calrolix.livelib.live.common.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Runs work once on the main thread after a delay, unless cancelled first. A new delay replaces
 * the pending one.
 */
public class RxDelayedTimer {
    private Disposable disposable;

    public void postDelayed(long delayMillis, IRxNext next) {
        cancel();
        disposable = Observable.timer(delayMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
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
