/*
 * Binds handbag product entries into cells that show the price and image and open the product
 * detail page by id when tapped. Every cell gets a right padding of sw_px_5 except the last one in
 * the data list, which gets none.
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
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.HomeHandbagInfo;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;

public class HomeHandbagAdapter extends BaseQuickAdapter<HomeHandbagInfo.ProductsListBean, BaseViewHolder> {
    /**
     * These view fields are reassigned on every convert call, so they always hold the views of the
     * most recently bound cell. They are read only inside convert.
     */
    private YLCircleImageView ivHandbagImg;
    private TextView tvHandbagPrice;
    private FrameLayout flItemHandbag;

    public HomeHandbagAdapter() {
        super(R.layout.item_home_handbag);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeHandbagInfo.ProductsListBean mData) {
        ivHandbagImg = helper.getView(R.id.ivHandbagImg);
        flItemHandbag = helper.getView(R.id.flItemHandbag);
        tvHandbagPrice = helper.getView(R.id.tvHandbagPrice);
        ViewUtil.setPriceTextNoSpace(tvHandbagPrice,mData.getMinPrice());
        helper.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });
        // While the image loads, or if it does not, img_default_shape_r6_76_76 is the default
        // drawable passed to GlideUtil.
        GlideUtil.load(getContext(), mData.getProductImg(), ivHandbagImg, R.drawable.img_default_shape_r6_76_76);
        int position = getItemPosition(mData);
        // The padding is first set to the sw_px_5 right inset and cleared only for the last
        // position. A recycled cell that was last before gets its padding back when it shows any
        // other entry.
        flItemHandbag.setPadding(0,0, ResourceUtil.getPx(R.dimen.sw_px_5),0);
        if(ListUtil.isLastItem(getData(), position)){
            flItemHandbag.setPadding(0,0, 0,0);
        }
    }
}
