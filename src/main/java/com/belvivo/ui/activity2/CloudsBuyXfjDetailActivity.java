/*
 * Shows a paged list of Xfj records beneath a header that displays the amount passed to start.
 * initBundleData reads the amount, initView sets up a vertical list, and initData attaches the
 * adapter with its header view and requests the first page. Every request goes through
 * getApiDataList, which updates mPageNumBean for load more or resets it otherwise, then sends the
 * page index and size to the presenter. getDataSuccess stores the total page count and then
 * appends or replaces rows according to mPageNumBean.isLoadMore. onError steps the page index
 * back.
 */
package com.belvivo.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.CloudsBuyXfjListBean;
import com.belvivo.bean.PageNumBean;
import com.belvivo.contract.CloudsBuyXfjPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.databinding.ActivityCloudsBuyXfjBinding;
import com.belvivo.ui.adapter2.CloudBuyXfjAdapter;
import com.belvivo.ui.view.HeaderPriceView;
import com.belvivo.util.AliUtil;
import com.belvivo.util.LogStatisticsUtils;

import java.util.List;

public class CloudsBuyXfjDetailActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private ActivityCloudsBuyXfjBinding mBinding;
    private IAppStringContract.IPresenter mCloudsBuyXfjPresenter;
    private PageNumBean mPageNumBean;
    private CloudBuyXfjAdapter mAdapter;
    /**
     * Read from the launching intent and shown in the header as given; it is null when the extra
     * is absent.
     */
    private String amount;
    private LinearLayoutManager layoutManage;
    private HeaderPriceView mHeaderPriceView;

    public static void start(Context context, String amount) {
        Intent intent = new Intent(context, CloudsBuyXfjDetailActivity.class);
        // This key must match the one read in initBundleData.
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_xfj;
    }

    @Override
    public void initBundleData(Intent intent) {
        amount = intent.getStringExtra("amount");
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.xfjmx));
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvHandbagDetail.setLayoutManager(layoutManage);
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        mCloudsBuyXfjPresenter = new CloudsBuyXfjPresenter(this);
        mAdapter = new CloudBuyXfjAdapter();
        mHeaderPriceView = new HeaderPriceView(this);
        // The header is added before the adapter is attached, so it sits above every record row.
        mAdapter.addHeaderView(mHeaderPriceView);
        mBinding.rvHandbagDetail.setAdapter(mAdapter);
        refreshList(true);
        // The header comes only from the launch amount; no response updates it.
        mHeaderPriceView.setPriceItemInfo(amount, ResourceUtil.getString(this, R.string.dqsyxfj));
    }

    private void refreshList(boolean loadDialog) {
        mBinding.refreshLayout.resetNoMoreData();
        getApiDataList(loadDialog, false);
    }

    private void getApiDataList(boolean loadDialog, boolean loadMore) {
        if (loadDialog) {
            showLoadingDialog();
        }
        // getDataSuccess later reads isLoadMore from this same object to decide whether to append
        // rows or replace them.
        if (loadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // Index and size are read after the page state has been updated above, and are sent as
        // strings.
        mCloudsBuyXfjPresenter.getData(CloudsBuyXfjPresenter.TYPE_DETAIL_LIST, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        // With auto load more on, the footer can trigger onLoadMore when the list is scrolled to
        // its end.
        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);

        //监听加载更多
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is raised before noMoreData is checked against the total that
                // getDataSuccess stored.
                mPageNumBean.pageIndex += 1;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    // This marks the footer as having no more data; refreshList clears the mark
                    // through resetNoMoreData.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                mBinding.refreshLayout.finishLoadMore();
                getApiDataList(false, true);
            }
        });

        //监听下拉刷新
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mBinding.refreshLayout.setEnableLoadMore(true);
                mBinding.refreshLayout.finishRefresh();
                boolean isNetworkConnected = AliUtil.isNetworkConnected();
                if (!isNetworkConnected) {
                    return;
                }
                // A refresh passes loadMore false, so the page state is reset and the response
                // replaces the list.
                refreshList(false);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        }
    }

    @Override
    public void getDataSuccess(Object data, int apiType) {
        dismissLoadingDialog();
        if (apiType == CloudsBuyXfjPresenter.TYPE_DETAIL_LIST) {
            CloudsBuyXfjListBean bean = (CloudsBuyXfjListBean) data;
            // The total is stored first, so later load-more checks in noMoreData can use it.
            mPageNumBean.setTotalPage(bean.getTotal());
            List<CloudsBuyXfjListBean.RecordsDTO> records = bean.getRecords();
            // Empty records on load more change nothing; on a first page or refresh they clear the
            // rows and show the empty view.
            if (!ListUtil.isEmpty(records)) {
                ViewUtil.showViews(mBinding.rvHandbagDetail);
                ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
                // For example, a refresh resets the state, so its rows replace the list, and a
                // later load triggered by scrolling appends the next page's rows after them.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(records);
                } else {
                    mAdapter.setList(records);
                }
            } else if (!mPageNumBean.isLoadMore) {
                mAdapter.setList(records);
                ViewUtil.goneViews(mBinding.rvHandbagDetail);
                ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
            }
        }
    }

    @Override
    public void onError(int apiType) {
        // The dialog closes for any failure, before the page rollback below.
        dismissLoadingDialog();
        // Only api type -1 rolls the page back, and never below 1. For example, a failure at page
        // 3 returns to 2, and a failure at page 2 returns to 1.
        if (apiType == CloudsBuyXfjPresenter.ERROR_DETAIL_LIST) {
            if (mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex -= 1;
            }
        }
    }

}
