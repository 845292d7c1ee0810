/*
 * Keeps HandbagPrdListFragment's paging, refresh and empty-view handling for one category and
 * swaps only the item adapter, to BagBagListAdapter.
 */
package com.belvivo.ui.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.ui.adapter2.BagBagListAdapter;

/**
 * 包包包商品列表 (one category, two columns): HandbagPrdListFragment's list in BagBagListAdapter's items.
 */
public class BagBagListFragment extends HandbagPrdListFragment {

    public static BagBagListFragment newInstance(String categoryId) {
        // withCategoryId stores the id in the arguments, where the parent's initViews reads it
        // back.
        return withCategoryId(new BagBagListFragment(), categoryId);
    }

    /**
     * Called once from the parent's initViews with the category id read from the arguments.
     */
    @Override
    protected BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> createAdapter(String categoryId) {
        return new BagBagListAdapter(categoryId);
    }
}
