/*
 * Carries a new title string fixed at construction.
 */
package com.belvivo.bean.msg;

public class RefreshTitleEvent {
    private String title;

    public RefreshTitleEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
