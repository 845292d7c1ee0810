/*
 * Binds one refund record into a list row. It shows the product name and image, a refund type
 * label and icon chosen by the type code, an amount prefixed with a currency sign chosen by the
 * foreign-product flag, a cleaned SKU name and a description. Tapping the detail link opens the
 * refund detail screen through the router, passing the record id.
 */
package com.belvivo.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.MyRefundBean;
import com.belvivo.glide.GlideUtil;

/**
 * 退款列表条目
 */
public class RefundListItemViewHolder extends RVBaseItemView<MyRefundBean.MyRefundInfo.MyRefundItem> {

    /**
     * Fixed view type that every row of this class reports.
     */
    public static final int VIEW_TYPE_REFUND_LIST_ITEM = 37;

    private AppCompatImageView ivRefundPrdImg;
    private AppCompatImageView ivRefundType;
    private TextView tvRefundPrdName;
    private TextView tvRefundType;
    private TextView tvRefundPrdSku;
    private TextView tvRefundAmount;
    private TextView tvRefundDesc;
    private TextView tvGoRefundDetail;

    private Context context;

    public RefundListItemViewHolder(Context context, MyRefundBean.MyRefundInfo.MyRefundItem refundItem) {
        super(refundItem);
        this.context = context;
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE_REFUND_LIST_ITEM;
    }

    @Override public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.vh_refund_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder viewHolder, int position) {
        // Lookups run before the null check, so a null item leaves the recycled views showing
        // whatever they showed last.
        super.onBindViewHolder(viewHolder, position);
        ivRefundPrdImg = (AppCompatImageView)viewHolder.getView(R.id.ivRefundPrdImg);
        ivRefundType = (AppCompatImageView)viewHolder.getView(R.id.ivRefundType);
        tvRefundPrdName = (TextView)viewHolder.getView(R.id.tvRefundPrdName);
        tvRefundType = (TextView)viewHolder.getView(R.id.tvRefundType);
        tvRefundAmount = (TextView)viewHolder.getView(R.id.tvRefundAmount);
        tvRefundPrdSku = (TextView)viewHolder.getView(R.id.tvRefundPrdSku);
        tvGoRefundDetail = (TextView)viewHolder.getView(R.id.tvGoRefundDetail);
        tvRefundDesc = (TextView)viewHolder.getView(R.id.tvRefundDesc);
        if (mData == null) {
            return;
        }

        ViewUtil.setText(tvRefundPrdName, mData.getProductName());
        // Codes "0" and "1" each set both the label and the icon; any other code hides only the
        // label and leaves the icon as it was.
        if ("0".equals(mData.getType())) {
            tvRefundType.setVisibility(View.VISIBLE);
            tvRefundType.setText(ResourceUtil.getString(context, R.string.tk));
            ivRefundType.setImageResource(R.drawable.ic_tui_kuan);
        } else if ("1".equals(mData.getType())) {
            tvRefundType.setVisibility(View.VISIBLE);
            tvRefundType.setText(ResourceUtil.getString(context, R.string.tuihuo));
            ivRefundType.setImageResource(R.drawable.ic_tui_huo);
        } else {
            tvRefundType.setVisibility(View.GONE);
        }

        // A flag of 1 uses the "$ " prefix, and every other value uses "¥ ".
        if (mData.getIsForeignProduct() == 1) {
            ViewUtil.setText(tvRefundAmount, "$ ", mData.getRefundAmount());
        } else {
            ViewUtil.setText(tvRefundAmount, "¥ ", mData.getRefundAmount());
        }

        // Removes only the literal sequence [""], so Red[""] becomes Red while other brackets
        // stay; a null SKU shows as empty text.
        ViewUtil
            .setText(tvRefundPrdSku, mData.getSkuName() != null ? mData.getSkuName().replaceAll("\\[\"\"\\]", "") : "");
        ViewUtil.setText(tvRefundDesc, mData.getRefundDesc());

        // mData is read when the tap happens, and its id is sent under key_id.
        tvGoRefundDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("key_id", mData.getId());
                ARouterUtils.navigation("/app/yjg/RefundDetailActivity", bundle);
            }
        });

        // The image loads last, with bg_image_default passed as the default image resource.
        GlideUtil.load(context, mData.getProductImg(), ivRefundPrdImg, R.drawable.bg_image_default);

    }
}
