/*
 * Shows a strip of images from URL strings, loading each with a rounded placeholder and giving
 * every item except the first a left padding of sw_px_12.
 */
package com.belvivo.ui.adapter2;

import android.widget.FrameLayout;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;
import com.belvivo.glide.GlideUtil;

public class RedPacketGoodsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * These fields are reassigned on every bind, so they only hold the views of the most recently
     * bound row.
     */
    private YLCircleImageView ivItemImg;
    private FrameLayout flItemView;

    public RedPacketGoodsAdapter() {
        super(R.layout.item_red_packet_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ivItemImg = helper.getView(R.id.ivItemImg);
        flItemView = helper.getView(R.id.flItemView);

        // Subtracting the header count makes the first data item position 0 even when headers sit
        // above it, so only that item gets zero padding.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();

        GlideUtil.load(getContext(), item, ivItemImg, R.drawable.img_default_shape_r6_76_76);

        if (position == 0) {
            flItemView.setPadding(0, 0, 0, 0);
        } else {
            flItemView.setPadding(ResourceUtil.getPx(R.dimen.sw_px_12), 0, 0, 0);
        }
    }
}
