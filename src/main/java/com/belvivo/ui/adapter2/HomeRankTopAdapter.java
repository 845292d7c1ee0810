/*
 * Binds product records into rank cells that show a price, a rank number and the product image. A
 * tap opens the product's detail through PlatformUtil.goSelfPrdDetail with the record's id.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;

public class HomeRankTopAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {

    /**
     * Overwritten on every convert call, so these fields hold the views of whichever row was bound
     * last; they are only read right after being assigned.
     */
    private AppCompatImageView ivRankTopImg;
    private TextView tvRankTopPrice;
    private TextView tvRankTopNum;

    public HomeRankTopAdapter() {
        super(R.layout.item_rank_top);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchSelfPrdModel.RecordsBean item) {
        ivRankTopImg = (AppCompatImageView) holder.getView(R.id.ivRankTopImg);
        tvRankTopPrice = (TextView) holder.getView(R.id.tvRankTopPrice);
        tvRankTopNum = (TextView) holder.getView(R.id.tvRankTopNum);
        holder.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View view) {
                PlatformUtil.goSelfPrdDetail(item.getId());
            }
        });
        ViewUtil.setPriceTextNoSpace(tvRankTopPrice, item.getMinPrice());
        // The rank is the item's position in the adapter's list plus one, so the first record
        // shows 1 and the fourth shows 4.
        ViewUtil.setText(tvRankTopNum, getItemPosition(item) + 1);
        GlideUtil.load(getContext(), item.getProductImg(), ivRankTopImg, R.drawable.img_default_shape_r4_75_75);
    }
}
