/*
 * Binds the same card as WorldHomeWeekAdapter, but on its own layout and always with the thq label
 * and the zero-stripped min price, whatever flag was passed in. Spacing comes from the item's
 * index in getData(): every card except the last gets right padding, which opens a gap between
 * neighbouring cards.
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

public class WorldHomeWeekAdapter2 extends BaseQuickAdapter<HomeHandbagInfo.ProductsListBean, BaseViewHolder> {

    private boolean isThq;
    private YLCircleImageView ivHandbagImg;
    private FrameLayout flItemHandbag;
    private TextView tvWeekTitle;
    private TextView ivWeekTitle;

    public WorldHomeWeekAdapter2(boolean isThq) {
        super(R.layout.item_world_home_week2);
        this.isThq = isThq;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeHandbagInfo.ProductsListBean mData) {
        ivHandbagImg = holder.getView(R.id.ivHandbagImg);
        flItemHandbag = holder.getView(R.id.flItemHandbag);
        tvWeekTitle = holder.getView(R.id.tvWeekTitle);

        ivWeekTitle = holder.getView(R.id.ivWeekTitle);
        ivWeekTitle.setBackgroundResource(R.drawable.common_bg_thq_n);
        // The label always uses the thq string with a leading non-breaking space, and the price is
        // the min price with surplus zeros removed.
        ivWeekTitle.setText("\u00a0" + ResourceUtil.getString(getContext(), R.string.thq));
        ViewUtil.setText(tvWeekTitle, StringUtil.replaceSurplusZeroPrice(mData.getMinPrice()));

        // The listener is rebuilt per bind so that it captures this row's mData, and the tap opens
        // the detail screen for its id.
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });

        GlideUtil.load(getContext(), mData.getProductImg(), ivHandbagImg, R.drawable.img_default_shape_r6_76_76);


        // Both branches set all four paddings, so a recycled view never carries over another row's
        // gap. In a three-item list, indices 0 and 1 get sw_px_12 on the right and index 2 gets
        // none.
        final int itemPosition = getItemPosition(mData);
        if (ListUtil.isLastItem(getData(), itemPosition)) {
            flItemHandbag.setPadding(0, 0, 0, 0);
        } else {
            flItemHandbag.setPadding(0, 0, ResourceUtil.getPx(R.dimen.sw_px_12), 0);
        }
    }
}
