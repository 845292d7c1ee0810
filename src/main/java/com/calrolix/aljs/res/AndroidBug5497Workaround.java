package com.calrolix.aljs.res;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * In a full-screen (immersive) window adjustResize does not shrink the content when the soft
 * keyboard opens (Android issue 5497). This shrinks the content's child to the visible height
 * itself, and gives it back its own height when the keyboard closes.
 */
public class AndroidBug5497Workaround {
    private final View mChildOfContent;
    private final ViewGroup.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;

    public static void assistActivity(View content) {
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            new AndroidBug5497Workaround(((ViewGroup) content).getChildAt(0));
        }
    }

    private AndroidBug5497Workaround(View childOfContent) {
        mChildOfContent = childOfContent;
        frameLayoutParams = childOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        if (usableHeightNow == usableHeightPrevious || usableHeightNow <= 0) {
            return;
        }
        int fullHeight = mChildOfContent.getRootView().getHeight();
        // 键盘占去屏幕四分之一以上时认为键盘已弹出
        if (fullHeight - usableHeightNow > fullHeight / 4) {
            frameLayoutParams.height = usableHeightNow;
        } else {
            frameLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mChildOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }
}
