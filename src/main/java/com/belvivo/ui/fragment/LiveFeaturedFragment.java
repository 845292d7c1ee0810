/*
 * Shows live rooms page by page from MemberApiService.havingLiveRoomPage. The request is made here
 * and its answers are fed into this fragment's own getDataSuccess and onError. getListData resets
 * or advances mPageNumBean before each request, and getDataSuccess appends or replaces rows
 * according to that state. createAdapter and playLive are protected, so a subclass can override
 * them. Pull-to-refresh, RefreshLiveFeaturedEvent, and checkListEmpty on an empty list each
 * trigger a fresh load, while pull-up asks for the next page.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvivo.R;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.LiveRoomListBean;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.msg.RefreshLiveFeaturedEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.ui.adapter2.LiveFeaturedAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ApiService;
import com.belvivo.util.PlatformUtil;

import java.util.List;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 直播精选: live rooms of the live hub (LiveIndexActivity). LiveFeaturedFragment2 shows the same
 * list in its own item adapter (createAdapter).
 */
public class LiveFeaturedFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView {

    private RecyclerView rvCommonList;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    private AppCompatImageView ivScrollTop;
    private BaseQuickAdapter<LiveRoomListBean.LiveRoomListInfo.RecordsBean, BaseViewHolder> mAdapter;
    private final PageNumBean mPageNumBean = new PageNumBean();
    /**
     * Holds the latest request's subscription; each getListData call overwrites it, and
     * onDestroyView disposes whatever it holds then.
     */
    private Disposable mDisposable;

    public static LiveFeaturedFragment newInstance() {
        return new LiveFeaturedFragment();
    }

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
        mAdapter = createAdapter();
        rvCommonList.setAdapter(mAdapter);
        return rootView;
    }

    /**
     * The item adapter; a tapped room opens with playLive.
     */
    protected BaseQuickAdapter<LiveRoomListBean.LiveRoomListInfo.RecordsBean, BaseViewHolder> createAdapter() {
        // The position the adapter passes back is not used; only the name and the room record
        // reach playLive.
        return new LiveFeaturedAdapter((position, anchorName, item) -> playLive(anchorName, item));
    }

    protected void playLive(String anchorName, LiveRoomListBean.LiveRoomListInfo.RecordsBean item) {
        // Everything except the anchor name is read from the room record.
        PlatformUtil.goPlayLive(item.getRoomId(), item.getLiveRoomId(), item.getId(), anchorName, item.getAvatar(),
                getActivity(), 100, item.getLiveId());
    }

    @Override
    protected void initData() {
        // The first load is running, so the host's first checkListEmpty is skipped.
        checkIsInitData = true;
        // This registration pairs with the unregister in onDestroyView and lets the fragment
        // receive RefreshLiveFeaturedEvent.
        EventBus.getDefault().register(this);
        getListData(true, false);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvCommonList);
    }

    private void refreshList(boolean showDialog) {
        // Load-more is switched back on because this begins a fresh load.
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
        // The service is obtained on every call and asked for mPageNumBean's current page index
        // and size.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                        .havingLiveRoomPage(mPageNumBean.pageIndex, mPageNumBean.pageSize),
                new RxSubscriber<LiveRoomListBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable = d;
                    }

                    @Override
                    protected void _onNext(LiveRoomListBean bean) {
                        // A non-success code or missing data is handled like a failed request and
                        // goes on to onError.
                        if (bean.getCode() == ApiConstants.CODE_SUCCESS && bean.getData() != null) {
                            getDataSuccess(bean.getData(), 1);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        // onError here never branches on its type, so -1 only stands apart from
                        // the success type 1.
                        LiveFeaturedFragment.this.onError(-1);
                    }

                    @Override
                    protected int _onResultCode(LiveRoomListBean bean) {
                        return bean.getCode();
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
            // The index moves first; when noMoreData then holds, the footer shows no more data and
            // no request is made.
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
        if (checkIsInitData) {
            checkIsInitData = false;
            return;
        }
        // After the skipped first call, the list is reloaded with a dialog only if the adapter
        // holds no rooms.
        if (ListUtil.isEmpty(mAdapter.getData())) {
            refreshList(true);
        }
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        LiveRoomListBean.LiveRoomListInfo info = (LiveRoomListBean.LiveRoomListInfo) data;
        List<LiveRoomListBean.LiveRoomListInfo.RecordsBean> list = info.getRecords();
        // The paging total is taken from this answer's getTotal.
        mPageNumBean.setTotalPage(info.getTotal());
        if (ListUtil.isEmpty(list)) {
            showEmptyView();
            return;
        }
        ViewUtil.showViews(rvCommonList);
        ViewUtil.goneViews(llEmptyList);
        // Rooms from a load-more are appended; a fresh load replaces them all.
        if (mPageNumBean.isLoadMore) {
            mAdapter.addData(list);
        } else {
            mAdapter.setList(list);
        }
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        // Header and footer are both ended as failed, whichever of the two started the request.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        showEmptyView();
        // A failed later page steps back so the next pull asks for it again.
        if (mPageNumBean.pageIndex > 1) {
            // For example, a failed page 4 falls back to 3, so the next pull-up asks for page 4
            // again.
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
     * A room created or started elsewhere reloads the list.
     */
    @Subscribe
    public void onEventRefreshLiveFeatured(RefreshLiveFeaturedEvent event) {
        // Every such event reloads without a dialog; the event's contents are not read.
        refreshList(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Only the subscription now held in mDisposable is cancelled; disposing one that has
        // already ended changes nothing.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
