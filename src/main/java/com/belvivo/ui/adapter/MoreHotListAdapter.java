/*
 * Shows a list of product items, each with a small video player, a title, an optional coupon
 * label, a struck-through lowest price, a coupon price and an optional earnings label. Items are
 * appended with addAll and bound in onBindViewHolder. Each nested field is read inside its own try
 * block, so a missing part leaves that value as an empty string or zero instead of failing the
 * bind. Tapping a row opens the detail page for the item's sku id, unless ButtonUtil flags it as a
 * fast repeated click.
 */
package com.belvivo.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStdSmall;

import com.bumptech.glide.Glide;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.SearchJdPrdModel;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.RecyclerViewUtil;
import com.belvivo.util.TextViewHelper;

import java.util.ArrayList;
import java.util.List;

public class MoreHotListAdapter extends RecyclerView.Adapter<MoreHotListAdapter.ViewHolder> {


    private Context context;
    /**
     * Created empty in the constructor and never replaced. getData returns this live list, so
     * changes made through it are not announced to the adapter.
     */
    private List<SearchJdPrdModel.DataBean> mList;

    public MoreHotListAdapter(Context context ) {
        mList = new ArrayList<>();
        this.context = context;

    }

    /**
     * A null or empty list does nothing. Otherwise the items are appended and RecyclerViewUtil is
     * handed the whole list to notify.
     */
    public void addAll(List<SearchJdPrdModel.DataBean> list){
        if (ListUtil.isNotEmpty(list)){
            mList.addAll(list);
            RecyclerViewUtil.getInstance().notifyItemRangeChanged(this,mList);
        }
    }
    public List<SearchJdPrdModel.DataBean> getData() {
        return mList;
    }

    /**
     * Only empties the list; the adapter is not notified here, so the caller must refresh the
     * view.
     */
    public void clear(){
        mList.clear();
    }

    @NonNull
    @Override
    public MoreHotListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.vh_more_hot_goods, parent, false);
        return new MoreHotListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MoreHotListAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The row's id becomes its position, and the click handler passes v.getId() to
        // ButtonUtil.isFastDoubleClick, so fast-click tracking is keyed per position.
        holder.itemView.setId(position);
        final SearchJdPrdModel.DataBean mData = mList.get(position);
        // A null entry returns early and leaves the recycled views showing whatever they were last
        // bound to.
        if (mData == null) {
            return;
        }
        // Only the first video entry is used; a null anywhere in the chain or an empty list leaves
        // the URL as "".
        String videoUrl = "";
        try {
            videoUrl = mData.getVideoInfo().getVideoList().get(0).getPlayUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String videoImage = "";
        try {
            videoImage = mData.getImageInfo().getImageList().get(0).getUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The strike-through flag is added to the paint's existing flags, so this price is always
        // drawn struck through.
        holder.tvHotMarketPrice.getPaint().setFlags(holder.tvHotMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线

        // The player is set up even when videoUrl is empty. Its thumbnail comes from the first
        // image URL, loaded by Glide.
        holder.itemVideoJz.setUp(videoUrl, "", 0);
        Glide.with(holder.itemVideoJz.getContext()).load(videoImage).into(holder.itemVideoJz.thumbImageView);
        holder.tvHotGoodsTitle.setText(TextViewHelper.setLeftImage(context, 1, mData.getSkuName()));

        // The first coupon's discount is turned into a string and parsed. For example, a discount
        // of 5 parses to 5.0, and the label shows "5.0" followed by the yuanquan text. Any failure
        // keeps 0, which hides the label.
        double couponPrice = 0;
        try{
            couponPrice = ParseUtil.parseDouble(mData.getCouponInfo().getCouponList().get(0).getDiscount()+"");
        }catch (Exception e){
            e.printStackTrace();
        }
        // Both show and hide are needed because holders are recycled and may still hold a previous
        // item's coupon state.
        if (couponPrice>0){
            ViewUtil.showViews(holder.tvHotItemCoupon);
            ViewUtil.setText(holder.tvHotItemCoupon,couponPrice+ ResourceUtil.getString(context ,R.string.yuanquan));
        }else {
            ViewUtil.goneViews(holder.tvHotItemCoupon);
        }

        // Market price takes the lowest price and sale price takes the lowest coupon price; each
        // stays "" if price info is missing.
        String marketPrice = "" ;
        try {
            marketPrice = mData.getPriceInfo().getLowestPrice();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String salePrice = "" ;
        try {
            salePrice = mData.getPriceInfo().getLowestCouponPrice();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a positive share amount shows the earnings label. Its text is the zhuan string
        // followed by comm_price_format applied to the amount rounded by parseDouble2Scale.
        double ratePrice = ParseUtil.parseDouble(mData.getShareMake());
        if (ratePrice>0){
            ViewUtil.showViews(holder.tvHotEarn);
            ViewUtil.setText(holder.tvHotEarn,ResourceUtil.getString(context, R.string.zhuan) +String.format(ResourceUtil.getString(context ,R.string.comm_price_format) ,ParseUtil.parseDouble2Scale(mData.getShareMake())));
        }else {
            ViewUtil.goneViews(holder.tvHotEarn);
        }

        ViewUtil.setPriceDoubleTextRmb(holder.tvHotMarketPrice,marketPrice);
        ViewUtil.setPriceDoubleTextRmb(holder.tvHotSalePrice,salePrice);



        // A new listener is attached on every bind and captures this item's mData, so a recycled
        // row opens the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // 启动京东商品详情页
                PlatformUtil.goJdPrdDetail(mData.getSkuId());

            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row's views once so that binding does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public JzvdStdSmall itemVideoJz;
        public TextView tvHotGoodsTitle;
        public TextView tvHotItemCoupon;
        public TextView tvHotMarketPrice;
        public TextView tvHotSalePrice;
        public TextView tvHotEarn;
        public ViewHolder(View itemView) {
            super(itemView);
            itemVideoJz = (JzvdStdSmall) itemView.findViewById(R.id.itemVideoJz);
            tvHotGoodsTitle = (TextView) itemView.findViewById(R.id.tvHotGoodsTitle);
            tvHotItemCoupon = (TextView) itemView.findViewById(R.id.tvHotItemCoupon);
            tvHotMarketPrice = (TextView) itemView.findViewById(R.id.tvHotMarketPrice);
            tvHotSalePrice = (TextView) itemView.findViewById(R.id.tvHotSalePrice);
            tvHotEarn = (TextView) itemView.findViewById(R.id.tvHotEarn);
        }
    }

}
