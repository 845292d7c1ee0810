/*
 * Shows a paged, pull-to-refresh list of non-VIP handbag fans, lets the user search for one fan by
 * phone, and offers a dialog to upgrade a fan to VIP. Every request goes through
 * HandbagFansPresenter, which answers with a request code on getDataSuccess or an error code on
 * onError. Those callbacks swap or extend the adapter, or switch between the list and the empty
 * view. mPageNum is shared state: getApiList resets or advances it before each list request, and
 * both callbacks read its index and load-more flag. From initViews until onDestroyView the
 * fragment is an EventBus subscriber that receives search events and posts fan counts and upgrade
 * success.
 */
package com.belvivo.ui.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.FragmentBaseDialog;
import com.kongzue.dialog.v3.FragmentCustomDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.bean.MyFansListBean;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.msg.HandbagFansNumEvent;
import com.belvivo.bean.msg.SearchHandbagFansEvent;
import com.belvivo.bean.msg.UpdateFansSuccessEvent;
import com.belvivo.contract.HandbagFansPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.ui.adapter2.MyHandbagFansListAdapter;
import com.belvivo.ui.fragment.BaseCheckListEmptyFragment;
import com.belvivo.util.PlatformUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the presenter's view and as the adapter's callback for the upgrade action on each row.
 */
public class HandbagFansListFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView, MyHandbagFansListAdapter.FansCallback {
    private RecyclerView rvHandbagFansList;
    private LinearLayout llEmptyList;
    private MyHandbagFansListAdapter mAdapter;

    private LinearLayoutManager layoutManage;
    /**
     * One presenter serves list, search and upgrade requests, and the request code passed to
     * getData picks the success branch that runs.
     */
    private IAppStringContract.IPresenter mHandbagFansPresenter;
    //刷新和加载更多
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Holds the page index and size sent with list requests and the total from each response; a
     * pageIndex of 1 marks a first-page load for the empty-view check.
     */
    private PageNumBean mPageNum;

    public static HandbagFansListFragment newInstance() {
        Bundle args = new Bundle();

        HandbagFansListFragment fragment = new HandbagFansListFragment();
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
        // Paired with the unregister in onDestroyView, so events arrive only while the view
        // exists.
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
        // These are static library settings, so they affect every dialog built afterwards, not
        // only this fragment's upgrade popup.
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
        // false builds the non-VIP form of the adapter, and success callbacks rebuild it with the
        // same flag.
        mAdapter = new MyHandbagFansListAdapter(false, this);
        rvHandbagFansList.setAdapter(mAdapter);

        mHandbagFansPresenter = new HandbagFansPresenter(getContext(), this);
        refreshList(true, false, null);
    }

    //刷新列表
    private void refreshList(boolean isShowLoadingDialog, boolean queryData, String phone) {
        mRefreshLayout.resetNoMoreData();
        mRefreshLayout.setEnableLoadMore(true);
        getApiList(isShowLoadingDialog, false, queryData, phone);
    }

    /**
     * 获取列表数据接口
     *
     * @param isLoadMore 是否加载更多
     */
    private void getApiList(boolean isShowLoadingDialog, boolean isLoadMore, boolean queryData, String phone) {
        if (isShowLoadingDialog) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (isLoadMore) {
            mPageNum.loadMore();
        } else {
            mPageNum.reset();
        }

        if (queryData) {
            mHandbagFansPresenter.getData(HandbagFansPresenter.TYPE_SEARCH_FANS, phone);
        } else {
            mHandbagFansPresenter.getData(HandbagFansPresenter.TYPE_GET_FANS_LIST, "2", String.valueOf(mPageNum.pageIndex), String.valueOf(mPageNum.pageSize));
        }

    }


