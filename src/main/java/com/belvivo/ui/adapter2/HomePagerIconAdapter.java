/*
 * Binds HomeIconInfo items into grid cells. Each cell shows the item's name, loads its icon over
 * an oval placeholder and its sub-icon over a transparent placeholder, and hands a tap to
 * HomeIconUtil.doClick.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.glide.GlideUtil;
import com.belvivo.home.bean.HomeIconInfo;
import com.belvivo.util.HomeIconUtil;

public class HomePagerIconAdapter extends BaseQuickAdapter<HomeIconInfo, BaseViewHolder> {

    public HomePagerIconAdapter() {
        super(R.layout.item_home_pager_icon_grid);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeIconInfo mData) {
        TextView tvHomeTitle = (TextView) holder.getView(R.id.tv_home_title);
        AppCompatImageView ivHomeIcon = (AppCompatImageView) holder.getView(R.id.iv_home_icon);


        AppCompatImageView ivHomeIconTip = (AppCompatImageView) holder.getView(R.id.iv_home_icon_tip);
        ViewUtil.setText(tvHomeTitle, mData.getName());
        // The listener is set again on every bind, so a recycled cell passes its current item and
        // the tapped view to doClick.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeIconUtil.doClick(holder.itemView.getContext(), mData, v);
            }
        });
        GlideUtil.load(holder.itemView.getContext(), mData.getIcon(), ivHomeIcon, R.drawable.bg_default_oval);
        GlideUtil.load(holder.itemView.getContext(), mData.getSubIcon(), ivHomeIconTip, R.drawable.bg_image_transparent);
    }
}
