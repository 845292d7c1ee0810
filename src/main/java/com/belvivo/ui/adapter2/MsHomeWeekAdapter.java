/*
 * Binds a horizontal strip of weekly self-product cards. A flag given to the constructor chooses,
 * for every card, the label text and how the minimum price is formatted. Each bind also wires a
 * tap to the self-product detail page, loads the image and gives the last card a different left
 * padding from the rest.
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
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.HomeHandbagInfo;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;

/**
 * Views are stored in fields instead of locals, so these fields always point at the last card
 * bound.
 */
public class MsHomeWeekAdapter extends BaseQuickAdapter<HomeHandbagInfo.ProductsListBean, BaseViewHolder> {

    /**
     * Fixed at construction; it picks the thq label with a plain price, or the snap-up label with
     * a formatted price.
     */
    private boolean isThq;
    /**
     * Written on each convert call and read only inside it; outside convert they refer to
     * whichever card was bound most recently.
     */
    private TextView tvWeekTitle, ivWeekTitle;
    private YLCircleImageView ivHandbagImg;
    private FrameLayout flItemHandbag;

    public MsHomeWeekAdapter(boolean isThq) {
        super(R.layout.item_ms_home_week);
        this.isThq = isThq;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHandbagInfo.ProductsListBean item) {
        ivHandbagImg = helper.getView(R.id.ivHandbagImg);
        flItemHandbag = helper.getView(R.id.flItemHandbag);
        tvWeekTitle = helper.getView(R.id.tvWeekTitle);
        ivWeekTitle = helper.getView(R.id.ivWeekTitle);

        // The label background is the same in both modes; only the text differs.
        ivWeekTitle.setBackgroundResource(R.drawable.common_bg_thq_n);
        if (isThq) {
            // A non-breaking space goes before the label text in both branches.
            ivWeekTitle.setText("\u00A0" + ResourceUtil.getString(getContext(), R.string.thq));
            ViewUtil.setText(tvWeekTitle, StringUtil.replaceSurplusZeroPrice(item.getMinPrice()));
        } else {
            ivWeekTitle.setText("\u00A0" + ResourceUtil.getString(getContext(), R.string.snapup_x));
            ViewUtil.setPriceTextNoSpace(tvWeekTitle,item.getMinPrice());
        }
        helper.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(item.getId());
            }
        });
        GlideUtil.load(getContext(), item.getProductImg(), ivHandbagImg, R.drawable.img_default_shape_r6_76_76);
        // The position is looked up from the item in the data list. The last card gets sw_px_8
        // left padding and every other card gets sw_px_7.
        int itemPosition = getItemPosition(item);
        if (ListUtil.isLastItem(getData(), itemPosition)) { // 最后一个
            flItemHandbag.setPadding(ResourceUtil.getPx(R.dimen.sw_px_8), 0, 0, 0);
        } else {
            flItemHandbag.setPadding(ResourceUtil.getPx(R.dimen.sw_px_7), 0, 0, 0);
        }
    }
}
