/*
 * Turns each page bean into a nested RecyclerView. It builds a HomeIconPagerItemAdapter with the
 * shared columnCount, fills it with the page's icon list, and lays it out with a horizontal
 * GridLayoutManager spanning rowNum. A page whose icon list is empty gets no adapter or layout
 * manager set in this call.
 */
package com.belvivo.ui.adapter2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.belvivo.R;
import com.belvivo.home.bean.HomeIconPagerBean;

public class HomeIconPagerAdapter extends BaseQuickAdapter<HomeIconPagerBean, BaseViewHolder> {
    private int columnCount;
    private int rowNum;

    public HomeIconPagerAdapter(int rowNum, int columnCount) {
        super(R.layout.item_home_icon_pager);
        this.rowNum = rowNum;
        this.columnCount = columnCount;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeIconPagerBean bean) {
        RecyclerView rvHomeIconPager = holder.getView(R.id.rvHomeIconPager);
        if (ListUtil.isNotEmpty(bean.getIconList())) {
            HomeIconPagerItemAdapter homeIconPagerItemAdapter = new HomeIconPagerItemAdapter(columnCount);
            rvHomeIconPager.setAdapter(homeIconPagerItemAdapter);
            homeIconPagerItemAdapter.setList(bean.getIconList());
            // In horizontal orientation the span count counts rows, so icons fill rowNum rows and
            // then run sideways. For example, rowNum 2 and 8 icons give 4 columns.
            GridLayoutManager manager = new GridLayoutManager(holder.itemView.getContext(), rowNum);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            rvHomeIconPager.setLayoutManager(manager);
        }
    }
}
