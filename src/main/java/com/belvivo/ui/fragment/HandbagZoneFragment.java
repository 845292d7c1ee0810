/*
 * Shows the parent product list for one category and only swaps in HandbagZoneListAdapter, built
 * with that category id, as the item adapter; all other behaviour is inherited from
 * HandbagPrdListFragment.
 */
package com.belvivo.ui.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.ui.adapter2.HandbagZoneListAdapter;

/**
 * 大礼包专区商品列表 (one category, two columns): HandbagPrdListFragment's list in HandbagZoneListAdapter's items.
 */
public class HandbagZoneFragment extends HandbagPrdListFragment {

    /**
     * The new instance and the category id both go to the parent's withCategoryId, whose result is
     * returned.
     */
    public static HandbagZoneFragment newInstance(String categoryId) {
        return withCategoryId(new HandbagZoneFragment(), categoryId);
    }

    @Override
    protected BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> createAdapter(String categoryId) {
        return new HandbagZoneListAdapter(categoryId);
    }
}
