/*
 * Shows a paged list of group-buy products in a RecyclerView with pull-to-refresh and load-more.
 * The adapter holds one item per section: a banner, the product section and a trailing spacer.
 * Product rows are set on the product binder, which is replaced on page 1 and appended to on later
 * pages. pageNum and isLoadMore are shared between each request and its response: getGroupPrdList
 * records the kind of request, getDataSuccess and onError read it, and onError rolls back a failed
 * load-more page. The product count is padded to an even number with a placeholder bean.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.LastSpaceLineBean;
import com.belvivo.bean.model.GroupPrdBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.MoreGroupPrdListPresenter;
import com.belvivo.itembinder.LastSpaceLineDataBinder;
import com.belvivo.itembinder.MoreGroupPrdBannerDataBinder;
import com.belvivo.itembinder.MoreGroupPrdListDataBinder;
import com.belvivo.itembinder.bean.MoreGroupPrdBannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName MoreGroupPrdListActivity
 * @Description 更多拼团商品
 */
public class MoreGroupPrdListActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private MoreGroupPrdBannerDataBinder mMoreGroupPrdBannerItemBinder;
    private MoreGroupPrdListDataBinder mMoreGroupPrdListItemBinder;
    /**
     * Picks a binder for each item by its class, so every class must be registered in initRv
     * before setList.
     */
    private BaseBinderAdapter adapter = new BaseBinderAdapter();
    private RecyclerView rvMoreGroupPrdList;
    private AppCompatImageView ivScrollTop;
    private IAppStringContract.IPresenter mMoreGroupPrdListPresenter;
    private SmartRefreshLayout mRefreshLayout;
    private static final long PAGE_SIZE = 10L;
    /**
     * pageNum is 1-based; mTotalPage starts at 1 and is recomputed from each response's total.
     */
    private long pageNum = 1, mTotalPage = 1L;
    /**
     * Records whether the latest request was a load-more, so the response knows whether to append
     * or replace.
     */
    private boolean isLoadMore;

    @Override
    protected void initView() {
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        ivScrollTop = findViewById(R.id.ivScrollTop);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.yqpt));
        rvMoreGroupPrdList = findViewById(R.id.rvMoreGroupPrdList);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        rvMoreGroupPrdList.setLayoutManager(new LinearLayoutManager(this));
        rvMoreGroupPrdList.setAdapter(adapter);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        initRv();
        // The presenter must exist before refreshList, because getGroupPrdList calls it at once.
        mMoreGroupPrdListPresenter = new MoreGroupPrdListPresenter(this);
        refreshList(true);
    }

    private void initRv() {
        mMoreGroupPrdBannerItemBinder = new MoreGroupPrdBannerDataBinder();
        mMoreGroupPrdListItemBinder = new MoreGroupPrdListDataBinder();
        adapter.addItemBinder(MoreGroupPrdBannerBean.class, mMoreGroupPrdBannerItemBinder)
                .addItemBinder(LastSpaceLineBean.class, new LastSpaceLineDataBinder())
                .addItemBinder(GroupPrdBean.RecordsBean.class, mMoreGroupPrdListItemBinder);
        List<Object> tempList = new ArrayList<>();
        tempList.add(new MoreGroupPrdBannerBean());
        // A single RecordsBean stands for the whole product section; its rows come from
        // mMoreGroupPrdListItemBinder's own data list, filled in getDataSuccess.
        tempList.add(new GroupPrdBean.RecordsBean());
        tempList.add(new LastSpaceLineBean());
        adapter.setList(tempList);
    }

    private void getGroupPrdList(boolean isShowLoadingDialog, boolean isLoadMore) {
        if (isShowLoadingDialog) {
            LibApplication.getInstance().showLoadingDialog(this);
        }
        this.isLoadMore = isLoadMore;
        // The page number and PAGE_SIZE are sent as strings.
        mMoreGroupPrdListPresenter.getData(MoreGroupPrdListPresenter.TYPE_GROUP_PRD_LIST, "276", String.valueOf(pageNum), String.valueOf(PAGE_SIZE));
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rvMoreGroupPrdList.scrollToPosition(0);
                ((LinearLayoutManager) rvMoreGroupPrdList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        });
        rvMoreGroupPrdList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    LogUtils.i("addOnScrollListener", firstItemPosition + "");
                    // findFirstVisibleItemPosition returns -1 when nothing is visible; that hides
                    // the button while scrolling up but shows it otherwise.
                    if (dy < 0) {
                        ivScrollTop.setVisibility(firstItemPosition > 0 ? View.VISIBLE : View.GONE);
                    } else {
                        ivScrollTop.setVisibility(firstItemPosition != 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is re-enabled and the header is closed at once; then page 1 reloads
                // without the loading dialog.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the check. With mTotalPage 3, pageNum goes from 3 to
                // 4, the footer shows no more data, and pageNum stays at 4 until refreshList sets
                // it back to 1.
                pageNum++;
                if (pageNum > mTotalPage) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                mRefreshLayout.finishLoadMore();
                getGroupPrdList(false, true);
            }
        });
    }

    private void refreshList(boolean isShow) {
        // Restarts at page 1 and clears the no-more-data footer state left by an earlier last
        // page.
        pageNum = 1;
        mRefreshLayout.resetNoMoreData();
        getGroupPrdList(isShow, false);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.fl_header_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object data, int requestCode) {
        dismissLoadingDialog();
        switch (requestCode) {
            case MoreGroupPrdListPresenter.TYPE_GROUP_PRD_LIST:
                GroupPrdBean groupPrdBean = (GroupPrdBean) data;
                List<GroupPrdBean.RecordsBean> groupPrdList = groupPrdBean.getRecords();
                // Rounds total / PAGE_SIZE up: a total of 25 gives 24 / 10 + 1 = 3, 20 gives 2,
                // and 0 gives -1 / 10 + 1 = 1, since Java integer division truncates toward zero.
                mTotalPage = (ParseUtil.parseLong(groupPrdBean.getTotal()) - 1) / PAGE_SIZE + 1;
                // An empty page after page 1 leaves the shown products as they are.
                if (ListUtil.isNotEmpty(groupPrdList)) {
                    if (isLoadMore) {
                        // The earlier padding is removed first, so a placeholder only ever sits at
                        // the end. For example, 9 real items plus 10 new ones make 19, which is
                        // odd, so one placeholder brings the count to 20.
                        mMoreGroupPrdListItemBinder.removeEmptyItem();
                        if (((mMoreGroupPrdListItemBinder.getDataList().size()) + groupPrdList.size()) % 2 != 0) {
                            groupPrdList.add(new GroupPrdBean.RecordsBean(true));
                        }
                        mMoreGroupPrdListItemBinder.addAll(groupPrdList);
                    } else {
                        if (groupPrdList.size() % 2 != 0) {
                            groupPrdList.add(new GroupPrdBean.RecordsBean(true));
                        }
                        mMoreGroupPrdListItemBinder.setData(groupPrdList);
                    }
                } else if (1 == pageNum) {
                    // An empty first page clears the products shown before.
                    mMoreGroupPrdListItemBinder.setData(null);
                }
                break;
        }
    }

    private void showEmptyDataView() {
        // A failed first page shows the empty tip only when no items are shown. Items already
        // shown stay.
        if (1 == pageNum && mMoreGroupPrdListItemBinder != null) {
            if (ListUtil.isEmpty(mMoreGroupPrdListItemBinder.getDataList())) {
                mMoreGroupPrdListItemBinder.setData(null);
            }
        }
    }

    @Override
    public void onError(int requestCode) {
        // Both the refresh and load-more animations end as failed, whichever one was running.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        showEmptyDataView();
        // Undoes the increment from onLoadMore, so the next pull asks for the same page again;
        // page 3 failing returns pageNum to 2.
        if (isLoadMore && pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_more_group_prd_list;
    }
}
