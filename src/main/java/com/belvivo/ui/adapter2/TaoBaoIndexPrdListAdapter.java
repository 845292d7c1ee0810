/*
 * Binds a grid cell for a product item: name with platform image, monthly sales, coupon amount,
 * promotion amount, prices and image. The item bean is first converted to a PrdDetailData by
 * GoodsDetailModelToData. A tap stores a share suffix built from the cell position and queryTM on
 * that object, then hands it to PlatformUtil.goTaoBaoPrdDetail. setQueryTM must be called before
 * binding for the suffix to carry a query value.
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
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.PrdDetailData;
import com.belvivo.bean.TaoBaoIndexPrdListBean;
import com.belvivo.bean.model.GoodsDetailModelToData;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.TextViewHelper;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.TextPriceSpan4View_12_18_12;

public class TaoBaoIndexPrdListAdapter extends BaseQuickAdapter<TaoBaoIndexPrdListBean.TaoBaoIndexPrdListInfo.TaoBaoIndexPrdListItem, BaseViewHolder> {

    /**
     * Set through setQueryTM and read on every bind. If it was never set, Java string
     * concatenation puts the text "null" into the share suffix.
     */
    private String queryTM;

    public TaoBaoIndexPrdListAdapter() {
        super(R.layout.item_tao_bao_index_prd_grid);
    }

    public void setQueryTM(String queryTM) {
        this.queryTM = queryTM;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaoBaoIndexPrdListBean.TaoBaoIndexPrdListInfo.TaoBaoIndexPrdListItem item) {
        LinearLayout llItem = helper.getView(R.id.llTbPrdListItem);
        TextView tvName = helper.getView(R.id.tvPrdName);
        TextView tvVolume = helper.getView(R.id.tvVolume);
        TextView tvCoupon = helper.getView(R.id.tvPrdCoupon);
        TextPriceSpan4View_12_18_12 tsvPrice = helper.getView(R.id.tsvPrdPrice);
        TextView tvPromotion = helper.getView(R.id.tvPrdPromotion);

        // The suffix is built at bind time with the current position. For example, position 2 with
        // queryTM "abc" gives "&type=3&index=2&queryTM=abc".
        String shareUrl = "&type=3&index=" + getItemPosition(item) + "&queryTM=" + queryTM;
        // A fresh PrdDetailData is made per bind. The click handler mutates this object, not the
        // adapter's list item.
        final PrdDetailData goodsListInfo = GoodsDetailModelToData.taoBaoIndexBeanToData(item);
        // Sales text is the yishou string followed by monthSales. An empty value collapses the
        // view.
        if (!TextUtils.isEmpty(goodsListInfo.monthSales)) {
            ViewUtil.setText(tvVolume, ResourceUtil.getString(getContext(), R.string.yishou), goodsListInfo.monthSales);
            ViewUtil.showViews(tvVolume);
        } else {
            ViewUtil.goneViews(tvVolume);
        }
        // The coupon is shown only when couponDiscount parses to a positive number. Its text is
        // the replaceSurplusZero result followed by the yuanquan string.
        if (ParseUtil.parseDouble(goodsListInfo.couponDiscount) > 0) {
            ViewUtil.setText(tvCoupon, StringUtil.replaceSurplusZero(goodsListInfo.couponDiscount),
                    ResourceUtil.getString(getContext(), R.string.yuanquan));
            ViewUtil.showViews(tvCoupon);
        } else {
            ViewUtil.goneViews(tvCoupon);
        }

        final AppCompatImageView ivPrdImage = helper.getView(R.id.ivTbPrdImage);
        final Context context = helper.itemView.getContext();
        // Uses the same positive-number rule for shareMake, with the zhuan string as the label.
        if (ParseUtil.parseDouble(goodsListInfo.shareMake) > 0) {
            ViewUtil.setPriceText(tvPromotion, ResourceUtil.getString(getContext(), R.string.zhuan), StringUtil.replaceSurplusZero(goodsListInfo.shareMake));
            tvPromotion.setVisibility(View.VISIBLE);
        } else {
            tvPromotion.setVisibility(View.GONE);
        }

        //设置文字说明
        tsvPrice.setSpanPriceText(goodsListInfo.isForeignProduct, goodsListInfo.salePrice, goodsListInfo.marketPrice);
        // Called after setSpanPriceText, so the strike line is applied to the market price that
        // was just set.
        tsvPrice.setMarketPriceStrikeLine();
        tvName.setText(TextViewHelper.setLeftImage(context, goodsListInfo.prdPlatform, goodsListInfo.goodsName));
        llItem.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The share suffix is attached only when the cell is tapped, just before
                // navigation, so goTaoBaoPrdDetail receives it.
                goodsListInfo.shareEndUrl = shareUrl;
                PlatformUtil.goTaoBaoPrdDetail(goodsListInfo);
            }
        });

        GlideUtil.load(context, goodsListInfo.goodsImageUrl, ivPrdImage, R.drawable.bg_image_default);
    }
}
