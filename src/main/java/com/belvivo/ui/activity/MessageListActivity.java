/*
 * Shows one kind of message, chosen by the type extra, as a paged list with pull-to-refresh and
 * load-more, 10 items per page. The type picks the item layout for MessageListAdapter and is sent
 * with every page request to MessageListPresenter. refreshList clears the no-more-data state and
 * starts again from the first page. getApiList sets the page in mPageNum and requests it.
 * getDataSuccess replaces or appends rows depending on mPageNum.isLoadMore, and on the last page
 * adds a footer and turns off load-more. onError shows the empty layout only when the failed page
 * is the first.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.MessageListInfo;
import com.belvivo.bean.PageNumBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.MessageListPresenter;
import com.belvivo.ui.adapter2.MessageListAdapter;

import java.util.List;

/**
 * 消息列表界面
 */
public class MessageListActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private View footerView;
    private LinearLayoutManager layoutManage;
    private RecyclerView rvMessageList;
    private LinearLayout llEmptyList;
    private MessageListAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private PageNumBean mPageNum;
    private IAppStringContract.IPresenter mMessageListPresenter;
    private String title;
    private String type;
    private String oldMessage;

    @Override
    public void initBundleData(Intent bundle) {
        title = bundle.getStringExtra("key_arg_title");
        // The type may be null. It picks the item layout in initData and is sent unchanged with
        // every request.
        type = bundle.getStringExtra("key_value");
        oldMessage = bundle.getStringExtra("key_message");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_message_list;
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
        mPageNum = new PageNumBean(10);
        int layoutId;
        // Activity notifications and daily goods each have their own row layout; any other type,
        // including null, gets the system notice layout.
        if (MessageListInfo.isActivityNotification(type)) {
            layoutId = R.layout.item_message_act_notice_list;
        } else if (MessageListInfo.isDailyGoods(type)) {
            layoutId = R.layout.item_message_daily_goods_list;
        } else {
            layoutId = R.layout.item_message_system_notice_list;
        }
        // The adapter also receives type and oldMessage, so one adapter class serves every message
        // kind.
        mAdapter = new MessageListAdapter(layoutId, type, oldMessage);
        rvMessageList.setAdapter(mAdapter);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);

        mMessageListPresenter = new MessageListPresenter(this);
        refreshList(true);
    }

    /**
     * mPageNum is moved forward or reset before pageIndex is read, so the request and the
     * isLoadMore check in getDataSuccess see the same page state.
     */
    private void getApiList(boolean showLoading, boolean isLoadMore) {
        if (showLoading)
            LibApplication.getInstance().showLoadingDialog(this);
        if (isLoadMore) mPageNum.loadMore();
        else mPageNum.reset();
        mMessageListPresenter.getData(MessageListPresenter.TYPE_MESSAGE_LIST, type, String.valueOf(mPageNum.pageIndex),
                String.valueOf(mPageNum.pageSize));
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

    @SuppressWarnings("all")
    @Override
    public void getDataSuccess(Object data, int requestType) {
        dismissLoadingDialog();
        mAdapter.removeFooterView(footerView);
        if (requestType == MessageListPresenter.TYPE_MESSAGE_LIST) {
            // The result is cast without a type check; this branch assumes the presenter sends
            // MessageListInfo for TYPE_MESSAGE_LIST.
            MessageListInfo messageList = ((MessageListInfo) data);
            List<MessageListInfo.RecordsBean> records = messageList.getRecords();
            if (!ListUtil.isEmpty(records)) {
                ViewUtil.showViews(rvMessageList);
                ViewUtil.goneViews(llEmptyList);
                mPageNum.setTotalPage(messageList.getTotal());
                // A load-more result is appended; a reset result replaces the whole list.
                if (mPageNum.isLoadMore) mAdapter.addData(records);
                else mAdapter.setList(records);

                // For example, with 4 total pages the footer is added and load-more is disabled
                // only when pageIndex equals 4.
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
        // Only the first page can switch to the empty layout, so earlier rows stay visible when a
        // later page is empty or fails.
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
        // Only this error type is handled. pageIndex keeps the value it had when the failing
        // request was made.
        if (requestType == MessageListPresenter.ERROR_MESSAGE_LIST) {
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            //第一页出错时显示空界面
            checkShowEmptyDataView();
        }
    }
}
