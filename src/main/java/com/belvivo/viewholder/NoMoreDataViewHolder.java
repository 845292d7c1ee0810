/*
 * Data-less footer item that inflates view_no_more_text under view type 33. Binding does nothing,
 * so the row shows only the layout's fixed content.
 */
package com.belvivo.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.belvivo.R;

public class NoMoreDataViewHolder extends RVBaseItemView {

    public NoMoreDataViewHolder() {
        // No model object is passed to the base class.
        super(null);
    }

    @Override
    public int getItemType() {
        return 33;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_no_more_text, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {

    }

}
