/*
 * Shows the products of one channel, keyed by an opt_id, as a single-column list that loads page
 * by page through a presenter. newInstance puts the opt_id into the arguments, and initViews reads
 * it back before any request can be made. Each request packs the opt_id, the page, the page size
 * and the load-more flag into an ApiParams object. The presenter answers with raw models, and
 * getDataSuccess converts them into GoodsListInfo rows. Because the search sends no total, the
 * paging total is estimated from how full each page is. Refresh, load-more, the empty view and
 * error recovery work on the shared mPageNumBean exactly as the callbacks lay them out.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvivo.R;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.SearchGoodsData;
import com.belvivo.bean.model.SearchPddPrdModel;
import com.belvivo.bean.model.SearchPrdModelToData;
import com.belvivo.contract.IPddPrdListContract;
import com.belvivo.contract.PddIndexPrdListPresenter;
import com.belvivo.ui.adapter2.PddIndexPrdListAdapter;
import com.belvivo.util.AliUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼多多频道商品列表: one channel (opt_id) tab of PddIndexActivity.
 */
public class PddIndexPrdListFragment extends BaseCheckListEmptyFragment implements IPddPrdListContract.IView {

    private RecyclerView rvCommonList;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    private AppCompatImageView ivScrollTop;
    private PddIndexPrdListAdapter mAdapter;
    private IPddPrdListContract.IPresenter mPresenter;
    private final PageNumBean mPageNumBean = new PageNumBean();
    /**
     * Filled in initViews from the arguments; every request sends it as opt_id.
     */
    private String mOptId;

    /**
     * Always create the fragment through this factory: initViews calls getArguments() without a
     * null check, so a fragment made with the plain constructor fails there.
     */
    public static PddIndexPrdListFragment newInstance(String optId) {
        PddIndexPrdListFragment fragment = new PddIndexPrdListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_opt_id", optId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        // The key must match the one written in newInstance. Reading it from the arguments lets a
        // recreated fragment get the same channel back.
        mOptId = getArguments().getString("key_opt_id");
        rvCommonList = rootView.findViewById(R.id.rvCommonList);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        ivScrollTop = rootView.findViewById(R.id.ivScrollTop);
        rvCommonList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PddIndexPrdListAdapter();
        rvCommonList.setAdapter(mAdapter);
        return rootView;
    }

    @Override
    protected void initData() {
        // The first load is running, so the host's first checkListEmpty is skipped.
        checkIsInitData = true;
        // The presenter is created only here, so refreshData ignores calls that arrive before
        // initData.
        mPresenter = new PddIndexPrdListPresenter(this);
        getListData(true, false);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvCommonList);
    }

    /**
     * Public entry for the host to reload from the first page. Load-more is re-enabled so a
     * channel that earlier reached its end can page again.
     */
    public void refreshData(boolean showDialog) {
        if (mPresenter != null) {
            mRefreshLayout.setEnableLoadMore(true);
            getListData(showDialog, false);
        }
    }

    /**
     * The bean is stepped or reset first, so the params below carry the page that this request is
     * meant to fetch.
     */
    private void getListData(boolean showDialog, boolean isLoadMore) {
        if (showDialog) {
            showLoadingDialog();
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        PddIndexPrdListPresenter.ApiParams params = new PddIndexPrdListPresenter.ApiParams();
        params.opt_id = mOptId;
        params.pageNo = mPageNumBean.pageIndex;
        params.pageSize = mPageNumBean.pageSize;
        // The load-more flag travels with the request as well, so the presenter sees which kind of
        // load it is serving.
        params.isLoadMore = mPageNumBean.isLoadMore;
        mPresenter.getData(PddIndexPrdListPresenter.TYPE_PDD_PRD_LIST, params);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh();
            refreshData(false);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The index is advanced before noMoreData is checked, so the check compares against
            // the estimate stored after the previous reply.
            mPageNumBean.addPageIndex();
            if (mPageNumBean.noMoreData()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
                getListData(false, true);
            }
        });
    }

    @Override
    public void checkListEmpty() {
        // The first host call is skipped because initData already started a load. Afterwards, only
        // an empty adapter triggers a reload with a dialog.
        if (checkIsInitData) {
            checkIsInitData = false;
            return;
        }
        if (ListUtil.isEmpty(mAdapter.getData())) {
            refreshData(true);
        }
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        // Worked example with pageSize 20 on page 3: a reply of 20 rows stores 80, and a reply of
        // 12 rows stores 60. The stored value therefore runs one page ahead only after a full
        // page.
        List<SearchGoodsData.GoodsListInfo> list = new ArrayList<>();
        // The unchecked cast relies on the presenter delivering a List of SearchPddPrdModel for
        // TYPE_PDD_PRD_LIST. Each model becomes one GoodsListInfo, so the size counts exactly the
        // rows returned.
        for (SearchPddPrdModel model : (List<SearchPddPrdModel>) data) {
            list.add(SearchPrdModelToData.pddBeanToGoodsInfo(model));
        }
        // The search gives no total: a full page means another page may follow.
        mPageNumBean.setTotalPage(list.size() < mPageNumBean.pageSize ? mPageNumBean.pageIndex * mPageNumBean.pageSize
                : (mPageNumBean.pageIndex + 1) * mPageNumBean.pageSize);
        // An empty reply still stores pageIndex*pageSize before returning, so a later pull-up sees
        // that no further page was estimated.
        if (ListUtil.isEmpty(list)) {
            showEmptyView();
            return;
        }
        ViewUtil.showViews(rvCommonList);
        ViewUtil.goneViews(llEmptyList);
        // The flag set by the request that produced this reply chooses between appending rows and
        // replacing them.
        if (mPageNumBean.isLoadMore) {
            mAdapter.addData(list);
        } else {
            mAdapter.setList(list);
        }
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        // Both spinners are closed as failed, because the error does not say which gesture caused
        // it.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        showEmptyView();
        // A failed later page steps back so the next pull asks for it again.
        if (mPageNumBean.pageIndex > 1) {
            mPageNumBean.pageIndex--;
        }
    }

    /**
     * Only the first page switches to the empty view; a later page keeps the rows shown.
     */
    private void showEmptyView() {
        // The comparison uses a long literal, which also works when pageIndex is a long.
        if (1L == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvCommonList);
            ViewUtil.showViews(llEmptyList);
        }
    }
}
