/*
 * Carries one boolean, isCanPullDown, set by the constructor and readable or changeable later
 * through isCanPullDown and setCanPullDown.
 */
package com.belvivo.bean.msg;

public class ShortVideoPullDownEvent {

    private boolean isCanPullDown;

    public ShortVideoPullDownEvent(boolean isCanPullDown) {
        this.isCanPullDown = isCanPullDown;
    }

    public boolean isCanPullDown() {
        return isCanPullDown;
    }

    public void setCanPullDown(boolean canPullDown) {
        isCanPullDown = canPullDown;
    }
}
