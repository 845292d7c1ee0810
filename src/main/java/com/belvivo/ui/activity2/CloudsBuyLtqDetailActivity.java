/*
 * Shows a paged list of CloudsBuySzqListBean records in a CloudBuyLtqAdapter under a
 * HeaderPriceView amount. initData builds the adapter and header and sends the first load, and
 * initListener wires pull-to-refresh and load-more, all sharing the paging state in mPageNumBean.
 * Each load asks the presenter for the detail info and then one list page, and getDataSuccess
 * branches on the request code to either fill the rows or set the header amount. The loading
 * dialog is closed only by the list answer or the list error code.
 */
package com.belvivo.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.CloudsBuySzqListBean;
import com.belvivo.bean.PageNumBean;
import com.belvivo.contract.CloudsBuyLtqPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.databinding.ActivityCloudsBuyLtqBinding;
import com.belvivo.mine.bean.CloudsBuySzqBean;
import com.belvivo.ui.adapter2.CloudBuyLtqAdapter;
import com.belvivo.ui.view.HeaderPriceView;
import com.belvivo.util.AliUtil;
import com.belvivo.util.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 云集流通券
 */
public class CloudsBuyLtqDetailActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private LinearLayoutManager layoutManage;
    private ActivityCloudsBuyLtqBinding mBinding;
    private IAppStringContract.IPresenter mCloudsBuyLtqPresenter;
    private HeaderPriceView mHeaderPriceView;
    private CloudBuyLtqAdapter mAdapter;

    /**
     * Paging state created in initData and shared by the listeners, getApiDataList and the
     * presenter callbacks.
     */
    private PageNumBean mPageNumBean;

    /**
     * Launches with no extras, which initBundleData never reads.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CloudsBuyLtqDetailActivity.class);
        context.startActivity(starter);
    }


    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_ltq;
    }

    @Override
    protected void initView() {
        // 初始化布局
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        // 显示的页面
        LogStatisticsUtils.pageLog(this);
        // 标题
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.liutongquaninfo));
        //初始化布局管理器
        this.layoutManage = new LinearLayoutManager(this);
        this.layoutManage.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvHandbagDetail.setLayoutManager(this.layoutManage);

    }

    @Override
    protected void initData() {
        // 分页
        mPageNumBean = new PageNumBean();

        mCloudsBuyLtqPresenter = new CloudsBuyLtqPresenter(this);

        mAdapter = new CloudBuyLtqAdapter();
        mHeaderPriceView = new HeaderPriceView(this);
        // The header goes in before the adapter is attached; getDataSuccess later sets its amount.
        mAdapter.addHeaderView(mHeaderPriceView);

        mBinding.rvHandbagDetail.setAdapter(mAdapter);

        refreshList(true);
        // The header starts at "0" under the current-amount label until an info answer sets the
        // real figure.
        mHeaderPriceView.setPriceItemInfo("0", ResourceUtil.getString(this, R.string.currentliutongquan));
    }


    /**
     * 刷新整个列表
     */
    private void refreshList(boolean isShowLoadingDialog) {
        // 重置状态，更新页面
        mBinding.refreshLayout.resetNoMoreData();
        // 请求
        getApiDataList(isShowLoadingDialog, false);
    }

    /**
     * 网络请求
     */
    private void getApiDataList(boolean isShowLoadingDialog, boolean isLoadMore) {
        // 显示加载框
        if (isShowLoadingDialog)
            showLoadingDialog();

        // getDataSuccess reads mPageNumBean.isLoadMore to pick append or replace, so this has to
        // run before the request is sent.
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }

        // The info request is repeated with every page, load-more pages included.
        mCloudsBuyLtqPresenter.getData(CloudsBuyLtqPresenter.TYPE_DETAIL_INFO);
        mCloudsBuyLtqPresenter.getData(CloudsBuyLtqPresenter.TYPE_DETAIL_LIST,
                String.valueOf(mPageNumBean.pageIndex),
                String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        /**
         * refreshLayout
         */
        // 是否在列表滚动到底部时自动加载更多
        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);
        /**
         * 加载更多
         */
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before noMoreData() is asked, and loadMore() runs again inside
                // getApiDataList(false, true); a list error in onError lowers it by one.
                mPageNumBean.pageIndex = mPageNumBean.pageIndex + 1;
                // No further page: the spinner closes and the no-more-data footer stays until
                // refreshList calls resetNoMoreData, while pageIndex keeps its raised value.
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                // Closes the spinner before sending the request rather than on the answer.
                mBinding.refreshLayout.finishLoadMore();
                // 请求
                getApiDataList(false, true);
            }
        });
        /**
         * 刷新
         */
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is turned back on and the spinner closed whether or not a request
                // follows; offline, the rows stay as they were.
                mBinding.refreshLayout.setEnableLoadMore(true);
                mBinding.refreshLayout.finishRefresh();
                // 判断网络
                if (!AliUtil.isNetworkConnected())
                    return;
                // 刷新
                refreshList(false);
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            // 返回
            finish();
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Presenter
     */
    @Override
    public void getDataSuccess(Object data, int requestCode) {
        //返回但先隐藏dialog
        if (requestCode == CloudsBuyLtqPresenter.TYPE_DETAIL_LIST) {
            // The info answer does not close the dialog; it stays until the list page or the list
            // error arrives.
            dismissLoadingDialog();
        }
        if (requestCode == CloudsBuyLtqPresenter.TYPE_DETAIL_LIST) {
            CloudsBuySzqListBean object = (CloudsBuySzqListBean) data;
            // The total feeds the paging state checked by noMoreData() on the next load-more.
            mPageNumBean.setTotalPage(object.getTotal());
            List<CloudsBuySzqListBean.RecordsDTO> list = object.getRecords();
            // An empty load-more page keeps the rows already shown; an empty first page or refresh
            // clears the rows and shows the empty view.
            if (ListUtil.isEmpty(list)) {
                if (!mPageNumBean.isLoadMore) {
                    // The adapter is handed a new empty ArrayList here, never the response's own
                    // list object.
                    mAdapter.setList(new ArrayList<>());
                    ViewUtil.goneViews(mBinding.rvHandbagDetail);
                    ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
                }
                return;
            }
            ViewUtil.showViews(mBinding.rvHandbagDetail);
            ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
            // Load-more appends a non-empty page; otherwise the page replaces all rows shown so
            // far.
            if (mPageNumBean.isLoadMore) {
                mAdapter.addData(list);
            } else {
                mAdapter.setList(list);
            }
        } else if (requestCode == CloudsBuyLtqPresenter.TYPE_DETAIL_INFO) {
            CloudsBuySzqBean.YjgCouponWalletsBean object = (CloudsBuySzqBean.YjgCouponWalletsBean) data;
            // A null or empty amount is shown as "0"; other text goes through
            // StringUtil.replaceSurplusZeroPrice first.
            String valuePrice = object.getAmount() != null ? object.getAmount() : null;
            if (TextUtils.isEmpty(valuePrice)) {
                valuePrice = "0";
            } else {
                valuePrice = StringUtil.replaceSurplusZeroPrice(valuePrice);
            }

            // Reuses the label from initData, so only the amount changes.
            mHeaderPriceView.setPriceItemInfo(valuePrice, ResourceUtil.getString(this, R.string.currentliutongquan));
        }
    }

    @Override
    public void onError(int code) {
        // Only the list error code is handled: it undoes the page raise from onLoadMore unless the
        // index is 1, then closes the dialog; other codes change nothing here.
        if (code == CloudsBuyLtqPresenter.ERROR_DETAIL_LIST) {
            if (mPageNumBean.pageIndex > 1)
                mPageNumBean.pageIndex = mPageNumBean.pageIndex - 1;
            dismissLoadingDialog();
        }
    }


}
