/*
 * Binds the products of one ranking list to rows of item_prd_top_list_item, showing the name,
 * image, a rank badge and two compact counts for sales and popularity. getNumText shortens each
 * count, and convert splits the shortened text into a number part and a unit part for
 * TextSaleView.setSpanText. The badge depends on the item's index in this adapter's own list only.
 */
package com.belvivo.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.common.utils.StringUtil;
import com.belvivo.R;
import com.belvivo.bean.PrdTopListBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.TextSaleView;

/**
 * Package：com.belvivo.ui.adapter2
 * ClassName：PrdTopItemAdapter
 */

public class PrdTopItemAdapter extends BaseQuickAdapter<PrdTopListBean.ProductsListBean, BaseViewHolder> {

    public PrdTopItemAdapter() {
        super(R.layout.item_prd_top_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrdTopListBean.ProductsListBean mData) {
        AppCompatImageView mIvPrdImg = helper.getView(R.id.ivTopPrdImg);
        AppCompatImageView mIvPrdTopItem = helper.getView(R.id.ivTopPrdRank);
        TextView mTvPrdName = helper.getView(R.id.tvTopPrdName);
        TextSaleView mTsvSaleVolume = helper.getView(R.id.tsvSaleNum);
        //销量
        String saleNum = getNumText(getContext(), mData.getSalesVolume());
        String wan = ResourceUtil.getString(getContext(), R.string.wan);
        String saleNumUnit = "";
        // If the shortened text contains the wan string, that becomes the unit; otherwise a "+"
        // makes "+" the unit; otherwise the unit is empty. Both markers are then stripped from the
        // number part, e.g. "5000+" splits into "5000" and "+".
        if (saleNum.contains(ResourceUtil.getString(getContext(), R.string.wan))) {
            saleNumUnit = ResourceUtil.getString(getContext(), R.string.wan);
        } else if (saleNum.contains("+")) {
            saleNumUnit = "+";
        }
        mTsvSaleVolume.setSpanText(saleNum.replaceAll(wan, "").replaceAll("\\+", ""), saleNumUnit);

        //热度
        TextSaleView mTsvHotNum = helper.getView(R.id.tsvPopularityNum);
        String hotNum = getNumText(getContext(), mData.getHotNum());
        String hotNumText = hotNum.replaceAll(ResourceUtil.getString(getContext(), R.string.wan), "").replaceAll("\\+", "");

        String hotNumUnit = "";
        if (hotNum.contains(ResourceUtil.getString(getContext(), R.string.wan))) {
            hotNumUnit = ResourceUtil.getString(getContext(), R.string.wan);
        } else if (hotNum.contains("+")) {
            hotNumUnit = "+";
        }
        mTsvHotNum.setSpanText(hotNumText, hotNumUnit);
        ViewUtil.setText(mTvPrdName, mData.getName());
        //排名
        int position = getItemPosition(mData);
        if (position == 0) {
            mIvPrdTopItem.setImageResource(R.drawable.icon_rank_1);
        } else if (position == 1) {
            mIvPrdTopItem.setImageResource(R.drawable.icon_rank_2);
        } else if (position == 2) {
            mIvPrdTopItem.setImageResource(R.drawable.icon_rank_3);
        } else {
            mIvPrdTopItem.setImageResource(R.drawable.bg_image_transparent);
        }

        GlideUtil.load(getContext(), mData.getProductImg(), mIvPrdImg, R.drawable.img_default_shape_60_60);

        helper.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });
    }

    private String getNumText(Context context, String num) {
        double doubleValue = ParseUtil.parseDouble(num);
        // Counts below 1000 are returned unchanged. From 1000 to 9999 the text becomes the first
        // character plus "000+", e.g. "5678" gives "5000+". From 10000 up,
        // StringUtil.showNumMaxThousand1 formats the count with the shuziwan string.
        if (doubleValue < 1000) {
            return num;
        }
        long longValue = ParseUtil.parseLong(num);
        return longValue >= 10000 ? StringUtil.showNumMaxThousand1(ResourceUtil.getString(context, R.string.shuziwan), num) : num.substring(0, 1) + "000+";
    }
}
