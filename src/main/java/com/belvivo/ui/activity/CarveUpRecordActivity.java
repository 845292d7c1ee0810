/*
 * Shows paged bonus ("carve up") records plus a summary of pending, finished and wallet amounts,
 * with a button that routes to the withdrawal screen. refreshList resets to page 1 and fires two
 * requests, one for the order page and one for the totals, whose replies both land in
 * getDataSuccess and are told apart by type. Load-more advances pageNum until it passes
 * mTotalPage, which is recomputed from each page response's total count. Each page's records are
 * flattened into one row per ordered product, and those rows are handed to
 * mCarveUpRecordListItemBinder, replacing or appending depending on isLoadMore. A failed load-more
 * rolls pageNum back so the next attempt requests the same page.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.GrabTotalAndWalletBean;
import com.belvivo.bean.model.CarveUpRecordListBean;
import com.belvivo.contract.CarveUpRecordPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.itembinder.CarveUpRecordListItemBinder;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

public class CarveUpRecordActivity
    extends AppBaseActivity
    implements View.OnClickListener,
    IAppStringContract.IView {

  /**
   * Rows requested per page; also the divisor when converting the server's total count into
   * mTotalPage.
   */
  private static final long PAGE_SIZE = 10L;
  private TextView tv_header_title;
  private FrameLayout fl_header_back;
  private SmartRefreshLayout mRefreshLayout;
  private RecyclerView rvCarveUpRecordList;
  private IAppStringContract.IPresenter mCarveUpRecordPresenter;
  /**
   * The adapter holds a single placeholder item; the record rows themselves are kept by
   * mCarveUpRecordListItemBinder.
   */
  private BaseBinderAdapter adapter = new BaseBinderAdapter();
  /**
   * 当前页数
   */
  private long pageNum = 1L;
  /**
   * 总页数
   */
  private long mTotalPage = 1L;

  private TextView tvGrabAwaitAmount;
  private TextView tvGrabFinishAmount;
  private TextView tvGrabWalletTotal;
  /**
   * Wallet total passed in by the caller, shown immediately and later overwritten when the totals
   * request returns.
   */
  private String mGrabWalletTotal;

  private TextView tvWithdrawal;

  /**
   * Records whether the in-flight order request is a load-more, so getDataSuccess appends rather
   * than replaces and onError knows whether to roll pageNum back.
   */
  private boolean isLoadMore;

  private CarveUpRecordListItemBinder mCarveUpRecordListItemBinder;

  @Override protected int initLayoutId() {
    ImmersionBar.with(this)
        .fitsSystemWindows(false)
        .statusBarColor(R.color.colorAccent)
        .statusBarDarkFont(true)
        .init();
    return R.layout.activity_carve_up_record;
  }

  @Override public void initBundleData(Intent bundle) {
    mGrabWalletTotal = bundle.getStringExtra("key_value");
  }

  @Override protected void initView() {
    LogStatisticsUtils.pageLog(this);
    fl_header_back = findViewById(R.id.fl_header_back);
    tv_header_title = findViewById(R.id.tv_header_title);
    tvGrabAwaitAmount = findViewById(R.id.tvGrabAwaitAmount);
    tvGrabFinishAmount = findViewById(R.id.tvGrabFinishAmount);
    tvGrabWalletTotal = findViewById(R.id.tvGrabWalletTotal);

    tvWithdrawal = findViewById(R.id.tvWithdrawal);

    tv_header_title.setText(ResourceUtil.getString(this, R.string.btjl));

    rvCarveUpRecordList = findViewById(R.id.rvCarveUpRecordList);
    mRefreshLayout = findViewById(R.id.refreshLayout);
  }

  @Override protected void initData() {

    // Skipped when no value was passed, leaving the layout's default text until the totals
    // response arrives.
    if (!TextUtils.isEmpty(mGrabWalletTotal)) {
      ViewUtil.adaptPriceTextSize(tvGrabWalletTotal, mGrabWalletTotal,
          ResourceUtil.getPx(R.dimen.sw_px_120));
    }

    rvCarveUpRecordList.setLayoutManager(new LinearLayoutManager(this));
    rvCarveUpRecordList.setAdapter(adapter);
    // 开启自动加载功能
    mRefreshLayout.setEnableAutoLoadMore(true);
    mRefreshLayout.setEnableRefresh(true);
    mRefreshLayout.setEnableLoadMore(true);

    // The binder must be created here before the presenter requests data, because responses and
    // listeners call into mCarveUpRecordListItemBinder.
    initRv();
    mCarveUpRecordPresenter = new CarveUpRecordPresenter(this);
    refreshList(true);
  }

  private void initRv() {
    mCarveUpRecordListItemBinder = new CarveUpRecordListItemBinder();
    adapter.addItemBinder(CarveUpRecordListBean.RecordsBean.OrderProductListBean.class,
        mCarveUpRecordListItemBinder);
    // Seeds the adapter with one empty OrderProductListBean so the binder's single row exists
    // before any data arrives; later data goes to the binder via setData/addAll, not to the
    // adapter.
    List list = new ArrayList();
    list.add(new CarveUpRecordListBean.RecordsBean.OrderProductListBean());
    adapter.setList(list);
  }

  /**
   * 获取分组列表
   *
   * @param showDialog 是否打开请求框
   * @param isLoadMore 是否是加载更多。
   */
  private void getGrabOrderList(boolean showDialog, boolean isLoadMore) {
    if (showDialog) {
      LibApplication.getInstance().showLoadingDialog(this);
    }

    this.isLoadMore = isLoadMore;
    mCarveUpRecordPresenter.getData(CarveUpRecordPresenter.TYPE_GRAB_ORDER, String.valueOf(pageNum), String.valueOf(PAGE_SIZE));
  }

  @Override public void initListener() {
    fl_header_back.setOnClickListener(this);
    tvWithdrawal.setOnClickListener(this);

    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshLayout) {
        // Load-more is re-enabled and the refresh animation ended before the new request is sent,
        // so the spinner does not wait for the network.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.finishRefresh();
        //刷新
        refreshList(false);
      }
    });

    mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum is advanced before the check; past the last page it stays advanced, and only
        // refreshList puts it back to 1.
        pageNum = pageNum + 1;

        // For example with mTotalPage 3, the fourth pull makes pageNum 4, so the footer shows no
        // more data and no request is sent.
        if (pageNum > mTotalPage) {
          refreshLayout.finishLoadMore();
          refreshLayout.finishLoadMoreWithNoMoreData();

          mCarveUpRecordListItemBinder.noMoreData();
        } else {
          mRefreshLayout.finishLoadMore();
          getGrabOrderList(false, true);
          mCarveUpRecordListItemBinder.hasMoreData();
        }
      }
    });
  }

  /**
   * 刷新列表
   *
   * @param showDialog 是否显示加载动画
   */
  private void refreshList(boolean showDialog) {
    pageNum = 1L;
    // Clears the no-more-data footer state left by an earlier load-more that ran past the last
    // page.
    mRefreshLayout.resetNoMoreData();

    getGrabOrderList(showDialog, false);

    //获取收益汇总
    mCarveUpRecordPresenter.getData(CarveUpRecordPresenter.TYPE_GRAB_TOTAL);
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {

      case R.id.fl_header_back:
        finish();
        break;

      case R.id.tvWithdrawal:
        // The guard is keyed by view id, so rapid repeated taps on the withdrawal button open the
        // screen only once.
        if (ButtonUtil.isFastDoubleClick(view.getId())) {
          return;
        }
        ARouterUtils.navigation("/app/yjg/WithdrawActivity");
        break;

      default:
        break;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @Override public void getDataSuccess(Object data, int type) {
    // Either of the two responses dismisses the loading dialog, so it closes after whichever reply
    // comes first.
    dismissLoadingDialog();
    if (type == CarveUpRecordPresenter.TYPE_GRAB_ORDER) {
      CarveUpRecordListBean bean = (CarveUpRecordListBean) data;

      List<CarveUpRecordListBean.RecordsBean> records = bean.getRecords();

      long total = ParseUtil.parseLong(bean.getTotal());

      // Ceiling division of total by PAGE_SIZE: total 25 gives 24/10+1 = 3 pages, total 10 gives
      // 1, and total 0 gives -1/10+1 = 1 because Java division truncates toward zero.
      mTotalPage = (total - 1) / PAGE_SIZE + 1;

      List<CarveUpRecordListBean.RecordsBean.OrderProductListBean> list = new ArrayList<>();
      if (ListUtil.isNotEmpty(records)) {
        // Flattens records into product rows: records with 2 and 1 products become 3 rows, each
        // product copying its parent record's grabBonus.
        for (int index = 0; index < records.size(); index++) {

          List<CarveUpRecordListBean.RecordsBean.OrderProductListBean> orderProductList =
              records.get(index).getOrderProductList();

          String grabBonus = records.get(index).getGrabBonus();

          if (!ListUtil.isEmpty(orderProductList)) {
            for (int i = 0; i < orderProductList.size(); i++) {
              CarveUpRecordListBean.RecordsBean.OrderProductListBean listBean =
                  orderProductList.get(i);

              listBean.grabBonus = grabBonus;

              list.add(listBean);
            }
          }
        }

        if (ListUtil.isNotEmpty(list)) {
          if (isLoadMore) {
            mCarveUpRecordListItemBinder.addAll(list);
          } else {
            mCarveUpRecordListItemBinder.setData(list);
          }
        } else {
          // A page with records but no products, or with no records at all, is reported to the
          // binder as no more data instead of clearing existing rows.
          mCarveUpRecordListItemBinder.noMoreData();
        }
      } else {
        mCarveUpRecordListItemBinder.noMoreData();
      }
    } else if (type == CarveUpRecordPresenter.TYPE_GRAB_TOTAL) {
      GrabTotalAndWalletBean bean = (GrabTotalAndWalletBean) data;

      ViewUtil.adaptPriceTextSize(tvGrabAwaitAmount, bean.getAwaitAmount(),
          ResourceUtil.getPx(R.dimen.sw_px_120));
      ViewUtil.adaptPriceTextSize(tvGrabFinishAmount, bean.getFinishAmount(),
          ResourceUtil.getPx(R.dimen.sw_px_120));
      ViewUtil.adaptPriceTextSize(tvGrabWalletTotal, bean.getWalletTotal(),
          ResourceUtil.getPx(R.dimen.sw_px_120));
    }
  }

  @Override public void onError(int type) {
    // Only a failed load-more undoes the pageNum increment made in onLoadMore, so the next pull
    // requests the same page again.
    if (type == CarveUpRecordPresenter.ERROR_GRAB_ORDER && isLoadMore) {
      pageNum = pageNum - 1;
    }
    mRefreshLayout.finishRefresh(false);
    mRefreshLayout.finishLoadMore(false);
    dismissLoadingDialog();
    if (type == CarveUpRecordPresenter.ERROR_GRAB_ORDER) {
      // The no-more-data state is shown on failure only when the binder holds no rows, so rows
      // already loaded stay visible.
      if (ListUtil.isEmpty(mCarveUpRecordListItemBinder.getDataList())) {
        mCarveUpRecordListItemBinder.noMoreData();
      }
    }
  }
}
