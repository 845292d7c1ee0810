package com.calrolix.livelib.live.common.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Swipes the message panel of a live screen aside and back: a horizontal drag moves the panel;
 * on release it slides off to the right when dragged past a third of its width, else back.
 * isMoving is true while a drag or slide is under way.
 */
public class TCSwipeAnimationController {
    private final int touchSlop;
    private View animationView;
    private float downX;
    private float startTranslation;
    private boolean dragging;
    private boolean moving;

    public TCSwipeAnimationController(Context context) {
        touchSlop = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setAnimationView(View view) {
        this.animationView = view;
    }

    public boolean isMoving() {
        return moving;
    }

    public boolean processEvent(MotionEvent event) {
        if (animationView == null) {
            return false;
        }
        int width = animationView.getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                startTranslation = animationView.getTranslationX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    moving = true;
                }
                if (dragging) {
                    animationView.setTranslationX(Math.max(0, Math.min(width, startTranslation + dx)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                float target = animationView.getTranslationX() > width / 3f ? width : 0;
                animationView.animate().translationX(target).setDuration(200).withEndAction(() -> moving = false).start();
                return true;
            default:
                return false;
        }
    }
}
