/*
 * Shows one wallet's amount in a list header above a paged list of records, and supports
 * pull-to-refresh and load-more. Each load asks the presenter for two things: header info
 * (TYPE_DETAIL_INFO) and one list page (TYPE_DETAIL_LIST). Results come back through
 * getDataSuccess and onError, told apart by their flag. The paging state in mPageNumBean is shared
 * by the refresh path, the load-more path and the result handler, and its isLoadMore decides
 * whether a page is appended or replaces the rows. initData uses mBinding, so it depends on
 * initView having created the binding first.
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
import com.belvivo.contract.CloudsBuyZcbPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.databinding.ActivityCloudsBuyZcbBinding;
import com.belvivo.mine.bean.CloudsBuySzqBean;
import com.belvivo.ui.adapter2.CloudBuySzqAdapter;
import com.belvivo.ui.view.HeaderPriceView;
import com.belvivo.util.AliUtil;
import com.belvivo.util.LogStatisticsUtils;

import java.util.List;

public class CloudsBuyZcbDetailActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
  private IAppStringContract.IPresenter mCloudsBuyZcbPresenter;
  private ActivityCloudsBuyZcbBinding mBinding;

  private LinearLayoutManager layoutManage;
  private CloudBuySzqAdapter mAdapter;
  /**
   * Paging state for the list. The listeners move it, getApiDataList sends its pageIndex and
   * pageSize, and getDataSuccess and onError read it back.
   */
  private PageNumBean  mPageNumBean ;
  private HeaderPriceView mHeaderPriceView;

  public static void start(Context context) {
    Intent intent = new Intent(context, CloudsBuyZcbDetailActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void initView() {
    mBinding = DataBindingUtil.setContentView(this, layoutRes);
    LogStatisticsUtils.pageLog(this);
    mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(CloudsBuyZcbDetailActivity.this, R.string.RegisteredCoin));

    layoutManage = new LinearLayoutManager(this);
    layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
    mBinding.rvHandbagDetail.setLayoutManager(layoutManage);
  }

  @Override
  protected void initData() {
    mPageNumBean = new PageNumBean();
    mCloudsBuyZcbPresenter = new CloudsBuyZcbPresenter(this);
    mAdapter = new CloudBuySzqAdapter();//添加头部
    mHeaderPriceView = new HeaderPriceView(this);
    mAdapter.addHeaderView(mHeaderPriceView);
    mBinding.rvHandbagDetail.setAdapter(mAdapter);
    //获取列表
    refreshList(true);
    // Shows "0" in the header until a TYPE_DETAIL_INFO result replaces it with the real amount.
    mHeaderPriceView .setPriceItemInfo("0",  ResourceUtil.getString(CloudsBuyZcbDetailActivity.this, R.string.RegisteredCoin));
  }

  /**
   * 刷新页面数据
   */
  private void refreshList(boolean showLoading) {
    // Clears an earlier no-more-data footer state so that pulling up can load pages again after a
    // refresh.
    mBinding.refreshLayout.resetNoMoreData();  //恢复 Footer 的状态。
    getApiDataList(showLoading, false);
  }

  /**
   *  获取ApiData列表
   */
  private void getApiDataList(boolean loading, boolean loadMore) {
    // A single loading dialog covers both requests; only the list result or the list error
    // dismisses it.
    if (loading) {
      showLoadingDialog();
    }
    if (loadMore) {
      mPageNumBean.loadMore();
    } else {
      mPageNumBean.reset();
    }
    //参数 1 列表 2 账户余额
    mCloudsBuyZcbPresenter.getData(CloudsBuyZcbPresenter.TYPE_DETAIL_INFO);
    // The page number and size go to the presenter as strings, taken after reset or loadMore has
    // adjusted the bean.
    mCloudsBuyZcbPresenter.getData(CloudsBuyZcbPresenter.TYPE_DETAIL_LIST, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
  }

  @Override
  public void initListener() {
    mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
    mBinding.refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能
    //刷新的功能
    mBinding.refreshLayout.setEnableRefresh(true);
    mBinding.refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
    mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageIndex is raised before noMoreData is checked, and getApiDataList then also calls
        // loadMore on the same bean.
        mPageNumBean.pageIndex += 1;
        if (mPageNumBean.noMoreData()) {
          refreshLayout.finishLoadMore();
          refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
          // The footer animation stops at once rather than waiting for the request, which runs
          // without the loading dialog.
          mBinding.refreshLayout.finishLoadMore();
          getApiDataList(false,true);
        }
      }
    });
    mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Re-enables load-more in case an earlier load-more turned it off.
        mBinding.refreshLayout.setEnableLoadMore(true);
        // The refresh spinner stops right away. When there is no network the list is simply not
        // reloaded.
        mBinding.refreshLayout.finishRefresh();
        if (AliUtil.isNetworkConnected()) {
          refreshList(false);
        }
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
  public void initBundleData(Intent arg) {

  }
  @Override
  protected int initLayoutId() {
    return R.layout.activity_clouds_buy_zcb;
  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void getDataSuccess(Object dataInfo, int flag) {
    //1:购物券 列表
    if( flag == CloudsBuyZcbPresenter.TYPE_DETAIL_LIST) {
      dismissLoadingDialog();
      CloudsBuySzqListBean bean = (CloudsBuySzqListBean)dataInfo;
      // Stores the server's total on the paging bean before noMoreData is next checked.
      mPageNumBean.setTotalPage(bean.getTotal());
      List<CloudsBuySzqListBean.RecordsDTO> listInfos = bean.getRecords();
      // An empty load-more page returns early with the old rows kept; an empty first page clears
      // the rows and shows the empty view.
      if (ListUtil.isEmpty(listInfos)) {
        if (!mPageNumBean.isLoadMore) {
          mAdapter.setList(listInfos);
          ViewUtil.goneViews(mBinding.rvHandbagDetail);
          ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
        }
        return;
      }else{
        ViewUtil.showViews(mBinding.rvHandbagDetail);
        ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
        if (mPageNumBean.isLoadMore) {
          mAdapter.addData(listInfos);
        } else {
          mAdapter.setList(listInfos);
        }
      }
    }
    //2:购物券 余额及头部信息
    if (flag == CloudsBuyZcbPresenter.TYPE_DETAIL_INFO) {
      // For this flag the presenter's result is cast to the wallet bean, so any other type there
      // would throw.
      CloudsBuySzqBean.YjgCouponWalletsBean bean = (CloudsBuySzqBean.YjgCouponWalletsBean)dataInfo;
      String originDisplayStr = bean.getAmount()!=null?bean.getAmount():null;
      // A null or empty amount shows "0"; any other value is passed through
      // replaceSurplusZeroPrice before it is displayed.
      String   displayStr = TextUtils.isEmpty(originDisplayStr) ? "0" : StringUtil.replaceSurplusZeroPrice(originDisplayStr);
      mHeaderPriceView .setPriceItemInfo(displayStr, ResourceUtil.getString(CloudsBuyZcbDetailActivity.this, R.string.RegisteredCoin));
    }
  }
  @Override
  public void onError(int flag) {
    if (flag == CloudsBuyZcbPresenter.ERROR_DETAIL_LIST) {
      // The index steps back only while it is above 1. For example, 3 becomes 2 and 2 becomes 1.
      if (mPageNumBean.pageIndex>1){
        mPageNumBean.pageIndex -= 1;
      }
      // Only list errors close the loading dialog; an error for the header info leaves it alone.
      dismissLoadingDialog();
    }
  }
}
