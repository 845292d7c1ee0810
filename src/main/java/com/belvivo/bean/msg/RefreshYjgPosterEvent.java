/*
 * Carries two strings, yjgNodalId and yjgNodalName, which the only constructor sets together. Each
 * setter replaces just one of them, so the other keeps its earlier value.
 */
package com.belvivo.bean.msg;

public class RefreshYjgPosterEvent {
    private String yjgNodalId;
    private String yjgNodalName;

    public String getYjgNodalId() {
        return yjgNodalId;
    }

    public void setYjgNodalId(String yjgNodalId) {
        this.yjgNodalId = yjgNodalId;
    }

    public String getYjgNodalName() {
        return yjgNodalName;
    }

    public void setYjgNodalName(String yjgNodalName) {
        this.yjgNodalName = yjgNodalName;
    }

    public RefreshYjgPosterEvent(String yjgNodalId, String yjgNodalName) {
        this.yjgNodalId = yjgNodalId;
        this.yjgNodalName = yjgNodalName;
    }

}
