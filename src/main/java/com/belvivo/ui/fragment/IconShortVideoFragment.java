/*
 * Lists short videos, optionally filtered by keyword and video category, with pull-to-refresh and
 * pull-up paging through IconShortVideoPresenter. initViews sets up the views, registers with the
 * default EventBus and starts the first fetch itself, which is why initData is empty.
 * Pull-to-refresh, searchList, checkListEmpty and AddShortVideoSuccessEvent all reload through
 * refreshList and getOrderList. Results come back in getDataSuccess or onError, which share
 * mPageNumBean: the total from each response is passed to setTotalPage, and noMoreData decides
 * whether a pull loads another page.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.ShortVideoBean;
import com.belvivo.bean.ShortVideoInfo;
import com.belvivo.bean.msg.AddShortVideoSuccessEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.IconShortVideoPresenter;
import com.belvivo.ui.adapter2.IconShortVideoAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.RecyclerViewUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IconShortVideoFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView {

    private FamiliarRecyclerView rvLiveShortVideo;
    private IAppStringContract.IPresenter mIconShortVideoPresenter;
    private SmartRefreshLayout mRefreshLayout;
    private PageNumBean mPageNumBean;
    private LinearLayout llEmptyList;
    private IconShortVideoAdapter mAdapter;
    private AppCompatImageView ivScrollTop;
    private String videoCategoryId;
    private String keyword;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        // This registration is paired with the unregister in onDestroyView.
        // onAddShortVideoSuccessEvent can only fire between the two.
        EventBus.getDefault().register(this);
        rvLiveShortVideo = view.findViewById(R.id.rvLiveShortVideo);
        ivScrollTop = view.findViewById(R.id.ivScrollTop);

        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvLiveShortVideo);
        llEmptyList = view.findViewById(R.id.llEmptyList);

        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);

        // The page state and the presenter must exist before refreshList below, which uses both.
        mPageNumBean = new PageNumBean();
        LibApplication.getInstance().showLoadingDialog(getContext());
        mAdapter = new IconShortVideoAdapter();
        rvLiveShortVideo.setAdapter(mAdapter);
        mIconShortVideoPresenter = new IconShortVideoPresenter(this);

        refreshList(true);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvLiveShortVideo);
        return view;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_icon_short_video;
    }

    /**
     * A null keyword or category is sent as an empty string. getDataSuccess and onError read the
     * isLoadMore and pageIndex state set here.
     */
    private void getOrderList(boolean showLoading, boolean loadMore) {
        if (showLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (loadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        mIconShortVideoPresenter.getData(IconShortVideoPresenter.TYPE_SEARCH_SHORT_VIDEO, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize), keyword == null ? "" : keyword, videoCategoryId == null ? "" : videoCategoryId);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load more is turned back on and the refresh spinner closes at once. The reload
                // then runs without the loading dialog.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is advanced before noMoreData is checked, so it moves on in both
                // branches.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The footer closes at once, and the next page loads without the dialog.
                    mRefreshLayout.finishLoadMore();
                    getOrderList(false, true);
                }
            }
        });
    }

    private void refreshList(boolean showLoading) {
        // Clears a no-more-data footer left from the previous query so the new list can page
        // again.
        mRefreshLayout.resetNoMoreData();
        getOrderList(showLoading, false);
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    public void checkListEmpty() {
        // Refetches only while the empty view is showing, so a list that has items is not
        // reloaded.
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true);
        }
    }

    /**
     * The new filters are kept in fields, so later pages and refreshes use them too, and the list
     * reloads with the loading dialog.
     */
    public void searchList(String keyword, String videoCategoryId) {
        this.keyword = keyword;
        this.videoCategoryId = videoCategoryId;
        refreshList(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object data, int requestType) {
        dismissLoadingDialog();
        if (requestType == IconShortVideoPresenter.TYPE_SEARCH_SHORT_VIDEO) {
            ShortVideoBean shortVideoBean = (ShortVideoBean) data;
            List<ShortVideoInfo> dataList = shortVideoBean.getRecords();
            if (!ListUtil.isEmpty(dataList)) {
                ViewUtil.showViews(rvLiveShortVideo);
                ViewUtil.goneViews(llEmptyList);
                // The total is stored on each non-empty response so that noMoreData can be
                // answered on later pulls.
                mPageNumBean.setTotalPage(shortVideoBean.getTotal());
                // A further page is appended, and a fresh load replaces the list.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(dataList);
                } else {
                    mAdapter.setList(dataList);
                }
            } else {
                // An empty response changes the view only on page 1. On later pages the videos
                // already shown stay.
                checkShowEmptyDataView();
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        // This runs before the step back. A failed page 1 shows the empty view, while a failed
        // page 2, whose index is still 2, keeps the list.
        checkShowEmptyDataView();
        // A failed further page steps the index back by one, so 3 becomes 2 and the next pull's
        // increment reaches 3 again. A failed fresh load leaves the index alone.
        if (mPageNumBean.isLoadMore) {
            mPageNumBean.pageIndex--;
        }
    }

    private void checkShowEmptyDataView() {
        // The empty view replaces the list only on page 1. getDataSuccess shows the list again
        // when data arrives.
        if (1L == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvLiveShortVideo);
            ViewUtil.showViews(llEmptyList);
        }
    }

    /**
     * 添加了短视频触发此事件，刷新列表
     *
     * @param event
     */
    @Subscribe
    public void onAddShortVideoSuccessEvent(AddShortVideoSuccessEvent event) {
        // Nothing is requested when no network connection is reported. Otherwise the list reloads
        // without the loading dialog.
        if (event == null || !AliUtil.isNetworkConnected()) {
            return;
        }
        mRefreshLayout.resetNoMoreData();
        refreshList(false);
    }
}
