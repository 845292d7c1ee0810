/*
 * Shows a paged list with one banner row on top and one item row per result, loaded through
 * OneYuanBuyPresenter and driven by SmartRefreshLayout pull-to-refresh and load-more. pageNum,
 * mTotalPage and isLoadMore are shared between the request path and getDataSuccess/onError. A
 * refresh resets pageNum to 1 and rebuilds the adapter with the banner; a load-more raises pageNum
 * and appends rows. mTotalPage is recomputed from each non-empty response's total count. Once
 * pageNum passes it, a no-more-data row is added and load-more is turned off.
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
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.OneYuanBuyBean;
import com.belvivo.bean.OneYuanBuyItem;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.OneYuanBuyPresenter;
import com.belvivo.viewholder.NoMoreDataViewHolder;
import com.belvivo.viewholder.OneYuanBuyBannerViewHolder;
import com.belvivo.viewholder.OneYuanBuyItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OneYuanBuyActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    /**
     * 默认每页10条数据
     */
    private static final long PAGE_SIZE = 10;
    /**
     * 页码
     */
    private long pageNum = 1;

    /**
     * 总页数
     */
    private long mTotalPage = 1;

    /**
     * One banner instance is reused as the first row each time the list is rebuilt.
     */
    private OneYuanBuyBannerViewHolder mOneYuanBuyBannerViewHolder;
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private RecyclerView rvOneYuanBuyList;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Replaced by a new adapter on every refresh result, so the old adapter and its rows are
     * dropped.
     */
    private BaseRVAdapter mBaseAdapter;

    private LinearLayoutManager layoutManage;
    private IAppStringContract.IPresenter mOneYuanBuyPresenter;
    /**
     * Set by each request and read when a response or error arrives. It decides between rebuilding
     * and appending, and whether pageNum is rolled back on failure.
     */
    private boolean isLoadMore;

    @Override
    public void initBundleData(Intent intent) {
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_one_yuan_buy;
    }

    @Override
    protected void initView() {
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        // The header title is cleared.
        tv_header_title.setText("");
        rvOneYuanBuyList = (RecyclerView) findViewById(R.id.rvOneYuanBuyList);
        llEmptyList = (LinearLayout) findViewById(R.id.llEmptyList);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        this.layoutManage = new LinearLayoutManager(this);
        this.layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvOneYuanBuyList.setLayoutManager(layoutManage);

    }

    @Override
    protected void initData() {
        mOneYuanBuyBannerViewHolder = new OneYuanBuyBannerViewHolder();
        //打开加载更多
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        // Load-more stays off until the first response shows there is more than one page; auto
        // load-more only takes effect once it is turned on.
        mRefreshLayout.setEnableLoadMore(false);
        mOneYuanBuyPresenter = new OneYuanBuyPresenter(this);
        mBaseAdapter = new BaseRVAdapter();
        rvOneYuanBuyList.setAdapter(mBaseAdapter);

        List<Object> objectList = new ArrayList<>();
        objectList.add(mOneYuanBuyBannerViewHolder);

        // Until the first page arrives, the adapter holds only the banner.
        mBaseAdapter.addAll(objectList);
        // The first load shows the loading dialog; later refreshes and load-mores do not.
        refreshList(true);

    }

    private void getOneYuanBuyList(boolean showLoading, boolean isLoadMore) {
        if (showLoading) {
            LibApplication.getInstance().showLoadingDialog(this);
        }
        this.isLoadMore = isLoadMore;
        // Page number and page size are sent as strings, e.g. "1" and "10".
        mOneYuanBuyPresenter.getData(OneYuanBuyPresenter.TYPE_ONE_YUAN_BUY_LIST, String.valueOf(pageNum), String.valueOf(PAGE_SIZE));
    }

    /**
     * 刷新数据
     *
     * @param showLoadingAnim 是否展示动画
     */
    private void refreshList(boolean showLoadingAnim) {
        // Returns to the first page and marks the request as a refresh, so its response rebuilds
        // the list.
        pageNum = 1;
        getOneYuanBuyList(showLoadingAnim, false);

    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 刷新开开始请求数据之前进行禁止加载更多配置
                mRefreshLayout.setEnableLoadMore(false);
                // The pull header is closed at once, before the data arrives, and the reload runs
                // without a dialog.
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is raised before the check: with mTotalPage 3, pulling from page 3 makes
                // pageNum 4 > 3, so no request is sent and pageNum stays at 4 until the next
                // refresh.
                pageNum += 1;
                if (pageNum > mTotalPage) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    // 第一个展示加载数据，有多余一页展示
                    if (mTotalPage != 1) {
                        // A single-page list already got its no-more row in getDataSuccess, so the
                        // row is only added here when there is more than one page.
                        List<Object> items = new ArrayList<>();
                        NoMoreDataViewHolder noMoreDataViewHolder = new NoMoreDataViewHolder();
                        items.add(noMoreDataViewHolder);
                        mBaseAdapter.addAll(items);
                        mRefreshLayout.setEnableLoadMore(false);
                    }

                } else {
                    // Requests the next page without a dialog; if it fails, onError rolls pageNum
                    // back so the same page is retried.
                    mRefreshLayout.finishLoadMore();
                    getOneYuanBuyList(false, true);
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
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object result, int flag) {
        dismissLoadingDialog();
        if (flag == OneYuanBuyPresenter.TYPE_ONE_YUAN_BUY_LIST) {
            // 由于下拉刷新，因此每次进入需要清空列表
            OneYuanBuyBean oneYuanBuyBean = (OneYuanBuyBean) result;
            List<Object> items = new ArrayList<>();
            // 刷新界面需要重新刷新列表
            if (!isLoadMore) {
                // A refresh swaps in a new adapter holding only the banner, so old rows are
                // dropped instead of being duplicated.
                mBaseAdapter = new BaseRVAdapter();
                rvOneYuanBuyList.setAdapter(mBaseAdapter);
                items.add(mOneYuanBuyBannerViewHolder);
                mBaseAdapter.addAll(items);
            }

            List<OneYuanBuyItem> oneYuanBuyList = oneYuanBuyBean.getResultList();

            // For a non-empty page, items is reset so the banner is not added twice. mTotalPage =
            // (totalCount - 1) / 10 + 1 with integer division: 25 gives 3, 10 gives 1, 11 gives 2.
            if (!ListUtil.isEmpty(oneYuanBuyList)) {
                ViewUtil.showViews(rvOneYuanBuyList);
                ViewUtil.goneViews(llEmptyList);
                //不为空也需要清空列表
                items = new ArrayList<>();
                // 首次数据计算总页数
                mTotalPage = (ParseUtil.parseLong(oneYuanBuyBean.getTotalCount()) - 1) / PAGE_SIZE + 1;
                for (int i = 0; i < oneYuanBuyList.size(); i++) {
                    OneYuanBuyItemViewHolder oneYuanBuyItemViewHolder = new OneYuanBuyItemViewHolder(oneYuanBuyList.get(i), this);
                    items.add(oneYuanBuyItemViewHolder);
                }
                // 第一个展示加载数据，有多余一页展示
                if (mTotalPage == 1 && !isLoadMore) {
                    // On a first load that fits on one page, a no-more row ends the list and
                    // load-more stays off.
                    NoMoreDataViewHolder noMoreDataViewHolder = new NoMoreDataViewHolder();
                    items.add(noMoreDataViewHolder);
                    mRefreshLayout.setEnableLoadMore(false);
                } else if (!isLoadMore) {
                    // On a first load with more pages, load-more is turned on; load-more responses
                    // leave this switch as it is.
                    mRefreshLayout.setEnableLoadMore(true);
                }

                // New rows go after the existing ones; after a refresh, that means right after the
                // banner.
                mBaseAdapter.addAll(items);

            } else {
                // An empty result either shows the empty layout or changes nothing, depending on
                // the checks in showEmptyDataView.
                showEmptyDataView();

            }
        }

    }

    private void showEmptyDataView() {
        // No adapter exists before initData runs.
        if (mBaseAdapter == null) {
            return;
        }
        List<Object> list = mBaseAdapter.getData();
        // The empty layout replaces the list only on page 1 and only when the adapter reports no
        // data; an empty load-more page leaves the list as it is.
        if (1 == pageNum) {

            if (mBaseAdapter != null && ListUtil.isEmpty(list)) {
                ViewUtil.goneViews(rvOneYuanBuyList);
                ViewUtil.showViews(llEmptyList);
            }
        }
    }


    @Override
    public void onError(int action) {
        dismissLoadingDialog();

        if (action == OneYuanBuyPresenter.ERROR_ONE_YUAN_BUY_LIST) {
            // Both the refresh and the load-more indicators are closed with a failure state, since
            // either one may be running.
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            if (isLoadMore) {
                // Undoes the increment from onLoadMore so the next pull asks for the same page
                // again.
                pageNum -= 1;
            }
            dismissLoadingDialog();
            showEmptyDataView();
        }
    }


}
