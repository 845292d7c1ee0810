/*
 * Binds a product grid for the red packet zone: each row shows the name, the minimum price after
 * the R.string.rmb_money prefix, and the product image. Tapping a row opens the self product
 * detail page with the record id. Rows alternate between no margin and a sw_px_10 left margin,
 * depending on whether their data index is even or odd.
 */
package com.belvivo.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.YLCircleGifImageView;

public class RedPacketZoneListAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {
    public RedPacketZoneListAdapter() {
        super(R.layout.item_red_packet_zone_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchSelfPrdModel.RecordsBean item) {
        LinearLayout llHandbagPrdItem = helper.getView(R.id.llHandbagPrdItem);
        TextView tvItemName = helper.getView(R.id.tvItemName);
        TextView tvItemPrice = helper.getView(R.id.tvItemPrice);
        YLCircleGifImageView ivItemImage = helper.getView(R.id.ivItemImage);

        Context context = llHandbagPrdItem.getContext();

        ViewUtil.setText(tvItemName, item.getName());
        ViewUtil.setText(tvItemPrice, ResourceUtil.getString(getContext(), R.string.rmb_money),
                item.getMinPrice());
        // 设置Margin
        RecyclerView.LayoutParams llParams = null;
        // If the row's layout params are not RecyclerView.LayoutParams, the cast throws. The
        // exception is printed, and llParams stays null when it is passed to ViewUtil.setMargin.
        try {
            llParams = (RecyclerView.LayoutParams) llHandbagPrdItem.getLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
        }

        int offset = ResourceUtil.getPx(R.dimen.sw_px_10);

        // The parity of the data index picks the margin: indexes 0 and 2 get none, while indexes 1
        // and 3 get offset on the left only.
        if (getItemPosition(item) % 2 == 0) {
            ViewUtil.setMargin(llParams, 0, 0, 0, 0);
        } else {
            ViewUtil.setMargin(llParams, offset, 0, 0, 0);
        }

        // A new listener is set on every bind, so a reused row always opens the product it
        // currently shows.
        llHandbagPrdItem.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(item.getId());

            }
        });

        GlideUtil.load(context, item.getProductImg(), ivItemImage, R.drawable.img_default_shape_top_r10_170_170);
    }
}
