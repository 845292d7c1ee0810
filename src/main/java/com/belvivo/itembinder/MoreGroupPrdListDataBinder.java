/*
 * Binds a row that shows group-order products in a two-column grid or, when there are none, an
 * empty-data tip. bindViewHolder stores the grid, its container and the tip in fields.
 * setDataContent uses those fields, so the two must be called in that order on one instance. The
 * adapter built by setDataContent backs addAll, removeEmptyItem, clear and getDataList. While no
 * adapter exists, the first three do nothing and getDataList returns null.
 */
package com.belvivo.itembinder;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.GroupPrdBean;
import com.belvivo.ui.adapter2.MoreGroupPrdListAdapter;

import java.util.List;

/**
 * @desc 拼单商品信息列表
 */
public class MoreGroupPrdListDataBinder extends BaseDataBinder<GroupPrdBean.RecordsBean, List<GroupPrdBean.RecordsBean>> {

    private static final String TAG = MoreGroupPrdListDataBinder.class.getSimpleName();
    private MoreGroupPrdListAdapter mAdapter;
    private RecyclerView rvMoreGroupPrdList;
    private FrameLayout flMoreGroupItem;
    private TextView tvDataEmptyTip;

    @Override
    public void bindViewHolder(BaseViewHolder holder, GroupPrdBean.RecordsBean item) {
        rvMoreGroupPrdList = holder.getView(R.id.rvMoreGroupPrdList);
        flMoreGroupItem = holder.getView(R.id.flMoreGroupItem);
        tvDataEmptyTip = holder.getView(R.id.tvDataEmptyTip);
    }

    @Override
    public void setDataContent(List<GroupPrdBean.RecordsBean> data, BaseDataBinder adapter) {
        LogUtils.i("setDataContent", TAG + " setDataContent2222...... flMoreGroupItem "+flMoreGroupItem);
        if (ListUtil.isNotEmpty(data)) {
            ViewUtil.showViews(flMoreGroupItem);
            ViewUtil.goneViews(tvDataEmptyTip);
            // Each non-empty call replaces the layout manager and adapter, so the grid is rebuilt
            // from this data alone rather than added to.
            rvMoreGroupPrdList.setLayoutManager(new GridLayoutManager(flMoreGroupItem.getContext(), 2));
            mAdapter = new MoreGroupPrdListAdapter();
            rvMoreGroupPrdList.setAdapter(mAdapter);
            //添加数据
            mAdapter.addAll(data);
        } else {
            ViewUtil.goneViews(flMoreGroupItem);
            ViewUtil.showViews(tvDataEmptyTip);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_more_group_prd_list_view;
    }

    /**
     * 添加数据
     */
    public void addAll(List<GroupPrdBean.RecordsBean> datas) {
        if(mAdapter!=null && ListUtil.isNotEmpty(datas)){
            mAdapter.addAll(datas);
        }

    }

    /**
     * Passes the call to the adapter's removeEmptyItem; without an adapter it does nothing.
     */
    public void removeEmptyItem() {
        if (mAdapter != null) {
            mAdapter.removeEmptyItem();
        }
    }

    public void clear() {
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    /**
     * Returns the adapter's data list, or null before a non-empty setDataContent, so callers must
     * handle null.
     */
    public List<GroupPrdBean.RecordsBean> getDataList() {
        if (mAdapter != null) {
            return mAdapter.getData();
        }
        return null;
    }
}
