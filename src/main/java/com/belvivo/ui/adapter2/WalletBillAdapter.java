/*
 * Binds one wallet bill record: theme, date, logo, an optional order id that can be copied by long
 * press, and a signed, coloured amount. getAddOrCut() decides whether the amount shows as a
 * deduction or an addition.
 */
package com.belvivo.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.glide.GlideUtil;
import com.belvivo.mine.bean.WalletBillBean;
import com.belvivo.util.AliUtil;

public class WalletBillAdapter extends BaseQuickAdapter<WalletBillBean.DataBean.RecordsBean, BaseViewHolder> {

    public WalletBillAdapter() {
        super(R.layout.item_wallet_bill);
    }

    @Override
    protected void convert(BaseViewHolder holder, WalletBillBean.DataBean.RecordsBean data) {
        TextView tvTheme = holder.getView(R.id.tvWalletBillTheme);
        TextView tvWalletBillOrderId = holder.getView(R.id.tvWalletBillOrderId);
        TextView tvDate = holder.getView(R.id.tvWalletBillDate);
        TextView tvAmount = holder.getView(R.id.tvWalletBillAmount);
        AppCompatImageView ivLogo = holder.getView(R.id.ivWalletBillLogo);

        // The order id line is shown only for a non-empty flowId, with the ddh_nbsp string as its
        // prefix.
        if (!TextUtils.isEmpty(data.getFlowId())) {
            ViewUtil.showViews(tvWalletBillOrderId);
            ViewUtil.setText(tvWalletBillOrderId, ResourceUtil.getString(getContext(), R.string.ddh_nbsp), data.getFlowId());
        } else {
            ViewUtil.goneViews(tvWalletBillOrderId);
        }
        // Copies the view's current text, including the prefix. Returning false leaves the long
        // press unconsumed. The listener is attached even when the view is GONE.
        tvWalletBillOrderId.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AliUtil.copyText(getContext(), tvWalletBillOrderId.getText().toString());
                return false;
            }
        });

        ViewUtil.setText(tvTheme, data.getTheme());
        ViewUtil.setText(tvDate, data.getCreatedAt());
        boolean isCut = false;
        // Only a value that parseInt turns into 0 marks a deduction. Every other result counts as
        // an addition.
        if (ParseUtil.parseInt(data.getAddOrCut()) == 0) {
            isCut = true;
        }
        // A deduction is drawn in 0xFF333333 with "-". Anything else is drawn in 0xffff0000 with
        // "+". For example, addOrCut "0" gives "-" followed by the priceSurplusZero result for the
        // amount.
        ViewUtil.setTextColor(isCut ? 0xFF333333 : 0xffff0000, tvAmount);
        ViewUtil.setText(tvAmount, isCut ? "-" : "+", StringUtil.priceSurplusZero(data.getAmount()));
        GlideUtil.load(holder.itemView.getContext(), data.getImgUrl(), ivLogo, R.drawable.img_default_shape_round_35_35);
    }
}
