/*
 * Shows a paged message list in a RecyclerView inside a SmartRefreshLayout, with an empty view
 * used for the first page. The status argument picks the query: 1 or 2 send the client query with
 * the status, and any other value sends the my-message query without it. PageNumBean holds the
 * page index, size, total and load-more flag, and the request, success and error paths all share
 * it. The fragment registers on EventBus when its views are built and unregisters in
 * onDestroyView. It reloads from page 1 when an approval success event arrives.
 */
package com.belvivo.ui.activity3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.YsyMessageBean;
import com.belvivo.bean.msg.YsyApproveSuccessEvent;
import com.belvivo.contract.IYsyMessageListContract;
import com.belvivo.contract.YsyMessageListPresenter;
import com.belvivo.ui.adapter2.YsyMyMessageAdapter;
import com.belvivo.ui.fragment.BaseCheckListEmptyFragment;
import com.belvivo.util.AliUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YsyMessageListFragment extends BaseCheckListEmptyFragment implements IYsyMessageListContract.IView {
    private LinearLayoutManager layoutManage;
    private PageNumBean mPageNumBean;
    private IYsyMessageListContract.IPresenter mYsyMessageListPresenter;
    private YsyMyMessageAdapter mAdapter;
    private RecyclerView rvIncomeList;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;

    /* status 状态 1待处理 2已处理*/
    private int status;

    /**
     * Status goes into the arguments under "status". A missing key reads back as 0 in
     * initBundleData, which takes the my-message query.
     */
    public static YsyMessageListFragment newInstance(int status){
        Bundle args = new Bundle();
        args.putInt("status", status);
        YsyMessageListFragment fragment = new YsyMessageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initBundleData(Bundle variables) {
        super.initBundleData(variables);
        status = variables.getInt("status");
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle variables, View v) {
        /** 添加用户事件观察者 */
        EventBus.getDefault().register(this);

        rvIncomeList = v.findViewById(R.id.rvIncomeList);
        llEmptyList = v.findViewById(R.id.llEmptyList);
        mRefreshLayout = v.findViewById(R.id.refreshLayout);
        // Pull-to-refresh and load-more are both switched on here, and the listeners set in
        // initListener drive them.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return v;
    }

    @Override
    protected void initData() {
        // The page state must exist before refreshList(true) below, which resets it and reads
        // pageIndex and pageSize.
        mPageNumBean = new PageNumBean();
        LibApplication.getInstance().showLoadingDialog(getContext());
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvIncomeList.setLayoutManager(layoutManage);

        mAdapter = new YsyMyMessageAdapter(status);
        rvIncomeList.setAdapter(mAdapter);

        mYsyMessageListPresenter = new YsyMessageListPresenter(this);

        refreshList(true);
    }

    /**
     * Moves the page state first, through loadMore or reset, and then builds ApiParams from the
     * updated pageIndex and pageSize.
     */
    private void getMessageList(boolean isShowLoading,boolean isLoadMore) {
        if (isShowLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        if (status == 1 || status == 2) {
            mYsyMessageListPresenter.getData(YsyMessageListPresenter.TYPE_YSY_MESSAGE_CLIENT, new YsyMessageListPresenter.ApiParams(status,mPageNumBean.pageIndex, mPageNumBean.pageSize));
        } else {
            mYsyMessageListPresenter.getData(YsyMessageListPresenter.TYPE_YSY_MESSAGE_MY, new YsyMessageListPresenter.ApiParams(mPageNumBean.pageIndex, mPageNumBean.pageSize));
        }

    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more and clears a no-more-data mark left by an earlier last
                // page, then closes the header at once. The reload runs only when AliUtil reports
                // a connection, so offline the list stays as it was.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.setNoMoreData(false);
                mRefreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The index is advanced before noMoreData() is asked. getMessageList(false, true)
                // then calls loadMore() on the same bean.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    refreshlayout.finishLoadMore();
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getMessageList(false, true);
                }
            }
        });
    }

    /**
     * A refresh always goes back to the first page.
     */
    private void refreshList(boolean isShowLoading) {
        getMessageList(isShowLoading, false);
    }

    /**
     * 检测当前页面列表是否为空
     */
    @Override
    public void checkListEmpty() {
        // Reloads only while the empty view is visible, so a list already showing rows is not
        // fetched again.
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register call in initViews, which runs each time the views are
        // built.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventYsyApproveSuccess(YsyApproveSuccessEvent event) {
        if (event == null) {
            return;
        }
        // Reloads from page 1 with the loading dialog, and only when connected.
        if (AliUtil.isNetworkConnected()) {
            refreshList(true);
        }
    }

    /**
     * 设置fragment的标题
     * @param titleText 标题
     */
    @Override
    protected void setDefaultFragmentTitle(String titleText) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_ysy_message_list;
    }


    @Override
    public void getDataSuccess(Object object, int tag) {
        dismissLoadingDialog();

        // Only the two list tags are handled here, and any other tag is ignored.
        if (tag == YsyMessageListPresenter.TYPE_YSY_MESSAGE_MY || tag == YsyMessageListPresenter.TYPE_YSY_MESSAGE_CLIENT) {
            YsyMessageBean result=(YsyMessageBean)object;
            // A non-empty page stores the total and then appends rows on load-more or replaces the
            // list otherwise. A null or empty result goes to checkShowEmptyDataView, which acts
            // only on page 1, so an empty later page leaves the rows in place.
            if (result!=null&& !ListUtil.isEmpty(result.getRecords())) {
                mPageNumBean.setTotalPage(result.getTotal());
                List<YsyMessageBean.YsyMessageInfo> data = result.getRecords();
                ViewUtil.showViews(rvIncomeList);
                ViewUtil.goneViews(llEmptyList);
                if(mPageNumBean.isLoadMore){
                    mAdapter.addData(data);
                } else mAdapter.setList(data);
            } else checkShowEmptyDataView();
        }
    }

    @Override
    public void onError(int errorCode) {
        // A failure closes both refresh indicators as unsuccessful and closes the loading dialog.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        checkShowEmptyDataView();
        // A failed load-more steps the index back so the next attempt asks for the same page; for
        // example, a failed page 3 leaves the index at 2.
        if (mPageNumBean.isLoadMore) {
            mPageNumBean.pageIndex--;
        }
    }

    /**
     * 检测第一页显示空数据界面
     */
    private void checkShowEmptyDataView() {
        // Only page 1 swaps the list for the empty view, since that means there is no data at all.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvIncomeList);
            ViewUtil.showViews(llEmptyList);
        }
    }
}
