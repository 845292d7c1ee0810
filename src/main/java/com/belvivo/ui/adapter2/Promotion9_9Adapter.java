/*
 * Binds focus entries to rows of item_promotion_9_9_list, where each entry carries a type and a
 * JSON string describing the product. showPrdItem parses that JSON into a PrdJsonBean and fills
 * the name, the sale price, the struck-through market price and the image. It also sets a tap that
 * opens the detail screen matching the entry's type.
 */
package com.belvivo.ui.adapter2;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.PrdJsonBean;
import com.belvivo.bean.model.Promotion9_9Bean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.PrdUtil;
import com.belvivo.view.SingleClickListener;

/**
 * Package：com.belvivo.ui.adapter2
 * ClassName：Promotion9_9Adapter
 */
public class Promotion9_9Adapter extends BaseQuickAdapter<Promotion9_9Bean.FocusContextDOSBean, BaseViewHolder> {
    public Promotion9_9Adapter() {
        super(R.layout.item_promotion_9_9_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Promotion9_9Bean.FocusContextDOSBean mData) {
        TextView mTvPrdName = helper.getView(R.id.tvPrdName);
        TextView mTvPrdMarketPrice = helper.getView(R.id.tvPrdMarketPrice);
        TextView mTvPrdSalePrice = helper.getView(R.id.tvPrdSalePrice);
        YLCircleImageView mIvPrdItemImg = helper.getView(R.id.ivPrdItemImg);
        // The item view itself is passed so that showPrdItem can make it visible and attach the
        // click to the whole row.
        showPrdItem(helper.itemView, mIvPrdItemImg, mData.getType(), mData.getJson(), mTvPrdName, mTvPrdSalePrice, mTvPrdMarketPrice);
    }

    private void showPrdItem(View view, YLCircleImageView mIvPrdItemImg, final String type, String jsonData, TextView mTvPrdName, TextView mTvPrdSalePrice, TextView mTvPrdMarketPrice) {
        PrdJsonBean prdItem = FastJsonUtils.parseObject(jsonData, PrdJsonBean.class);
        // When the JSON does not parse into a bean, the method returns at once and leaves the
        // row's views, visibility and click listener as they were.
        if (null == prdItem) {
            return;
        }
        ViewUtil.showViews(view);
        // The sale price text goes through replaceSurplusZero and is then fitted by adaptTextSize
        // against the sw_px_85 dimension.
        ViewUtil.adaptTextSize(mTvPrdSalePrice, StringUtil.replaceSurplusZero(prdItem.getSalePrice()), ResourceUtil.getPx(R.dimen.sw_px_85));
        // Strike-through is added to the paint's existing flags rather than replacing them.
        mTvPrdMarketPrice.getPaint().setFlags(mTvPrdMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ViewUtil.setPriceText(mTvPrdMarketPrice, prdItem.getMarketPrice());
        ViewUtil.setText(mTvPrdName, prdItem.getTitle());
        view.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                // The type checks run in order and the first match picks the detail screen, which
                // always receives the bean's goodsId. A type that matches none of them makes the
                // tap do nothing.
                if (PrdUtil.isJdPrd(type)) {
                    PlatformUtil.goJdPrdDetail(prdItem.getGoodsId());
                } else if (PrdUtil.isPddPrd(type)) {
                    PlatformUtil.goPddPrdDetail(prdItem.getGoodsId());
                } else if (PrdUtil.isTaoBaoPrd(type)) {
                    PlatformUtil.goTbPrdDetail(prdItem.getGoodsId());
                } else if (PrdUtil.isWphPrd(type)) {
                    PlatformUtil.goWphPrdDetail(prdItem.getGoodsId());
                } else if (PrdUtil.isSelfPrd(type)) {
                    PlatformUtil.goSelfPrdDetail(prdItem.getGoodsId());
                }
            }
        });
        Context context = view.getContext();
        GlideUtil.load(context, prdItem.getImg(), mIvPrdItemImg, R.drawable.img_default_shape_r8_79_79);

    }
}
