/*
 * Binds one product from a home handbag list into a card with a label chip, a price text, an image
 * and a tap that opens the product detail screen by id. The isThq flag is fixed at construction,
 * and convert reads it on every bind to choose the label string and the price formatter. Padding
 * depends on the item's index in getData(), so only the last card gets a left inset.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.HomeHandbagInfo;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;

public class WorldHomeWeekAdapter extends BaseQuickAdapter<HomeHandbagInfo.ProductsListBean, BaseViewHolder> {

    /**
     * Set once by the constructor and read by convert on every bind, so one adapter instance
     * always uses the same label and price branch.
     */
    private boolean isThq;
    /**
     * Each convert re-fetches these from the holder before using them, so they only hold the views
     * of the row bound most recently.
     */
    private YLCircleImageView ivHandbagImg;
    private FrameLayout flItemHandbag;
    private TextView tvWeekTitle;
    private TextView ivWeekTitle;

    public WorldHomeWeekAdapter(boolean isThq) {
        super(R.layout.item_world_home_week);
        this.isThq = isThq;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeHandbagInfo.ProductsListBean mData) {
        ivHandbagImg = holder.getView(R.id.ivHandbagImg);
        flItemHandbag = holder.getView(R.id.flItemHandbag);
        tvWeekTitle = holder.getView(R.id.tvWeekTitle);

        ivWeekTitle = holder.getView(R.id.ivWeekTitle);
        // The background is the same drawable for both branches, so it is set before the branch.
        ivWeekTitle.setBackgroundResource(R.drawable.common_bg_thq_n);
        // Both branches prefix the label with a non-breaking space. The true branch shows the min
        // price with surplus zeros stripped, and the false branch passes the foreign-product flag
        // to setPriceTextNoSpace.
        if (isThq) {
            ivWeekTitle.setText("\u00a0" + ResourceUtil.getString(getContext(), R.string.thq));
            ViewUtil.setText(tvWeekTitle, StringUtil.replaceSurplusZeroPrice(mData.getMinPrice()));
        } else {
            ivWeekTitle.setText("\u00a0" + ResourceUtil.getString(getContext(), R.string.chaozhi_x));
            ViewUtil.setPriceTextNoSpace(mData.getIsForeignProduct(), tvWeekTitle, mData.getMinPrice());
        }

        // A new listener is attached on each bind so that it captures the current mData, and the
        // tap opens the detail screen for mData.getId().
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });

        GlideUtil.load(getContext(), mData.getProductImg(), ivHandbagImg, R.drawable.img_default_shape_r6_76_76);


        // getItemPosition looks mData up in getData(). The last entry gets sw_px_7 of left
        // padding, and every other entry is reset to zero so a recycled view that once held the
        // last item does not keep the inset.
        final int itemPosition = getItemPosition(mData);
        if (ListUtil.isLastItem(getData(), itemPosition)) {
            flItemHandbag.setPadding(ResourceUtil.getPx(R.dimen.sw_px_7), 0, 0, 0);
        } else {
            flItemHandbag.setPadding(0, 0, 0, 0);
        }
    }
}
