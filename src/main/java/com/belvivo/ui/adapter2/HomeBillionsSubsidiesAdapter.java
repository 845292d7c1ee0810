/*
 * Binds special-price items whose details arrive as a JSON string. convert parses mData.getJson
 * into a BillionsSubsidiesJsonBean and, if that yields null, returns before touching any view.
 * Otherwise it shows the sale price, a label plus the subsidy amount, and the image. It also sets
 * right padding for every cell except the last, and installs a tap handler that picks a
 * product-detail route from the item's type.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.BillionsSubsidiesInfo;
import com.belvivo.bean.model.BillionsSubsidiesJsonBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.PrdUtil;
import com.belvivo.view.SingleClickListener;

/**
 * 特价区 item
 */

public class HomeBillionsSubsidiesAdapter extends BaseQuickAdapter<BillionsSubsidiesInfo, BaseViewHolder> {
    private YLCircleImageView ivBillionsSubsidiesImg;
    private FrameLayout flItemBillionsSubsidies;
    private TextView tvBillionsSubsidiesPrice; // 特价区,特价前面显示的价格
    private TextView tvBillionsSubsidiesTitle; // 特价区 商品标题

    public HomeBillionsSubsidiesAdapter() {
        super(R.layout.item_billions_subsidies);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillionsSubsidiesInfo mData) {
        ivBillionsSubsidiesImg = helper.getView(R.id.ivBillionsSubsidiesImg);
        flItemBillionsSubsidies = helper.getView(R.id.flItemBillionsSubsidies);
        tvBillionsSubsidiesPrice = helper.getView(R.id.tvBillionsSubsidiesPrice);
        tvBillionsSubsidiesTitle = helper.getView(R.id.tvBillionsSubsidiesTitle);

        BillionsSubsidiesJsonBean goodsListInfo = FastJsonUtils.parseObject(mData.getJson(), BillionsSubsidiesJsonBean.class);
        if (goodsListInfo == null) {
            return;
        }
        ViewUtil.setPriceTextNoSpace(tvBillionsSubsidiesPrice, goodsListInfo.getSalePrice());
        // The title is the zhijiang label followed by the subsidy amount as formatted by
        // StringUtil.priceSurplusZero.
        ViewUtil.setText(tvBillionsSubsidiesTitle, ResourceUtil.getString(getContext(), R.string.zhijiang), StringUtil.priceSurplusZero(goodsListInfo.getSubsidizePrices()));
        helper.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The type is tested against the five PrdUtil checks in order, and the first match
                // picks the detail page. A type matching none of them makes the tap do nothing.
                // Every route receives the same goodsId.
                String type = mData.getType();
                if (PrdUtil.isJdPrd(type)) {
                    // 京东商品
                    PlatformUtil.goJdPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isPddPrd(type)) {
                    // 拼多多商品
                    PlatformUtil.goPddPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isTaoBaoPrd(type)) {
                    // 淘宝商品
                    PlatformUtil.goTbPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isWphPrd(type)) {
                    // 唯品会商品
                    PlatformUtil.goWphPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isSelfPrd(type)) {
                    // 自营商品
                    PlatformUtil.goSelfPrdDetail(goodsListInfo.getGoodsId());
                }
            }
        });
        GlideUtil.load(getContext(), goodsListInfo.getImg(), ivBillionsSubsidiesImg, R.drawable.img_default_shape_top_r6_80_76);
        // 判断 item 位置, 如果是最后一个 不需要 padding
        int itemPosition = getItemPosition(mData);
        // Right padding is reset to sw_px_5 before the last-item check, so a reused cell that was
        // last before still gets spacing. Only the last cell ends with zero padding.
        flItemBillionsSubsidies.setPadding(0, 0, ResourceUtil.getPx(R.dimen.sw_px_5), 0);
        if (ListUtil.isLastItem(getData(), itemPosition)) {
            flItemBillionsSubsidies.setPadding(0, 0, 0, 0);
        }
    }
}
