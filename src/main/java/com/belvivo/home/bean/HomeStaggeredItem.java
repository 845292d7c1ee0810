/*
 * Serializable item for a staggered list that carries an id and two flags, showLoading and
 * isLoadMore. The three-argument constructor sets all of them together, and the setters change one
 * at a time.
 */
package com.belvivo.home.bean;

import java.io.Serializable;

/**
 * 瀑布流的 Item 布局
 */
public class HomeStaggeredItem implements Serializable {
    private boolean showLoading;
    private boolean isLoadMore;
    private String id;

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    /**
     * The no-argument form leaves both flags false and the id null.
     */
    public HomeStaggeredItem() {

    }

    public HomeStaggeredItem(boolean showLoading, boolean isLoadMore, String id) {
        this.showLoading = showLoading;
        this.isLoadMore = isLoadMore;
        this.id = id;
    }
}
