/*
 * Shows a paged list of group-buy products with pull-to-refresh and automatic load-more. The
 * adapter gets a fixed set of rows: a banner, one product-records entry and a trailing spacer.
 * Product data is then pushed into GroupDbListItemBinder with setData or addAll. Paging state
 * lives in mPageNumBean: a refresh resets it, load-more advances it, and each response stores its
 * total. Every request uses presenter request code 1, and onError passes -1 failures back by
 * stepping the page index down.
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
import com.calrolix.lib.base.util.ResourceUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.LastSpaceLineBean;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.model.GroupPrdBean;
import com.belvivo.contract.GroupDbPrdListPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.itembinder.GroupDbListBannerItemBinder;
import com.belvivo.itembinder.GroupDbListItemBinder;
import com.belvivo.itembinder.LastSpaceLineDataBinder;
import com.belvivo.itembinder.bean.MoreGroupPrdBannerBean;
import com.belvivo.util.AliUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupDbListActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;

    private PageNumBean mPageNumBean;
    private RecyclerView rvGroupDbList;
    private AppCompatImageView ivScrollTop;
    private SmartRefreshLayout mRefreshLayout;

    private GroupDbListItemBinder mGroupDbListItemBinder;
    private GroupDbListBannerItemBinder mGroupDbListBannerItemBinder;
    private BaseBinderAdapter adapter = new BaseBinderAdapter();
    private IAppStringContract.IPresenter mGroupDbPrdListPresenter;

    @Override
    protected int initLayoutId() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.colorAccent).statusBarDarkFont(true).init();
        return R.layout.activity_group_db_list;
    }

    @Override
    protected void initView() {
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        ivScrollTop = findViewById(R.id.ivScrollTop);

        tv_header_title.setText(ResourceUtil.getString(this, R.string.ptdb));

        rvGroupDbList = findViewById(R.id.rvGroupDbList);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        rvGroupDbList.setLayoutManager(new LinearLayoutManager(this));
        rvGroupDbList.setAdapter(adapter);
        mRefreshLayout.setEnableAutoLoadMore(true);//设置底部全自动加载
        mRefreshLayout.setEnableRefresh(true);//启用刷新
        mRefreshLayout.setEnableLoadMore(true);//启用加载

        initRv();

        mGroupDbPrdListPresenter = new GroupDbPrdListPresenter(this);
        refreshList(true);

        AliUtil.showScrollTopImage4List(ivScrollTop, rvGroupDbList);
    }

    private void initRv() {
        mGroupDbListBannerItemBinder = new GroupDbListBannerItemBinder(this);
        mGroupDbListItemBinder = new GroupDbListItemBinder();
        adapter.addItemBinder(MoreGroupPrdBannerBean.class, mGroupDbListBannerItemBinder)
                .addItemBinder(LastSpaceLineBean.class, new LastSpaceLineDataBinder())
                .addItemBinder(GroupPrdBean.RecordsBean.class, mGroupDbListItemBinder);
        // The raw list holds one item of each registered class in display order. Banner, product
        // entry and spacer each pick their binder by class.
        List list = new ArrayList();
        list.add(new MoreGroupPrdBannerBean());
        list.add(new GroupPrdBean.RecordsBean());
        list.add(new LastSpaceLineBean());
        adapter.setList(list);
    }

    private void getGroupPrdList(boolean showLoadingDialog, boolean isLoadMore) {
        if (showLoadingDialog) {
            // Only the first load from initData asks for the dialog; a pull refresh passes false
            // because the refresh header already shows progress.
            LibApplication.getInstance().showLoadingDialog(this);
        }

        // getDataSuccess later reads mPageNumBean.isLoadMore to decide whether records are
        // appended or replace the list.
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }

        // Page index and size go to the presenter as strings, together with the fixed "277"
        // argument, on every request.
        mGroupDbPrdListPresenter.getData(1, "277", String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is enabled again after a refresh. The refresh animation finishes at
                // once, before the request is sent, so the header does not wait for the response.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is raised before the no-more-data check, so the check is made against
                // the page about to be requested; for example, from page 3 it tests page 4.
                mPageNumBean.pageIndex = mPageNumBean.pageIndex + 1;

                if (mPageNumBean.noMoreData()) {//没有更多数据了
                    refreshLayout.finishLoadMore();
                    // After this the footer stops triggering loads until refreshList calls
                    // resetNoMoreData.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }

                mRefreshLayout.finishLoadMore();
                getGroupPrdList(false, true);
            }
        });
    }

    private void refreshList(boolean showLoadingDialog) {
        // Clearing the no-more-data state lets a fresh list page again after the end had been
        // reached.
        mRefreshLayout.resetNoMoreData();
        getGroupPrdList(showLoadingDialog, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
        }
    }

    @Override
    public void initBundleData(Intent intent) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object data, int requestCode) {
        dismissLoadingDialogDelayed();

        if (requestCode == 1) {
            GroupPrdBean myPrdsBean = (GroupPrdBean) data;
            List<GroupPrdBean.RecordsBean> categoryPrdList = myPrdsBean.getRecords();

            // The total from each response is stored before the records are handled, so the next
            // noMoreData check uses the latest value.
            mPageNumBean.setTotalPage(myPrdsBean.getTotal());
            if (ListUtil.isNotEmpty(categoryPrdList)) {
                if (mPageNumBean.isLoadMore) {
                    mGroupDbListItemBinder.addAll(categoryPrdList);
                } else {
                    mGroupDbListItemBinder.setData(categoryPrdList);
                }
            } else {
                // An empty page is cleared only when it is the first page; an empty later page
                // leaves the rows already loaded in place.
                checkShowEmptyDataView();
            }
        }
    }

    private void checkShowEmptyDataView() {
        if (1 == mPageNumBean.pageIndex) {
            mGroupDbListItemBinder.setData(null);
        }
    }

    @Override
    public void onError(int errorCode) {
        // Passing false ends both the refresh and the load-more indicators as failed.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialogDelayed();

        checkShowEmptyDataView();
        // After error -1 on a page beyond the first, the page index steps back by one.
        if (errorCode == -1 && mPageNumBean.pageIndex > 1) {
            mPageNumBean.pageIndex -= 1;
        }
    }
}
