/*
 * Wraps one UpdateBean; getData hands back a new empty instance instead of null.
 */
package com.belvivo.bean;

public class AppUpdateBean {
    private UpdateBean data;

    public UpdateBean getData() {
        return data == null ? new UpdateBean() : data;
    }

    public void setData(UpdateBean data) {
        this.data = data;
    }
}
