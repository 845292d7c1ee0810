/*
 * Rows inflate item_empty_list and bind nothing, so each String item only adds one more copy of
 * that layout.
 */
package com.belvivo.ui.adapter2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvivo.R;

public class EmptyListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public EmptyListAdapter() {
        super(R.layout.item_empty_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
