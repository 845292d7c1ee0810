/*
 * Shows a paged, pull-to-refresh list of VIP handbag fans. It follows the same presenter, adapter
 * and page-bean flow as HandbagFansListFragment, but has no search and no upgrade dialog. List
 * requests send type "1" and build the adapter in VIP form. getApiList moves mPageNum before each
 * request, and getDataSuccess and onError read it to append, replace, show the empty view or step
 * the page back. While its view exists the fragment is an EventBus subscriber: it posts fan counts
 * after each list response and reloads page one when an UpdateFansSuccessEvent arrives.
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
import com.kongzue.dialog.util.DialogSettings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.bean.MyFansListBean;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.msg.HandbagFansNumEvent;
import com.belvivo.bean.msg.UpdateFansSuccessEvent;
import com.belvivo.contract.HandbagFansPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.ui.adapter2.MyHandbagFansListAdapter;
import com.belvivo.ui.fragment.BaseCheckListEmptyFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HandbagVipFansListFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView, MyHandbagFansListAdapter.FansCallback {
    private RecyclerView rvHandbagFansList;
    private LinearLayout llEmptyList;
    private MyHandbagFansListAdapter mAdapter;

    private LinearLayoutManager layoutManage;
    private IAppStringContract.IPresenter mHandbagVipFansPresenter;
    //刷新和加载更多
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Holds the page index, size and total for list requests; index 1 marks a first-page load for
     * the empty-view check.
     */
    private PageNumBean mPageNum;

    public static HandbagVipFansListFragment newInstance() {
        Bundle args = new Bundle();

        HandbagVipFansListFragment fragment = new HandbagVipFansListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int initLayoutId() {
        return R.layout.fragment_my_handbag_fan_list;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }


    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View parentView) {
        // Paired with the unregister in onDestroyView, so the reload event arrives only while the
        // view exists.
        EventBus.getDefault().register(this);
        rvHandbagFansList = parentView.findViewById(R.id.rvHandbagFansList);
        llEmptyList = parentView.findViewById(R.id.llEmptyList);

        mRefreshLayout = parentView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return parentView;
    }

    @Override
    protected void initData() {
        mPageNum = new PageNumBean();
        DialogSettings.init();
        DialogSettings.checkRenderscriptSupport(getActivity());
        DialogSettings.DEBUGMODE = true;
        DialogSettings.isUseBlur = true;
        DialogSettings.autoShowInputKeyboard = true;
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        DialogSettings.theme = DialogSettings.THEME.LIGHT;
        LibApplication.getInstance().showLoadingDialog(getContext());
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvHandbagFansList.setLayoutManager(layoutManage);
        // true selects the VIP form of the adapter, and success callbacks rebuild it with the same
        // flag.
        mAdapter = new MyHandbagFansListAdapter(true, this);
        rvHandbagFansList.setAdapter(mAdapter);

        mHandbagVipFansPresenter = new HandbagFansPresenter(getContext(), this);
        refreshList(true);
    }

    //刷新列表
    private void refreshList(boolean isShowLoadingDialog) {
        // Clears the no-more-data footer state so paging works after a reload; load more is never
        // turned off in this list, so there is nothing to re-enable here.
        mRefreshLayout.resetNoMoreData();
        getApiList(isShowLoadingDialog, false);
    }

    /**
     * 获取列表数据接口
     *
     * @param isLoadMore 是否加载更多
     */
    private void getApiList(boolean isShowLoadingDialog, boolean isLoadMore) {
        if (isShowLoadingDialog) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (isLoadMore) {
            mPageNum.loadMore();
        } else {
            mPageNum.reset();
        }
        mHandbagVipFansPresenter.getData(HandbagFansPresenter.TYPE_GET_FANS_LIST, "1", String.valueOf(mPageNum.pageIndex), String.valueOf(mPageNum.pageSize));

    }


    @Override
    protected void initListener() {
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshLayout.setEnableLoadMore(true);
                // The spinner closes at once and no loading dialog is shown, because the pull
                // gesture already gave feedback.
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is advanced first so noMoreData checks the page about to be requested;
                // onError steps it back if that request fails.
                mPageNum.pageIndex += 1;
                boolean noMoreData = mPageNum.noMoreData();
                if (noMoreData) {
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
        // Reloads only while the empty view is showing.
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取数据成功
     *
     * @param json 成功结果
     */
    @Override
    public void getDataSuccess(Object json, int requestCode) {
        // Dismissed before the switch so the loading dialog closes for every response.
        dismissLoadingDialog();
        switch (requestCode) {
            case HandbagFansPresenter.TYPE_GET_FANS_LIST:
                MyFansListBean vipFansListBean = (MyFansListBean) json;
                // Stores the total for noMoreData; unlike the non-VIP list, counts are posted
                // after every page, including appended ones, and true marks them as VIP counts.
                mPageNum.setTotalPage(vipFansListBean.getTotal());

                //更新数量
                EventBus.getDefault().post(new HandbagFansNumEvent(String.valueOf(ParseUtil.parseLong(vipFansListBean.getTotalFans())), String.valueOf(ParseUtil.parseLong(vipFansListBean.getTotal())), true));

                List<MyFansListBean.NewBagTotalFansListResponseDTOSDTO> fansList = vipFansListBean.getNewBagTotalFansListResponseDTOS();
                if (!ListUtil.isEmpty(fansList)) {
                    ViewUtil.showViews(rvHandbagFansList);
                    ViewUtil.goneViews(llEmptyList);

                    if (mPageNum.isLoadMore) {
                        mAdapter.addData(fansList);
                    } else {
                        // A fresh adapter on a first-page load drops rows from earlier pages
                        // instead of merging them.
                        mAdapter = new MyHandbagFansListAdapter(true, this);
                        rvHandbagFansList.setAdapter(mAdapter);
                        mAdapter.setList(fansList);

                    }
                } else {
                    // Only an empty first page shows the empty view, and an empty later page keeps
                    // the loaded rows.
                    checkShowEmptyDataView();
                }
                break;
        }
    }

    /**
     * 获取数据失败
     */
    @Override
    public void onError(int errorType) {
        dismissLoadingDialog();
        if (errorType == HandbagFansPresenter.ERROR_GET_FANS_LIST) {
            //默认错误
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            checkShowEmptyDataView();
            //请求加载更多失败，page需要回退一页，代表本页未加载
            if (mPageNum.pageIndex > 1) {
                // Example: if the request for page 3 fails, the index drops to 2, so the next load
                // more retries page 3; the index never goes below 1.
                mPageNum.pageIndex -= 1;
            }
        }

    }

    //显示空数据视图
    private void checkShowEmptyDataView() {
        // Index 1 means a first-page load, so a failed or empty later page never blanks the list.
        if (1 == mPageNum.pageIndex) {
            ViewUtil.goneViews(rvHandbagFansList);
            ViewUtil.showViews(llEmptyList);
        }
    }


    /**
     * The upgrade callback has an empty body here, so tapping upgrade in this list does nothing.
     */
    @Override
    public void onFansUpdateClick(String phone, String nickName) {
    }

    /**
     * HandbagFansListFragment posts this event after an upgrade succeeds, and this list then
     * reloads page one with the loading dialog.
     */
    @Subscribe
    public void onUpdateFansSuccessEvent(UpdateFansSuccessEvent event) {
        if (event != null) {
            refreshList(true);
        }
    }
}
