/*
 * Binds each ranking list to an outer row of item_prd_top_list: a title, two background images and
 * a nested vertical RecyclerView of its products. Each bind creates a new LinearLayoutManager and
 * PrdTopItemAdapter for the inner list, so inner rank badges count from that list's own first
 * product. Row spacing depends on the outer position.
 */
package com.belvivo.ui.adapter2;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.PrdTopListBean;
import com.belvivo.glide.GlideUtil;

/**
 * Package：com.belvivo.ui.adapter2
 * ClassName：PrdTopListAdapter
 */

public class PrdTopListAdapter extends BaseQuickAdapter<PrdTopListBean, BaseViewHolder> {

    public PrdTopListAdapter() {
        super(R.layout.item_prd_top_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrdTopListBean mBean) {
        RecyclerView mRvItemTopPrd = helper.getView(R.id.rvItemTopPrd);
        ConstraintLayout mClItem = helper.getView(R.id.clItemPrdTop);
        TextView mTvItemTopTitle = helper.getView(R.id.tvItemPrdTitle);
        AppCompatImageView mIvItemTopTitleBg = helper.getView(R.id.bgItemPrdTitle);
        AppCompatImageView mIvItemBg = helper.getView(R.id.bgItemPrd);


        Context context = helper.itemView.getContext();
        GlideUtil.load(context, mBean.getMainImg(), mIvItemBg, R.drawable.grad_bg_r6_332504_211904_vertical);
        GlideUtil.load(context, mBean.getSubImg(), mIvItemTopTitleBg, R.drawable.bg_rank_01);

        int position = getItemPosition(mBean);
        RecyclerView.LayoutParams layoutParams = null;
        // The cast sits inside a try, so a failing cast leaves layoutParams null and the margin
        // changes are skipped.
        try {
            layoutParams = (RecyclerView.LayoutParams) mClItem.getLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (layoutParams != null) {
            // Every row gets the sw_px_7 bottom margin. Only the first row gets the sw_px_10 top
            // margin; the rest are reset to 0 so that a recycled first row does not carry its top
            // margin to another position.
            layoutParams.bottomMargin = ResourceUtil.getPx(R.dimen.sw_px_7);
            if (position == 0) {
                layoutParams.topMargin = ResourceUtil.getPx(R.dimen.sw_px_10);
            } else {
                layoutParams.topMargin = 0;
            }
        }

        mRvItemTopPrd.setLayoutManager(new LinearLayoutManager(context));
        PrdTopItemAdapter adapter = new PrdTopItemAdapter();
        adapter.setList(mBean.getProductsList());
        mRvItemTopPrd.setAdapter(adapter);
        ViewUtil.setText(mTvItemTopTitle, mBean.getListName());
    }
}
