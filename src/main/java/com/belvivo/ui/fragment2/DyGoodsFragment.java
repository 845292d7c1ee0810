/*
 * Shows a paged vertical list of goods for one category, whose id comes from the fragment
 * arguments. initViews reads the category and finds the views, then initData sets up the list and
 * requests page one through the presenter, which answers through getDataSuccess or onError. A
 * page-number bean is shared between request and reply: it is reset for a first page and advanced
 * for load-more, and its isLoadMore flag decides whether a reply replaces or appends rows.
 * Pull-down refresh is switched off, so scrolling to the end drives load-more until hasMoreData
 * and the layout's no-more-data state stop it. An empty-data view replaces the list while it holds
 * nothing, and checkListEmpty reloads page one while that view is visible.
 */
package com.belvivo.ui.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.bean.DyGoodsBean;
import com.belvivo.bean.PageNumBean;
import com.belvivo.contract.DyGoodsPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.ui.activity.DyIndexActivity;
import com.belvivo.ui.adapter2.DyGoodsAdapter;
import com.belvivo.ui.fragment.BaseCheckListEmptyFragment;
import com.belvivo.util.AliUtil;

import java.util.ArrayList;
import java.util.List;

public class DyGoodsFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView {
    private FrameLayout flEmptyData;
    private TextView tvRefreshEmptyDataTitle;
    private AppCompatImageView ivScrollTop;
    private String mCategoryId;
    /**
     * Starts true so the first load-more can send a request. It turns false on an empty load-more
     * reply while online, or when the list is still empty after a reply, and back to true on any
     * non-empty page.
     */
    private boolean hasMoreData = true;
    private PageNumBean mPageNumBean;
    private RecyclerView rvDyGoods;
    private SmartRefreshLayout mRefreshLayout;
    private IAppStringContract.IPresenter mDyGoodsPresenter;
    private DyGoodsAdapter mAdapter;

    /**
     * The id is stored under "key_category_id" so initViews can read it back; it is passed
     * unchanged into every request.
     */
    public static DyGoodsFragment newInstance(String categoryId) {
        DyGoodsFragment topicTeamFragment = new DyGoodsFragment();
        Bundle args = new Bundle();
        args.putString("key_category_id", categoryId);
        topicTeamFragment.setArguments(args);
        return topicTeamFragment;
    }


    /**
     * Rows held alongside the adapter; checked after each reply to decide whether the empty view
     * is shown.
     */
    private List<DyGoodsBean> mGoodsList = new ArrayList<>();


