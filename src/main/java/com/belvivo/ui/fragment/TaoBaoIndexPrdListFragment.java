/*
 * Shows a two-column grid of product items for one material id, fetched page by page through
 * TaoBaoPrdListPresenter and extended when the list is scrolled to the bottom. newInstance stores
 * the id in the arguments, initViews copies it into the single ApiParams object that every request
 * reuses, and initData attaches the adapter and asks for page 1. The load-more listener advances
 * pageNo before each further request. getDataSuccess replaces or appends rows according to the
 * isLoadMore flag stored in ApiParams. onError rolls back the page counter and shows the empty
 * view when the failed page is page 1.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.bean.TaoBaoIndexPrdListBean;
import com.belvivo.contract.ITaoBaoPrdListContract;
import com.belvivo.contract.TaoBaoPrdListPresenter;
import com.belvivo.ui.adapter2.TaoBaoIndexPrdListAdapter;
import com.belvivo.util.AliUtil;

import java.util.List;

/**
 * 淘宝商品商品列表
 */
public class TaoBaoIndexPrdListFragment extends LazyFragment implements ITaoBaoPrdListContract.IView {

    private RecyclerView rvTaoBaoIndexList;
    private FrameLayout flRefreshEmptyData;
    private SmartRefreshLayout mRefreshLayout;
    private AppCompatImageView ivScrollTop;
    private LinearLayout llEmptyList;

    //物料Id
    private String materialId = "";
    /**
     * Set false when a response holds no non-null items, which makes the load-more listener stop
     * requesting and show the no-more-data footer; only a later non-empty response sets it back to
     * true.
     */
    private boolean hasMoreData = true;//是否还有更多数据

    //列表请求参数描述，传给适配器
    private String queryTM;
    private TaoBaoIndexPrdListAdapter mAdapter;

    /**
     * One instance shared by all requests: pageNo and isLoadMore written before a request are read
     * again in its callback, so a second request issued before the first returns overwrites them.
     */
    private TaoBaoPrdListPresenter.ApiParams mApiParams;//商品列表参数
    private static final long PAGE_SIZE = 10;//商品列表默认每页10条
    private ITaoBaoPrdListContract.IPresenter mTaoBaoPrdListPresenter;

