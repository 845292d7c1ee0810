/*
 * Lists paged records under a header that shows an amount passed in at launch, with pages loaded
 * from a presenter. getApiDataList either resets or advances the shared PageNumBean and requests
 * TYPE_DETAIL_LIST with pageIndex and pageSize. The first load, pull-to-refresh and load-more all
 * call it. getDataSuccess replaces or appends rows, or shows the empty view, and onError closes
 * the dialog and may step the page back. No request here fetches the header amount, so it keeps
 * the launch value.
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
import com.belvivo.bean.CloudsBuyThqListBean;
import com.belvivo.bean.PageNumBean;
import com.belvivo.contract.CloudsBuyThqPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.databinding.ActivityCloudsBuyThqBinding;
import com.belvivo.ui.adapter2.CloudBuyThqAdapter;
import com.belvivo.ui.view.HeaderPriceView;
import com.belvivo.util.AliUtil;
import com.belvivo.util.LogStatisticsUtils;

import java.util.List;

public class CloudsBuyThqDetailActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private ActivityCloudsBuyThqBinding mBinding;
    private CloudBuyThqAdapter mAdapter;
    private LinearLayoutManager layoutManage;
    private PageNumBean mPageNumBean;
    private IAppStringContract.IPresenter mCloudsBuyThqPresenter;
    /**
     * Header amount from the launching intent, shown as given; if the extra is missing it is null.
     */
    private String amount;
    private HeaderPriceView mHeaderPriceView;

    public static void start(Context context, String amount) {
        Intent starter = new Intent(context, CloudsBuyThqDetailActivity.class);
        starter.putExtra("amount", amount);
        context.startActivity(starter);
    }

    @Override
    public void initBundleData(Intent bundle) {
        this.amount = bundle.getStringExtra("amount");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_thq;
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.thqmx));

        //RecycleView布局方式selectManager
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvHandbagDetail.setLayoutManager(layoutManage);
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        mCloudsBuyThqPresenter = new CloudsBuyThqPresenter(this);

        mAdapter = new CloudBuyThqAdapter();
        mHeaderPriceView = new HeaderPriceView(this);
        mAdapter.addHeaderView(mHeaderPriceView);
        mBinding.rvHandbagDetail.setAdapter(mAdapter);

        refreshList(true);

        // The launch amount is shown without formatting or a "0" default, and no reply changes it
        // later.
        mHeaderPriceView.setPriceItemInfo(amount, ResourceUtil.getString(this, R.string.dqsythq));
    }

    private void refreshList(boolean isShowDialog) {
        mBinding.refreshLayout.resetNoMoreData();
        getApiDataList(isShowDialog, false);
    }

    /**
     * Only the list is requested, so each refresh or load-more sends a single call.
     */
    private void getApiDataList(boolean isShowDialog, boolean isLoadMore) {
        if (isShowDialog) {
            showLoadingDialog();
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }

        //分页记录
        mCloudsBuyThqPresenter.getData(CloudsBuyThqPresenter.TYPE_DETAIL_LIST,
                String.valueOf(mPageNumBean.pageIndex),
                String.valueOf(mPageNumBean.pageSize));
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
                // Raised before noMoreData() is checked, so the check applies to the page about to
                // be requested.
                mPageNumBean.pageIndex++;

                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    // Marking no more data blocks further load-more until refreshList resets it.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    //加载完成
                    mBinding.refreshLayout.finishLoadMore();
                    getApiDataList(false, true);
                }
            }
        });

        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh turns load-more back on and ends the spinner at once; with no network
                // nothing is requested.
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
        int viewId = v.getId();

        if (viewId == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void getDataSuccess(Object data, int type) {
        // The dialog closes for every reply, before the type is checked.
        this.dismissLoadingDialog();
        if (type == CloudsBuyThqPresenter.TYPE_DETAIL_LIST) {
            //分页数据
            CloudsBuyThqListBean pageBean = (CloudsBuyThqListBean) data;
            // The total from the reply is what noMoreData checks on the next load-more.
            mPageNumBean.setTotalPage(pageBean.getTotal());

            List<CloudsBuyThqListBean.RecordsDTO> list = pageBean.getRecords();
            // An empty load-more page leaves the list, the empty view and the adapter unchanged; an
            // empty first page clears the rows and shows the empty view.
            if (!ListUtil.isEmpty(list)) {
                ViewUtil.showViews(mBinding.rvHandbagDetail);
                ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);

                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(list);
                } else {
                    mAdapter.setList(list);
                }
            } else if (!mPageNumBean.isLoadMore) {
                mAdapter.setList(list);
                ViewUtil.goneViews(mBinding.rvHandbagDetail);
                ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
            }
        }
    }

    @Override
    public void onError(int code) {
        // Any error code closes the loading dialog. Only -1 also steps the page back, and only
        // when it is above 1 (3 becomes 2, 2 becomes 1).
        this.dismissLoadingDialog();
        if (code == CloudsBuyThqPresenter.ERROR_DETAIL_LIST) {
            if (mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex--;
            }
        }
    }
}
