/*
 * Shows a paged list of records under a header that displays one balance, loaded from a presenter
 * in one of two variants chosen by the isWorld launch flag. getApiDataList moves the shared
 * PageNumBean to the next page or back to the first one, then asks for both the balance type and
 * the list type of the chosen variant, passing pageIndex and pageSize as strings. The first load,
 * pull-to-refresh and load-more all go through it. Replies arrive in getDataSuccess, which fills
 * or extends the adapter or shows the empty view, and updates the header balance; onError steps
 * the page index back after a failed list request.
 */
package com.belvivo.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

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
import com.belvivo.contract.CloudsBuySzqPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.databinding.ActivityCloudsBuySzqBinding;
import com.belvivo.mine.bean.CloudsBuyCenterBean;
import com.belvivo.mine.bean.CloudsBuySzqBean;
import com.belvivo.ui.adapter2.CloudBuySzqAdapter;
import com.belvivo.ui.view.HeaderPriceView;
import com.belvivo.util.AliUtil;
import com.belvivo.util.LogStatisticsUtils;

import java.util.List;

public class CloudsBuySzqDetailActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private ActivityCloudsBuySzqBinding mBinding;
    private CloudBuySzqAdapter mAdapter;
    private LinearLayoutManager layoutManage;
    private IAppStringContract.IPresenter mCloudsBuySzqPresenter;
    private PageNumBean mPageNumBean;
    private HeaderPriceView mHeaderPriceView;
    /**
     * False unless the two-argument start was used; when true, getApiDataList sends the WORLD
     * request types instead of the plain ones.
     */
    private boolean isWorld;

    /**
     * Launches without the flag, so initBundleData falls back to false.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CloudsBuySzqDetailActivity.class);
        context.startActivity(starter);
    }

    public static void start(Context context, boolean isWorld) {
        Intent starter = new Intent(context, CloudsBuySzqDetailActivity.class);
        starter.putExtra("key_boolean_value", isWorld);
        context.startActivity(starter);
    }

    @Override
    public void initBundleData(Intent bundle) {
        this.isWorld = bundle.getBooleanExtra("key_boolean_value", false);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_szq;
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.szqmx));

        //RecycleView布局方式selectManager
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvHandbagDetail.setLayoutManager(layoutManage);
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        mCloudsBuySzqPresenter = new CloudsBuySzqPresenter(this);

        // The price view is added as an adapter header, so it scrolls above the records rather
        // than staying fixed.
        mAdapter = new CloudBuySzqAdapter();
        mHeaderPriceView = new HeaderPriceView(this);
        mAdapter.addHeaderView(mHeaderPriceView);
        mBinding.rvHandbagDetail.setAdapter(mAdapter);

        refreshList(true);

        // Shows "0" until a balance reply replaces it.
        mHeaderPriceView.setPriceItemInfo("0", ResourceUtil.getString(this, R.string.szq));
    }

    private void refreshList(boolean isShowDialog) {
        // Clears the no-more-data state that load-more may have set, so paging works again after a
        // refresh.
        mBinding.refreshLayout.resetNoMoreData();
        getApiDataList(isShowDialog, false);
    }

    /**
     * isLoadMore chooses between loadMore and reset on the shared PageNumBean; getDataSuccess
     * later reads mPageNumBean.isLoadMore to decide whether to append rows or replace them.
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

        //余额与分页记录
        if (isWorld) {
            // Every call sends two requests, so the balance is fetched again on each load-more as
            // well as on each refresh.
            mCloudsBuySzqPresenter.getData(CloudsBuySzqPresenter.TYPE_DETAIL_INFO_WORLD);
            mCloudsBuySzqPresenter.getData(CloudsBuySzqPresenter.TYPE_DETAIL_LIST_WORLD,
                    String.valueOf(mPageNumBean.pageIndex),
                    String.valueOf(mPageNumBean.pageSize));

        } else {
            mCloudsBuySzqPresenter.getData(CloudsBuySzqPresenter.TYPE_DETAIL_INFO);
            mCloudsBuySzqPresenter.getData(CloudsBuySzqPresenter.TYPE_DETAIL_LIST,
                    String.valueOf(mPageNumBean.pageIndex),
                    String.valueOf(mPageNumBean.pageSize));

        }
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
                // The index is raised before noMoreData() is checked, so the check is made against
                // the page about to be requested.
                mPageNumBean.pageIndex++;

                if (mPageNumBean.noMoreData()) {
                    // Marking no more data stops further load-more calls until refreshList calls
                    // resetNoMoreData.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    //加载完成
                    mBinding.refreshLayout.finishLoadMore();
                    // finishLoadMore is called before the request, so the footer closes at once
                    // instead of waiting for the page to arrive.
                    getApiDataList(false, true);
                }
            }
        });

        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh turns load-more back on and ends the spinner at once; with no network
                // nothing is requested and the current rows stay.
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
        // Both list types share one handler. Only list replies close the loading dialog, so a
        // balance reply alone leaves it open.
        if (type == CloudsBuySzqPresenter.TYPE_DETAIL_LIST || type == CloudsBuySzqPresenter.TYPE_DETAIL_LIST_WORLD) {
            this.dismissLoadingDialog();
            //分页数据
            CloudsBuySzqListBean pageBean = (CloudsBuySzqListBean) data;
            // The total from the reply is what noMoreData checks on the next load-more.
            mPageNumBean.setTotalPage(pageBean.getTotal());

            List<CloudsBuySzqListBean.RecordsDTO> list = pageBean.getRecords();
            // An empty load-more page changes nothing; an empty first page clears the rows and
            // shows the empty view.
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
        } else if (type == CloudsBuySzqPresenter.TYPE_DETAIL_INFO) {
            // Stays "0" when the amount is null or empty; otherwise replaceSurplusZeroPrice
            // formats it before display.
            String szq = "0";
            CloudsBuySzqBean.YjgCouponWalletsBean yjgCouponWallets = (CloudsBuySzqBean.YjgCouponWalletsBean) data;
            String amount = yjgCouponWallets.getAmount() != null
                    ? yjgCouponWallets.getAmount()
                    : null;

            if (!TextUtils.isEmpty(amount)) {
                szq = StringUtil.replaceSurplusZeroPrice(amount);
            }

            mHeaderPriceView.setPriceItemInfo(szq, ResourceUtil.getString(this, R.string.szq));
        } else if (type == CloudsBuySzqPresenter.TYPE_DETAIL_INFO_WORLD) {
            CloudsBuyCenterBean.CloudsBuyCenterInfo cloudsBuyCenterInfo = (CloudsBuyCenterBean.CloudsBuyCenterInfo) data;
            String szy = "0";
            // When the wallet object is null, the header is not touched, so it keeps whatever
            // value it showed before.
            if (cloudsBuyCenterInfo.getYjgForeignAppreciationVoucherWallets() != null) {
                String amount = cloudsBuyCenterInfo.getYjgForeignAppreciationVoucherWallets().getAmount();
                if (!TextUtils.isEmpty(amount)) {
                    szy = StringUtil.replaceSurplusZeroPrice(amount);
                }
                mHeaderPriceView.setPriceItemInfo(szy, ResourceUtil.getString(this, R.string.szq));
            }
        }
    }

    @Override
    public void onError(int code) {
        // Only ERROR_DETAIL_LIST is handled; any other code leaves the loading dialog open and the
        // page index unchanged.
        if (code == CloudsBuySzqPresenter.ERROR_DETAIL_LIST) {
            // Steps the page back only above 1. For example, 3 becomes 2, while 1 stays 1.
            if (mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex--;
            }
            this.dismissLoadingDialog();
        }
    }
}
