/*
 * Shows a coupon wallet balance above a paged list of its records. initData sets a HeaderPriceView
 * as the adapter's header and starts the first load, and every load, whether first page, refresh
 * or load-more, requests both the balance and one page. mPageNumBean holds the page index, size
 * and total and tells getDataSuccess whether a reply appends or replaces rows. Pull-to-refresh
 * returns to the first page, load-more moves forward, and a failed page request steps the index
 * back.
 */
package com.belvivo.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.belvivo.contract.CloudsBuyZzqPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.databinding.ActivityCloudsBuyZzqBinding;
import com.belvivo.mine.bean.CloudsBuySzqBean;
import com.belvivo.ui.adapter2.CloudBuySzqAdapter;
import com.belvivo.ui.view.HeaderPriceView;
import com.belvivo.util.AliUtil;
import com.belvivo.util.LogStatisticsUtils;

import java.util.List;

/**
 * 云集购增值券明细
 */
public class CloudsBuyZzqDetailActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    /**
     * Set in initView and used by every other method for the list, refresh layout and empty view.
     */
    private ActivityCloudsBuyZzqBinding cloudsBuyZzqBinding;
    /**
     * Paging state shared by the load, reply and error paths; created in initData before the first
     * request reads it.
     */
    private PageNumBean mPageNumBean;
    private IAppStringContract.IPresenter mCloudsBuyZzqPresenter;
    private CloudBuySzqAdapter mAdapter;
    /**
     * Header row of the adapter that shows the balance.
     */
    private HeaderPriceView mHeaderPriceView;
    private LinearLayoutManager layoutManage;


    public static void start(Context context) {
        Intent intent = new Intent(context, CloudsBuyZzqDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        cloudsBuyZzqBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        cloudsBuyZzqBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.ValueAddedVoucherinfo));
        // Vertical layout, so records stack in one column under the header.
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        cloudsBuyZzqBinding.rvHandbagDetail.setLayoutManager(layoutManage);
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        mCloudsBuyZzqPresenter = new CloudsBuyZzqPresenter(this);
        mAdapter = new CloudBuySzqAdapter();
        mHeaderPriceView = new HeaderPriceView(this);
        // The header is added before the adapter is attached, so it sits above the records at the
        // top of the list.
        mAdapter.addHeaderView(mHeaderPriceView);
        cloudsBuyZzqBinding.rvHandbagDetail.setAdapter(mAdapter);
        // The first load shows the loading dialog; later refreshes and load-more requests do not.
        refreshList(true);
        // Writes a "0" placeholder after the requests go out; a TYPE_DETAIL_INFO reply handled
        // later replaces it with the real balance.
        mHeaderPriceView.setPriceItemInfo("0", ResourceUtil.getString(this, R.string.CurrentValueAddedVoucher));
    }


    /**
     * Clears any no-more-data mark on the footer so load-more works again after the end was
     * reached, then loads the first page.
     */
    private void refreshList(boolean showLoadingDialog) {
        cloudsBuyZzqBinding.refreshLayout.resetNoMoreData();
        getApiDataList(showLoadingDialog, false);
    }

    /**
     * isLoadMore picks loadMore() or reset() on mPageNumBean before pageIndex is read for the
     * request; getDataSuccess later reads mPageNumBean.isLoadMore to append or replace. The
     * balance is fetched on every load, load-more included.
     */
    private void getApiDataList(boolean showLoadingDialog, boolean isLoadMore) {
        if (showLoadingDialog) {
            showLoadingDialog();
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // 2: coupon wallet, 1: coupon records page
        mCloudsBuyZzqPresenter.getData(CloudsBuyZzqPresenter.TYPE_DETAIL_INFO);
        mCloudsBuyZzqPresenter.getData(CloudsBuyZzqPresenter.TYPE_DETAIL_LIST, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize)
        );

    }

    @Override
    public void initListener() {

        cloudsBuyZzqBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        cloudsBuyZzqBinding.refreshLayout.setEnableAutoLoadMore(true);
        cloudsBuyZzqBinding.refreshLayout.setEnableRefresh(true);
        cloudsBuyZzqBinding.refreshLayout.setEnableLoadMore(true);
        cloudsBuyZzqBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is raised before noMoreData() is asked. When it reports the end, the
                // footer is closed and marked as having no more data; otherwise the footer closes
                // straight away and the next page is requested without a dialog, so its rows
                // appear later through getDataSuccess.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    cloudsBuyZzqBinding.refreshLayout.finishLoadMore();
                    getApiDataList(false, true);

                }
            }
        });
        cloudsBuyZzqBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is enabled again and the refresh spinner closed at once; with no
                // network nothing is reloaded and the current rows stay.
                cloudsBuyZzqBinding.refreshLayout.setEnableLoadMore(true);
                cloudsBuyZzqBinding.refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled.
        if (v.getId() == cloudsBuyZzqBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_zzq;
    }

    @Override
    public void getDataSuccess(Object data, int apiNo) {
        // Only the list reply and the list error close the loading dialog; the balance reply does
        // not.
        if (apiNo == CloudsBuyZzqPresenter.TYPE_DETAIL_LIST) {
            dismissLoadingDialog();
            CloudsBuySzqListBean info = (CloudsBuySzqListBean) data;
            // The total is stored before the rows are handled, so the next load-more check can use
            // it.
            mPageNumBean.setTotalPage(info.getTotal());
            List<CloudsBuySzqListBean.RecordsDTO> list = info.getRecords();
            // An empty load-more page leaves the current rows and the empty view unchanged; an
            // empty first page clears the rows and shows the empty view.
            if (!ListUtil.isEmpty(list)) {
                // With rows present the list is shown and the empty view hidden; rows are appended
                // on load-more and replace the old ones otherwise.
                ViewUtil.showViews(cloudsBuyZzqBinding.rvHandbagDetail);
                ViewUtil.goneViews(cloudsBuyZzqBinding.includeEmptyList.llEmptyList);
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(list);
                } else {
                    mAdapter.setList(list);
                }
            } else if (!mPageNumBean.isLoadMore) {
                mAdapter.setList(list);
                ViewUtil.goneViews(cloudsBuyZzqBinding.rvHandbagDetail);
                ViewUtil.showViews(cloudsBuyZzqBinding.includeEmptyList.llEmptyList);
            }

        } else if (apiNo == CloudsBuyZzqPresenter.TYPE_DETAIL_INFO) {
            // sz is local, so no earlier balance is reused: a null or empty amount shows "0",
            // otherwise the formatted amount replaces the header value.
            CloudsBuySzqBean.YjgCouponWalletsBean bean = (CloudsBuySzqBean.YjgCouponWalletsBean) data;
            String sz = null;
            if (bean.getAmount() != null) {
                sz = bean.getAmount();
            }
            if (TextUtils.isEmpty(sz)) {
                sz = "0";
            } else {
                sz = StringUtil.replaceSurplusZeroPrice(sz);
            }
            mHeaderPriceView.setPriceItemInfo(sz, ResourceUtil.getString(this, R.string.CurrentValueAddedVoucher));

        }

    }

    @Override
    public void onError(int code) {
        // Only a failed list request is handled; a failed balance request leaves the header
        // unchanged and does not close the loading dialog.
        if (code == CloudsBuyZzqPresenter.ERROR_DETAIL_LIST) {
            // Steps the page back so the next load-more asks for the failed page again. Page 1
            // is never stepped back.
            if (mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex--;
            }
            dismissLoadingDialog();

        }

    }

    @Override
    public void initBundleData(Intent intent) {
    }

}
