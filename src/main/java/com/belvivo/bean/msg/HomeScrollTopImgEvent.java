/*
 * Stores an int visibility given at construction and offers no getter for it.
 */
package com.belvivo.bean.msg;

public class HomeScrollTopImgEvent {
    private int visibility;

    public HomeScrollTopImgEvent(int visibility) {
        this.visibility = visibility;
    }
}
