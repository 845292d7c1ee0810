/*
 * Fills each product row in the playback dialog with a 1-based index, the name, the formatted
 * minimum price and the image, and always shows the buy label. A tap opens the product detail page
 * through PlatformUtil using the product id.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.QueryLivePrdBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;

public class LivePlaybackPrdDialogAdapter extends BaseQuickAdapter<QueryLivePrdBean.QueryLivePrdInfo, BaseViewHolder> {

    public LivePlaybackPrdDialogAdapter() {
        super(R.layout.item_live_playback_prd);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, QueryLivePrdBean.QueryLivePrdInfo mData) {
        TextView tvLivePrdPrice = holder.getView(R.id.tvLivePrdPrice);
        TextView tvLivePrdIndex = holder.getView(R.id.tvLivePrdIndex);
        TextView tvLivePrdName = holder.getView(R.id.tvLivePrdName);
        TextView tvNowGoBuy = holder.getView(R.id.tvNowGoBuy);
        YLCircleImageView ivLivePrdImage = holder.getView(R.id.ivLivePrdImage);

        // getItemPosition is 0-based, so the third product in the list is shown as "3".
        ViewUtil.setText(tvLivePrdIndex, String.valueOf(getItemPosition(mData) + 1));
        ViewUtil.setText(tvLivePrdName, mData.getName());
        // The minimum price is inserted into the comm_price_format resource pattern with
        // String.format, under the item view's context locale resources.
        ViewUtil.setText(tvLivePrdPrice, String.format(ResourceUtil.getString(holder.itemView.getContext(), R.string.comm_price_format), mData.getMinPrice()));
        GlideUtil.load(holder.itemView.getContext(), mData.getProductImg(), ivLivePrdImage, R.drawable.img_default_shape_r3_110_110);
        // Shown on every bind; nothing in this adapter hides it.
        ViewUtil.showViews(tvNowGoBuy);
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });
    }
}
