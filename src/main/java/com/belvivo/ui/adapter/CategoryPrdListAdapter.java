/*
 * Binds search result records to product grid cells, showing the name, the sale price next to a
 * struck-through market price, and the picture. setData replaces the whole list and redraws every
 * cell. A tap on a cell sends the view and its current adapter position to the listener that was
 * set, if any. The view holder finds each cell's views once when the cell is inflated.
 */
package com.belvivo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.glide.GlideUtil;
import com.belvivo.view.TextPriceSpan4View_12_16_12;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品列表: name, price and picture of each product; a tap goes to the listener with its
 * position.
 */
public class CategoryPrdListAdapter extends RecyclerView.Adapter<CategoryPrdListAdapter.ViewHolder> {

    private final Context context;
    /**
     * Owned by the adapter; setData clears and refills it instead of keeping the caller's list.
     */
    private final List<SearchSelfPrdModel.RecordsBean> mList = new ArrayList<>();
    /**
     * May stay null, and taps are then ignored.
     */
    private OnClickItemListener onClickItemListener;

    public interface OnClickItemListener {
        void onClickItem(View v, int position);
    }

    public CategoryPrdListAdapter(Context context) {
        this.context = context;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * notifyDataSetChanged rebinds every visible cell, since the old and new lists are not
     * compared.
     */
    public void setData(List<SearchSelfPrdModel.RecordsBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category_prd_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchSelfPrdModel.RecordsBean item = mList.get(position);
        ViewUtil.setText(holder.tvCategoryPrdName, item.getName());
        holder.tsvCategoryPrdPrice.setSpanPriceText(item.getMinPrice(), item.getMarketPrice());
        // Set after the price text, so the strike line applies to the market price that was just
        // shown.
        holder.tsvCategoryPrdPrice.setMarketPriceStrikeLine();
        // This list never shows the promotion and coupon tags, so they are hidden on every bind,
        // including for recycled cells.
        ViewUtil.goneViews(holder.tvPrdPromotion, holder.tvSupportCoupon);
        // The rounded-top placeholder shows until the picture loads, or in its place when there is
        // no picture.
        GlideUtil.load(context, item.getProductImg(), holder.ivCategoryPrdImage, R.drawable.img_default_shape_top_r10_170_170);
        holder.itemView.setOnClickListener(v -> {
            if (onClickItemListener != null) {
                // The position is read when the tap happens, not when the cell was bound, so it is
                // still correct after items shift; it is RecyclerView.NO_POSITION if the item has
                // left the adapter.
                onClickItemListener.onClickItem(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up here once per inflated cell and reused on every bind.
         */
        final YLCircleImageView ivCategoryPrdImage;
        final TextPriceSpan4View_12_16_12 tsvCategoryPrdPrice;
        final TextView tvCategoryPrdName;
        final TextView tvPrdPromotion;
        final TextView tvSupportCoupon;

        ViewHolder(View view) {
            super(view);
            ivCategoryPrdImage = view.findViewById(R.id.ivCategoryPrdImage);
            tsvCategoryPrdPrice = view.findViewById(R.id.tsvCategoryPrdPrice);
            tvCategoryPrdName = view.findViewById(R.id.tvCategoryPrdName);
            tvPrdPromotion = view.findViewById(R.id.tvPrdPromotion);
            tvSupportCoupon = view.findViewById(R.id.tvSupportCoupon);
        }
    }
}
