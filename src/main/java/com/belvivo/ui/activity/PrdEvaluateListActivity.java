/*
 * Lists a product's reviews in pages inside a pull-to-refresh layout, reusing the message-list
 * layout. Refresh and first load reset the paging and put in a new adapter; load more steps the
 * page state forward and appends to the current adapter. The shared PageNumBean carries the page
 * index, total and load-more mode between the request and its reply. An error steps the page index
 * back, and every reply toggles between the list and the empty view.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.CommentListBean;
import com.belvivo.bean.PageNumBean;
import com.belvivo.contract.IPrdEvaluateListContract;
import com.belvivo.contract.PrdEvaluateListPresenter;
import com.belvivo.viewholder.EvaluateGridViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部评价: every review of one product (key_prd_id), page by page.
 */
public class PrdEvaluateListActivity extends AppBaseActivity implements IPrdEvaluateListContract.IView {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView rvEvaluateList;
    private LinearLayout llEmptyList;
    private BaseRVAdapter mAdapter;
    private IPrdEvaluateListContract.IPresenter mPrdEvaluateListPresenter;
    private final PageNumBean mPageNumBean = new PageNumBean();
    private String mTitle;
    private String mPrdId;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initBundleData(Intent intent) {
        mTitle = intent.getStringExtra("key_activity_title");
        mPrdId = intent.getStringExtra("key_prd_id");
    }

    @Override
    protected void initView() {
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        rvEvaluateList = findViewById(R.id.rvMessageList);
        llEmptyList = findViewById(R.id.llEmptyList);
        // Falls back to the built-in "all reviews" string when no title was passed in.
        tv_header_title.setText(TextUtils.isEmpty(mTitle) ? ResourceUtil.getString(this, R.string.pro_qbpj) : mTitle);
        rvEvaluateList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(v -> finish());
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The refresh spinner is closed at once; the reload shows no dialog of its own.
            refreshLayout.finishRefresh();
            getEvaluateList(false, false);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPageNumBean.addPageIndex();
            // The page index is advanced first, and the no-more-data check runs against the new
            // index.
            if (mPageNumBean.noMoreData()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
                // Load more goes through getEvaluateList with isLoadMore true, so the reply is
                // appended rather than replacing the list.
                getEvaluateList(false, true);
            }
        });
    }

    @Override
    protected void initData() {
        mPrdEvaluateListPresenter = new PrdEvaluateListPresenter(this);
        // Only the first load shows the loading dialog; refresh and load more run quietly.
        getEvaluateList(true, false);
    }

    private void getEvaluateList(boolean showDialog, boolean isLoadMore) {
        if (showDialog) {
            showLoadingDialog();
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
            // A reset reopens load more, which a previous "no more data" state may have closed.
            mRefreshLayout.setEnableLoadMore(true);
        }
        mPrdEvaluateListPresenter.getData(PrdEvaluateListPresenter.TYPE_SELF_PRD_COMMENT_LIST,
                new PrdEvaluateListPresenter.ApiParams(mPrdId, mPageNumBean.pageIndex, mPageNumBean.pageSize));
    }

    @Override
    public void getDataSuccess(Object data, int apiType) {
        dismissLoadingDialog();
        CommentListBean.CommentListInfo info = (CommentListBean.CommentListInfo) data;
        // The total from each reply updates the page state, so later noMoreData checks use the
        // newest count.
        mPageNumBean.setTotalPage(info.getTotal());
        if (!mPageNumBean.isLoadMore) {
            // A fresh load replaces the adapter, dropping every earlier page in one step.
            mAdapter = new BaseRVAdapter();
            rvEvaluateList.setAdapter(mAdapter);
        }
        List<EvaluateGridViewHolder> items = new ArrayList<>();
        // Null records are removed before the view holders are built, so each row has an item.
        for (CommentListBean.CommentListInfo.CommentListItem item : ListUtil.removeNull(info.getRecords())) {
            items.add(new EvaluateGridViewHolder(this, item));
        }
        mAdapter.addAll(items);
        showEmptyView();
    }

    @Override
    public void onError(int apiType) {
        dismissLoadingDialog();
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        // Steps back the page that failed, so the next load more asks for it again; page 1 is
        // never stepped below.
        if (mPageNumBean.pageIndex > 1) {
            mPageNumBean.pageIndex--;
        }
        showEmptyView();
    }

    private void showEmptyView() {
        // The list also counts as empty before any successful reply, when no adapter exists yet.
        boolean empty = mAdapter == null || ListUtil.isEmpty(mAdapter.getData());
        if (empty) {
            ViewUtil.goneViews(rvEvaluateList);
            ViewUtil.showViews(llEmptyList);
        } else {
            ViewUtil.showViews(rvEvaluateList);
            ViewUtil.goneViews(llEmptyList);
        }
    }
}
