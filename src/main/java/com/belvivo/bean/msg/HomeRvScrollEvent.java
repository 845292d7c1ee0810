/*
 * Reports a scroll state through dy, isScrollTop and resetScrollTop. Each constructor fills only
 * some of these, and the class has no setters.
 */
package com.belvivo.bean.msg;

public class HomeRvScrollEvent {

    private boolean isScrollTop;
    private boolean resetScrollTop;
    private float dy;

    public HomeRvScrollEvent(float dy) {
        this.dy = dy;
        isScrollTop = false;
        resetScrollTop = false;
    }

    /**
     * Does not set isScrollTop, so it stays at the boolean default false.
     */
    public HomeRvScrollEvent(float dy, boolean resetScrollTop) {
        this.dy = dy;
        this.resetScrollTop = resetScrollTop;
    }

    /**
     * Does not set dy. For example, new HomeRvScrollEvent(true) reports dy 0.0 with isScrollTop
     * true.
     */
    public HomeRvScrollEvent(boolean isScrollTop) {
        this.isScrollTop = isScrollTop;
        resetScrollTop = false;
    }

    public boolean isScrollTop() {
        return isScrollTop;
    }

    public boolean isResetScrollTop() {
        return resetScrollTop;
    }

    public float getDy() {
        return dy;
    }


}
