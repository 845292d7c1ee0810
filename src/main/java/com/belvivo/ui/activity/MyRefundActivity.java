/*
 * Shows the user's refund and after-sales records as a paged list with pull-to-refresh and
 * load-more. Requests go through MyRefundPresenter with pageNum and pageSize. getDataSuccess turns
 * each record into a RefundListItemViewHolder appended to a BaseRVAdapter, and replaces the
 * adapter whenever the load is not a load-more. pageNum, mTotalPage and isLoadMore are the shared
 * paging state: pageNum advances only after a non-empty page, and the load-more listener compares
 * it with mTotalPage to stop paging and append a no-more-data footer. A RefreshRefundDataEvent
 * posted on EventBus restarts the list from page one.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.MyRefundBean;
import com.belvivo.bean.msg.RefreshRefundDataEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.MyRefundPresenter;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.viewholder.NoMoreDataViewHolder;
import com.belvivo.viewholder.RefundListItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * description :我的退款售后
 */

public class MyRefundActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private RecyclerView rvRefundList;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    private BaseRVAdapter mBaseAdapter;

    /**
     * Presenter that calls back getDataSuccess or onError with the request type.
     */
    private IAppStringContract.IPresenter mMyRefundPresenter;
    //是否是加载下一页
    private boolean isLoadMore;
    private LinearLayoutManager layoutManage;

    /**
     * 1-based page to request next; refreshList resets it to 1, and it goes up by one after each
     * non-empty page.
     */
    private long pageNum = 1;
    private long pageSize = 10;
    //列表最总页数
    private long mTotalPage = 1;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_my_refund;
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        // Registered here and unregistered in onDestroy, so the refresh event reaches this page
        // only while it exists.
        EventBus.getDefault().register(this);
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.tksh));
        rvRefundList = findViewById(R.id.rvRefundList);
        llEmptyList = findViewById(R.id.llEmptyList);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvRefundList.setLayoutManager(layoutManage);
    }

    @Override
    protected void initData() {
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mMyRefundPresenter = new MyRefundPresenter(this);
        refreshList(true);
    }

    /**
     * Stores whether this request appends or replaces before asking the presenter, because
     * getDataSuccess reads isLoadMore to decide whether to build a new adapter.
     */
    private void getRefundList(boolean isShowDialog, boolean isLoadMore) {
        if (isShowDialog) {
            LibApplication.getInstance().showLoadingDialog(this);
        }
        this.isLoadMore = isLoadMore;
        mMyRefundPresenter.getData(MyRefundPresenter.TYPE_GET_REFUND_LIST, String.valueOf(pageNum), String.valueOf(pageSize));
    }

    private void refreshList(boolean isShowDialog) {
        // Restarting at page 1 with isLoadMore false makes the next success throw away the old
        // adapter and its rows.
        pageNum = 1;
        getRefundList(isShowDialog, false);
    }

    @Override
    public void initBundleData(Intent bundle) {

    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more is re-enabled so paging can resume from the first page; the refresh
                // indicator closes at once while the reload runs without a dialog.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A pageNum past mTotalPage means every page has loaded; for example, with total
                // 25 and pageSize 10, mTotalPage is 3 and paging stops once pageNum reaches 4.
                if (pageNum > mTotalPage) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    // A single-page list already got its footer in getDataSuccess, so the footer
                    // is added here only for lists with more than one page.
                    if (mTotalPage != 1) {
                        List noMoreDatList = new ArrayList<>();
                        noMoreDatList.add(new NoMoreDataViewHolder());
                        mBaseAdapter.addAll(noMoreDatList);
                    }
                } else {
                    mRefreshLayout.finishLoadMore();
                    getRefundList(false, true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_header_back) {
            finish();
        }
    }

    /**
     * 刷新退款列表事件
     */
    @Subscribe
    public void onRefreshRefundDataEvent(RefreshRefundDataEvent event) {
        // An event from elsewhere reloads from page one with the loading dialog shown.
        if (event != null) {
            refreshList(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object bean, int type) {
        dismissLoadingDialog();
        if (type == MyRefundPresenter.TYPE_GET_REFUND_LIST) {
            // A first page or refresh gets a fresh adapter, which drops old rows; load-more keeps
            // appending to the existing adapter.
            if (!isLoadMore) {
                mBaseAdapter = new BaseRVAdapter();
                rvRefundList.setAdapter(mBaseAdapter);
            }

            MyRefundBean.MyRefundInfo refundInfo = (MyRefundBean.MyRefundInfo) bean;
            List<MyRefundBean.MyRefundInfo.MyRefundItem> records = refundInfo.getRecords();
            if (!ListUtil.isEmpty(records)) {
                ViewUtil.showViews(rvRefundList);
                ViewUtil.goneViews(llEmptyList);
                // Ceiling division of the total count by pageSize: a total of 25 gives (24 / 10) +
                // 1 = 3 pages, and a total of 10 gives 9 / 10 + 1 = 1.
                mTotalPage = (ParseUtil.parseLong(refundInfo.getTotal()) - 1) / pageSize + 1;
                List refundViewHolders = new ArrayList<>();
                for (int i = 0; i < records.size(); i++) {
                    refundViewHolders.add(new RefundListItemViewHolder(this, records.get(i)));
                }
                // When the whole list fits on one page, the footer is added right away, because
                // load-more will never append it.
                if (mTotalPage == 1 && !isLoadMore) {
                    refundViewHolders.add(new NoMoreDataViewHolder());
                }
                mBaseAdapter.addAll(refundViewHolders);

                // Advanced only here, so an empty or failed page leaves pageNum unchanged for the
                // next attempt.
                pageNum++;
            } else {
                showEmptyDataView();
            }
        }
    }

    private void showEmptyDataView() {
        // The empty view appears only while on page 1 with an existing adapter that holds no rows,
        // so an empty or failed later page leaves loaded items visible.
        if (1 == pageNum && mBaseAdapter != null && ListUtil.isEmpty(mBaseAdapter.getData())) {
            ViewUtil.goneViews(rvRefundList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        if (type == MyRefundPresenter.ERROR_GET_REFUND_LIST) {
            // Both indicators are closed as failed, because the error can come from either a
            // refresh or a load-more.
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            showEmptyDataView();
        }
    }
}
