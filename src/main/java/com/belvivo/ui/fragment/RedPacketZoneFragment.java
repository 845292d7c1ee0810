/*
 * Reuses HandbagPrdListFragment's list and paging for one category and only swaps in
 * RedPacketZoneListAdapter for the item views.
 */
package com.belvivo.ui.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.ui.adapter2.RedPacketZoneListAdapter;

/**
 * 红包专区商品列表 (one category, two columns): HandbagPrdListFragment's list in RedPacketZoneListAdapter's items.
 */
public class RedPacketZoneFragment extends HandbagPrdListFragment {

    public static RedPacketZoneFragment newInstance(String categoryId) {
        return withCategoryId(new RedPacketZoneFragment(), categoryId);
    }

    @Override
    protected BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> createAdapter(String categoryId) {
        // The categoryId argument is ignored here, so every category gets the same adapter type.
        return new RedPacketZoneListAdapter();
    }
}