    @Override

    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        // Relies on the fragment having been built through newInstance so that the arguments
        // bundle exists.
        mCategoryId = getArguments().getString("key_category_id");
        mPageNumBean = new PageNumBean();
        mDyGoodsPresenter = new DyGoodsPresenter(this);
        rvDyGoods = (RecyclerView) view.findViewById(R.id.rvDyGoods);
        tvRefreshEmptyDataTitle = (TextView) view.findViewById(R.id.tvRefreshEmptyDataTitle);
        int paddingTopFirst = ResourceUtil.getPx(R.dimen.sw_px_50);
        tvRefreshEmptyDataTitle.setPadding(0, paddingTopFirst, 0, 0);
        flEmptyData = (FrameLayout) view.findViewById(R.id.flEmptyData);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        ivScrollTop = view.findViewById(R.id.ivScrollTop);
        // Pull-down refresh is off, so a new first page comes only from refreshData; auto
        // load-more at the list end stays on.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        return view;
    }

    @Override
    protected void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvDyGoods.setLayoutManager(linearLayoutManager);
        mAdapter = new DyGoodsAdapter();
        rvDyGoods.setAdapter(mAdapter);
        // Must run after initViews, since it uses rvDyGoods and mRefreshLayout; the first page
        // loads with the loading dialog shown.
        refreshData(true);
    }

    /**
     * Undoes what noMoreData and checkShowEmptyDataView switch off, the no-more-data footer and
     * disabled load-more, before asking for page one.
     */
    public void refreshData(boolean showLoadingDialog) {
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.resetNoMoreData();
        getPrdList(showLoadingDialog, false);
    }

    @Override
    public void checkListEmpty() {
        // Only refetches while the empty view is showing, so a populated list is left alone.
        if (ViewUtil.isVisible(flEmptyData)) {
            refreshData(true);
        }
    }

    private void getPrdList(boolean showLoadingDialog, boolean isLoadMore) {
        if (showLoadingDialog) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // Page index and size are sent as strings.
        mDyGoodsPresenter.getData(DyGoodsPresenter.TYPE_DY_INDEX_GOODS, mCategoryId, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void onError(int type) {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        // Runs before the page index is stepped back, so it sees the page that failed.
        checkShowEmptyDataView();
        // A failed load-more steps the page index back so the same page is requested again. The
        // guard means this path never takes it below 1.
        if (type == DyGoodsPresenter.ERROR_DY_INDEX_GOODS && mPageNumBean.pageIndex > 1) {//加载更多数据时，未获取到数据，要重置 pageIndex；
            --mPageNumBean.pageIndex;
        }
    }

    private void checkShowEmptyDataView() {
        // Only a failed first page shows the empty view and turns load-more off; a failure on a
        // later page keeps the rows already shown.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.showViews(flEmptyData);
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void getDataSuccess(Object o, int type) {
        dismissLoadingDialog();
        if (type == DyGoodsPresenter.TYPE_DY_INDEX_GOODS) {
            // Unchecked cast: for this type the presenter's reply is treated as a list of goods.
            List<DyGoodsBean> goodsBeans = (List<DyGoodsBean>) o;
            if (ListUtil.isNotEmpty(goodsBeans)) {
                // The bean's isLoadMore flag chooses between appending a page and replacing the
                // whole list and scrolling it back to the top.
                if (mPageNumBean.isLoadMore) {
                    mGoodsList.addAll(goodsBeans);
                    mAdapter.addData(goodsBeans);
                } else {
                    mGoodsList.clear();
                    mGoodsList.addAll(goodsBeans);
                    mAdapter.setList(mGoodsList);
                    AliUtil.scrollListTop(null, rvDyGoods);
                }
                hasMoreData = true;
                ViewUtil.goneViews(flEmptyData);
                ViewUtil.showViews(rvDyGoods);
            } else {
                // An empty first page falls through to the emptiness check below. An empty
                // load-more marks the end only while the network is up, so an offline empty reply
                // does not block later attempts.
                if (mPageNumBean.isLoadMore) {
                    if (AliUtil.isNetworkConnected()) {
                        hasMoreData = false;
                        noMoreData();
                    }
                    ViewUtil.goneViews(flEmptyData);
                    ViewUtil.showViews(rvDyGoods);
                }
            }
            // 列表仍为空时显示空数据视图
            if (ListUtil.isEmpty(mGoodsList)) {
                mAdapter.setList(mGoodsList);
                AliUtil.scrollListTop(null, rvDyGoods);
                ViewUtil.showViews(flEmptyData);
                ViewUtil.goneViews(rvDyGoods);
                hasMoreData = false;
                noMoreData();
            }
            dismissLoadingDialog();
        }
    }

    /**
     * Closes the load-more indicator, then sets the no-more-data footer, which stops auto
     * load-more until refreshData calls resetNoMoreData.
     */
    private void noMoreData() {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    protected void initListener() {
        AliUtil.showScrollTopImage4List(ivScrollTop, rvDyGoods, DyIndexActivity.class.getName());
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The indicator closes at once; offline pulls send nothing.
                mRefreshLayout.finishRefresh();
                if (!AliUtil.isNetworkConnected()) {
                    return;
                }
                refreshData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ++mPageNumBean.pageIndex;
                // Once the end is known, the footer is set again and no request is sent.
                if (!hasMoreData) {
                    noMoreData();
                    return;
                }
                // The indicator is closed before the request goes out rather than when the reply
                // arrives; load-more requests skip the loading dialog.
                mRefreshLayout.finishLoadMore();
                getPrdList(false, true);
            }
        });
    }


    @Override
    protected int initLayoutId() {
        return R.layout.fragment_dy_goods;
    }
}
