/*
 * Binds a user's product reviews. Each row shows the product, reviewer, SKU text, date, both
 * images and a star rating averaged from three sub-scores, plus a button that reopens the product
 * detail page. Image paths without an http prefix get one before loading.
 */
package com.belvivo.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.glide.GlideUtil;
import com.belvivo.mine.bean.MyEvaluateBean;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.CustomRatingBar;
import com.belvivo.view.SingleClickListener;

public class MyEvaluateAdapter extends BaseQuickAdapter<MyEvaluateBean.EvaluateInfo.EvaluateItem,BaseViewHolder> {

    /**
     * These fields are reassigned on every convert call, so they point only at the views of the
     * row bound most recently and are meaningful only inside convert.
     */
    private TextView tvEvaluatePrdName;
    private TextView tvEvaluateUser;
    private TextView tvEvaluateDate;
    private TextView tvEvaluatePrdSku;
    private TextView tvAgainBuyBtn;
    private AppCompatImageView ivEvaluatePrdImage;
    private CustomRatingBar crbComprehensiveEvaluation;
    private AppCompatImageView ivEvaluateUser;

    public MyEvaluateAdapter() {
        super(R.layout.item_my_evaluate);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyEvaluateBean.EvaluateInfo.EvaluateItem item) {
        tvEvaluatePrdName = helper.getView(R.id.tvEvaluatePrdName);
        tvEvaluateUser = helper.getView(R.id.tvEvaluateUser);
        tvEvaluateDate = helper.getView(R.id.tvEvaluateDate);
        tvEvaluatePrdSku = helper.getView(R.id.tvEvaluatePrdSku);
        tvAgainBuyBtn = helper.getView(R.id.tvAgainBuyBtn);
        ivEvaluatePrdImage = helper.getView(R.id.ivEvaluatePrdImage);
        crbComprehensiveEvaluation = helper.getView(R.id.crbComprehensiveEvaluation);
        ivEvaluateUser = helper.getView(R.id.ivEvaluateUser);

        ViewUtil.setText(tvEvaluatePrdName, item.getProductName());
        ViewUtil.setText(tvEvaluateUser, item.getMemberName());
        // A null SKU name shows as empty; otherwise every literal [""] sequence is removed, e.g.
        // Red[""] becomes Red.
        ViewUtil.setText(tvEvaluatePrdSku, item.getSkuName() != null ? item.getSkuName().replaceAll("\\[\"\"\\]","") :"");
        ViewUtil.setText(tvEvaluateDate, item.getCreatedAt());

        String productImg = item.getProductImg();
        String memberAvatar = item.getMemberAvatar();

        if (!TextUtils.isEmpty(productImg)
                && !productImg.startsWith("http")) productImg = "http://" + productImg;
        if (!TextUtils.isEmpty(memberAvatar)
                && !memberAvatar.startsWith("http")) memberAvatar = "http://" + memberAvatar;

        GlideUtil.load(helper.itemView.getContext(), productImg, ivEvaluatePrdImage, R.drawable.bg_image_transparent);
        GlideUtil.loadCircle(helper.itemView.getContext(), memberAvatar, ivEvaluateUser, R.drawable.bg_default_user_icon);

        tvAgainBuyBtn.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(item.getProductId());
            }
        });

        // The three levels go through ParseUtil.parseInt and are averaged with rounding, e.g. 5 +
        // 4 + 4 = 13, and 13 / 3 = 4.33 rounds to 4 stars.
        int sumLevel = ParseUtil.parseInt(item.getLogisticsLevel()) + ParseUtil.parseInt(item.getServiceLevel()) + ParseUtil.parseInt(item.getDescribeLevel());
        long star = Math.round(sumLevel / 3f);

        // A rounded average of 0, as when the sum is 0 or 1, is raised to 1, so the bar shows at
        // least one star.
        crbComprehensiveEvaluation.setStar(star == 0 ? 1 : star);
    }
}
