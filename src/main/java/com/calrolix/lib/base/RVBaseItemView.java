package com.calrolix.lib.base;

import android.view.ViewGroup;

/**
 * ItemView that carries the data of its row in mData.
 */
public abstract class RVBaseItemView<T> implements ItemView {
    public T mData;

    /** Set by the first onBindViewHolder; until then setData only keeps the data for that bind. */
    protected boolean alreadyOnBindView;

    public RVBaseItemView(T data) {
        this.mData = data;
    }

    public T getData() {
        return mData;
    }

    @Override
    public abstract RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        alreadyOnBindView = true;
    }

    /** Hook for rows that hold something to release when their view leaves the window. */
    public void onDetachedCallBack() {
    }
}
