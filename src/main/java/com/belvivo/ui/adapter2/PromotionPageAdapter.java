/*
 * Drives a promotion page whose list holds PromotionPageBean entries, each position getting its
 * own view type. setData swaps the list and refreshes everything. notifyItem4GirdView1 marks the
 * first bean for a grid-1 refresh and asks for only position 0 to rebind. onBindViewHolder acts
 * only on beans whose refresh flag is set, calls the matching notify method on a
 * PromotionItemView4Grid, then clears the flag. The flag therefore carries each update exactly
 * once from the caller to the view.
 */
package com.belvivo.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ListUtil;
import com.belvivo.bean.model.PromotionPageBean;
import com.belvivo.bean.model.PromotionSecKillBean;
import com.belvivo.view.MyEmptyView;
import com.belvivo.view.PromotionItemView4Grid;

import java.util.List;

public class PromotionPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setData is called. It is read by index in onBindViewHolder and
     * notifyItem4GirdView1.
     */
    private List<PromotionPageBean> data;

    /**
     * The caller's list is stored by reference, so later changes to it show up on the next bind
     * without another setData.
     */
    public void setData(List<PromotionPageBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Does nothing when the list is null or has no element 0. Otherwise the grid-1 flag, the
     * grid-234 flag, the seckill list and the refresh flag are all set before
     * notifyItemChanged(0), because onBindViewHolder reads them.
     */
    public void notifyItem4GirdView1(List<PromotionSecKillBean> data) {
        if (ListUtil.hasPosition(this.data, 0)) {
            PromotionPageBean pageBean = this.data.get(0);
            pageBean.setNotify4Grid1(true);
            pageBean.setNotify4Grid234(false);
            pageBean.setSecKillBeanList(data);
            pageBean.setRefreshView(true);
            this.notifyItemChanged(0);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(getItemView(viewType, parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding is skipped unless refreshView is true, so ordinary rebinds such as scrolling
        // back do not redraw the grid.
        PromotionPageBean item = ListUtil.getItem(data, position);
        if (holder instanceof MyViewHolder && item != null && item.isRefreshView()) {
            View view = ((MyViewHolder) holder).getItemView();
            if (view instanceof PromotionItemView4Grid) {
                if (item.isNotify4Grid1()) {
                    ((PromotionItemView4Grid) view).notifyGridView1(item.getSecKillBeanList(), null, null);// 刷新1
                } else {
                    ((PromotionItemView4Grid) view).notifyGridView234(item.getWeekPosition(), item.getNotifyHomeWeekInfo());// 刷新234
                }
            }
            // Clearing the flag after the view is updated makes each requested refresh apply once.
            item.setRefreshView(false);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero items.
        return ListUtil.isEmpty(data) ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so holders are never reused
        // across positions and getItemView receives the position.
        return position;
    }

    /**
     * Position 0 gets a PromotionItemView4Grid; any other position gets a MyEmptyView.
     */
    public View getItemView(int position, Context context) {
        switch (position) {
            case 0:
                return new PromotionItemView4Grid(context);
        }
        return new MyEmptyView(context);
    }


}
