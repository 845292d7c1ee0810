/*
 * Binds one promotion theme row. Each row holds a nested two-column grid of that theme's products
 * and a title bar, which is always hidden here. A fresh child adapter and layout manager are
 * created on every bind, so a recycled row never keeps the previous theme's product list.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.HomeActPromotionBean;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;

public class ActPromotionListAdapter
        extends BaseQuickAdapter<HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean, BaseViewHolder> {

    public ActPromotionListAdapter() {
        super(R.layout.item_act_promotion_prd);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean mData) {
        RecyclerView recyclerView = holder.getView(R.id.rvItemAcrPromotion);
        // The span count of 2 matches the even/odd padding rule in ActPromotionItemPrdAdapter,
        // which treats even positions as the left column.
        recyclerView.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 2));
        ActPromotionItemPrdAdapter actPromotionItemPrdAdapter = new ActPromotionItemPrdAdapter();
        // The list is set before the adapter is attached, so the grid draws the products on its
        // first layout.
        actPromotionItemPrdAdapter.setList(mData.getProducts());
        recyclerView.setAdapter(actPromotionItemPrdAdapter);

        TextView title = holder.getView(R.id.tvItemPrdTitle);
        LinearLayout llItemPrdTitle = holder.getView(R.id.llItemPrdTitle);
        ViewUtil.goneViews(llItemPrdTitle);

        // A tap on the grid view itself passes the theme's own id, not a product id, to
        // goSelfPrdDetail. Taps on product cells are handled by each cell's own listener.
        recyclerView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View view) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });

    }
}
