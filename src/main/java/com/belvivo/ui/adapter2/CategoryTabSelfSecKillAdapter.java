/*
 * Binds self-product search records into a horizontal row of image cards that open the product's
 * detail page on tap. Each bind sets the card's margins from its position, loads the product image
 * with a rounded default, and sets a listener for that record's id.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;

public class CategoryTabSelfSecKillAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {
    public CategoryTabSelfSecKillAdapter() {
        super(R.layout.item_home_category_tab_prd);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchSelfPrdModel.RecordsBean item) {
        YLCircleImageView ivPrd = holder.getView(R.id.ivHomeCategoryPrd);
        LinearLayout llPrd = holder.getView(R.id.llHomeCategoryPrd);

        // A failed cast to RecyclerView.LayoutParams is caught and printed, and the margins are
        // then skipped.
        RecyclerView.LayoutParams layoutParams = null;
        try {
            layoutParams = (RecyclerView.LayoutParams) llPrd.getLayoutParams();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        if (layoutParams != null) {
            int itemPosition = getItemPosition(item);
            // Only the first card gets a left margin, so the row starts inset and each later gap
            // is one right margin. The explicit 0 clears a left margin left over on a recycled
            // holder.
            if (ListUtil.isFirstItem(getData(), itemPosition)) {
                layoutParams.leftMargin = ResourceUtil.getPx(R.dimen.sw_px_10);
                layoutParams.rightMargin = ResourceUtil.getPx(R.dimen.sw_px_10);
            }
            else {
                layoutParams.rightMargin = ResourceUtil.getPx(R.dimen.sw_px_10);
                layoutParams.leftMargin = 0;
            }
        }

        GlideUtil.load(holder.itemView.getContext(), item.getProductImg(),
                ivPrd, R.drawable.img_default_shape_r6_76_76);

        // Each bind replaces the listener, so the tap opens the self-product detail for the record
        // this row currently shows.
        holder.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(item.getId());
            }
        });
    }
}
