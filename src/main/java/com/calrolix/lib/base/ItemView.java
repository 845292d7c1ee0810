package com.calrolix.lib.base;

import android.view.ViewGroup;

/**
 * One row of a BaseRVAdapter: it names its view type, creates its holder and binds it.
 */
public interface ItemView {

    int getItemType();

    RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(RVBaseViewHolder holder, int position);
}
