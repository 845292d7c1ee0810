/*
 * Shows a paged product list for one platform chosen by the platformFlag argument, loading rows
 * through a presenter and handing item taps to PlatformUtil detail pages. newInstance stores the
 * flag and search key, and initData reads them back, builds the adapter and presenter, then starts
 * the first refresh. getDataList picks the request by flag, and the presenter answers through
 * getDataSuccess or onError with that request type. pageNum, isLoadMore and hasMoreData are shared
 * between the refresh and load-more listeners and those callbacks, so each request records its
 * mode before it is sent. Each result is wrapped into GoodPrdListBean rows held in listData.
 */
package com.belvivo.ui.fragment2;

import android.net.Uri;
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.bean.GoodPrdBean;
import com.belvivo.bean.GoodPrdListBean;
import com.belvivo.bean.JdPddGoodPrdBean;
import com.belvivo.contract.GoodPrdPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.ui.adapter2.GoodPrdListAdAdapter;
import com.belvivo.ui.fragment.BaseCheckListEmptyFragment;
import com.belvivo.util.AliUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.RecyclerViewUtil;
import com.belvivo.viewholder.JdPddGoodPrdListViewHolder;
import com.belvivo.viewholder.TbGoodPrdListViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * des:平台商品数据 列表界面
 */
