/*
 * Binds each ProductListInfo of one order into a product row showing price, name, SKU, quantity
 * and image. The order id, pay amount and latest pay time come from the constructor and are shared
 * by every row, so a tap on any row opens the same order detail. The image prefers the SKU image
 * and falls back to the product image.
 */
package com.belvivo.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.ProductListInfo;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;

/**
 * 功能描述: 订单条目
 */
public class OrderListItemAdapter extends BaseQuickAdapter<ProductListInfo, BaseViewHolder> {

    /**
     * These view fields are reassigned on every convert call, so they only ever point at the most
     * recently bound row; use them inside convert only.
     */
    private AppCompatImageView ivPrdOrderImage;
    private TextView tvOrderPrdName;
    private TextView tvOrderPrdSku;
    private TextView tvPrdPrice;
    private TextView tvPrdNum;

    private String orderId;
    private String payAmount;
    private String latePayTime;

    /**
     * The three values describe the whole order, not one product, and are reused unchanged for
     * every row's click.
     */
    public OrderListItemAdapter(String orderId, String payAmount, String latePayTime) {
        super(R.layout.item_order_list_prd_item);
        this.orderId = orderId;
        this.payAmount = payAmount;
        this.latePayTime = latePayTime;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductListInfo mData) {
        ivPrdOrderImage = holder.getView(R.id.ivPrdOrderImage);
        tvOrderPrdName = holder.getView(R.id.tvOrderPrdName);
        tvOrderPrdSku = holder.getView(R.id.tvOrderPrdSku);
        tvPrdPrice = holder.getView(R.id.tvPrdPrice);
        tvPrdNum = holder.getView(R.id.tvPrdNum);

        ViewUtil.setPriceTextNoSpace(mData.getIsForeignProduct(), tvPrdPrice, mData.getProductPrice());
        ViewUtil.setText(tvOrderPrdName, mData.getProductName());
        ViewUtil.setText(tvOrderPrdSku, mData.getProductSku());
        ViewUtil.setText(tvPrdNum, "x", mData.getProductNumber());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlatformUtil.goOrderDetail(orderId, payAmount, latePayTime);
            }
        });

        // If getSkus() returns null or getImage() throws, the exception is caught and orderImage
        // stays null, which sends the load to the product-image branch below.
        String orderImage = null;
        try {
            orderImage = mData.getSkus().getImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty SKU image falls back to getProductImg(); both branches use the same
        // default placeholder.
        if (!TextUtils.isEmpty(orderImage)) {
            GlideUtil.load(holder.itemView.getContext(), orderImage, ivPrdOrderImage, R.drawable.bg_image_default);
        } else {
            GlideUtil.load(holder.itemView.getContext(), mData.getProductImg(), ivPrdOrderImage, R.drawable.bg_image_default);
        }
    }

}
