/*
 * Binds one product line of an order detail: price, name, SKU, quantity, picture and a refund
 * button. The button's label and visibility follow the product's handle option. A tap on the
 * button goes to OnRefundClickCallback with a type code, and a tap anywhere else on the row opens
 * the product detail by id. The picture prefers the SKU image and falls back to the product image.
 */
package com.belvivo.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.ProductListInfo;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;

public class OrderDetailPrdViewHolder extends RVBaseItemView<ProductListInfo> {

    /**
     * Returned by getItemType as this row's view type.
     */
    private static final int VIEW_TYPE_ORDER_DETAIL_PRD = 0;

    private AppCompatImageView ivPrdOrderImage;
    private TextView tvOrderPrdName, tvOrderPrdSku, tvPrdPrice, tvOrderRefundBtn, tvPrdNum;
    private FrameLayout flOrderRefundBtn;
    private Context context;
    /**
     * The refund button calls this without a null check, so it must be supplied whenever a product
     * can be refundable or refunding.
     */
    private OnRefundClickCallback clickCallback;

    public OrderDetailPrdViewHolder(Context context, ProductListInfo data, OnRefundClickCallback clickCallback) {
        super(data);
        this.context = context;
        this.clickCallback = clickCallback;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_order_detail_prd_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RVBaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ivPrdOrderImage = (AppCompatImageView) holder.getView(R.id.ivPrdOrderImage);
        tvOrderPrdName = (TextView) holder.getView(R.id.tvOrderPrdName);
        tvOrderPrdSku = (TextView) holder.getView(R.id.tvOrderPrdSku);
        tvPrdPrice = (TextView) holder.getView(R.id.tvPrdPrice);
        flOrderRefundBtn = (FrameLayout) holder.getView(R.id.flOrderRefundBtn);
        tvOrderRefundBtn = (TextView) holder.getView(R.id.tvOrderRefundBtn);
        tvPrdNum = (TextView) holder.getView(R.id.tvPrdNum);

        if (mData == null) {
            return;
        }
        // Price formatting is left to ViewUtil.setPriceText, which gets the foreign-product flag
        // along with the price.
        ViewUtil.setPriceText(mData.getIsForeignProduct(), tvPrdPrice, mData.getProductPrice());
        ViewUtil.setText(tvOrderPrdName, mData.getProductName());
        ViewUtil.setText(tvOrderPrdSku, mData.getProductSku());
        ViewUtil.setText(tvPrdNum, "x", mData.getProductNumber());
        // The button is reset to INVISIBLE before the checks, so a reused row never keeps an
        // earlier label. INVISIBLE keeps the button's space in the layout. The checks run in order
        // (refundable, refund finished, refunding), and the first true one sets the label.
        flOrderRefundBtn.setVisibility(View.INVISIBLE);
        // 申请退款
        if (mData.getHandleOption().isRefund()) {
            tvOrderRefundBtn.setText(ResourceUtil.getString(context, R.string.tk));
            flOrderRefundBtn.setVisibility(View.VISIBLE);
        } else if (mData.getHandleOption().isRefundedFinish()) {
            tvOrderRefundBtn.setText(ResourceUtil.getString(context, R.string.tkcg));
            flOrderRefundBtn.setVisibility(View.VISIBLE);
        } else if (mData.getHandleOption().isRefunding()) {
            tvOrderRefundBtn.setText(ResourceUtil.getString(context, R.string.tkz));
            flOrderRefundBtn.setVisibility(View.VISIBLE);
        }
        // The listener is attached whatever the label. A refundable product reports type 0, a
        // refunding one reports type 1, and a finished refund triggers no callback.
        flOrderRefundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData.getHandleOption().isRefund()) {
                    clickCallback.onRefundClick(0, mData);
                } else if (mData.getHandleOption().isRefunding()) {
                    clickCallback.onRefundClick(1, mData);
                }
            }
        });

        // A tap on the row opens the product detail screen using the product id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转产品详情
                PlatformUtil.goSelfPrdDetail(mData.getProductId());
            }
        });
        // If getSkus() returns null or throws, the exception is caught and img stays null.
        String img = null;
        try {
            img = mData.getSkus().getImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty or null SKU image falls back to the product image, with the same placeholder in
        // both cases.
        if (!TextUtils.isEmpty(img)) {
            GlideUtil.load(context, img, ivPrdOrderImage, R.drawable.bg_image_default);
        } else {
            GlideUtil.load(context, mData.getProductImg(), ivPrdOrderImage, R.drawable.bg_image_default);
        }
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE_ORDER_DETAIL_PRD;
    }


    /**
     * Type is 0 when the handle option is refundable and 1 when it is refunding.
     */
    public interface OnRefundClickCallback {
        void onRefundClick(int type, ProductListInfo bean);
    }
}
