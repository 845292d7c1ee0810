/*
 * Binds home icon entries into cells that show a title, a main icon, and a smaller tip icon. A tap
 * is handed to HomeIconUtil.doClick together with the cell's context, the entry and the tapped
 * view. The left margin sets the first entry apart from the rest.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.glide.GlideUtil;
import com.belvivo.home.bean.HomeIconInfo;
import com.belvivo.util.HomeIconUtil;

public class HomeIconAdapter extends BaseQuickAdapter<HomeIconInfo, BaseViewHolder> {
    public HomeIconAdapter() {
        super(R.layout.item_home_icon_grid);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeIconInfo mData) {
        ConstraintLayout cl_home_icon = helper.getView(R.id.cl_home_icon);
        // A cast failure is caught and leaves layoutParams null, and the block below then skips
        // the margin change.
        RecyclerView.LayoutParams layoutParams = null;
        try {
            layoutParams = (RecyclerView.LayoutParams) cl_home_icon.getLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (layoutParams!=null){
            // Only the entry at position 0 gets the sw_px_3 left margin; every other position is
            // set back to 0. Both branches assign the margin, so recycled cells do not keep a
            // stale value.
            boolean isFirst = getItemPosition(mData)==0;
            if(isFirst){
                layoutParams.leftMargin = ResourceUtil.getPx(R.dimen.sw_px_3);
            }else{
                layoutParams.leftMargin = 0;
            }
        }
        TextView tvHomeTitle = helper.getView(R.id.tv_home_title);
        AppCompatImageView ivHomeIcon = helper.getView(R.id.iv_home_icon);
        AppCompatImageView ivHomeIconTip = helper.getView(R.id.iv_home_icon_tip);
        ViewUtil.setText(tvHomeTitle,mData.getName());
        cl_home_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeIconUtil.doClick(cl_home_icon.getContext(),mData,view);
            }
        });
        GlideUtil.load(cl_home_icon.getContext(), mData.getIcon(), ivHomeIcon, R.drawable.bg_default_oval);
        // The tip icon falls back to bg_image_transparent, while the main icon uses
        // bg_default_oval.
        GlideUtil.load(cl_home_icon.getContext(), mData.getSubIcon(), ivHomeIconTip, R.drawable.bg_image_transparent);
    }
}
