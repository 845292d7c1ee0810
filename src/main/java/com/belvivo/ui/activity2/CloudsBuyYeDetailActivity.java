/*
 * Shows a paged list of records under a header row that displays the amount passed to start. The
 * steps run in order: initView builds the binding and list layout, initData sets up paging,
 * presenter and adapter and sends the first request, and initListener wires back, refresh and load
 * more. Every request is built in getApiDataList from mPageNumBean. The response returns through
 * getDataSuccess or onError, which update that same paging state and the adapter.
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
import com.belvivo.contract.CloudsBuyYeDetailPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.databinding.ActivityCloudsBuyYeBinding;
import com.belvivo.ui.adapter2.CloudBuyYeDetailAdapter;
import com.belvivo.ui.view.HeaderPriceView;
import com.belvivo.util.AliUtil;
import com.belvivo.util.LogStatisticsUtils;

import java.util.List;

public class CloudsBuyYeDetailActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private ActivityCloudsBuyYeBinding mBinding;
    private IAppStringContract.IPresenter mCloudsBuyYeDetailPresenter;
    private CloudBuyYeDetailAdapter mAdapter;
    private LinearLayoutManager layoutManage;
    private PageNumBean mPageNumBean;
    private HeaderPriceView mHeaderPriceView;

    private String amount;

    /**
     * The "amount" extra written here is the one initBundleData reads, so both must use the same
     * key.
     */
    public static void start(Context context, String amount) {
        Intent intent = new Intent(context, CloudsBuyYeDetailActivity.class);
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent intent) {
        // A missing extra leaves amount null, and that null reaches setPriceItemInfo in initData.
        amount = intent.getStringExtra("amount");

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_ye;
    }

    @Override
    protected void initView() {
        // mBinding is set here and then used by every later step, including the listeners, so this
        // must precede them.
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.zhangdan));
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvHandbagDetail.setLayoutManager(layoutManage);
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        mCloudsBuyYeDetailPresenter = new CloudsBuyYeDetailPresenter(this);
        mAdapter = new CloudBuyYeDetailAdapter();
        mHeaderPriceView = new HeaderPriceView(this);
        mAdapter.addHeaderView(mHeaderPriceView);
        mBinding.rvHandbagDetail.setAdapter(mAdapter);

        // The dialog is shown only for this first load; pull-to-refresh and load more pass false.
        refreshList(true);
        mHeaderPriceView.setPriceItemInfo(amount, "\u00a0" + ResourceUtil.getString(this, R.string.ye_nbsp));
    }

    private void refreshList(boolean isShow) {
        // Without this reset, a footer left in the no-more-data state would keep blocking load
        // more after a refresh.
        mBinding.refreshLayout.resetNoMoreData();
        getApiDataList(isShow, false);
    }

    /**
     * The page fields are changed by loadMore or reset before pageIndex and pageSize are read for
     * the request, so the request always carries the updated values.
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
        mCloudsBuyYeDetailPresenter.getData(CloudsBuyYeDetailPresenter.TYPE_DETAIL_LIST, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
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
                // The index goes up before noMoreData is checked. On the no-more-data branch it is
                // not lowered again, and the footer stays closed until the next refreshList.
                mPageNumBean.pageIndex += 1;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The spinner is dismissed before the request is even sent; the rows arrive
                    // later in getDataSuccess.
                    mBinding.refreshLayout.finishLoadMore();
                    getApiDataList(false, true);
                }
            }
        });
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mBinding.refreshLayout.setEnableLoadMore(true);
                // The refresh indicator ends immediately. Only a connected device reloads from
                // page one; otherwise the current rows are kept.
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
        // Any response closes the dialog, whatever its request code.
        dismissLoadingDialog();
        if (requestCode == CloudsBuyYeDetailPresenter.TYPE_DETAIL_LIST) {
            // The response is cast to CloudsBuyXfqListBean, so the presenter must deliver that
            // type for TYPE_DETAIL_LIST or the cast throws ClassCastException.
            CloudsBuyXfqListBean bean = (CloudsBuyXfqListBean)data;
            mPageNumBean.setTotalPage(bean.getTotal());
            List<CloudsBuyXfqListBean.RecordsDTO> records = bean.getRecords();
            // A first page with no records clears the list and shows the empty view. Otherwise
            // isLoadMore selects append or replace.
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
        dismissLoadingDialog();
        // Error codes other than ERROR_DETAIL_LIST leave the page index untouched and only close
        // the dialog.
        if (requestCode == CloudsBuyYeDetailPresenter.ERROR_DETAIL_LIST) {
            // Rollback happens only above 1, so an error never takes the index under 1 here.
            if (mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex -= 1;
            }
        }
    }

}
