/*
 * Shows one hot-sale promotion as a single-column list, calling the network API directly instead
 * of going through a presenter. The host passes the promotion through setResource, and every
 * request sends it along with the page and the page size. getListData subscribes through
 * RxManager, and its subscriber hands replies to this fragment's own getDataSuccess and onError.
 * The same paging estimate, empty view and error stepping apply as in the other list fragments.
 * The Disposable captured in onSubscribe is disposed in onDestroyView, so a reply that arrives
 * after the view is torn down is not delivered.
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

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvivo.R;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.model.PromotionSaleBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.ui.adapter2.PromotionSaleListAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ApiService;

import java.util.List;
import io.reactivex.disposables.Disposable;

/**
 * 聚划算热卖活动 (CommonFragmentActivity flag 11); the activity comes through setResource.
 */
public class PromotionSaleListFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView {

    private RecyclerView rvCommonList;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    private AppCompatImageView ivScrollTop;
    private PromotionSaleListAdapter mAdapter;
    private final PageNumBean mPageNumBean = new PageNumBean();
    /**
     * Sent with every request, so setResource must be called before initData starts the first
     * load.
     */
    private String mResource;
    /**
     * Holds only the most recent subscription: each request replaces it, and onDestroyView
     * disposes whatever it holds at that point.
     */
    private Disposable mDisposable;

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        rvCommonList = rootView.findViewById(R.id.rvCommonList);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        ivScrollTop = rootView.findViewById(R.id.ivScrollTop);
        rvCommonList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PromotionSaleListAdapter();
        rvCommonList.setAdapter(mAdapter);
        return rootView;
    }

    @Override
    protected void initData() {
        // The first load is running, so the host's first checkListEmpty is skipped.
        checkIsInitData = true;
        // With no presenter, the first page is requested straight away through getListData.
        getListData(true, false);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvCommonList);
    }

    /**
     * No null check is needed here, because requests do not go through a presenter.
     */
    private void refreshList(boolean showDialog) {
        mRefreshLayout.setEnableLoadMore(true);
        getListData(showDialog, false);
    }

    private void getListData(boolean showDialog, boolean isLoadMore) {
        if (showDialog) {
            showLoadingDialog();
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // Builds the OtherApiService call for the resource, page and size, then subscribes with a
        // subscriber that routes the outcome back into this fragment.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class)
                        .getJuHotProduct(mResource, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize)),
                new RxDataSubscriber<PromotionSaleBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The handle is kept so that onDestroyView can cancel this request.
                        mDisposable = d;
                    }

                    @Override
                    protected void _onNext(PromotionSaleBean bean) {
                        // The type value 1 is not used by getDataSuccess; it only fills the IView
                        // signature.
                        getDataSuccess(bean, 1);
                    }

                    @Override
                    protected void _onError() {
                        // Qualified with the outer class because the subscriber defines its own
                        // error callbacks. The type -1 is ignored by onError.
                        PromotionSaleListFragment.this.onError(-1);
                    }
                });
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh();
            refreshList(false);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The index is advanced before noMoreData runs, so the check applies to the page that
            // would be requested next.
            mPageNumBean.addPageIndex();
            if (mPageNumBean.noMoreData()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
                getListData(false, true);
            }
        });
    }

    @Override
    public void checkListEmpty() {
        // The first check is skipped because the first load is already running. After that, only
        // an empty adapter reloads, with a dialog.
        if (checkIsInitData) {
            checkIsInitData = false;
            return;
        }
        if (ListUtil.isEmpty(mAdapter.getData())) {
            refreshList(true);
        }
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        // A null or empty list stores 0 below, because isEmpty is tested before size. Example with
        // pageSize 20 on page 2: 20 rows store 60, and 3 rows store 40.
        List<PromotionSaleBean.FocusContextDOSBean> list = ((PromotionSaleBean) data).getFocusContextDOS();
        // No total comes back: a full page means another page may follow.
        mPageNumBean.setTotalPage(ListUtil.isEmpty(list) ? 0L : list.size() < mPageNumBean.pageSize ? mPageNumBean.pageIndex * mPageNumBean.pageSize
                : (mPageNumBean.pageIndex + 1) * mPageNumBean.pageSize);
        if (ListUtil.isEmpty(list)) {
            showEmptyView();
            return;
        }
        ViewUtil.showViews(rvCommonList);
        ViewUtil.goneViews(llEmptyList);
        // Appending versus replacing follows the flag of the request that produced this reply.
        if (mPageNumBean.isLoadMore) {
            mAdapter.addData(list);
        } else {
            mAdapter.setList(list);
        }
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        // Both spinners are closed as failed, since this path serves refresh and load-more alike.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        showEmptyView();
        // A failed later page steps back so the next pull asks for it again.
        if (mPageNumBean.pageIndex > 1) {
            mPageNumBean.pageIndex--;
        }
    }

    /**
     * Only the first page switches to the empty view; a later page keeps the rows shown.
     */
    private void showEmptyView() {
        if (1L == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvCommonList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    /**
     * Read only when the next request is built; it does not start a load itself.
     */
    public void setResource(String resource) {
        mResource = resource;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null until the first subscription runs, so the check avoids disposing nothing.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
