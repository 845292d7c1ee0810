/*
 * Puts a nested RecyclerView of order product rows inside one outer list item. bindViewHolder only
 * looks up the nested list and the no-more-data text; the rows arrive through
 * BaseDataBinder.setData and reach setDataContent. A non-empty list installs a new layout manager
 * and CarveUpRecordListAdapter and fills it. An empty list hides the nested list and shows the
 * no-more-data text. addAll, clear and getDataList work on that adapter and do nothing, or return
 * null, until a non-empty list has been delivered.
 */
package com.belvivo.itembinder;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.CarveUpRecordListBean;
import com.belvivo.ui.adapter2.CarveUpRecordListAdapter;

import java.util.List;

public class CarveUpRecordListItemBinder extends BaseDataBinder<CarveUpRecordListBean.RecordsBean.OrderProductListBean, List<CarveUpRecordListBean.RecordsBean.OrderProductListBean>> {

    private RecyclerView rvCarveUpRecordList;
    private CarveUpRecordListAdapter mAdapter;
    private TextView tvNoMoreData;

    @Override
    public void bindViewHolder(BaseViewHolder holder, CarveUpRecordListBean.RecordsBean.OrderProductListBean o) {

        // Only view lookups happen here, because the rows come later through setDataContent.
        rvCarveUpRecordList = holder.getView(R.id.rvCarveUpRecordList);
        tvNoMoreData = holder.getView(R.id.tvNoMoreData);
    }

    @Override
    public void setDataContent(List<CarveUpRecordListBean.RecordsBean.OrderProductListBean> data, BaseDataBinder baseItemBinder) {
        // On the non-empty path tvNoMoreData keeps its current visibility; noMoreData and
        // hasMoreData set it.
        if (ListUtil.isNotEmpty(data)) {
            ViewUtil.showViews(rvCarveUpRecordList);
            rvCarveUpRecordList.setLayoutManager(new LinearLayoutManager(rvCarveUpRecordList.getContext()));
            // Each non-empty delivery builds a new adapter, so rows added to the previous adapter
            // through addAll are dropped.
            mAdapter = new CarveUpRecordListAdapter();
            rvCarveUpRecordList.setAdapter(mAdapter);
            mAdapter.addAll(data);
        } else {
            ViewUtil.goneViews(rvCarveUpRecordList);
            ViewUtil.showViews(tvNoMoreData);
        }
    }

    /**
     * For appending further rows. Lists that ListUtil.isNotEmpty rejects are ignored, and so is
     * any call made before an adapter exists.
     */
    public void addAll(List<CarveUpRecordListBean.RecordsBean.OrderProductListBean> orderProductList) {
        if (mAdapter != null && ListUtil.isNotEmpty(orderProductList)) {
            mAdapter.addAll(orderProductList);
        }
    }

    public void clear() {
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    /**
     * Returns null until a non-empty list has created the adapter; after that, it returns whatever
     * the adapter's getData gives.
     */
    public List<CarveUpRecordListBean.RecordsBean.OrderProductListBean> getDataList() {
        if (mAdapter != null) {
            return mAdapter.getData();
        }
        return null;
    }

    public void noMoreData() {
        ViewUtil.showViews(tvNoMoreData);
    }

    public void hasMoreData() {
        ViewUtil.goneViews(tvNoMoreData);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_carve_up_record_list_view;
    }
}
