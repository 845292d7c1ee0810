/*
 * Shows a paged, keyword-searchable list of short videos with pull-to-refresh and load-more. Each
 * request goes through getOrderList, which resets or advances mPageNumBean. It then asks the
 * presenter for TYPE_SEARCH_SHORT_VIDEO with the page index, the page size and the keyword.
 * getDataSuccess reads mPageNumBean.isLoadMore to decide whether to replace or append the results.
 * The empty view is shown only for page 1, either when that page has no data or when a request
 * fails. The fragment also registers with EventBus, so that an AddShortVideoSuccessEvent reloads
 * the first page.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.belvivo.contract.LiveShortVideoPresenter;
import com.belvivo.ui.adapter2.LiveShortVideoAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.RecyclerViewUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 短视频数据页面
 */
public class LiveShortVideoFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView {
    private FamiliarRecyclerView rvLiveShortVideo;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout llEmptyList;

    private IAppStringContract.IPresenter mLiveShortVideoPresenter;
    private LiveShortVideoAdapter mAdapter;
    private PageNumBean mPageNumBean;
    private String keyword;
    private AppCompatImageView ivScrollTop;

    public LiveShortVideoFragment() {
    }

    public static LiveShortVideoFragment newInstance() {
        return new LiveShortVideoFragment();
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        // Registration happens here and is paired with the unregister call in onDestroyView, so
        // events arrive only while the view exists.
        EventBus.getDefault().register(this);
        rvLiveShortVideo = view.findViewById(R.id.rvLiveShortVideo);
        ivScrollTop = view.findViewById(R.id.ivScrollTop);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvLiveShortVideo);
        llEmptyList = view.findViewById(R.id.llEmptyList);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);

        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return view;
    }

    @Override
    protected void initData() {
        // The page state must exist before refreshList below, because getOrderList reads it.
        mPageNumBean = new PageNumBean();
        LibApplication.getInstance().showLoadingDialog(getContext());
        mAdapter = new LiveShortVideoAdapter();
        rvLiveShortVideo.setAdapter(mAdapter);

        mLiveShortVideoPresenter = new LiveShortVideoPresenter(this);
        refreshList(true);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvLiveShortVideo);
    }

    /**
     * If isLoadMore is false the page state is reset to the first page; otherwise loadMore()
     * advances it. A null keyword is sent as an empty string.
     */
    private void getOrderList(boolean showDialog, boolean isLoadMore) {
        if (showDialog) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        mLiveShortVideoPresenter.getData(LiveShortVideoPresenter.TYPE_SEARCH_SHORT_VIDEO, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize), keyword == null ? "" : keyword);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner is closed at once, and the list is refreshed only when there is a
                // connection. Offline, the pull does nothing.
                mRefreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // noMoreData() is checked after pageIndex is incremented. When it reports true,
                // the layout is put in its no-more-data state, and only resetNoMoreData in
                // refreshList or in the add-video event undoes that.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getOrderList(false, true);
                }
            }
        });
    }

    /**
     * Clearing the no-more-data state first lets load-more work again after a new search or
     * reload.
     */
    private void refreshList(boolean showDialog) {
        mRefreshLayout.resetNoMoreData();
        getOrderList(showDialog, false);
    }

    /**
     * The keyword is kept for later requests, including load-more pages, until the next search
     * replaces it.
     */
    public void searchList(String keyword) {
        this.keyword = keyword;
        refreshList(true);
    }

    @Override
    public void checkListEmpty() {
        // The first call after init is skipped because initData has already requested the list.
        // Later calls reload only while the empty view is visible.
        if (checkIsInitData) {
            checkIsInitData = false;
            return;
        }
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object object, int reqCode) {
        dismissLoadingDialog();
        if (reqCode == LiveShortVideoPresenter.TYPE_SEARCH_SHORT_VIDEO) {
            ShortVideoBean shortVideoBean = (ShortVideoBean) object;
            List<ShortVideoInfo> list = shortVideoBean.getRecords();
            if (!ListUtil.isEmpty(list)) {
                ViewUtil.showViews(rvLiveShortVideo);
                ViewUtil.goneViews(llEmptyList);
                // The total is stored on each non-empty page, and noMoreData in the load-more
                // listener depends on it.
                mPageNumBean.setTotalPage(shortVideoBean.getTotal());
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(list);
                } else {
                    mAdapter.setList(list);
                }
            } else {
                // An empty reply on a later page leaves the rows already shown, because
                // checkShowEmptyDataView acts only on page 1.
                checkShowEmptyDataView();
            }
        }
    }

    @Override
    public void onError(int reqCode) {
        // Both spinners are stopped with failure, whichever kind of request failed.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        checkShowEmptyDataView();
        if (mPageNumBean.isLoadMore) {
            // A failed load-more gives back its page number, so the next attempt asks for the same
            // page. For example, a failed page 3 returns pageIndex to 2.
            mPageNumBean.pageIndex--;
        }
    }

    private void checkShowEmptyDataView() {
        // Page 1 is treated as the first page, so only an empty or failed first page swaps the
        // list for the empty view.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvLiveShortVideo);
            ViewUtil.showViews(llEmptyList);
        }
    }

    /**
     * 添加短视频成功
     */
    @Subscribe
    public void onAddShortVideoSuccessEvent(AddShortVideoSuccessEvent event) {
        // A null event is ignored, and so is any event while offline, in which case the list stays
        // as it is. Otherwise the first page is reloaded without a loading dialog.
        if (event == null) {
            return;
        }
        if (!AliUtil.isNetworkConnected()) {
            return;
        }
        mRefreshLayout.resetNoMoreData();
        refreshList(false);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_live_short_video;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }
}
