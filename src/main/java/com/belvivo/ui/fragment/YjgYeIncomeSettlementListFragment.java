/*
 * A paged list of income settlement records, where the type argument picks one of two request
 * kinds of its presenter and is also handed to the adapter. Paging state lives in a PageNumBean:
 * getOrderList calls loadMore() or reset() on it, then sends its pageIndex and pageSize.
 * getDataSuccess stores the total and appends or replaces rows depending on the bean's isLoadMore
 * flag. Failures and empty responses show the empty view only while on page 1, and checkListEmpty
 * reloads from page 1 when that view is showing.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.YjgIncomeBean;
import com.belvivo.contract.IYjgYeIncomeListContract;
import com.belvivo.contract.YjgYeIncomeListPresenter;
import com.belvivo.ui.adapter2.YjgIncomeAdapter;
import com.belvivo.util.AliUtil;

import java.util.List;

/**
 * 云集购云e收益结算-
 */
public class YjgYeIncomeSettlementListFragment extends BaseCheckListEmptyFragment implements IYjgYeIncomeListContract.IView {

    private IYjgYeIncomeListContract.IPresenter mYjgYeIncomeListPresenter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Built in initData. The refresh and load-more listeners, getOrderList, getDataSuccess and
     * onError all use it, so they depend on initData running first.
     */
    private PageNumBean mPageNumBean; //请求列表参数实体

    private YjgIncomeAdapter mAdapter;
    private LinearLayoutManager layoutManage;

    private RecyclerView rvIncomeList;
    private LinearLayout llEmptyList;
    /**
     * Set from the arguments in initBundleData. It selects the request kind and is passed to
     * YjgIncomeAdapter.
     */
    private int type;

    /**
     * newInstance writes the type under the "type" key, which initBundleData reads back.
     */
    public static YjgYeIncomeSettlementListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);

        YjgYeIncomeSettlementListFragment fragment = new YjgYeIncomeSettlementListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        // A missing key yields 0 from Bundle.getInt, which leads to the TYPE_NO_FEE_INTO_WALLET
        // request.
        type = bundle.getInt("type");
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View contentView) {
        rvIncomeList = contentView.findViewById(R.id.rvIncomeList);
        llEmptyList = contentView.findViewById(R.id.llEmptyList);

        mRefreshLayout = contentView.findViewById(R.id.refreshLayout);
        // Pull-to-refresh and automatic load-more are both on.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);

        return contentView;
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();

        LibApplication.getInstance().showLoadingDialog(getContext());

        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvIncomeList.setLayoutManager(layoutManage);

        // The adapter gets the same type value that chooses the request.
        mAdapter = new YjgIncomeAdapter(type);
        rvIncomeList.setAdapter(mAdapter);

        // Created before refreshList because getOrderList calls the presenter without checking it
        // for null.
        mYjgYeIncomeListPresenter = new YjgYeIncomeListPresenter(this);
        refreshList(true);
    }

    /**
     * 请求订单列表的数据
     */
    private void getOrderList(boolean showLoadingDialog, boolean isLoadMore) {
        if (showLoadingDialog) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }

        // getDataSuccess and onError later read isLoadMore from the bean, so the loadMore() or
        // reset() call here sets the mode they see.
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }

        // For example, type 1 sends TYPE_FEE_INTO_WALLET, while 0, 2 or any other value sends
        // TYPE_NO_FEE_INTO_WALLET.
        if (type == 1) {
            mYjgYeIncomeListPresenter.getData(YjgYeIncomeListPresenter.TYPE_FEE_INTO_WALLET,
                    new YjgYeIncomeListPresenter.ApiParams(mPageNumBean.pageIndex, mPageNumBean.pageSize));
        } else {
            mYjgYeIncomeListPresenter.getData(YjgYeIncomeListPresenter.TYPE_NO_FEE_INTO_WALLET,
                    new YjgYeIncomeListPresenter.ApiParams(mPageNumBean.pageIndex, mPageNumBean.pageSize));
        }
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh animation is ended at once. A page 1 request without the dialog goes
                // out only when the network is connected, otherwise the current rows remain.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();

                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is raised before noMoreData() is consulted. getOrderList then calls
                // loadMore() before the parameters are built.
                mPageNumBean.pageIndex++;

                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The footer stops animating before the request is sent. The outcome arrives
                    // via getDataSuccess or onError.
                    mRefreshLayout.finishLoadMore();

                    getOrderList(false, true);
                }
            }
        });
    }

    /**
     * 刷新订单列表
     */
    private void refreshList(boolean showLoadingDialog) {
        getOrderList(showLoadingDialog, false);
    }

    /**
     * 检测列表是否空了，如果是则自动刷新
     */
    @Override
    public void checkListEmpty() {
        // Reloads page 1 with the loading dialog only while the empty view is visible. When rows
        // are visible it does nothing.
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 获取数据成功
     */
    @Override
    public void getDataSuccess(Object result, int type) {
        dismissLoadingDialog();

        if (type == YjgYeIncomeListPresenter.TYPE_FEE_INTO_WALLET || type == YjgYeIncomeListPresenter.TYPE_NO_FEE_INTO_WALLET) {
            YjgIncomeBean incomeBean = (YjgIncomeBean) result;
            // A null bean or empty records go to checkShowEmptyDataView, which acts only on page
            // 1. For example, an empty page 4 keeps the rows of pages 1 to 3 on screen.
            if (incomeBean == null || ListUtil.isEmpty(incomeBean.getRecords())) {
                checkShowEmptyDataView();
            } else {
                // The total is passed to setTotalPage only when records are present.
                mPageNumBean.setTotalPage(incomeBean.getTotal());

                List<YjgIncomeBean.YjgIncomeInfo> orderList = incomeBean.getRecords();

                ViewUtil.showViews(rvIncomeList);
                ViewUtil.goneViews(llEmptyList);
                // Load-more responses are appended, and refresh responses replace all rows.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(orderList);
                } else {
                    mAdapter.setList(orderList);
                }
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        //关闭刷新和加载更多动画
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);

        LibApplication.getInstance().dismissLoadingDialog(getContext());
        checkShowEmptyDataView();
        // A failed load-more steps back one page so the next attempt asks for it again. For
        // example, page 2 failing sets pageIndex back to 1.
        if (mPageNumBean.isLoadMore) {
            mPageNumBean.pageIndex--;
        }
    }

    /**
     * 检测是否要显示空数据视图
     */
    private void checkShowEmptyDataView() {
        // The empty view replaces the list only on page 1, so a failure or empty page further down
        // leaves the loaded rows visible.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvIncomeList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_yjg_ye_income_list;
    }
}
