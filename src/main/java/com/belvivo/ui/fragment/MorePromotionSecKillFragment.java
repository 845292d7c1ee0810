/*
 * Shows one paginated list of seckill products for the time slot given by hourType, with
 * pull-to-refresh and load-more. newInstance stores hourType and the start and end times as
 * arguments; initViews reads them back and builds the page bean and the presenter, and initData
 * wires the adapter and sends the first request. Each request passes through searchPrdList to the
 * presenter. The answer comes back to getDataSuccess, which fills the list, or to onError. The
 * page bean and the hasMoreData flag are shared by both callbacks and both listeners, and they
 * decide what the next load-more does.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.belvivo.bean.PageNumBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.MorePromotionSecKillPresenter;
import com.belvivo.ui.adapter2.MorePromotionSecKillAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.RecyclerViewUtil;

import java.util.List;

/**
 * 秒杀活动更多商品列表-特定时段
 */
public class MorePromotionSecKillFragment extends LazyFragment implements IAppStringContract.IView {
    private RecyclerView rvCommonList;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    private MorePromotionSecKillAdapter mAdapter;
    private LinearLayoutManager layoutManage;
    private IAppStringContract.IPresenter mMorePromotionSecKillPresenter;
    private PageNumBean mPageNumBean;
    private boolean hasMoreData = true;
    private AppCompatImageView ivScrollTop;

    /**
     * Copied from the arguments in initViews. hourType goes with every page request, and the two
     * times are handed to the adapter once in initData.
     */
    private String hourType;
    private long startTime;
    private long endTime;

    /**
     * Arguments are the only route these values take into the fragment. initViews reads them back
     * under the same three keys, so a key changed here must also change there.
     */
    public static MorePromotionSecKillFragment newInstance(String hourType, long startTime, long endTime) {
        MorePromotionSecKillFragment fragment = new MorePromotionSecKillFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hourType", hourType);
        bundle.putLong("startTime", startTime);
        bundle.putLong("endTime", endTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected View initViews(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState, View fragmentRootView) {
        // Created here, before initData runs the first request that uses it.
        mPageNumBean = new PageNumBean();
        hourType = getArguments().getString("hourType");
        startTime = getArguments().getLong("startTime");
        endTime = getArguments().getLong("endTime");
        // The presenter is given this fragment as its view, which is why getDataSuccess and
        // onError are public here.
        mMorePromotionSecKillPresenter = new MorePromotionSecKillPresenter(this);
        rvCommonList = fragmentRootView.findViewById(R.id.rvCommonList);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvCommonList);
        llEmptyList = fragmentRootView.findViewById(R.id.llEmptyList);
        mRefreshLayout = fragmentRootView.findViewById(R.id.refreshLayout);
        ivScrollTop = fragmentRootView.findViewById(R.id.ivScrollTop);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return fragmentRootView;
    }

    @Override
    protected void initData() {
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvCommonList.setLayoutManager(layoutManage);
        // The adapter receives the time window once, so a different window needs a new fragment.
        mAdapter = new MorePromotionSecKillAdapter(startTime, endTime);
        rvCommonList.setAdapter(mAdapter);
        // The first load passes isInit true, so the loading dialog shows. Pull-to-refresh later
        // passes false and shows no dialog.
        refreshList(true);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvCommonList);
    }

    /**
     * 重新获取列表信息
     *
     * @param isInit 是否是初始化，
     */
    private void refreshList(boolean isInit) {
        searchPrdList(isInit, false);
    }

    /**
     * 获取更多列表信息
     *
     * @param isInit     是否是初始化，
     * @param isLoadMore 是否是加载更多
     */
    private void searchPrdList(boolean isInit, boolean isLoadMore) {
        // The dialog opened here is closed in getDataSuccess or in onError.
        if (isInit) {//是初始化进来，就需要显示加载框
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        // getDataSuccess reads the bean's isLoadMore field to choose between appending the rows
        // and replacing the list.
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // The page index goes as a string together with hourType, and the answer is routed back
        // under the same type constant.
        mMorePromotionSecKillPresenter.getData(MorePromotionSecKillPresenter.TYPE_PROMOTION_SEC_KILL, String.valueOf(mPageNumBean.pageIndex), hourType);
    }

    @Override
    public void onError(int code) {
        // onError cannot tell whether a refresh or a load-more caused the failure, so it ends both
        // indicators as failed.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        checkShowEmptyDataView();
        // Only code -1 is treated as a load-more failure. The page index steps back only while
        // above 1, so this path never lowers it below 1.
        if (code == MorePromotionSecKillPresenter.ERROR_PROMOTION_SEC_KILL) {//是 获取更多 导致
            if (mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex -= 1;
            }
        }
    }

    /**
     * 检查是否显示空数据界面
     */
    private void checkShowEmptyDataView() {
        // Emptiness is judged only on the first page. An empty or failed page 1 hides the list and
        // shows llEmptyList, while an empty answer on page 3 leaves the rows already loaded on
        // screen.
        if (1L == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvCommonList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Override
    public void getDataSuccess(Object t, int type) {
        dismissLoadingDialog();
        switch (type) {
            case MorePromotionSecKillPresenter.TYPE_PROMOTION_SEC_KILL:
                List responseData = (List) t;
                // A non-empty answer also brings the list back if an earlier empty page 1 had
                // hidden it.
                if (ListUtil.isNotEmpty(responseData)) {
                    ViewUtil.showViews(rvCommonList);
                    ViewUtil.goneViews(llEmptyList);
                    if (mPageNumBean.isLoadMore) {//是 获取更多 导致
                        mAdapter.addData(responseData);
                    } else {
                        mAdapter.setList(responseData);
                    }
                    // onLoadMore checks this flag. One empty page stops further requests until
                    // pull-to-refresh sets it back to true.
                    hasMoreData = true;
                } else {//获取的返回结果为空
                    hasMoreData = false;
                    checkShowEmptyDataView();
                }
                break;
        }
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh header is closed at once, without waiting for the reply. The list
                // then reloads from a reset page bean, with no dialog.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                hasMoreData = true;
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ++mPageNumBean.pageIndex;
                // With no more data, the footer goes into its no-more-data state and no request is
                // sent. Otherwise the footer closes at once and searchPrdList fetches the next
                // page, whose reply arrives later.
                if (!hasMoreData) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    searchPrdList(false, true);
                }
            }
        });
    }

}