    /**
     * @param materialId 自定义物料id
     */
    public static TaoBaoIndexPrdListFragment newInstance(String materialId) {

        TaoBaoIndexPrdListFragment fragment = new TaoBaoIndexPrdListFragment();

        Bundle args = new Bundle();
        args.putString("materialId", materialId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View contentView) {
        // Arguments are only set by newInstance; a fragment created any other way has null
        // arguments and this line throws NullPointerException.
        materialId = getArguments().getString("materialId");//物料ID

        mTaoBaoPrdListPresenter = new TaoBaoPrdListPresenter(this);
        mApiParams = new TaoBaoPrdListPresenter.ApiParams();
        mApiParams.pageSize = PAGE_SIZE;//默认每页10条
        mApiParams.materialId = materialId;

        rvTaoBaoIndexList = contentView.findViewById(R.id.rvTaoBaoIndexList);
        flRefreshEmptyData = contentView.findViewById(R.id.flRefreshEmptyData);//刷新加载视图

        llEmptyList = contentView.findViewById(R.id.llEmptyList);//空页面视图
        llEmptyList.setPadding(0, ResourceUtil.getPx(R.dimen.sw_px_50), 0, 0);
        ViewUtil.showViews(llEmptyList);

        mRefreshLayout = contentView.findViewById(R.id.refreshLayout);
        ivScrollTop = contentView.findViewById(R.id.ivScrollTop);


        mRefreshLayout.setEnableAutoLoadMore(true);//是否开启列表滚动到底部时触发加载事件
        // Pull-to-refresh is off, so the list reloads only through refreshData, and the grid grows
        // only through load-more.
        mRefreshLayout.setEnableRefresh(false);//是否开启下拉刷新
        mRefreshLayout.setEnableLoadMore(true);

        AliUtil.showScrollTopImage4List(ivScrollTop, rvTaoBaoIndexList);
        return contentView;
    }

    @Override
    protected void initData() {
        GridLayoutManager layoutManage = new GridLayoutManager(getContext(), 2);//两列网格布局
        mAdapter = new TaoBaoIndexPrdListAdapter();
        rvTaoBaoIndexList.setLayoutManager(layoutManage);
        rvTaoBaoIndexList.setAdapter(mAdapter);
        // The first load shows the loading dialog and requests page 1 as a replace, not an append.
        refreshData( true);
    }

    /**
     * 刷新列表
     *
     * @param showLoading true-可显示加载进度框
     */
    public void refreshData(boolean showLoading) {
        if (mRefreshLayout != null) {
            mRefreshLayout.resetNoMoreData();//恢复没有更多数据的原始状态,不然不能再次滚动底部
        }
        // Passing isLoadMore false makes getPrdList reset pageNo to 1 and makes getDataSuccess
        // replace the adapter's list.
        getPrdList(showLoading, false);
    }

    /**
     * 获取商品列表
     */
    private void getPrdList(boolean showLoading, boolean isLoadMore) {
        if (mTaoBaoPrdListPresenter == null) {
            return;
        }

        if (showLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }

        // A load-more keeps the pageNo that the load-more listener has already advanced, and only
        // a fresh load starts again at 1.
        if (!isLoadMore) {
            mApiParams.pageNo = 1l;
        }
        mApiParams.isLoadMore = isLoadMore;
        // Reads pageNo after the reset above, so a refresh always records pageNo=1.
        queryTM = "?materialId=" + mApiParams.materialId + ",pageNo=" + mApiParams.pageNo + ",pageSize=" + mApiParams.pageSize;
        mTaoBaoPrdListPresenter.getData(TaoBaoPrdListPresenter.TYPE_TAO_BAO_PRD_LIST, mApiParams);
    }

    @Override
    public void onError(int errorCode) {
        // Both finish calls are made because the failed request may have started from either
        // gesture.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();

        // This runs before the rollback below: if page 2 fails, pageNo is still 2, so the grid
        // stays visible, and only then is pageNo moved back to 1.
        checkShowEmptyDataView();
        // A -3 error steps pageNo back by one, so the next load-more asks for the same page again.
        // A pageNo of 1 is left as it is.
        if (errorCode == TaoBaoPrdListPresenter.ERROR_TAO_BAO_PRD_LIST) {
            if (mApiParams.pageNo > 1) {
                mApiParams.pageNo--;
            }
        }

    }

    private void checkShowEmptyDataView() {
        // The empty view replaces the grid only for a failed first page; a failed later page
        // leaves the loaded rows on screen.
        if (mApiParams.pageNo == 1) {//第一页时显示空数据视图
            ViewUtil.goneViews(rvTaoBaoIndexList);
            ViewUtil.showViews(flRefreshEmptyData);


        }
    }

    @Override
    public void getDataSuccess(Object t, int requestConstant) {
        dismissLoadingDialog();
        List<TaoBaoIndexPrdListBean.TaoBaoItems> list;

        if (requestConstant == TaoBaoPrdListPresenter.TYPE_TAO_BAO_PRD_LIST) {//列表
            TaoBaoIndexPrdListBean.TaoBaoIndexPrdListInfo prdListInfo = (TaoBaoIndexPrdListBean.TaoBaoIndexPrdListInfo) t;
            List<TaoBaoIndexPrdListBean.TaoBaoItems> dataList = prdListInfo.getDataList();
            // Null entries are dropped first, so a page made only of nulls counts as empty.
            list = ListUtil.removeNull(dataList);
            if (!ListUtil.isEmpty(list)) {

                ViewUtil.goneViews(flRefreshEmptyData);
                ViewUtil.showViews(rvTaoBaoIndexList);

                if (mApiParams.isLoadMore) {
                    mAdapter.addData(list);
                } else {
                    mAdapter.setList(list);
                }
                mAdapter.setQueryTM(queryTM);
                hasMoreData = true;
            } else {
                hasMoreData = false;
            }
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_tao_bao_index_prd_list;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is turned back on because a previous no-more-data state may have ended
                // it, then the list reloads from page 1 without a dialog.
                mRefreshLayout.setEnableLoadMore(true);//恢复加载更多
                mRefreshLayout.finishRefresh();//结束刷新
                refreshData(false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo moves ahead even when no request is sent: after page 3 came back empty,
                // the next scroll still sets it to 4, until refreshData sets it back to 1.
                mApiParams.pageNo = mApiParams.pageNo + 1;
                if (!hasMoreData) {//没有更多数据
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();//完成没有更多的数据加载
                } else {
                    // The footer is closed at once rather than when the response arrives, so the
                    // response is not tied to the footer state.
                    mRefreshLayout.finishLoadMore();
                    getPrdList(false, true);
                }
            }
        });
    }

}