    @Override
    protected void initListener() {
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshLayout.setEnableLoadMore(true);
                // The spinner closes at once rather than when data arrives, and no loading dialog
                // is shown because the pull gesture already gave feedback.
                mRefreshLayout.finishRefresh();
                refreshList(false, false, null);
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is advanced first so noMoreData checks the page about to be requested
                // against the total from the last response; onError steps it back if that request
                // fails.
                mPageNum.pageIndex += 1;
                boolean noMoreData = mPageNum.noMoreData();
                if (noMoreData) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                // The footer closes before the request is sent, and the new rows are appended
                // later in getDataSuccess.
                mRefreshLayout.finishLoadMore();
                getApiList(false, true, false, null);


            }
        });
    }

    @Override
    public void checkListEmpty() {
        // Reloads only while the empty view is showing, so a populated list is left as it is.
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true, false, null);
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
        // Dismissed before the switch so the loading dialog closes for every response code.
        dismissLoadingDialog();
        switch (requestCode) {
            case HandbagFansPresenter.TYPE_GET_FANS_LIST:
                MyFansListBean fansListBean = (MyFansListBean) json;
                // Stores the total from this response for the next noMoreData check.
                mPageNum.setTotalPage(fansListBean.getTotal());

                // Counts are posted only for a first-page load, not when appending, and false
                // marks them as the non-VIP list's counts.
                if (!mPageNum.isLoadMore) {
                    //更新数量
                    EventBus.getDefault().post(new HandbagFansNumEvent(String.valueOf(ParseUtil.parseLong(fansListBean.getTotalFans())), String.valueOf(ParseUtil.parseLong(fansListBean.getTotal())), false));
                }

                List<MyFansListBean.NewBagTotalFansListResponseDTOSDTO> fansList = fansListBean.getNewBagTotalFansListResponseDTOS();
                if (!ListUtil.isEmpty(fansList)) {
                    ViewUtil.showViews(rvHandbagFansList);
                    ViewUtil.goneViews(llEmptyList);

                    if (mPageNum.isLoadMore) {
                        mAdapter.addData(fansList);
                    } else {
                        // A fresh adapter replaces the old one, so rows from earlier pages are
                        // dropped rather than merged with page one.
                        mAdapter = new MyHandbagFansListAdapter(false, this);
                        rvHandbagFansList.setAdapter(mAdapter);
                        mAdapter.setList(fansList);

                    }
                } else {
                    // An empty page after page one keeps the rows already loaded, and only an
                    // empty first page shows the empty view.
                    checkShowEmptyDataView();
                }
                break;
            case HandbagFansPresenter.TYPE_UPDATE_FANS:
                //升级成功
                refreshList(true, false, null);
                // After this list reloads, the event makes HandbagVipFansListFragment reload its
                // first page too.
                EventBus.getDefault().post(new UpdateFansSuccessEvent());
                break;
            // A search result comes in a single response: load more is turned off, and only
            // refreshList turns it back on.
            case HandbagFansPresenter.TYPE_SEARCH_FANS:
                //搜索
                mRefreshLayout.setEnableLoadMore(false);
                MyFansListBean queryResult = (MyFansListBean) json;
                List<MyFansListBean.NewBagTotalFansListResponseDTOSDTO> queryData = queryResult.getNewBagTotalFansListResponseDTOS();
                if (!ListUtil.isEmpty(queryData)) {
                    ViewUtil.showViews(rvHandbagFansList);
                    ViewUtil.goneViews(llEmptyList);
                    mAdapter = new MyHandbagFansListAdapter(false, this);
                    rvHandbagFansList.setAdapter(mAdapter);
                    mAdapter.setList(queryData);
                } else {
                    // Unlike list loads, an empty search result shows the empty view whatever the
                    // page index.
                    ViewUtil.goneViews(rvHandbagFansList);
                    ViewUtil.showViews(llEmptyList);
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
        // A failed search only turns off load more, and the rows on screen stay.
        if (errorType == HandbagFansPresenter.ERROR_SEARCH_FANS) {
            //无更多数据
            mRefreshLayout.setEnableLoadMore(false);
        } else if (errorType == HandbagFansPresenter.ERROR_GET_FANS_LIST) {
            //默认错误
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            checkShowEmptyDataView();
            //请求加载更多失败，page需要回退一页，代表本页未加载
            if (mPageNum.pageIndex > 1) {
                // Example: if the request for page 3 fails, the index drops to 2, so the next load
                // more asks for page 3 again; the index never goes below 1.
                mPageNum.pageIndex -= 1;
            }
        }

    }

    //显示空数据视图
    private void checkShowEmptyDataView() {
        // Index 1 means a first-page load, so an empty or failed later page never blanks rows
        // already shown.
        if (1 == mPageNum.pageIndex) {
            ViewUtil.goneViews(rvHandbagFansList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Override
    public void onFansUpdateClick(String phone, String nickName) {
        showUpdateFansPopup(phone, nickName);
    }

    /**
     * 升级提示
     */
    private void showUpdateFansPopup(String phone, String name) {

        // A null nickname becomes an empty string so the prompt text never contains "null".
        String nickName = name == null ? "" : name;

        FragmentCustomDialog dialog = FragmentCustomDialog.build(getActivity(), R.layout.layout_update_my_fans_dialog, new FragmentCustomDialog.OnBindView() {
            @Override
            public void onBind(FragmentCustomDialog dialog, View v) {
                TextView tvUpdatePhone = v.findViewById(R.id.tvUpdatePhone);
                TextView tv_selectNegative = v.findViewById(R.id.btn_selectNegative);
                AppCompatImageView iv_selectNegative = v.findViewById(R.id.iv_selectNegative);
                TextView tv_selectPositive = v.findViewById(R.id.btn_selectPositive);

                ViewUtil.setText(tvUpdatePhone, ResourceUtil.getString(getContext(), R.string.sfqrb) + nickName + "(" + phone + ")升级VIP？");

                tv_selectNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        KeyboardUtil.hideKeyboard(view);
                        dialog.doDismiss();
                    }
                });

                // The close icon behaves like the negative button: it hides the keyboard and
                // dismisses.
                iv_selectNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        KeyboardUtil.hideKeyboard(view);
                        dialog.doDismiss();
                    }
                });
                tv_selectPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no network the tap is ignored and the dialog stays open, so the
                        // user can try again.
                        if (!PlatformUtil.checkNetworkIsOk()) {
                            return;
                        }
                        showLoadingDialog();
                        // The reply comes back as TYPE_UPDATE_FANS in getDataSuccess, which
                        // reloads this list and notifies the VIP list.
                        mHandbagFansPresenter.getData(HandbagFansPresenter.TYPE_UPDATE_FANS, phone);
                        dialog.doDismiss();
                    }
                });

            }
        });

        dialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                return true;
            }
        });
        dialog.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Subscribe
    public void onSearchHandbagFansEvent(SearchHandbagFansEvent event) {
        // Starts a search through refreshList, which resets paging and re-enables load more until
        // the search result turns it off again.
        if (event != null) {
            refreshList(true, true, event.getPhone());
        }
    }

}
