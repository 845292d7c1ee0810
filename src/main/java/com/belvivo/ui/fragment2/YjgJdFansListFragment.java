/*
 * Shows a paged list of fans in a RecyclerView, with pull-to-refresh and load-more from a
 * SmartRefreshLayout. A PageNumBean is the shared page cursor: refreshList resets it, load-more
 * advances it, and each request sends its pageIndex and pageSize to a YjgJdFansPresenter. The
 * answer in getDataSuccess sets the total page count, posts HandbagFansNumEvent with the fan
 * counts, then either replaces or appends rows. On an empty result or an error at page 1 the list
 * is swapped for the empty view, and checkListEmpty fetches again while that view is visible.
 */
package com.belvivo.ui.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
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
import com.belvivo.contract.YjgJdFansPresenter;
import com.belvivo.ui.adapter2.YgjFansListAdapter;
import com.belvivo.ui.fragment.BaseCheckListEmptyFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YjgJdFansListFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView {


    private RecyclerView rvYjgFansList;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Created in initData; getDataSuccess reads its isLoadMore to choose appending over replacing,
     * and onError may roll its pageIndex back.
     */
    private PageNumBean mPageNum;
    private LinearLayoutManager layoutManage;
    private YgjFansListAdapter mAdapter;
    private IAppStringContract.IPresenter mYjgJdFansPresenter;

    public static YjgJdFansListFragment newInstance() {
        Bundle args = new Bundle();
        YjgJdFansListFragment fragment = new YjgJdFansListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        rvYjgFansList = rootView.findViewById(R.id.rvYjgFansList);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return rootView;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_yjg_fans_list;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected void initData() {
        // The cursor, adapter and presenter are all built here, before the first refreshList call
        // that uses them.
        mPageNum = new PageNumBean();
        LibApplication.getInstance().showLoadingDialog(getContext());
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvYjgFansList.setLayoutManager(layoutManage);
        mAdapter = new YgjFansListAdapter();
        rvYjgFansList.setAdapter(mAdapter);
        mYjgJdFansPresenter = new YjgJdFansPresenter(this);
        refreshList(true);
    }

    private void refreshList(boolean showLoadingDialog) {
        // Clears the no-more-data footer state, so load-more works again after a refresh.
        mRefreshLayout.resetNoMoreData();
        getApiList(showLoadingDialog, false);
    }


    private void getApiList(boolean isShowLoadingDialog, boolean isLoadMore) {
        if (isShowLoadingDialog)
            LibApplication.getInstance().showLoadingDialog(getContext());
        // Load-more advances the cursor, and any other call resets it to the first page.
        if (isLoadMore) mPageNum.loadMore();
        else mPageNum.reset();
        mYjgJdFansPresenter.getData(YjgJdFansPresenter.TYPE_GET_FANS_LIST, String.valueOf(mPageNum.pageIndex),
                String.valueOf(mPageNum.pageSize));
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.setEnableLoadMore(true);
                // The refresh spinner is closed at once instead of waiting for the response; the
                // request itself runs without a dialog.
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index moves forward before the check; if noMoreData is true, the footer
                // switches to its no-more state and no request is sent.
                mPageNum.pageIndex++;
                if (mPageNum.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                mRefreshLayout.finishLoadMore();
                getApiList(false, true);
            }
        });
    }

    @Override
    public void checkListEmpty() {
        // Fetches again only while the empty view is visible; a list with rows is left as it is.
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getDataSuccess(Object result, int flag) {
        dismissLoadingDialog();
        if (flag == YjgJdFansPresenter.TYPE_GET_FANS_LIST) {
            YjgFansListBean bean = (YjgFansListBean) result;
            mPageNum.setTotalPage(bean.getTotal());

            // Both counts are sent as text parsed to long and turned back into strings.
            EventBus.getDefault().post(new HandbagFansNumEvent(String.valueOf(ParseUtil.parseLong(bean.getTotalFans())),
                    String.valueOf(ParseUtil.parseLong(bean.getTotal())), true));

            List<YjgFansListBean.YjgFansListResponseDTOSDTO> list = bean.getRecords();
            // On an empty result the empty view replaces the list only at page 1; on later pages
            // the rows already loaded stay.
            if (ListUtil.isEmpty(list)) {
                checkShowEmptyDataView();
            } else {
                ViewUtil.showViews(rvYjgFansList);
                ViewUtil.goneViews(llEmptyList);
                if (mPageNum.isLoadMore) {
                    mAdapter.addData(list);
                } else {
                    // A refresh puts in a new adapter rather than clearing the old one, so earlier
                    // pages cannot stay in the list.
                    mAdapter = new YgjFansListAdapter();
                    rvYjgFansList.setAdapter(mAdapter);
                    mAdapter.setList(list);
                }
            }
        }
    }

    @Override
    public void onError(int flagCode) {
        dismissLoadingDialog();
        if (flagCode == YjgJdFansPresenter.ERROR_GET_FANS_LIST) {
            // Stops both the refresh and load-more indicators and marks them as failed.
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            checkShowEmptyDataView();
            // Undoes the advance from onLoadMore, so the failed page is asked for again: an error
            // with pageIndex 3 leaves 2, and the next load-more steps back to 3.
            if (mPageNum.pageIndex > 1) {
                mPageNum.pageIndex--;
            }
        }
    }


    private void checkShowEmptyDataView() {
        // Only a first page with no rows, or a failed first page, counts as an empty list.
        if (1 == mPageNum.pageIndex) {
            ViewUtil.goneViews(rvYjgFansList);
            ViewUtil.showViews(llEmptyList);
        }
    }


}
