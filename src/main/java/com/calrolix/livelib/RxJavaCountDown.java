package com.calrolix.livelib;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Count-down by the second on the main thread. startCountDown calls onTimerStart, then
 * onTimerTick at once and every second with the time left (ms) and that time as zero-padded hour,
 * minute and second, then onTimerFinish at zero. A time of zero or less only finishes.
 */
public class RxJavaCountDown {
    private long millisInFuture;
    private OnTimerListener listener;
    private Disposable disposable;

    public RxJavaCountDown(long millisInFuture, OnTimerListener listener) {
        this.millisInFuture = millisInFuture;
        this.listener = listener;
    }

    public void startCountDown() {
        cancelCountDown();
        if (listener != null) {
            listener.onTimerStart();
        }
        final long seconds = Math.max(0, (millisInFuture + 999) / 1000);
        final long end = millisInFuture;
        disposable = Observable.intervalRange(0, seconds + 1, 0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    long left = Math.max(0, end - tick * 1000);
                    if (listener == null) {
                        return;
                    }
                    if (tick < seconds) {
                        listener.onTimerTick(left, new RxCountDownBean(left));
                    } else {
                        listener.onTimerFinish();
                    }
                });
    }

    /**
     * Starts again from millisInFuture with the given listener, e.g. after the screen comes back.
     */
    public void reStartCountDown(long millisInFuture, OnTimerListener listener) {
        this.millisInFuture = millisInFuture;
        this.listener = listener;
        startCountDown();
    }

    public void cancelCountDown() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    public interface OnTimerListener {
        void onTimerStart();

        void onTimerTick(long millisUntilFinished, RxCountDownBean rxCountDownBean);

        void onTimerFinish();
    }

    /**
     * A time left as zero-padded parts ("00" when created empty); hours go past 24.
     */
    public static class RxCountDownBean {
        public String timeHour = "00";
        public String timeMinute = "00";
        public String timeSecond = "00";

        public RxCountDownBean() {
        }

        public RxCountDownBean(long millis) {
            long seconds = Math.max(0, millis) / 1000;
            timeHour = String.format(Locale.US, "%02d", seconds / 3600);
            timeMinute = String.format(Locale.US, "%02d", seconds % 3600 / 60);
            timeSecond = String.format(Locale.US, "%02d", seconds % 60);
        }
    }
}
