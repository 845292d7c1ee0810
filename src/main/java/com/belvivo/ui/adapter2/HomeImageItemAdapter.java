/*
 * Binds image URLs into a row of entry images, one cell per URL. The last cell has no right margin
 * and the others get sw_px_7. A tap routes by the cell's data index: each of the first four
 * positions opens a different page, and positions 1 to 3 also record a page log through
 * LogStatisticsUtils.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;

public class HomeImageItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HomeImageItemAdapter() {
        super(R.layout.item_home_image_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        AppCompatImageView ivHomeImageItemPrd = helper.getView(R.id.ivHomeImageItemPrd);
        LinearLayout llHomeImageItemPrd = helper.getView(R.id.llHomeImageItemPrd);
        // A cast failure is caught and leaves layoutParams null, so the margin block below is
        // skipped.
        RecyclerView.LayoutParams layoutParams = null;
        try {
            layoutParams = (RecyclerView.LayoutParams) llHomeImageItemPrd.getLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Subtracting the header count turns the layout position into an index within getData().
        // The value is captured when the cell is bound, and the click listener reads that captured
        // value later.
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        if (layoutParams != null) {
            // For example, with four images the index 3 gets the sw_px_0 right margin, and indexes
            // 0 to 2 get sw_px_7.
            boolean isLast = ListUtil.isLastItem(getData(), position);
            if (isLast) {
                layoutParams.rightMargin = ResourceUtil.getPx(R.dimen.sw_px_0);
            } else {
                layoutParams.rightMargin = ResourceUtil.getPx(R.dimen.sw_px_7);
            }
        }
        GlideUtil.load(helper.itemView.getContext(), item, ivHomeImageItemPrd, R.drawable.img_default_shape_82_133);
        helper.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Only indexes 0 to 3 have a destination, so a tap on any later image does
                // nothing. Index 0 navigates without writing a page log.
                switch (position) {
                    case 0:
                        PlatformUtil.goPromotion_9_9();
                        break;
                    case 1:
                        //查看秒杀列表
                        PlatformUtil.goMoreSelfSecKill();
                        LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_HOME_SEC_KILL);
                        break;
                    case 2:
                        // The same yjgbd string is passed to the navigation call and logged as the
                        // page name. Index 3 does the same with qssh.
                        PlatformUtil.goPrdTopActivity(ResourceUtil.getString(getContext(),R.string.yjgbd));
                        LogStatisticsUtils.pageLog(ResourceUtil.getString(getContext(),R.string.yjgbd));
                        break;
                    case 3:
                        PlatformUtil.goCustomizationList(ResourceUtil.getString(getContext(),R.string.qssh));
                        LogStatisticsUtils.pageLog(ResourceUtil.getString(getContext(),R.string.qssh));
                        break;
                }
            }
        });
    }
}
