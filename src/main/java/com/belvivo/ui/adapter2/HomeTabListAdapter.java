/*
 * Binds HomeOtherTabBean items into tab cells that show the category name and load the category
 * image over a placeholder drawable; this adapter sets no click handling of its own.
 */
package com.belvivo.ui.adapter2;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.HomeOtherTabBean;
import com.belvivo.glide.GlideUtil;

public class HomeTabListAdapter extends BaseQuickAdapter<HomeOtherTabBean, BaseViewHolder> {

    public HomeTabListAdapter() {
        super(R.layout.item_home_tab_list_view);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeOtherTabBean bean) {
        TextView tvTabName = (TextView) holder.getView(R.id.tvTabName);
        AppCompatImageView ivTabIcon = (AppCompatImageView) holder.getView(R.id.ivTabIcon);
        ViewUtil.setText(tvTabName, bean.getCategoriesName());
        GlideUtil.load(getContext(), bean.getCategoriesImage(), ivTabIcon, R.drawable.img_default_shape_60_60);
    }
}
