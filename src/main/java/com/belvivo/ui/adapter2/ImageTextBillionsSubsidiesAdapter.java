/*
 * Binds one subsidy product tile. The product id and image come from a JSON string stored on each
 * item, parsed with FastJson. The first tile gets its own left and right margins, and every other
 * tile gets zero. A tap opens the product detail page for the platform named by the item's type.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;
import com.belvivo.bean.BillionsSubsidiesInfo;
import com.belvivo.bean.model.BillionsSubsidiesJsonBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.PrdUtil;
import com.belvivo.view.SingleClickListener;

public class ImageTextBillionsSubsidiesAdapter extends BaseQuickAdapter<BillionsSubsidiesInfo, BaseViewHolder> {

    public ImageTextBillionsSubsidiesAdapter() {
        super(R.layout.item_home_text_billions_subsidies);
    }

    @Override
    protected void convert(BaseViewHolder holder, BillionsSubsidiesInfo mData) {
        AppCompatImageView ivBillionsSubsidiesPrdImg = holder.getView(R.id.ivBillionsSubsidiesPrdImg);
        LinearLayout llBillionsSubsidiesPrd = holder.getView(R.id.llBillionsSubsidiesPrd);

        // If parsing returns null, the bind stops here. No margins, click listener or image are
        // set, so the holder keeps its previous state.
        BillionsSubsidiesJsonBean goodsListInfo = FastJsonUtils.parseObject(mData.getJson(), BillionsSubsidiesJsonBean.class);
        if (goodsListInfo == null) {
            return;
        }

        RecyclerView.LayoutParams layoutParams = null;
        // The cast only works when the parent is a RecyclerView. Any other layout params throw,
        // the error is printed, and the margin step is skipped.
        try {
            layoutParams = (RecyclerView.LayoutParams) llBillionsSubsidiesPrd.getLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (layoutParams != null) {
            // Both branches set the margins because holders are recycled. Without the reset, a
            // later tile could keep the first tile's margins of sw_px_5 and sw_px_18.
            int position = getItemPosition(mData);
            if (position == 0) {
                layoutParams.leftMargin = ResourceUtil.getPx(R.dimen.sw_px_5);
                layoutParams.rightMargin = ResourceUtil.getPx(R.dimen.sw_px_18);
            } else {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
            }
        }

        holder.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                // The checks run in order, and only the first match is used. A type that matches
                // none of the five checks makes the tap do nothing.
                String type = mData.getType();
                if (PrdUtil.isJdPrd(type)) {
                    PlatformUtil.goJdPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isPddPrd(type)) {
                    PlatformUtil.goPddPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isTaoBaoPrd(type)) {
                    PlatformUtil.goTbPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isWphPrd(type)) {
                    PlatformUtil.goWphPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isSelfPrd(type)) {
                    PlatformUtil.goSelfPrdDetail(goodsListInfo.getGoodsId());
                }
            }
        });

        // The 60×60 placeholder shows while the image loads and when it fails.
        GlideUtil.load(getContext(), goodsListInfo.getImg(), ivBillionsSubsidiesPrdImg, R.drawable.img_default_shape_60_60);

    }
}
