/*
 * Shows one tab of a settlement-status order list as a paged list with pull-to-refresh and
 * load-more, and opens a product page when a row is tapped. initData creates the adapter and
 * presenter and fetches page one. getOrderList maps the tab type to a status and calls the
 * presenter, and the reply comes back through getDataSuccess or onError. One PageNumBean holds the
 * paging state shared by the fetch, the load-more listener and the empty-view check.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.bean.OtherOrderBean;
import com.belvivo.bean.PageNumBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.OtherOrderPresenter;
import com.belvivo.ui.adapter2.OtherOrderListAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.PlatformUtil;

public class OtherOrderFragment extends LazyFragment implements IAppStringContract.IView, OtherOrderListAdapter.OnItemCallback{

    private RecyclerView rvOrderList;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    private AppCompatImageView ivScrollTop;
    private IAppStringContract.IPresenter mOtherOrderPresenter;
    private OtherOrderListAdapter mAdapter;
    private LinearLayoutManager layoutManage;
    private PageNumBean mPageNumBean;

    public final static int TYPE_All = 0;//全部
    public final static int TYPE_WAIT_SETTLEMENT = 1;//待结算
    public final static int TYPE_SETTLEMENT_COMPLETED = 2;//结算完成
    public final static int TYPE_EXPIRED = 3;//失效

    /**
     * Set by OtherOrderListFragment right after construction and read on every fetch.
     */
    private int mOrderListType = TYPE_All;

    public void setOrderListType(int orderListType) {
        this.mOrderListType = orderListType;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_other_order;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState, View rootView) {
        rvOrderList = rootView.findViewById(R.id.rvOrderList);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        ivScrollTop = rootView.findViewById(R.id.ivScrollTop);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true); // 启用刷新
        mRefreshLayout.setEnableLoadMore(true); // 启用加载
        return rootView;
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        // The dialog is shown before the first fetch; getDataSuccess or onError dismisses it.
        LibApplication.getInstance().showLoadingDialog(getContext());
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderList.setLayoutManager(layoutManage);
        mAdapter = new OtherOrderListAdapter(this);
        rvOrderList.setAdapter(mAdapter);
        mOtherOrderPresenter = new OtherOrderPresenter(this);
        refreshList(true);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvOrderList);
    }

    /**
     * Resets or advances the paging state, then requests one page. Example: TYPE_EXPIRED sends
     * status "3" with the current page index and size, while TYPE_All matches no case and keeps
     * the initial status.
     */
    private void getOrderList(boolean showLoading, boolean loadMore) {
        if (showLoading) LibApplication.getInstance().showLoadingDialog(getContext());
        if (loadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        String status="";
        switch (mOrderListType){
            case TYPE_WAIT_SETTLEMENT:
                status="1";//待结算
                break;
            case TYPE_SETTLEMENT_COMPLETED:
                status="2";//结算完成
                break;
            case TYPE_EXPIRED:
                status="3";//失效
                break;
        }
        mOtherOrderPresenter.getData(OtherOrderPresenter.TYPE_GET_OTHER_ORDER_LIST,status,String.valueOf(mPageNumBean.pageIndex),String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() { //刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The header closes at once, and the reload runs without a dialog, only when the
                // network is connected.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() { //加载
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When noMoreData() reports the end, the footer shows its no-more-data state and
                // nothing is fetched; otherwise the next page is requested without the dialog.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getOrderList(false, true);
                }
            }
        });
    }


    private void refreshList(boolean showLoading) {
        getOrderList(showLoading, false);
    }

    /**
     * Called by OtherOrderListFragment when this tab is selected; it reloads only while the empty
     * view is visible, leaving a filled list as it is.
     */
    public void checkListEmpty() {
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getDataSuccess(Object t, int type) {
        // The dialog is dismissed before the reply type is checked.
        dismissLoadingDialog();
        switch (type) {
            case OtherOrderPresenter.TYPE_GET_OTHER_ORDER_LIST:
                OtherOrderBean tbOrderBean = (OtherOrderBean) t;
                OtherOrderBean.OtherOrderInfo data = tbOrderBean.getData();
                // Rows show the list and store the total used by noMoreData, and isLoadMore
                // decides between appending and replacing; a null or empty page falls to
                // checkShowEmptyDataView.
                if (data != null && !ListUtil.isEmpty(data.getRecords())) {
                    ViewUtil.showViews(rvOrderList);
                    ViewUtil.goneViews(llEmptyList);
                    mPageNumBean.setTotalPage(data.getTotal());
                    if (mPageNumBean.isLoadMore) {
                        mAdapter.addData(data.getRecords());
                    } else {
                        mAdapter.setList(data.getRecords());
                    }
                } else {
                    checkShowEmptyDataView();
                }
                break;
        }
    }

    @Override
    public void onError(int type) {
        // Any error type closes both spinners and may show the empty view.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        checkShowEmptyDataView();
    }

    private void checkShowEmptyDataView() {
        // Only a first-page result hides the list, so an empty or failed later page keeps the
        // existing rows.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvOrderList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Override
    public void onListItemClick(OtherOrderBean.OtherOrderInfo.RecordsBean bean) {
        // Dispatches on the row's platform code to that platform's product page, passing the goods
        // id; an unrecognised code does nothing, and constant-first equals keeps a null code from
        // throwing.
        if ("jd".equals(bean.getStateCode())) {
            PlatformUtil.goJdPrdDetail(bean.getGoodsId());
        }else if ("pdd".equals(bean.getStateCode())){
            PlatformUtil.goPddPrdDetail(bean.getGoodsId());
        }else if ("taobao".equals(bean.getStateCode())){
            PlatformUtil.goTbPrdDetail(bean.getGoodsId());
        }else if ("douyin".equals(bean.getStateCode())){
            PlatformUtil.goDyPrdDetail(bean.getGoodsId());
        }else if ("wph".equals(bean.getStateCode())){
            PlatformUtil.goWphPrdDetail(bean.getGoodsId());
        }
    }
}
