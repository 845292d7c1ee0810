/*
 * Binds a row listing recommended live rooms in a vertical inner list. bindViewHolder stores the
 * inner RecyclerView and the row's root view. setDataContent, which must run after it, fills a
 * newly created adapter or hides the whole row when the list is empty.
 */
package com.belvivo.itembinder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.RecommendLiveInfo;
import com.belvivo.ui.adapter2.LiveRecommendAttentionAdapter;

import java.util.List;

/**
 * @desc 直播推荐关注 数据控制器
 */
public class LiveRecommendAttentionDataBinder extends BaseDataBinder<RecommendLiveInfo, List<RecommendLiveInfo>> {

    private View itemView;
    private RecyclerView rvLiveRecommendAttention;

    @Override
    public void bindViewHolder(BaseViewHolder holder, RecommendLiveInfo item) {
        rvLiveRecommendAttention = holder.getView(R.id.rvLiveRecommendAttention);
        itemView = holder.itemView;
    }

    @Override
    public void setDataContent(List<RecommendLiveInfo> data, BaseDataBinder adapter) {

        if (ListUtil.isNotEmpty(data)) {
            ViewUtil.showViews(itemView);
            rvLiveRecommendAttention.setLayoutManager(new LinearLayoutManager(rvLiveRecommendAttention.getContext()));
            LiveRecommendAttentionAdapter attentionAdapter = new LiveRecommendAttentionAdapter();
            rvLiveRecommendAttention.setAdapter(attentionAdapter);
            attentionAdapter.setList(data);
        } else {
            // Hiding itemView, rather than only the inner list, takes the entire row out of view,
            // so an empty recommendation set leaves no blank block.
            ViewUtil.goneViews(itemView);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_live_recommend_attention_view;
    }
}
