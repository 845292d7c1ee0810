/*
 * Binds the hot search list, where each HomeStaggeredBean carries a type and a JSON payload. Types
 * that isPrdItem recognises as products are parsed into PrdJsonBean and shown with a title, a
 * 1-based rank and an image, and tapping opens the detail page for that type. Any other type is
 * parsed into HomeIconInfo, shows only its image, and passes clicks to HomeIconUtil.doClick.
 */
package com.belvivo.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.HomeStaggeredBean;
import com.belvivo.bean.model.PrdJsonBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.home.bean.HomeIconInfo;
import com.belvivo.util.HomeIconUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.PrdUtil;
import com.belvivo.view.SingleClickListener;

public class SearchHotPrdListAdapter extends BaseQuickAdapter<HomeStaggeredBean, BaseViewHolder> {

    /**
     * These fields are reassigned on each bind and passed straight into showPrdItem, so they refer
     * to the row being bound only during that call.
     */
    private YLCircleImageView ivGoodItemImg;
    private TextView tvGoodItemIndex;
    private TextView tvGoodItemName;

    public SearchHotPrdListAdapter() {
        super(R.layout.item_search_hot_prd_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeStaggeredBean item) {
        ivGoodItemImg = helper.getView(R.id.ivGoodItemImg);
        tvGoodItemIndex = helper.getView(R.id.tvGoodItemIndex);
        tvGoodItemName = helper.getView(R.id.tvGoodItemName);

        if (isPrdItem(item.getType())) {
            showPrdItem(item.getType(), helper.itemView,
                    getItemPosition(item), ivGoodItemImg, item.getJson(), tvGoodItemName, tvGoodItemIndex);
        } else {
            // Non-product rows never write the title or index text; only the image and the click
            // listener are set here.
            final HomeIconInfo info = FastJsonUtils.parseObject(item.getJson(), HomeIconInfo.class);
            // A null parse or an empty image URL returns before loading an image or setting a
            // click listener. The row then shows the default image and has no click action.
            helper.itemView.setOnClickListener(null);
            // The listener and image are reset before the early returns, so a reused row does not
            // keep the previous item's picture or click action.
            ivGoodItemImg.setImageResource(R.drawable.bg_image_default);
            if (info == null)
                return;
            String imageUrl = info.getImage();
            if (TextUtils.isEmpty(imageUrl)) {
                return;
            }

            GlideUtil.load(
                    getContext(), imageUrl, ivGoodItemImg, R.drawable.bg_image_default);

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeIconUtil.doClick(getContext(), info, v);
                }
            });
        }
    }

    /**
     * Returns true when any of the five PrdUtil checks accepts the type. A type accepted here
     * always matches one branch of the click dispatch in showPrdItem, which tests the same five
     * checks in a different order.
     */
    private boolean isPrdItem(String type) {
        // 拼多多
        return PrdUtil.isPddPrd(type)
                // 京东
                || PrdUtil.isJdPrd(type)
                // 淘宝
                || PrdUtil.isTaoBaoPrd(type)
                // 唯品会
                || PrdUtil.isWphPrd(type)
                // 自营
                || PrdUtil.isSelfPrd(type);
    }

    private void showPrdItem(final String type, View v,
                             int position, YLCircleImageView ivItemImg,
                             String goods, TextView tvItemTitle, TextView tvIndex) {
        // A payload that does not parse returns before any view or listener on the row is touched.
        final PrdJsonBean goodsListInfo = FastJsonUtils.parseObject(goods, PrdJsonBean.class);
        if (goodsListInfo == null)
            return;

        ViewUtil.setText(tvItemTitle, goodsListInfo.getTitle());
        // The rank shown is the data index plus one, so the first item reads 1.
        ViewUtil.setText(tvIndex, String.valueOf(position + 1));

        v.setOnClickListener(new SingleClickListener(false) {
            @Override
            protected void onSingleClick(View v) {
                if (PrdUtil.isJdPrd(type)) {
                    PlatformUtil.goJdPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isPddPrd(type)) {
                    PlatformUtil.goPddPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isTaoBaoPrd(type)) {
                    PlatformUtil.goTbPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isWphPrd(type)) {
                    PlatformUtil.goWphPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isSelfPrd(type)) {
                    PlatformUtil.goSelfPrdDetail(goodsListInfo.getGoodsId());
                }
            }
        });

        // The image is loaded last, after the text and listener, and bg_image_default is the
        // placeholder.
        GlideUtil.load(getContext(),
                goodsListInfo.getImg(), ivItemImg, R.drawable.bg_image_default);
    }
}
