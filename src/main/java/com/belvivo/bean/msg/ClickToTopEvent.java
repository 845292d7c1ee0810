/*
 * Carries one class-name string, toClassName, which is stored as given without validation.
 */
package com.belvivo.bean.msg;

public class ClickToTopEvent {

    private String toClassName;

    public String getToClassName() {
        return toClassName;
    }

    public void setToClassName(String toClassName) {
        this.toClassName = toClassName;
    }

    public ClickToTopEvent(String toClassName) {
        this.toClassName = toClassName;
    }
}
