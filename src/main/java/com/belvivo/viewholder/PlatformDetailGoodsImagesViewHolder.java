/*
 * Shows product detail images as a vertical list nested inside one row. It uses the same
 * store-then-apply pattern as the recommendation row: setData keeps the list and applies it right
 * away only if the row is already bound, otherwise onBindViewHolder applies it. The whole block is
 * hidden when there are no images to show.
 */
package com.belvivo.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.ui.adapter2.GoodsImageDetailAdapter;

import java.util.ArrayList;

public class PlatformDetailGoodsImagesViewHolder extends RVBaseItemView {
    private RecyclerView rvImageDetail;
    private FrameLayout layoutImageDetail;
    private ArrayList<String> mDataContent;

    public PlatformDetailGoodsImagesViewHolder(Context context) {
        super(null);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_platform_goods_detail_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RVBaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        rvImageDetail = (RecyclerView) holder.getView(R.id.rvImageDetail);
        layoutImageDetail = (FrameLayout) holder.getView(R.id.layoutImageDetail);
        // Applies the stored list, including one that arrived before this row was first bound.
        if (mDataContent != null) {
            setDataContent(mDataContent);
        }
    }

    /**
     * An empty list is ignored, leaving the stored list and the visible images unchanged.
     */
    public void setData(ArrayList<String> dataList) {
        if (ListUtil.isEmpty(dataList)) {
            return;
        }
        // The list is stored in both branches, so a later rebind of this row applies it again.
        if (alreadyOnBindView) {
            mDataContent = dataList;
            setDataContent(dataList);
        } else {
            mDataContent = dataList;
        }
    }

    /**
     * Needs rvImageDetail and layoutImageDetail, which are only set by a bind.
     */
    private void setDataContent(ArrayList<String> dataList) {
        if (ListUtil.isNotEmpty(dataList)) {
            // The adapter and a vertical layout manager are rebuilt each time, so the images are
            // replaced rather than added.
            GoodsImageDetailAdapter adapter = new GoodsImageDetailAdapter();
            adapter.setList(dataList);
            rvImageDetail.setAdapter(adapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rvImageDetail.getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvImageDetail.setLayoutManager(linearLayoutManager);
            // Nested scrolling is turned off so the inner list does not scroll on its own inside
            // the outer list.
            rvImageDetail.setNestedScrollingEnabled(false);
            ViewUtil.showViews(layoutImageDetail);
        } else {
            ViewUtil.goneViews(layoutImageDetail);
        }
    }

    @Override
    public int getItemType() {
        // View type id for this image block row.
        return 24;
    }

    @Override
    public void onDetachedCallBack() {

    }
}
