/*
 * Binds records of orders from other platforms into rows showing a status label, platform, date,
 * goods name, price, order number and goods photo. A row tap reports the bound record to the
 * OnItemCallback given at construction. The underlined copy label hands that record's order number
 * to AliUtil.copyText.
 */
package com.belvivo.ui.adapter2;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.OtherOrderBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.AliUtil;

/**
 * 功能描述: 其他订单列表
 */
public class OtherOrderListAdapter extends BaseQuickAdapter<OtherOrderBean.OtherOrderInfo.RecordsBean, BaseViewHolder> {

    public static final String TAG = "OtherOrderListAdapter";

    /**
     * Overwritten on every bind, so they refer only to the row bound last.
     */
    private AppCompatImageView ivPrdOrderImage;
    private TextView tvOrderStatus;
    private TextView tvOrderPrdName;
    private TextView tvOtherOrderDate;
    private TextView tvOtherOrderId;
    private TextView tvPrdOrderStoreName;
    private TextView tvCopyOtherOrderId;
    private TextView tvPrdPrice;

    /**
     * May be null; the row click checks before calling it.
     */
    private OnItemCallback mOnItemCallback;

    public OtherOrderListAdapter(OnItemCallback callback) {
        super(R.layout.item_other_order_list_view);
        mOnItemCallback = callback;
    }

    @Override
    protected void convert(BaseViewHolder holder, OtherOrderBean.OtherOrderInfo.RecordsBean mData) {
        ivPrdOrderImage = holder.getView(R.id.ivPrdOrderImage);
        tvOrderStatus = holder.getView(R.id.tvOrderStatus);
        tvOrderPrdName = holder.getView(R.id.tvOrderPrdName);
        tvOtherOrderDate = holder.getView(R.id.tvOtherOrderDate);
        tvOtherOrderId = holder.getView(R.id.tvOtherOrderId);
        tvPrdOrderStoreName = holder.getView(R.id.tvPrdOrderStoreName);
        tvCopyOtherOrderId = holder.getView(R.id.tvCopyOtherOrderId);
        tvPrdPrice = holder.getView(R.id.tvPrdPrice);

        // The label is shown first because a recycled row may have been hidden by an earlier
        // record. The codes "1", "2" and "3" map to three strings; any other value, including null
        // (since "1".equals(null) is false), hides it again.
        ViewUtil.showViews(tvOrderStatus);
        if ("1".equals(mData.getOrderStatus())) {
            ViewUtil.setText(tvOrderStatus, ResourceUtil.getString(getContext(), R.string.djs));
        } else if ("2".equals(mData.getOrderStatus())) {
            ViewUtil.setText(tvOrderStatus, ResourceUtil.getString(getContext(), R.string.yjs));
        } else if ("3".equals(mData.getOrderStatus())) {
            ViewUtil.setText(tvOrderStatus, ResourceUtil.getString(getContext(), R.string.shixiao));
        } else {
            ViewUtil.goneViews(tvOrderStatus);
        }

        // The listener is replaced on each bind and captures this bind's record, so a recycled row
        // never reports a previous record.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemCallback != null) {
                    mOnItemCallback.onListItemClick(mData);
                }
            }
        });

        ViewUtil.setText(tvPrdOrderStoreName, mData.getPlatformDesc());
        ViewUtil.setText(tvOtherOrderDate, mData.getCreateTime());
        ViewUtil.setText(tvOrderPrdName, mData.getGoodsName());
        // The price is prefixed with the fk_nbsp string.
        ViewUtil.setPriceText(tvPrdPrice, ResourceUtil.getString(getContext(), R.string.fk_nbsp), mData.getGoodsPrice());
        // The order number is shown after the ddh_x prefix string.
        ViewUtil.setText(tvOtherOrderId, ResourceUtil.getString(getContext(), R.string.ddh_x), mData.getOrderSn());

        GlideUtil.load(holder.itemView.getContext(), mData.getGoodsPhoto(), ivPrdOrderImage, R.drawable.bg_image_default);

        // Runs on every bind. Underline is added to the paint's existing flags, so repeated
        // binds leave the same paint state.
        tvCopyOtherOrderId.getPaint().setFlags(tvCopyOtherOrderId.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Copies the same getOrderSn() value shown in tvOtherOrderId.
        tvCopyOtherOrderId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AliUtil.copyText(getContext(), mData.getOrderSn());
            }
        });
    }

    /**
     * Implemented by the host screen to react to a tapped order record.
     */
    public interface OnItemCallback {

        void onListItemClick(OtherOrderBean.OtherOrderInfo.RecordsBean mData);

    }

}
