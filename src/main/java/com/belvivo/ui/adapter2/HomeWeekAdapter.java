/*
 * Binds week product records into cells that show a price and a rounded image and open the product
 * detail by id when tapped; only the last cell gets extra right padding.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.HomeWeekBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;

public class HomeWeekAdapter extends BaseQuickAdapter<HomeWeekBean.ProductsListBean, BaseViewHolder> {
    /**
     * Reassigned on every convert call, so they refer to the row currently being bound.
     */
    private TextView tvWeekTitle;
    private YLCircleImageView ivHandbagImg;
    private FrameLayout flItemHandbag;

    public HomeWeekAdapter() {
        super(R.layout.item_home_week);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeWeekBean.ProductsListBean mData) {
        ivHandbagImg = (YLCircleImageView) holder.getView(R.id.ivHandbagImg);
        flItemHandbag = (FrameLayout) holder.getView(R.id.flItemHandbag);
        tvWeekTitle = (TextView) holder.getView(R.id.tvWeekTitle);
        ViewUtil.setPriceTextNoSpace(tvWeekTitle, mData.getMinPrice());
        // Unlike the other product adapters here, this one uses the no-argument
        // SingleClickListener constructor.
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });
        GlideUtil.load(getContext(), mData.getProductImg(), ivHandbagImg, R.drawable.img_default_shape_r6_76_76);
        // The position comes from the item itself. Every cell gets sw_px_11 left padding, and only
        // the one isLastItem reports as last also gets sw_px_10 on the right; in a list of 3, only
        // index 2 does. Both branches set padding, so a recycled cell that was last loses the
        // extra space.
        int itemPosition = getItemPosition(mData);
        if (ListUtil.isLastItem(getData(), itemPosition)) {
            flItemHandbag.setPadding(ResourceUtil.getPx(R.dimen.sw_px_11), 0, ResourceUtil.getPx(R.dimen.sw_px_10), 0);
        } else {
            flItemHandbag.setPadding(ResourceUtil.getPx(R.dimen.sw_px_11), 0, 0, 0);
        }
    }
}
