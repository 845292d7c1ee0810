/*
 * Counts down from millisInFuture in 100 ms steps on the main thread, using RxJava's
 * intervalRange. startCountDown first disposes any running count, calls onTimerStart, then emits
 * tick 0 at once and one tick per step. Each tick before the last reports the time left with its
 * formatted parts and text, and the last tick calls onTimerFinish. The time and listener are
 * final, so each start counts the whole time again.
 */
package com.calrolix.livelib;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Count-down by the tenth of a second on the main thread, for the group-buy timers. Each tick
 * gives the time left (ms), its parts and the text "HH:mm:ss.S"; onTimerFinish comes at zero.
 */
public class RxJavaMillisCountDown {
    private static final long STEP = 100;
    private final long millisInFuture;
    private final OnTimerListener listener;
    private Disposable disposable;

    public RxJavaMillisCountDown(long millisInFuture, OnTimerListener listener) {
        this.millisInFuture = millisInFuture;
        this.listener = listener;
    }

    public void startCountDown() {
        cancelCountDown();
        if (listener != null) {
            listener.onTimerStart();
        }
        // Rounds up to whole steps: 250 ms gives (250 + 99) / 100 = 3 steps; zero or a negative
        // time gives 0 steps, so only onTimerFinish is called.
        final long steps = Math.max(0, (millisInFuture + STEP - 1) / STEP);
        // Emits steps + 1 values at 0, 100, 200 ms and so on: for 250 ms, ticks 0, 1 and 2 report
        // 250, 150 and 50 ms, and tick 3, at 300 ms, finishes.
        disposable = Observable.intervalRange(0, steps + 1, 0, STEP, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (listener == null) {
                        return;
                    }
                    if (tick < steps) {
                        RxCountDownBean bean = new RxCountDownBean(Math.max(0, millisInFuture - tick * STEP));
                        // Example: 3,723,450 ms left gives the text "01:02:03.4".
                        listener.onTimerTick(bean.millis, bean, bean.timeHour + ":" + bean.timeMinute + ":" + bean.timeSecond + "." + bean.timeMilliSecond);
                    } else {
                        listener.onTimerFinish();
                    }
                });
    }

    public void cancelCountDown() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    public interface OnTimerListener {
        void onTimerStart();

        /**
         * @param text the time left as "HH:mm:ss.S"
         */
        void onTimerTick(long millisUntilFinished, RxCountDownBean rxCountDownBean, String text);

        void onTimerFinish();
    }

    /**
     * Zero-padded hour, minute and second, and the tenths digit of the second.
     */
    public static class RxCountDownBean {
        /**
         * Private, yet the tick lambda in the enclosing class reads it, which Java allows within
         * one top-level class.
         */
        private final long millis;
        public String timeHour;
        public String timeMinute;
        public String timeSecond;
        public String timeMilliSecond;

        RxCountDownBean(long millis) {
            this.millis = millis;
            // Hours are not wrapped at 24: 90,000,000 ms is 90,000 s, shown as hour "25".
            long seconds = millis / 1000;
            timeHour = String.format(Locale.US, "%02d", seconds / 3600);
            timeMinute = String.format(Locale.US, "%02d", seconds % 3600 / 60);
            timeSecond = String.format(Locale.US, "%02d", seconds % 60);
            // Only the tenths digit, one character with no padding: 1,250 ms gives 250 / 100 =
            // "2".
            timeMilliSecond = String.valueOf(millis % 1000 / 100);
        }
    }
}
