/*
 * Binds home icon entries inside one pager page. Each cell shows a title, a main icon and a tip
 * icon, and a tap is passed to HomeIconUtil.doClick with the context, entry and view. When the
 * cell sits in a GridLayoutManager, its width is a fixed total split evenly by the column count
 * given at construction.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.glide.GlideUtil;
import com.belvivo.home.bean.HomeIconInfo;
import com.belvivo.util.HomeIconUtil;

public class HomeIconPagerItemAdapter extends BaseQuickAdapter<HomeIconInfo, BaseViewHolder> {
    /**
     * This value must not be 0, because it is the integer divisor for the cell width.
     */
    private int columnCount;//列数

    public HomeIconPagerItemAdapter(int columnCount) {
        super(R.layout.item_home_icon_grid);
        this.columnCount = columnCount;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeIconInfo mData) {
        ConstraintLayout cl_home_icon = helper.getView(R.id.cl_home_icon);
        TextView tvHomeTitle = helper.getView(R.id.tv_home_title);
        AppCompatImageView ivHomeIcon = helper.getView(R.id.iv_home_icon);
        AppCompatImageView ivHomeIconTip = helper.getView(R.id.iv_home_icon_tip);
        ViewUtil.setText(tvHomeTitle, mData.getName());
        cl_home_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeIconUtil.doClick(cl_home_icon.getContext(), mData, view);
            }
        });
        GlideUtil.load(cl_home_icon.getContext(), mData.getIcon(), ivHomeIcon, R.drawable.bg_default_oval);
        GlideUtil.load(cl_home_icon.getContext(), mData.getSubIcon(), ivHomeIconTip, R.drawable.bg_image_transparent);
        // The width is set only when the parent supplies GridLayoutManager params. It equals
        // sw_px_344 in pixels divided by columnCount, and integer division drops any remainder.
        // For example, if sw_px_344 resolved to 344 px with columnCount 3, each cell would be 114
        // px wide and 2 px would stay unused.
        if (helper.itemView.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
            layoutParams.width = ResourceUtil.getPx(R.dimen.sw_px_344) / columnCount;
            helper.itemView.setLayoutParams(layoutParams);
        }
    }
}
