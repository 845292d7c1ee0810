/*
 * Shows product records with a name, market price, minimum price and an image loaded through
 * GlideUtil with a default placeholder. setData replaces the list reference without notifying the
 * adapter, so the caller must refresh the view afterwards. Row taps are forwarded to the
 * registered OnClickItemListener with the tapped view and the position.
 */
package com.belvivo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivo.R;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.glide.GlideUtil;

import java.util.List;

public class PrdCouponListAdapter extends RecyclerView.Adapter<PrdCouponListAdapter.ViewHolder> {

    private Context mContext;
    private OnClickItemListener mSelectorListener;
    /**
     * Null until setData is called, and getItemCount reports 0 meanwhile. setData stores the
     * caller's list itself, so the caller's later changes show through.
     */
    private List<SearchSelfPrdModel.RecordsBean> infoList;

    public PrdCouponListAdapter(Context context) {
        mContext = context;
    }


    public void setData(List<SearchSelfPrdModel.RecordsBean> list) {
        infoList = list;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_category_prd_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        //设置标识符，方便Click时调用
        holder.itemView.setId(position);

        // A null record skips binding, leaving the recycled row's previous content.
        SearchSelfPrdModel.RecordsBean mData = infoList.get(position);
        if(mData == null){
            return;
        }
        holder.tvCategoryPrdName.setText(mData.getName());
        holder.tvCategoryPrdMarketPrice.setText(mData.getMarketPrice());
        holder.tvCategoryPrdSalePrice.setText(mData.getMinPrice());
        GlideUtil.load(mContext,mData.getProductImg(),holder.ivCategoryPrdImage, R.drawable.bg_image_default);

        // setOnClickItemListener must be called before any row is tapped, because the handler
        // calls mSelectorListener without a null check. The position is the one captured at bind
        // time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSelectorListener.onClickItem( v,position );
            }
        });
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.mSelectorListener = listener;
    }

    /**
     * Callback that receives the tapped row view and its adapter position.
     */
    public interface OnClickItemListener {
        void onClickItem(View view, int position);
    }


    @Override
    public int getItemCount() {
        return infoList == null ?  0 : infoList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvCategoryPrdName;
        public TextView tvCategoryPrdMarketPrice;
        public TextView tvCategoryPrdSalePrice;
        public AppCompatImageView ivCategoryPrdImage;
        public TextView tvEarn;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCategoryPrdName = (TextView) itemView.findViewById(R.id.tvCategoryPrdName);
            tvCategoryPrdMarketPrice = (TextView) itemView.findViewById(R.id.tvCategoryPrdMarketPrice);
            tvCategoryPrdSalePrice = (TextView) itemView.findViewById(R.id.tvCategoryPrdSalePrice);
            ivCategoryPrdImage = itemView.findViewById(R.id.ivCategoryPrdImage);
            tvEarn = (TextView) itemView.findViewById(R.id.tvEarn);
        }
    }
}
