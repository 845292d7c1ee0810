/*
 * Binds one live product row. onCreateViewHolder inflates the row layout, and onBindViewHolder
 * fills index, name, price and image from mData. It then shows the buy button and a click handler,
 * or hides both, depending on isPlayer, which is fixed at construction.
 */
package com.belvivo.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.QueryLivePrdBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;

/**
 * 直播间商品列表的一行 (LivePrdListDialog): a viewer sees the buy button and a tap opens the
 * product; the anchor sees the row only (he takes products off with the swipe menu).
 */
public class DialogLivePrdItemViewHolder extends RVBaseItemView<QueryLivePrdBean.QueryLivePrdInfo> {

    private final Context context;
    private final boolean isPlayer;

    public DialogLivePrdItemViewHolder(Context context, QueryLivePrdBean.QueryLivePrdInfo data, boolean isPlayer) {
        super(data);
        this.context = context;
        this.isPlayer = isPlayer;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_live_playback_prd, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        TextView tvLivePrdIndex = (TextView) holder.getView(R.id.tvLivePrdIndex);
        TextView tvLivePrdName = (TextView) holder.getView(R.id.tvLivePrdName);
        TextView tvLivePrdPrice = (TextView) holder.getView(R.id.tvLivePrdPrice);
        TextView tvNowGoBuy = (TextView) holder.getView(R.id.tvNowGoBuy);
        YLCircleImageView ivLivePrdImage = (YLCircleImageView) holder.getView(R.id.ivLivePrdImage);
        // The index is 1-based: position 0 shows 1.
        ViewUtil.setText(tvLivePrdIndex, String.valueOf(position + 1));
        ViewUtil.setText(tvLivePrdName, mData.getName());
        ViewUtil.setText(tvLivePrdPrice, String.format(ResourceUtil.getString(context, R.string.comm_price_format), mData.getMinPrice()));
        // The placeholder shows while loading and on failure. GlideUtil skips the load if the
        // context's activity is finishing or destroyed.
        GlideUtil.load(context, mData.getProductImg(), ivLivePrdImage, R.drawable.img_default_shape_r3_110_110);
        if (isPlayer) {
            ViewUtil.showViews(tvNowGoBuy);
            // A fresh listener is set on every bind, so a tap opens the product of the item bound
            // last.
            holder.itemView.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    PlatformUtil.goSelfPrdDetail(mData.getId());
                }
            });
        } else {
            ViewUtil.goneViews(tvNowGoBuy);
            // Holders are recycled, so clearing the listener and hiding the button stops a row
            // from keeping the tap and button of an earlier player-mode bind.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public void onDetachedCallBack() {
    }

    @Override
    public int getItemType() {
        return 36;
    }
}
