/*
 * Carries a single show flag, fixed at construction and read through isShow.
 */
package com.belvivo.bean.msg;

public class HomeShowServerImgEvent {
    private boolean show;

    public HomeShowServerImgEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
