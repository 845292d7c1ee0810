/*
 * Binds one self product row: the name, a price span with the market price struck through, an
 * optional share label, an optional sales volume label, a coupon tag and the image. Tapping the
 * row opens the product detail by id. Each optional view is explicitly shown or hidden on every
 * bind, because rows are reused and would otherwise keep the previous product's state.
 */
package com.belvivo.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.TextPriceSpan4View_12_16_12;

public class SalePrdListAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {
    public SalePrdListAdapter() {
        super(R.layout.item_sale_prd);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchSelfPrdModel.RecordsBean mData) {

        LinearLayout llPrdListItem = helper.getView(R.id.llPrdListItem);
        TextView tvPrdName = helper.getView(R.id.tvPrdName);// 商品名称
        TextView tvVolume = helper.getView(R.id.tvVolume);// 销售量
        TextView tvSupportCoupon = helper.getView(R.id.tvSupportCoupon);

        TextPriceSpan4View_12_16_12 tsvPrdPrice = helper.getView(R.id.tsvPrdPrice);// 商品价格
        TextView tvPrdPromotion = helper.getView(R.id.tvPrdPromotion);// 分享赚
        AppCompatImageView ivPrdImg = helper.getView(R.id.ivPrdImg);

        // The coupon tag is shown when supportCoupon parses to 0 and hidden for any other value,
        // so "1" hides it.
        if (ParseUtil.parseLong(mData.getSupportCoupon()) == 0) {
            ViewUtil.showViews(tvSupportCoupon);
        } else {
            ViewUtil.goneViews(tvSupportCoupon);
        }
        // 设置价格
        tsvPrdPrice.setSpanPriceText(mData.getMinPrice(), mData.getMarketPrice());
        tsvPrdPrice.setMarketPriceStrikeLine();

        // 设置商品分享赚
        if (ParseUtil.parseDouble(mData.getShareMake()) > 0.0) {
            ViewUtil.setPriceText(tvPrdPromotion, ResourceUtil.
                            getString(getContext(), R.string.zhuan),
                    String.valueOf(ParseUtil.parseDouble2Scale(mData.getShareMake())));
            tvPrdPromotion.setVisibility(View.VISIBLE);
        } else {
            tvPrdPromotion.setVisibility(View.GONE);
        }

        // 商品名字
        ViewUtil.setText(tvPrdName, mData.getName());

        // The listener is rebuilt on each bind and captures this row's record, so a reused row
        // opens the product it now shows.
        llPrdListItem.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });

        // A non-empty sales volume shows as R.string.yishou, then the volume trimmed by
        // StringUtil.priceSurplusZero, then R.string.jian. A null or empty volume hides the label.
        if (!TextUtils.isEmpty(mData.getSalesVolume())) {
            ViewUtil.setText(tvVolume, ResourceUtil.
                            getString(getContext(), R.string.yishou) +
                            StringUtil.priceSurplusZero(mData.getSalesVolume()),
                    ResourceUtil.getString(getContext(), R.string.jian));
            ViewUtil.showViews(tvVolume);
        } else {
            ViewUtil.goneViews(tvVolume);
        }

        // 商品图片
        GlideUtil.load(helper.itemView.getContext(),
                mData.getProductImg(), ivPrdImg,
                R.drawable.img_default_shape_110_110);
    }
}
