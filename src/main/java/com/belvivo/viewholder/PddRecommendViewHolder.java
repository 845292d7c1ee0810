/*
 * Hosts a nested two-column grid of PddRecommendItemViewHolder cells inside one row. The list can
 * arrive before or after the row is bound. setData stores it, then either builds the grid at once
 * when the base class's alreadyOnBindView flag is set, or leaves it for onBindViewHolder to apply.
 * Each time, a new BaseRVAdapter is built from the whole list.
 */
package com.belvivo.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.belvivo.R;
import com.belvivo.bean.PlatformRecommendData;

import java.util.ArrayList;
import java.util.List;

public class PddRecommendViewHolder extends RVBaseItemView {
    private RecyclerView rvPlatformRecommend;
    private Context context;
    private List<PlatformRecommendData> mDataContent;
    private BaseRVAdapter mBaseAdapter;

    public PddRecommendViewHolder(Context context) {
        super(null);
        this.context = context;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_platform_detail_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RVBaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        rvPlatformRecommend = (RecyclerView) holder.getView(R.id.rvPlatformRecommend);
        // A new two-column layout manager is set on every bind, before any stored list is applied.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        rvPlatformRecommend.setLayoutManager(gridLayoutManager);
        // Applies the stored list, including one that arrived before this row was first bound.
        if (mDataContent != null) {
            setDataContent(mDataContent);
        }
    }

    public void setData(List<PlatformRecommendData> dataList) {
        // An empty list is ignored, so the grid keeps whatever it showed before.
        if (ListUtil.isEmpty(dataList)) {
            return;
        }
        if (alreadyOnBindView) {
            // Kept so that a later rebind of this row can apply it again.
            mDataContent = dataList;
            setDataContent(dataList);
        } else {
            mDataContent = dataList;
        }
    }

    /**
     * Needs rvPlatformRecommend, which is only set by a bind. That is why setData calls this only
     * once the row has been bound.
     */
    private void setDataContent(List<PlatformRecommendData> dataList) {
        List<RVBaseItemView> recommendList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            recommendList.add(new PddRecommendItemViewHolder(dataList.get(i), context));
        }
        // A fresh adapter on each call replaces the earlier items instead of adding to them.
        mBaseAdapter = new BaseRVAdapter();
        rvPlatformRecommend.setAdapter(mBaseAdapter);
        mBaseAdapter.addAll(recommendList);
    }

    @Override
    public int getItemType() {
        // View type id for this grid row.
        return 22;
    }

    @Override
    public void onDetachedCallBack() {

    }
}
