/*
 * Shows commission messages as a paged list with pull-to-refresh and load-more, 15 items per page.
 * refreshList clears the no-more-data state and starts again from the first page. getApiList sets
 * the page state in mPageNum and asks MessageCommissionListPresenter for that page. getDataSuccess
 * either replaces the adapter's rows or appends to them, depending on mPageNum.isLoadMore. On the
 * last page it adds a footer and turns off load-more. onError shows the empty layout only for the
 * first page and steps pageIndex back after a failed later page, so the next load-more asks for
 * that page again.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.MyMessageBean;
import com.belvivo.bean.PageNumBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.MessageCommissionListPresenter;
import com.belvivo.ui.adapter2.MessageCommissionListAdapter;

import java.util.List;

/**
 * 佣金消息列表
 */
public class MessageCommissionListActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private LinearLayoutManager layoutManage;
    private RecyclerView rvMessageList;
    private LinearLayout llEmptyList;
    private MessageCommissionListAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private PageNumBean mPageNum;
    private IAppStringContract.IPresenter mMessageCommissionListPresenter;
    private View footerView;
    private String title;
    private String oldMessage;

    @Override
    protected int initLayoutId() {
        // The status bar is set up inside initLayoutId, so it takes effect whenever the base
        // activity asks for the layout, before any view exists.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.colorAccent).statusBarDarkFont(true).init();
        return R.layout.activity_message_list;
    }

    @Override
    public void initBundleData(Intent bundle) {
        // Both extras are optional: an empty title falls back to the default header text, and
        // oldMessage is handed to the adapter unchanged.
        title = bundle.getStringExtra("key_arg_title");
        oldMessage = bundle.getStringExtra("key_message");
    }

    @Override
    @SuppressWarnings("all")
    protected void initView() {
        // The footer is inflated once with no parent and reused. getDataSuccess removes it before
        // it may be added again, so it never appears twice.
        footerView = LayoutInflater.from(this).inflate(R.layout.layout_last_data_tip, null, false);
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        if (TextUtils.isEmpty(title)) {
            tv_header_title.setText(ResourceUtil.getString(this, R.string.xiaoxi));
        } else {
            tv_header_title.setText(title);
        }
        rvMessageList = findViewById(R.id.rvMessageList);
        llEmptyList = findViewById(R.id.llEmptyList);
        mRefreshLayout = findViewById(R.id.refreshLayout);

        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvMessageList.setLayoutManager(layoutManage);
    }

    @Override
    protected void initData() {
        mPageNum = new PageNumBean(15);
        mAdapter = new MessageCommissionListAdapter(oldMessage);
        rvMessageList.setAdapter(mAdapter);
        // Refresh and load-more both start enabled; getDataSuccess and checkShowEmptyDataView turn
        // load-more off when the end is reached or nothing came back.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);

        mMessageCommissionListPresenter = new MessageCommissionListPresenter(this);
        refreshList(true);
    }

    /**
     * mPageNum is moved forward or reset before pageIndex is read, so the request and the later
     * isLoadMore check in getDataSuccess see the same page state.
     */
    private void getApiList(boolean showLoading, boolean isLoadMore) {
        if (showLoading)
            LibApplication.getInstance().showLoadingDialog(this);
        if (isLoadMore) mPageNum.loadMore();
        else mPageNum.reset();
        mMessageCommissionListPresenter.getData(MessageCommissionListPresenter.TYPE_GET_MESSAGE_LIST,
                String.valueOf(mPageNum.pageIndex), String.valueOf(mPageNum.pageSize));
    }

    /**
     * 刷新列表,从第一页重新加载
     *
     * @param showLoading 显示对话框
     */
    private void refreshList(boolean showLoading) {
        // This clears the no-more-data state that finishLoadMoreWithNoMoreData left, so load-more
        // works again after a refresh.
        mRefreshLayout.resetNoMoreData();
        getApiList(showLoading, false);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is re-enabled and the refresh spinner stopped at once; the new first
                // page arrives later through getDataSuccess.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is raised before noMoreData is checked, so the check is about the page
                // that would be requested next.
                mPageNum.pageIndex = mPageNum.pageIndex + 1;
                if (mPageNum.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getApiList(false, true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    @SuppressWarnings("all")
    public void getDataSuccess(Object data, int requestType) {
        dismissLoadingDialog();
        // Removing the footer first keeps at most one copy, whatever branch follows.
        mAdapter.removeFooterView(footerView);
        if (requestType == MessageCommissionListPresenter.TYPE_GET_MESSAGE_LIST) {
            // The result is cast without a type check; this branch assumes the presenter sends
            // MyMessageInfo for TYPE_GET_MESSAGE_LIST.
            MyMessageBean.MyMessageInfo messageList = ((MyMessageBean.MyMessageInfo) data);
            List<MyMessageBean.MyMessageInfo.MyMessageItem> records = messageList.getRecords();
            if (!ListUtil.isEmpty(records)) {
                ViewUtil.showViews(rvMessageList);
                ViewUtil.goneViews(llEmptyList);
                mPageNum.setTotalPage(messageList.getTotal());
                // A load-more result is appended; a reset result replaces the whole list, which
                // drops rows from earlier pages.
                if (mPageNum.isLoadMore) mAdapter.addData(records);
                else mAdapter.setList(records);

                // For example, with 3 total pages the footer is added and load-more is disabled
                // only when pageIndex equals 3.
                if (mPageNum.getTotalPage() == mPageNum.pageIndex) {
                    mAdapter.addFooterView(footerView);
                    mRefreshLayout.setEnableLoadMore(false);
                }
            } else {
                // Empty records on a later page leave the rows already shown untouched.
                checkShowEmptyDataView();
            }
        }
    }

    /**
     * 显示数据为空的界面
     */
    private void checkShowEmptyDataView() {
        // Only the first page can switch to the empty layout, so a failed or empty later page
        // keeps earlier rows visible.
        if (1 == mPageNum.pageIndex) {
            ViewUtil.goneViews(rvMessageList);
            ViewUtil.showViews(llEmptyList);
            mAdapter.removeFooterView(footerView);
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onError(int requestType) {
        dismissLoadingDialog();
        // Only this error type is handled; any other requestType just closes the dialog.
        if (requestType == MessageCommissionListPresenter.ERROR_GET_MESSAGE_LIST) {
            // Both indicators are stopped with false, marking the refresh or load-more as failed.
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            //第一页出错时显示空界面
            checkShowEmptyDataView();
            // Stepping back after a failure, for example from 3 to 2, means the next load-more
            // asks for page 3 again instead of skipping it. The first page is never stepped below
            // 1.
            if (mPageNum.pageIndex > 1) {
                mPageNum.pageIndex = mPageNum.pageIndex - 1;
            }
        }
    }
}
