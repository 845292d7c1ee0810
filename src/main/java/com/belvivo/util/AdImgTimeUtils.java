/*
 * Shows a countdown on a TextView for an ad image. A linear ValueAnimator runs from secondInFuture
 * down to 0 over secondInFuture seconds and writes each new whole-second value followed by the
 * tggg string.
 */
package com.belvivo.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;
import com.belvivo.bean.HomeBannerInfo;

import java.lang.ref.WeakReference;

/**
 * 广告图倒计时
 */
public class AdImgTimeUtils {
    private ValueAnimator animator;
    /**
     * The weak reference keeps a running animator from holding the TextView alive, and updates
     * stop once the view is collected.
     */
    private WeakReference<TextView> tvCodeWr;
    /**
     * Starting at -1 lets the first tick write text, since real values are never negative.
     */
    private int curValue = -1;//当前获取的数值
    private long secondInFuture;//倒计时秒数

    public AdImgTimeUtils(TextView textView, long secondInFuture) {
        tvCodeWr = new WeakReference<>(textView);
        this.secondInFuture = secondInFuture;

    }

    public void runTimer() {
        // Example: secondInFuture 5 gives a 5000 ms run that shows 5, 4, 3, 2 and 1. Frame updates
        // repeat the same value, and curValue filters them out. Zero is never written because the
        // check requires currentValue > 0.
        animator = ValueAnimator.ofInt((int) secondInFuture, 0);
        animator.setDuration(secondInFuture * 1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //获取当前剩余秒数
                int currentValue = (Integer) animation.getAnimatedValue();
                if (tvCodeWr.get() != null && curValue != currentValue && currentValue > 0) {
                    curValue = currentValue;
                    tvCodeWr.get().setText(currentValue + ResourceUtil.getStringNullContext(R.string.tggg));
                }
            }
        });
        animator.start();
    }

    /**
     * After a cancel, runTimer can be called again, and it builds a new animator.
     */
    public void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public interface OnAdDismissCallBack {
        void onAdDismiss();

        void onClickAd(View v, HomeBannerInfo infoBean);
    }

}
