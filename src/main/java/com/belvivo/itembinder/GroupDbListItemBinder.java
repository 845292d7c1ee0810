/*
 * Binds one list row that holds a nested list of group-order products, and switches between that
 * list and an empty-data tip. bindViewHolder only stores the row's views in fields. setDataContent
 * then reads those fields, so it needs bindViewHolder to have run first on the same instance.
 * setDataContent builds a fresh vertical adapter each time it gets data. Until that adapter
 * exists, addAll and clear do nothing and getDataList returns null.
 */
package com.belvivo.itembinder;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.GroupPrdBean;
import com.belvivo.ui.adapter2.GroupDbPrdListAdapter;

import java.util.List;

/**
 * @desc 拼单商品信息列表
 */
public class GroupDbListItemBinder extends BaseDataBinder<GroupPrdBean.RecordsBean, List<GroupPrdBean.RecordsBean>> {

    private static final String TAG = GroupDbListItemBinder.class.getSimpleName();
    private GroupDbPrdListAdapter mAdapter;
    private RecyclerView rvGroupDbPrdList;
    private FrameLayout flGroupDbItem;
    private TextView tvDataEmptyTip;

    @Override
    public void bindViewHolder(BaseViewHolder holder, GroupPrdBean.RecordsBean item) {
        rvGroupDbPrdList = holder.getView(R.id.rvGroupDbPrdList);
        flGroupDbItem = holder.getView(R.id.flGroupDbItem);
        tvDataEmptyTip = holder.getView(R.id.tvDataEmptyTip);
    }

    @Override
    public void setDataContent(List<GroupPrdBean.RecordsBean> data, BaseDataBinder adapter) {
        LogUtils.i("setDataContent", TAG + " setDataContent2222...... flGroupDbItem "+flGroupDbItem);
        if (ListUtil.isNotEmpty(data)) {
            ViewUtil.showViews(flGroupDbItem);
            ViewUtil.goneViews(tvDataEmptyTip);
            // A new layout manager and adapter are made on every non-empty call, so items from an
            // earlier call are dropped rather than appended to.
            rvGroupDbPrdList.setLayoutManager(new LinearLayoutManager(flGroupDbItem.getContext()));
            mAdapter = new GroupDbPrdListAdapter();
            rvGroupDbPrdList.setAdapter(mAdapter);
            //添加数据
            mAdapter.addAll(data);
        } else {
            ViewUtil.goneViews(flGroupDbItem);
            ViewUtil.showViews(tvDataEmptyTip);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_group_db_prd_list_view;
    }

    /**
     * 添加数据
     */
    public void addAll(List<GroupPrdBean.RecordsBean> datas) {
        // Before setDataContent has received a non-empty list there is no adapter, so the call is
        // ignored; empty lists are skipped as well.
        if(mAdapter!=null && ListUtil.isNotEmpty(datas)){
            mAdapter.addAll(datas);
        }

    }

    public void clear() {
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    public List<GroupPrdBean.RecordsBean> getDataList() {
        if (mAdapter != null) {
            return mAdapter.getData();
        }
        return null;
    }
}
