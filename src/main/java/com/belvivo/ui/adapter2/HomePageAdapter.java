/*
 * Drives a home page list with three fixed sections: index 0 gets an icon view, 1 a banner view
 * and 2 a week view, and any later index gets an empty view. setData supplies one HomePageBean per
 * section. Each notifyItem* method writes new content and flags into the bean at a fixed index,
 * sets refreshView and calls notifyItemChanged. onBindViewHolder pushes a bean's content into its
 * view only while refreshView is set, then clears it, so a plain rebind leaves the view untouched.
 */
package com.belvivo.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.belvivo.bean.HomeBannerInfo;
import com.belvivo.bean.HomeWeekBean;
import com.belvivo.bean.NotifyHomeWeekInfo;
import com.belvivo.bean.model.HomePageBean;
import com.belvivo.home.bean.HomePagerIconBean;
import com.belvivo.view.HomeItemViewBanner;
import com.belvivo.view.HomeItemViewIcon;
import com.belvivo.view.HomeItemViewWeek;
import com.belvivo.view.MyEmptyView;

import java.util.List;

/**
 * 首页 adapter
 */

public class HomePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One bean per section, indexed by position; the notify methods reach into it by hard-coded
     * index, so the list order must match the view order chosen in getItemView.
     */
    private List<HomePageBean> data;

    /**
     * The view type equals the adapter position (see getItemViewType), so type 0 builds the icon
     * view, 1 the banner view and 2 the week view.
     */
    public View getItemView(final int viewType, Context context) {
        View view;
        switch (viewType) {
            case 0:
                //频道图标
                view = new HomeItemViewIcon(context);
                LogUtils.i("cccccccc", "222222   " + view);
                break;
            case 1:
                //广告
                view = new HomeItemViewBanner(context);
                LogUtils.i("cccccccc", "1111111111   " + view);
                break;
            case 2:
                //一周本周
                view = new HomeItemViewWeek(context);
                LogUtils.i("cccccccc", "33333   " + view);
                break;
            // Any type from 3 upward, i.e. any bean past the third, gets an empty view, which
            // onBindViewHolder never fills because it matches none of its instanceof branches.
            default:
                view = new MyEmptyView(context);
                LogUtils.i("cccccccc", "33333333333333   MyEmptyView");
                break;
        }
        return view;
    }

    public void setData(List<HomePageBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Every notify method keeps the same order: guard the index with hasPosition before data.get,
     * write the content, set refreshView, then call notifyItemChanged. The flags must be set
     * before the notify call because the bind it schedules reads them.
     */
    public void notifyItemBanner(List<HomeBannerInfo> list) {
        if (ListUtil.hasPosition(data, 1)) {
            HomePageBean homePageBean = data.get(1);
            homePageBean.setBannerList(list);
            homePageBean.setRefreshView(true);
            notifyItemChanged(1);
        }
    }

    public void notifyItemIcon(List<HomePagerIconBean> list) {
        if (ListUtil.hasPosition(data, 0)) {
            HomePageBean homePageBean = data.get(0);
            homePageBean.setHomeIconView(true);
            homePageBean.setPagerIconList(list);
            homePageBean.setRefreshView(true);
            notifyItemChanged(0);
        }
    }

    public void notifyItemWeek(List<HomeWeekBean.ProductsListBean> weekList, String categoriesName, String id, String weekCover) {
        if (ListUtil.hasPosition(data, 2)) {
            HomePageBean homePageBean = data.get(2);

            homePageBean.setWeekList(weekList);
            homePageBean.setCategoriesName(categoriesName);
            homePageBean.setId(id);
            homePageBean.setWeekCover(weekCover);
            // Leaves position mode, so the bind calls setData with the full week list;
            // notifyWeekBg is left untouched, so a background set earlier is applied again on this
            // bind.
            homePageBean.setNotifyWeekPosition(false);

            homePageBean.setRefreshView(true);
            notifyItemChanged(2);
        }
    }

    public void notifyItemWeekBg(String weekBg) {
        if (ListUtil.hasPosition(data, 2)) {
            HomePageBean homePageBean = data.get(2);

            homePageBean.setWeekBg(weekBg);
            homePageBean.setNotifyWeekPosition(false);
            // Since notifyWeekPosition is cleared, this bind also re-runs setData with the stored
            // week fields before notifyItemBg applies the new background.
            homePageBean.setNotifyWeekBg(true);

            homePageBean.setRefreshView(true);
            notifyItemChanged(2);
        }
    }

    public void notifyItemWeekPosition(int position, NotifyHomeWeekInfo notifyHomeWeekInfo) {
        if (ListUtil.hasPosition(data, 2)) {
            HomePageBean homePageBean = data.get(2);

            // Position mode: notifyItemWeekPosition(3, info) makes the bind call only
            // notifyItem(3, info), with the background call suppressed by clearing notifyWeekBg.
            homePageBean.setNotifyWeekPosition(true);
            homePageBean.setNotifyWeekBg(false);
            homePageBean.setNotifyHomeWeekInfo(notifyHomeWeekInfo);
            homePageBean.setWeekPosition(position);

            homePageBean.setRefreshView(true);
            notifyItemChanged(2);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(getItemView(viewType, parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The local name shadows the field; a null result from getItem, or a holder of another
        // class, skips the whole bind.
        HomePageBean data = ListUtil.getItem(this.data, position);
        //仅在需要刷新时更新UI
        if (holder instanceof MyViewHolder && data != null && data.isRefreshView()) {
            View itemView = ((MyViewHolder) holder).getItemView();
            if (itemView instanceof HomeItemViewIcon) {
                LogUtils.d("cccccccc", "getBannerList " + position);
                ((HomeItemViewIcon) itemView).setPagerIcon(data.getPagerIconList());
            } else if (itemView instanceof HomeItemViewBanner) {
                ((HomeItemViewBanner) itemView).setBanner(data.getBannerList());

            } else if (itemView instanceof HomeItemViewWeek) {
                if (data.isNotifyWeekPosition()) {
                    ((HomeItemViewWeek) itemView).notifyItem(data.getWeekPosition(), data.getNotifyHomeWeekInfo());
                } else {
                    ((HomeItemViewWeek) itemView).setData(data.getWeekList(), data.getCategoriesName(), data.getId(), data.getWeekCover());
                }
                if (data.isNotifyWeekBg()) {
                    ((HomeItemViewWeek) itemView).notifyItemBg(data.getWeekBg());
                }
            }
            // Cleared after the push, so later binds from scrolling or layout skip the section
            // view until a notify method sets the flag again.
            data.setRefreshView(false);
        }
    }

    @Override
    public int getItemCount() {
        // Reports 0 when ListUtil.isEmpty accepts the list, otherwise its size.
        return ListUtil.isEmpty(this.data) ? 0 : this.data.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Each row gets its own view type, so a holder created for one section is only ever bound
        // again at that same position.
        return position;
    }
}
