/*
 * Shows a paged list of materials for the category type passed in the arguments. initViews reads
 * the type and views, and initData attaches layout manager, adapter and presenter before the first
 * refresh. mPageNumBean holds page index, size and load-more mode: getDataList sets the mode
 * before each request, and getDataSuccess uses it to replace or append and then advances the page.
 * Empty results and errors both go through checkEmptyDataView, which acts differently for a first
 * page and a later one.
 */
package com.belvivo.ui.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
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
import com.belvivo.bean.PromotionMaterialBean;
import com.belvivo.bean.msg.RefreshPublicityMaterialsEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.PromotionMaterialPresenter;
import com.belvivo.ui.adapter2.PublicityMaterialsListAdapter;
import com.belvivo.ui.fragment.BaseCheckListEmptyFragment;
import com.belvivo.util.AliUtil;
import com.belvivo.util.PlatformUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * des:素材 列表界面
 */
public class PublicityMaterialsListFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView {
    private RecyclerView rvGoodPrdList;
    private PublicityMaterialsListAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayoutManager layoutManage;
    private LinearLayout llEmptyList;
    private AppCompatImageView ivScrollTop;
    private String type;
    private IAppStringContract.IPresenter mPromotionMaterialPresenter;
    /**
     * Shared paging state read when building a request and again in the success and empty
     * handlers.
     */
    private PageNumBean mPageNumBean = new PageNumBean(10L);

    public static PublicityMaterialsListFragment newInstance(String type) {
        PublicityMaterialsListFragment fragment = new PublicityMaterialsListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_good_prd_list;
    }

    @Override
    protected void setDefaultFragmentTitle(final String title) {
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        // Read here so the category type is set before initData sends the first request.
        type = getArguments().getString("type");
        rvGoodPrdList = (RecyclerView) rootView.findViewById(R.id.rvGoodPrdList);
        llEmptyList = (LinearLayout) rootView.findViewById(R.id.llEmptyList);
        ivScrollTop = (AppCompatImageView) rootView.findViewById(R.id.ivScrollTop);
        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvGoodPrdList);
        return rootView;
    }

    @Override
    protected void initData() {
        layoutManage = new LinearLayoutManager(getContext());
        // 列表纵向排列
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvGoodPrdList.setLayoutManager(layoutManage);
        mAdapter = new PublicityMaterialsListAdapter(getActivity());
        rvGoodPrdList.setAdapter(mAdapter);
        mPromotionMaterialPresenter = new PromotionMaterialPresenter(this);
        refreshList(true);
    }

    private void refreshList(boolean showDialog) {
        mRefreshLayout.resetNoMoreData();
        getDataList(showDialog, false);
    }

    /**
     * Each call first sets isLoadMore through reset or loadMore, which later decides whether rows
     * are replaced or appended.
     */
    private void getDataList(boolean showDialog, boolean isLoadMore) {
        if (showDialog) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        // 刷新时重置页码，加载更多时沿用下一页
        if (!isLoadMore) {
            mPageNumBean.reset();
        } else {
            mPageNumBean.loadMore();
        }
        mPromotionMaterialPresenter.getData(PromotionMaterialPresenter.TYPE_GET_MATERIALS_LIST, type, String.valueOf(mPageNumBean.pageIndex),
                String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Without network the request is skipped and the header closed through
                // checkEmptyDataView.
                if (PlatformUtil.checkNetworkIsOk()) {
                    // 通知外层Tab在分类为空时重新获取
                    EventBus.getDefault().post(new RefreshPublicityMaterialsEvent());
                    refreshList(false);
                } else {
                    checkEmptyDataView();
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                PlatformUtil.checkNetworkIsOk();
                // Load-more sends its request whatever the network check returns.
                getDataList(false, true);
            }
        });
    }

    @Override
    public void getDataSuccess(Object model, int requestType) {
        if (requestType == PromotionMaterialPresenter.TYPE_GET_MATERIALS_LIST) {
            PromotionMaterialBean bean = (PromotionMaterialBean) model;
            if (bean != null && !ListUtil.isEmpty(bean.getData())) {
                ViewUtil.showViews(rvGoodPrdList);
                ViewUtil.goneViews(llEmptyList);
                // Append for a later page, replace for a refresh.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(bean.getData());
                } else {
                    mAdapter.setList(bean.getData());
                }
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                // The page index only advances after a non-empty page, so an empty or failed page
                // is asked for again next time.
                mPageNumBean.addPageIndex();
            } else {
                checkEmptyDataView();
            }
        }
        dismissLoadingDialog();
    }

    @Override
    public void onError(int requestType) {
        dismissLoadingDialog();
        checkEmptyDataView();
    }

    /**
     * Closes header and footer, then on a refresh hides the list and scroll button and shows the
     * empty view; on a load-more it marks no more data only while connected, so an offline failure
     * can still be retried.
     */
    private void checkEmptyDataView() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (!mPageNumBean.isLoadMore) {
            ViewUtil.goneViews(rvGoodPrdList, ivScrollTop);
            ViewUtil.showViews(llEmptyList);
            AliUtil.scrollListTop(ivScrollTop, rvGoodPrdList);
        } else if (AliUtil.isNetworkConnected()) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void checkListEmpty() {
        //检查数据为空状态view 显示刷新
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true);
        }
    }
}