public class PlatformGoodPrdListAdFragment extends BaseCheckListEmptyFragment implements
        IAppStringContract.IView, TbGoodPrdListViewHolder.OnItemCallback, JdPddGoodPrdListViewHolder.OnItemCallback {

    private RecyclerView rvGoodPrdList;
    private GoodPrdListAdAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayoutManager layoutManage;
    /**
     * Search key from the arguments, sent as the query only by the flag-3 request.
     */
    private String paramKey = "";
    /**
     * Built only in the flag-3 branch of getDataList and copied into shareEndUrl on item click, so
     * it stays null until such a request has been made.
     */
    private String queryTM;
    private int platformFlag;//平台商品标识 3 淘宝
    private LinearLayout llEmptyList;
    /**
     * Page counter starting at 1: refreshList resets it, onLoadMore raises it, and a failed
     * load-more lowers it again; the empty view is only shown while it is 1.
     */
    private long pageNum = 1L;
    private long pageSize = 10L;
    private boolean hasMoreData = true;
    /**
     * Records the mode of the last request so the shared success callback knows whether to clear
     * listData or append to it.
     */
    private boolean isLoadMore;
    private IAppStringContract.IPresenter mGoodPrdPresenter;
    private ArrayList<GoodPrdListBean> listData = new ArrayList<>();
    private AppCompatImageView ivScrollTop;

    /**
     * The two values are read back in initData; flag 3 sends paramKey, flags 1 and 2 send the
     * fixed strings "2" and "1" instead.
     */
    public static PlatformGoodPrdListAdFragment newInstance(int platformFlag, String paramKey) {
        Bundle args = new Bundle();
        PlatformGoodPrdListAdFragment fragment = new PlatformGoodPrdListAdFragment();
        args.putInt("platformFlag", platformFlag);
        args.putString("paramKey", paramKey);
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
        rvGoodPrdList = (RecyclerView) rootView.findViewById(R.id.rvGoodPrdList);
        ivScrollTop = (AppCompatImageView) rootView.findViewById(R.id.ivScrollTop);
        layoutManage = new LinearLayoutManager(getContext());
        // 列表纵向排列
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvGoodPrdList.setLayoutManager(layoutManage);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvGoodPrdList);

        llEmptyList = (LinearLayout) rootView.findViewById(R.id.llEmptyList);
        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return rootView;
    }

    @Override
    protected void initData() {
        // The adapter has to exist before refreshList runs, because getDataSuccess hands listData
        // to mAdapter.
        initAdapter();
        mGoodPrdPresenter = new GoodPrdPresenter(getContext(), this);
        Bundle args = getArguments();
        platformFlag = args.getInt("platformFlag");
        paramKey = args.getString("paramKey");
        refreshList(true);

        AliUtil.showScrollTopImage4List(ivScrollTop, rvGoodPrdList);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initAdapter() {
        mAdapter = new GoodPrdListAdAdapter(getActivity());
        mAdapter.setOnJdItemCallback(this);
        mAdapter.setOnSelfItemCallback(this);
    }


    /**
     * Restarts at page 1 and clears the no-more-data footer, then sends a non-load-more request,
     * so success replaces listData instead of appending.
     */
    private void refreshList(boolean showDialog) {
        pageNum = 1;
        mRefreshLayout.resetNoMoreData();
        getDataList(showDialog, false);
    }

    private void getDataList(boolean showDialog, boolean isLoadMore) {
        if (showDialog) {
            showLoadingDialog();
        }
        this.isLoadMore = isLoadMore;
        if (platformFlag == 3) {//淘宝
            // For pageNum 2, pageSize 10 and key "a b" this yields
            // "?pageNo=2,pageSize=10,key=a%20b,haspyq=1", which is only kept for item-click
            // sharing.
            StringBuilder sb = new StringBuilder("?pageNo=");
            sb.append(pageNum).append(",");
            sb.append("pageSize=").append(pageSize).append(",");
            sb.append("key=").append(Uri.encode(paramKey)).append(",");
            sb.append("haspyq=").append("1");
            queryTM = sb.toString();
            mGoodPrdPresenter.getData(1, paramKey, String.valueOf(pageNum), String.valueOf(pageSize));
        } else if (platformFlag == 1) {
            // Flags 1 and 2 both use request type 3 and differ only in the second argument.
            mGoodPrdPresenter.getData(3, "2", String.valueOf(pageNum), String.valueOf(pageSize));
        } else if (platformFlag == 2) {
            mGoodPrdPresenter.getData(3, "1", String.valueOf(pageNum), String.valueOf(pageSize));
        } else {
            // No request for any other flag: the dialog is closed and the empty view shown if on
            // page 1.
            dismissLoadingDialog();
            checkShowEmptyDataView();
        }
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshLayout.setEnableLoadMore(true);
                // The refresh header is closed at once instead of waiting for the request to
                // finish.
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the check; if the request fails, onError steps it
                // back so the next attempt asks for the same page.
                pageNum++;
                if (!hasMoreData) {
                    refreshlayout.finishLoadMore();
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getDataList(false, true);
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object model, int requestType) {
        // Both branches clear listData on a refresh, stop further paging on an empty result, and
        // otherwise append converted rows. Type 2 has no branch here, so its success only closes
        // the dialog.
        dismissLoadingDialog();
        switch (requestType) {
            case 1:
                GoodPrdBean prdBean = (GoodPrdBean) model;
                if (!isLoadMore) {
                    listData.clear();
                }
                if (prdBean == null || ListUtil.isEmpty(prdBean.getData())) {
                    hasMoreData = false;
                    checkShowEmptyDataView();
                    return;
                }
                // Taken before appending, so with 10 rows already shown, position 9 is later
                // pinned to the top with offset 0 and the new page follows it.
                int lastVisibleItemPosition = listData.size() - 1;
                hasMoreData = true;
                ViewUtil.showViews(rvGoodPrdList);
                ViewUtil.goneViews(llEmptyList);

                for (int i = 0; i < prdBean.getData().size(); i++) {
                    GoodPrdListBean prdListBean = new GoodPrdListBean();
                    prdListBean.isTbDataList = true;
                    // index is the row's place within this page (0 to page size minus 1), not
                    // within listData.
                    prdListBean.index = i;
                    prdListBean.selfGoodPrdInfo = (GoodPrdBean.GoodPrdInfo) prdBean.getData().get(i);
                    listData.add(prdListBean);
                }
                mAdapter.setListData(listData);
                rvGoodPrdList.setAdapter(mAdapter);
                if (listData.size() > lastVisibleItemPosition) {
                    rvGoodPrdList.scrollToPosition(lastVisibleItemPosition);
                    LinearLayoutManager manage = (LinearLayoutManager) rvGoodPrdList.getLayoutManager();
                    manage.scrollToPositionWithOffset(lastVisibleItemPosition, 0);
                }
                break;
            case 3:
                List<JdPddGoodPrdBean.JdPddGoodPrdInfo> jdPddGoodPrdList = (List<JdPddGoodPrdBean.JdPddGoodPrdInfo>) model;
                if (!isLoadMore) {
                    listData.clear();
                }
                if (!ListUtil.isNotEmpty(jdPddGoodPrdList)) {
                    hasMoreData = false;
                    checkShowEmptyDataView();
                    return;
                }
                lastVisibleItemPosition = listData.size() - 1;
                hasMoreData = true;
                ViewUtil.showViews(rvGoodPrdList);
                ViewUtil.goneViews(llEmptyList);
                for (int i = 0; i < jdPddGoodPrdList.size(); i++) {
                    GoodPrdListBean prdListBean = new GoodPrdListBean();
                    // The flag tells rows holding jdGoodPrdInfo apart from rows holding
                    // selfGoodPrdInfo.
                    prdListBean.isTbDataList = false;
                    prdListBean.jdGoodPrdInfo = jdPddGoodPrdList.get(i);
                    listData.add(prdListBean);
                }
                mAdapter.setListData(listData);
                rvGoodPrdList.setAdapter(mAdapter);
                if (listData.size() > lastVisibleItemPosition) {
                    rvGoodPrdList.scrollToPosition(lastVisibleItemPosition);
                    LinearLayoutManager manage = (LinearLayoutManager) rvGoodPrdList.getLayoutManager();
                    manage.scrollToPositionWithOffset(lastVisibleItemPosition, 0);
                }
                break;
        }
    }

    @Override
    public void onError(int requestType) {
        dismissLoadingDialog();
        // Both header and footer are closed as failed, whichever one started the request.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        // A failed copy of the Taobao command (-2) leaves the list and its page as they are.
        if (requestType == -2) {
            return;
        }
        if (isLoadMore) {
            pageNum--;
        }
        checkShowEmptyDataView();
    }

    /**
     * Only the first page switches to the empty view; an empty or failed later page leaves the
     * rows already loaded on screen.
     */
    private void checkShowEmptyDataView() {
        if (1 == pageNum) {
            ViewUtil.goneViews(rvGoodPrdList);
            ViewUtil.showViews(llEmptyList);
        }
    }


    @Override
    public void onListItemClick(GoodPrdBean.GoodPrdInfo info, int position) {
        if (info != null) {
            // With position 4 and a first-page query this gives
            // "&type=2&index=4&queryTM=?pageNo=1,pageSize=10,...".
            info.shareEndUrl = "&type=2&index=" + position + "&queryTM=" + queryTM;
            PlatformUtil.goTbPrdDetail(info.getGoodsId());
        }
    }

    @Override
    public void onCopyPassword(GoodPrdBean.GoodPrdInfo info) {
        // The dialog is closed by getDataSuccess or onError when the type-2 request returns.
        showLoadingDialog();
        String content = "复制这条信息，打开【手机tao宝】即可查看";
        mGoodPrdPresenter.getData(2, content, info.getActLink());
    }

    @Override
    public void onListItemClick(JdPddGoodPrdBean.JdPddGoodPrdInfo info, int position) {
        // Only the state codes "pdd" and "jd" open a detail page; any other value does nothing.
        if ("pdd".equals(info.getStateCode())) {//拼多多
            PlatformUtil.goPddPrdDetail(info.getGoodsId());
        } else if ("jd".equals(info.getStateCode())) {//京东
            PlatformUtil.goJdPrdDetail(info.getGoodsId());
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
