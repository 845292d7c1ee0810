/*
 * Binds one income settlement row: product image and name, flow id, pay time, buyer nickname and
 * phone, order price, fee amount, and a check icon for wallet state. Labels come from string
 * resources and are joined with the values through ViewUtil.setText.
 */
package com.belvivo.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.IncomeBean;
import com.belvivo.glide.GlideUtil;

public class IncomeSettlementDetailAdapter extends BaseQuickAdapter<IncomeBean.IncomeInfo.IncomeItem, BaseViewHolder> {

    /**
     * These view fields are overwritten on every bind, so they only point at the current row while
     * convert runs.
     */
    private TextView tvOrderAmount,tvFeesAmount,tvPrdName,tvFlowId, tvPrdNickName, tvPrdPhone, tvOrderPayDate;
    private YLCircleImageView ivPrdImage;
    private AppCompatImageView ivFeesState;


    public IncomeSettlementDetailAdapter() {
        super(R.layout.item_income_settlement);
    }

    @Override
    protected void convert(BaseViewHolder holder, IncomeBean.IncomeInfo.IncomeItem item) {

        tvOrderAmount = holder.getView(R.id.tvOrderAmount);//订单金额
        tvFeesAmount  = holder.getView(R.id.tvFeesAmount);//收益金额
        tvPrdName     = holder.getView(R.id.tvPrdName);//商品名称
        tvFlowId      = holder.getView(R.id.tvFlowId);//流水号
        tvPrdNickName = holder.getView(R.id.tvPrdNickName);//用户名称
        tvPrdPhone    = holder.getView(R.id.tvPrdPhone);//用户手机号
        tvOrderPayDate= holder.getView(R.id.tvOrderPayDate);//订单支付日期
        ivPrdImage    = holder.getView(R.id.ivPrdImage);//订单商品图片
        ivFeesState   = holder.getView(R.id.ivFeesState);//收益提现状态

        // 显示图片
        String storeLogo = item.getProductImg();
        GlideUtil.load(holder.itemView.getContext(), storeLogo, ivPrdImage, R.drawable.img_default_shape_r10_79_79);
        // The label and the value are passed separately, and ViewUtil.setText joins them into one
        // text.
        ViewUtil.setText(tvFlowId, ResourceUtil.getString(getContext(), R.string.ddh_2), item.getFlowId());
        ViewUtil.setText(tvOrderPayDate, ResourceUtil.getString(getContext(), R.string.zfsj), item.getPayTime());

        //判断是否存在用户昵称
        String mNickName = item.getBuyerNickName();
        //用户手机
        String sPhone = item.getBuyerPhone();
        // The labels end with a full-width colon, to match the Chinese string resources.
        String sNickName = ResourceUtil.getString(getContext(), R.string.nicheng) + "：";
        String sPhoneInfo = ResourceUtil.getString(getContext(), R.string.sjh) + "：";
        // An empty nickname or phone sets empty text instead of leaving the view alone. This stops
        // a recycled row from showing the previous buyer.
        if (!TextUtils.isEmpty(mNickName)) {
            ViewUtil.setText(tvPrdNickName, sNickName, mNickName);
        } else {
            ViewUtil.setText(tvPrdNickName, "");
        }
        if (!TextUtils.isEmpty(sPhone)) {
            ViewUtil.setText(tvPrdPhone, sPhoneInfo, sPhone);
        } else {
            ViewUtil.setText(tvPrdPhone, "");
        }
        String strIsWallet = item.getIsWallet();
        // Only the exact string "1" shows the checked icon. A null value or any other value shows
        // the normal icon.
        if ("1".equals(strIsWallet)) {
            ivFeesState.setImageResource(R.drawable.ic_btn_checked_2);
        } else {
            ivFeesState.setImageResource(R.drawable.ic_btn_normal);
        }


        String mPrdName = item.getProductName();
        //商品名称
        ViewUtil.setText(tvPrdName, mPrdName);
        //设置订单商品实付金额
        String sShouldAmount = item.getOrderPrice();
        // Both amounts are passed as strings, and ViewUtil.setPriceText handles the formatting.
        ViewUtil.setPriceText(tvOrderAmount,sShouldAmount);
        //设置本单收益
        String sIncomeAmount = item.getFeesAmount();
        ViewUtil.setPriceText(tvFeesAmount,sIncomeAmount);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }
}
