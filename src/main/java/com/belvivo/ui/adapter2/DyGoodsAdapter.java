/*
 * Shows goods in a list. convert first turns each DyGoodsBean into a SearchGoodsData.GoodsListInfo
 * through SearchPrdModelToData.dyBeanToGoodsInfo and then binds only from that converted object.
 * It fills the sales volume, shop name with a store icon, sale price, self fees, the name with a
 * leading image, and the product image, and tapping the row opens the detail page for goodsId.
 */
package com.belvivo.ui.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.NoPaddingTextView;
import com.belvivo.R;
import com.belvivo.bean.DyGoodsBean;
import com.belvivo.bean.SearchGoodsData;
import com.belvivo.bean.model.SearchPrdModelToData;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.TextViewHelper;
import com.belvivo.view.DrawableTextView;
import com.belvivo.view.SingleClickListener;

public class DyGoodsAdapter extends BaseQuickAdapter<DyGoodsBean, BaseViewHolder> {
    public DyGoodsAdapter() {
        super(R.layout.item_dy_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DyGoodsBean model) {
        SearchGoodsData.GoodsListInfo mData = SearchPrdModelToData.dyBeanToGoodsInfo(model);
        LinearLayout llPrdListItem = helper.getView(R.id.llPrdListItem);
        TextView tvPrdName = helper.getView(R.id.tvPrdName);
        TextView tvPrdStoreVolume = helper.getView(R.id.tvVolume);
        DrawableTextView tvPrdStoreName = helper.getView(R.id.tvPrdStoreName);
        TextView tvPrdSelfFees = helper.getView(R.id.tvPrdSelfFees);
        NoPaddingTextView tvPrice = helper.getView(R.id.tvPrice);
        // An empty or null volume removes the view with goneViews. Otherwise the view shows yishou
        // followed by the volume passed through StringUtil.priceSurplusZero.
        if(!TextUtils.isEmpty(mData.volume)){
            ViewUtil.setText(tvPrdStoreVolume, ResourceUtil.getString(getContext(), R.string.yishou), StringUtil.priceSurplusZero(mData.volume));
            ViewUtil.showViews(tvPrdStoreVolume);
        }else {
            ViewUtil.goneViews(tvPrdStoreVolume);
        }
        ViewUtil.setText(tvPrdStoreName,mData.shopName);
        tvPrdStoreName.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.ic_store));
        AppCompatImageView ivSearchPrdImage = helper.getView(R.id.ivSearchPrdImage);
        Context context = getContext();
        // The sale price and the self fees use two different ViewUtil helpers, the no-space
        // variant and the plain setPriceText.
        ViewUtil.setPriceTextNoSpace(tvPrice, mData.salePrice);
        ViewUtil.setPriceText(tvPrdSelfFees, mData.selfFees);
        // The goods name is passed with the context and 5 to TextViewHelper.setLeftImage, and the
        // result replaces the whole text of tvPrdName.
        tvPrdName.setText(TextViewHelper.setLeftImage(context, 5, mData.goodsName));
        // A new listener is set on every bind, so a tap always carries the goodsId of the item now
        // bound, even in a recycled row.
        llPrdListItem.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goDyPrdDetail(mData.goodsId);
            }
        });
        // img_default_shape_110_110 is the drawable passed to GlideUtil.load as the fallback
        // alongside the image URL.
        GlideUtil.load(context,mData.goodsImageUrl,ivSearchPrdImage,R.drawable.img_default_shape_110_110);
    }

}
