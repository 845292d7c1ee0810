/*
 * Shows a paged list of records, with the amount passed to start in a header row above them.
 * initView builds the binding and the list layout. initData creates the paging state, presenter
 * and adapter and makes the first request. initListener wires the back button, pull-to-refresh and
 * load more. Every list request goes through getApiDataList, and its answer comes back through
 * getDataSuccess or onError. mPageNumBean is the state shared by the listeners, the request
 * builder and both callbacks.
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
import com.belvivo.bean.CloudsBuyXfqListBean;
import com.belvivo.bean.PageNumBean;
import com.belvivo.contract.CloudsBuyXfqPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.databinding.ActivityCloudsBuyXfqBinding;
import com.belvivo.ui.adapter2.CloudBuyXfqAdapter;
import com.belvivo.ui.view.HeaderPriceView;
import com.belvivo.util.AliUtil;
import com.belvivo.util.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

public class CloudsBuyXfqDetailActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private ActivityCloudsBuyXfqBinding mBinding;
    private IAppStringContract.IPresenter mCloudsBuyXfqPresenter;
    private CloudBuyXfqAdapter mAdapter;
    private LinearLayoutManager layoutManage;
    private PageNumBean mPageNumBean;
    private HeaderPriceView mHeaderPriceView;

    private String amount;

    /**
     * Stores amount under the "amount" key that initBundleData reads back, so the key must match
     * in both places.
     */
    public static void start(Context context, String amount) {
        Intent intent = new Intent(context, CloudsBuyXfqDetailActivity.class);
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent intent) {
        // getStringExtra gives null when the extra is absent, and initData hands that value to the
        // header unchanged.
        amount = intent.getStringExtra("amount");

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_xfq;
    }

    @Override
    protected void initView() {
        // layoutRes is inherited from the base class. The title and layout manager below use
        // mBinding, so this line must run first.
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.xfqzd));
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvHandbagDetail.setLayoutManager(layoutManage);
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        mCloudsBuyXfqPresenter = new CloudsBuyXfqPresenter(this);
        mAdapter = new CloudBuyXfqAdapter();
        mHeaderPriceView = new HeaderPriceView(this);
        mAdapter.addHeaderView(mHeaderPriceView);
        mBinding.rvHandbagDetail.setAdapter(mAdapter);

        // This is the only call that passes true, so only the first load shows the blocking
        // dialog. Refresh and load more request without it.
        refreshList(true);
        mHeaderPriceView.setPriceItemInfo(amount, ResourceUtil.getString(this, R.string.dqsyxfq));
    }

    private void refreshList(boolean isShow) {
        // Clears the no-more-data state left by finishLoadMoreWithNoMoreData, so load more can
        // fire again once paging starts over.
        mBinding.refreshLayout.resetNoMoreData();
        getApiDataList(isShow, false);
    }

    /**
     * isShow only controls the dialog. isMore picks loadMore or reset on mPageNumBean, and the
     * presenter gets pageIndex and pageSize as strings, read after that change.
     */
    private void getApiDataList(boolean isShow, boolean isMore) {
        if (isShow){
            showLoadingDialog();
        }
        if (isMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        mCloudsBuyXfqPresenter.getData(CloudsBuyXfqPresenter.TYPE_DETAIL_LIST, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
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
                // pageIndex is raised before noMoreData is asked. When there is no more data, the
                // raised value is kept and the footer stays in its no-more-data state until
                // refreshList resets it.
                mPageNumBean.pageIndex += 1;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The footer closes at once rather than when the response arrives, so new rows
                    // appear in getDataSuccess after the spinner is gone.
                    mBinding.refreshLayout.finishLoadMore();
                    getApiDataList(false, true);
                }
            }
        });
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load more is turned back on and the refresh header closed at once. With no
                // network connection nothing is requested, and the rows already shown stay.
                mBinding.refreshLayout.setEnableLoadMore(true);
                mBinding.refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected())
                    refreshList(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        }
    }

    @Override
    public void getDataSuccess(Object data, int requestCode) {
        dismissLoadingDialog();
        if (requestCode == CloudsBuyXfqPresenter.TYPE_DETAIL_LIST) {
            CloudsBuyXfqListBean bean = (CloudsBuyXfqListBean)data;
            // The total is stored on every successful list response, first page or later, so the
            // paging state follows the latest response.
            mPageNumBean.setTotalPage(bean.getTotal());
            List<CloudsBuyXfqListBean.RecordsDTO> records = bean.getRecords();
            // An empty or null page on first load or refresh clears the rows and shows the empty
            // view; on load more it changes nothing. isLoadMore picks append or replace.
            if (!ListUtil.isEmpty(records)) {
                ViewUtil.showViews(mBinding.rvHandbagDetail);
                ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(records);
                } else {
                    mAdapter.setList(records);
                }
            } else if (!mPageNumBean.isLoadMore) {
                mAdapter.setList(new ArrayList<CloudsBuyXfqListBean.RecordsDTO>());
                ViewUtil.goneViews(mBinding.rvHandbagDetail);
                ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
            }
        }
    }

    @Override
    public void onError(int requestCode) {
        dismissLoadingDialog();
        // Other error codes only close the dialog; only ERROR_DETAIL_LIST changes the page index,
        // by one step, for example from 3 to 2.
        if (requestCode == CloudsBuyXfqPresenter.ERROR_DETAIL_LIST) {
            // The index is stepped back only while it is above 1, so a failed request never lowers
            // it below 1 here.
            if (mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex -= 1;
            }
        }
    }

}
