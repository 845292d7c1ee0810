/*
 * Shows a paged list of records in a pull-to-refresh RecyclerView, under a header view that
 * displays the amount passed in the launching Intent. initData builds the shared PageNumBean, the
 * presenter and the adapter, then fires the first request. The refresh and load-more listeners
 * both go through getApiDataList, which resets or advances the page counter before asking the
 * presenter for TYPE_DETAIL_LIST. Results come back in getDataSuccess, which replaces or appends
 * rows depending on the bean's isLoadMore flag and swaps between the list and the empty view.
 * onError steps the page index back for a failed list request.
 */
package com.belvivo.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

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
import com.belvivo.bean.CloudsBuyDhqListBean;
import com.belvivo.bean.PageNumBean;
import com.belvivo.contract.CloudsBuyDhqPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.databinding.ActivityCloudsBuyDhqBinding;
import com.belvivo.ui.adapter2.CloudBuyDhqAdapter;
import com.belvivo.ui.view.HeaderPriceView;
import com.belvivo.util.AliUtil;
import com.belvivo.util.LogStatisticsUtils;

import java.util.List;

public class CloudsBuyDhqDetailActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private ActivityCloudsBuyDhqBinding mBinding;
    private LinearLayoutManager layoutManage;
    /**
     * Set once from the Intent in initBundleData and only used for the header view's price text.
     */
    private String amount;
    private IAppStringContract.IPresenter mCloudsBuyDhqPresenter;
    private CloudBuyDhqAdapter mAdapter;
    private PageNumBean mPageNumBean;
    private HeaderPriceView mHeaderPriceView;

    /**
     * The amount is handed over as the "amount" string extra, which initBundleData reads back
     * under the same key.
     */
    public static void start(Context context, String amount) {
        Intent intent = new Intent(context, CloudsBuyDhqDetailActivity.class);
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent intent) {
        amount = intent.getStringExtra("amount");
    }

    @Override
    protected void initView() {
        // Every later method dereferences mBinding, so this inflation has to happen before
        // initData and initListener touch any view.
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this,R.string.dhqmx));
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        // A vertical linear layout stacks the header view and the record rows in one column.
        mBinding.rvHandbagDetail.setLayoutManager(layoutManage);
    }

    @Override
    protected void initData() {
        // The page counter and the presenter must both exist before refreshList runs, because
        // getApiDataList uses both of them.
        mPageNumBean = new PageNumBean();
        mCloudsBuyDhqPresenter = new CloudsBuyDhqPresenter(this);
        mAdapter = new CloudBuyDhqAdapter();
        mHeaderPriceView = new HeaderPriceView(this);
        // The header is registered on the adapter before it is attached, so it sits above the
        // record rows that setList and addData supply.
        mAdapter.addHeaderView(mHeaderPriceView);
        mBinding.rvHandbagDetail.setAdapter(mAdapter);
        refreshList(true);


        // The header pairs the Intent amount with a label string from resources.
        mHeaderPriceView.setPriceItemInfo(amount,ResourceUtil.getString(this, R.string.dqsydhq));
    }

    /**
     * Clears any no-more-data state that onLoadMore may have set, so scrolling can load further
     * pages again after a refresh.
     */
    private void refreshList(boolean showLoading) {
        mBinding.refreshLayout.resetNoMoreData();
        getApiDataList(showLoading, false);
    }
    /**
     * Only the first load from initData passes showLoading as true; refresh and load-more run
     * without the dialog. The page index and size are sent to the presenter as strings.
     */
    private void getApiDataList(boolean showLoading, boolean isLoadMore) {
        if (showLoading) {
            showLoadingDialog();
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        mCloudsBuyDhqPresenter.getData(CloudsBuyDhqPresenter.TYPE_DETAIL_LIST, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is raised before noMoreData is checked, so the check is made against
                // the page about to be requested.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    // This marks the footer as having no more data; that state holds until
                    // refreshList calls resetNoMoreData.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The footer animation is ended right away instead of waiting for the
                    // response.
                    mBinding.refreshLayout.finishLoadMore();
                    getApiDataList(false, true);
                }
            }
        });
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is switched back on and the refresh spinner is closed straight away.
                // When there is no network, no request is made and the current rows stay.
                mBinding.refreshLayout.setEnableLoadMore(true);
                mBinding.refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The click is matched by view id, and only the header back button is handled.
        if (v.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_dhq;
    }


    @Override
    public void getDataSuccess(Object result, int requestCode) {
        // Runs for every response, including those that were requested without showing the dialog.
        dismissLoadingDialog();
        if (requestCode == CloudsBuyDhqPresenter.TYPE_DETAIL_LIST) {
            CloudsBuyDhqListBean bean = (CloudsBuyDhqListBean) result;
            // The total is stored so that a later noMoreData check in onLoadMore has something to
            // compare against.
            mPageNumBean.setTotalPage(bean.getTotal());
            List<CloudsBuyDhqListBean.RecordsDTO> records = bean.getRecords();
            // An empty or null load-more page leaves the list and the empty view as they were; an
            // empty first page or refresh clears the rows and shows the empty view.
            if (!ListUtil.isEmpty(records)) {
                ViewUtil.showViews(mBinding.rvHandbagDetail);
                ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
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
    public void onError(int requestCode) {
        // The dialog is closed for every error code, whether or not the page index changes.
        dismissLoadingDialog();
        // Only request code -1 steps the page index back. A value of 1 is left alone.
        if (requestCode == CloudsBuyDhqPresenter.ERROR_DETAIL_LIST) {
            if (mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex--;
            }
        }
    }
}
