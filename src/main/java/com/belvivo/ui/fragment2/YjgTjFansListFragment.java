/*
 * Loads a paged list of fan records through a presenter and shows it in a RecyclerView, with an
 * empty view when the first page has nothing. Pull-to-refresh and load-more events from the
 * SmartRefreshLayout both go through getApiList, which resets or advances the shared PageNumBean
 * and sends its page index and size to the presenter. Results come back through the IView
 * callbacks: getDataSuccess posts the totals on EventBus and then replaces or appends rows, and
 * onError rolls the page index back. initData uses the views found in initViews and builds the
 * presenter before the first request.
 */
package com.belvivo.ui.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.YjgFansListBean;
import com.belvivo.bean.msg.HandbagFansNumEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.YjgTjFansPresenter;
import com.belvivo.ui.adapter2.YgjFansListAdapter;
import com.belvivo.ui.fragment.BaseCheckListEmptyFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 包名：com.belvivo.ui.fragment2
 */
public class YjgTjFansListFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView {

    private RecyclerView rvYjgFansList;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Paging state shared by the request side (getApiList, onLoadMore) and the response side
     * (getDataSuccess, onError, checkShowEmptyDataView).
     */
    private PageNumBean mPageNum;
    private LinearLayoutManager layoutManage;
    private YgjFansListAdapter mAdapter;

    private IAppStringContract.IPresenter mYjgTjFansPresenter;

    public static YjgTjFansListFragment newInstance() {
        YjgTjFansListFragment fragment = new YjgTjFansListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_yjg_fans_list;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View mRootView) {
        rvYjgFansList = mRootView.findViewById(R.id.rvYjgFansList);
        llEmptyList = mRootView.findViewById(R.id.llEmptyList);

        mRefreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.refreshLayout);
        //开启自动加载功能（非必须）
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return mRootView;
    }

    @Override
    protected void initData() {
        mPageNum = new PageNumBean();
        // getDataSuccess and onError each call dismissLoadingDialog, so the dialog closes
        // whichever way the first request ends.
        LibApplication.getInstance().showLoadingDialog(getContext());

        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvYjgFansList.setLayoutManager(layoutManage);
        mAdapter = new YgjFansListAdapter();
        rvYjgFansList.setAdapter(mAdapter);

        // The presenter gets this fragment as its view, so its results arrive in getDataSuccess
        // and onError.
        mYjgTjFansPresenter = new YjgTjFansPresenter(this);
        refreshList(true);
    }

    /**
     * 刷新列表
     *
     * @param isShowDialog boolean
     */
    private void refreshList(boolean isShowDialog) {
        // Clears the no-more-data footer that onLoadMore sets with finishLoadMoreWithNoMoreData;
        // without this, load-more would stay off after a refresh.
        mRefreshLayout.resetNoMoreData();
        getApiList(isShowDialog, false);
    }

    private void getApiList(boolean isShowDialog, boolean isLoadMore) {
        if (isShowDialog) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        // getDataSuccess later reads mPageNum.isLoadMore to choose between appending rows and
        // replacing the list.
        if (isLoadMore) {
            mPageNum.loadMore();
        } else {
            mPageNum.reset();
        }
        mYjgTjFansPresenter.getData(YjgTjFansPresenter.TYPE_GET_FANS_LIST, String.valueOf(mPageNum.pageIndex), String.valueOf(mPageNum.pageSize));
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is turned back on and the refresh animation ends at once, before the
                // reload answers; the reload runs without the dialog because the pull gesture
                // already gave feedback.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is raised before the check, so noMoreData judges the page about to be
                // requested against the total page count set in getDataSuccess.
                mPageNum.pageIndex++;
                if (mPageNum.noMoreData()) {
                    refreshLayout.finishLoadMore(); // 传入false表示加载失败
                    // Ends loading and shows the no-more-data footer; further load-more stays off
                    // until refreshList calls resetNoMoreData.
                    refreshLayout.finishLoadMoreWithNoMoreData(); // 关闭刷新并显示没有更多数据
                } else {
                    mRefreshLayout.finishLoadMore();
                    getApiList(false, true);
                }
            }
        });
    }

    @Override
    public void checkListEmpty() {
        // Reloads only while the empty view is showing, so a list that already has rows is left as
        // it is.
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true);
        }
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getDataSuccess(Object object, int resultCode) {
        dismissLoadingDialog();
        if (resultCode == YjgTjFansPresenter.TYPE_GET_FANS_LIST) {
            YjgFansListBean model = (YjgFansListBean) object;
            // The total feeds noMoreData; both counts in the event go through ParseUtil.parseLong
            // and back to String, so listeners get the decimal text of a long.
            mPageNum.setTotalPage(model.getTotal());
            EventBus.getDefault().post(new HandbagFansNumEvent(String.valueOf(ParseUtil.parseLong(model.getTotalFans())), String.valueOf(ParseUtil.parseLong(model.getTotal())), true));
            List<YjgFansListBean.YjgFansListResponseDTOSDTO> list = model.getRecords();
            if (!ListUtil.isEmpty(list)) {
                ViewUtil.showViews(rvYjgFansList);
                ViewUtil.goneViews(llEmptyList);
                // A page fetched by load-more is appended; any other page gets a new adapter,
                // which drops the old rows before the new list is set.
                if (mPageNum.isLoadMore) {
                    mAdapter.addData(list);
                } else {
                    mAdapter = new YgjFansListAdapter();
                    rvYjgFansList.setAdapter(mAdapter);
                    mAdapter.setList(list);
                }
            } else {
                // An empty result clears the screen only on page 1; an empty later page leaves the
                // rows already shown.
                checkShowEmptyDataView();
            }
        }
    }

    @Override
    public void onError(int resultCode) {
        dismissLoadingDialog();
        if (resultCode == YjgTjFansPresenter.ERROR_GET_FANS_LIST) {
            // Both animations end with the failure flag, because the failed request could have
            // been either a refresh or a load-more.
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            checkShowEmptyDataView();
            // Steps back one page so the next load-more asks for the same page again; for example,
            // if page 3 fails the index returns to 2 and onLoadMore raises it to 3 again. Page 1
            // is never lowered.
            if (1 < mPageNum.pageIndex) {
                mPageNum.pageIndex -= 1;
            }
        }
    }

    private void checkShowEmptyDataView() {
        // Example: an empty or failed answer for page 2 keeps the existing rows visible, and only
        // page 1 switches to the empty view.
        if (1 == mPageNum.pageIndex) {
            ViewUtil.goneViews(rvYjgFansList);
            ViewUtil.showViews(llEmptyList);
        }
    }
}
