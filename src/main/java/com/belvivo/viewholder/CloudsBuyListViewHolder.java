/*
 * Binds one product tile of a product grid: the name, the sale price, a struck-through market
 * price and an image, with a divider hidden for tiles flagged as the top of the grid. Tapping the
 * tile opens the product's detail page by goodsId through PlatformUtil. The Context passed to the
 * constructor is used only for loading the image.
 */
package com.belvivo.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.CloudsBuyData;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.YLCircleGifImageView;

public class CloudsBuyListViewHolder extends RVBaseItemView<CloudsBuyData.GoodsListInfo> {

    private YLCircleGifImageView ivSearchPrdImage;
    private TextView tvPrdName;
    private TextView tvPrdMarketPrice;
    private TextView tvPrdSalePrice;
    private LinearLayout llPrdListItem;
    private Context context;
    private View vItemTopLine10;

    public CloudsBuyListViewHolder(CloudsBuyData.GoodsListInfo data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_clouds_buy_prd, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        llPrdListItem = holder.getView(R.id.llPrdListItem);

        tvPrdName = holder.getView(R.id.tvPrdName);
        tvPrdMarketPrice = holder.getView(R.id.tvPrdMarketPrice);
        tvPrdSalePrice = holder.getView(R.id.tvPrdSalePrice);
        vItemTopLine10 = holder.getView(R.id.vItemTopLine10);

        // Without data, the views are looked up but left as they are, and no click listener is
        // set.
        if (mData == null) {
            return;
        }
        // The divider is set both ways because a recycled view may still carry the other state.
        if (mData.isGridTopItem) {
            ViewUtil.goneViews(vItemTopLine10);
        } else {
            ViewUtil.showViews(vItemTopLine10);
        }

        ivSearchPrdImage = holder.getView(R.id.ivSearchPrdImage);

        ViewUtil.setPriceText(tvPrdSalePrice, mData.salePrice);
        // Strike-through is added to the paint's existing flags on this text.
        tvPrdMarketPrice.getPaint().setFlags(tvPrdMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ViewUtil.setPriceText(tvPrdMarketPrice, mData.marketPrice);
        ViewUtil.setText(tvPrdName, mData.goodsName);

        llPrdListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goodsId is read from this item's data at the moment of the tap.
                PlatformUtil.goSelfPrdDetail(mData.goodsId);
            }
        });
        GlideUtil.load(context, mData.goodsImageUrl, ivSearchPrdImage, R.drawable.img_default_shape_top_r10_170_170);
    }

    @Override
    public int getItemType() {
        return 13;
    }

    @Override
    public void onDetachedCallBack() {

    }
}
