/*
 * Shows two sections in one RecyclerView: the online lives of followed anchors and the recommended
 * lives. refreshList fires both requests at once. Each answer or failure sets its own flag and
 * hands its list, or null, to its binder, then calls showEmptyView. The empty view appears only
 * when both flags are false, and checkListEmpty uses the same flags to decide on a reload.
 * Subscriptions collect in mDisposables and, like the EventBus registration made in initData, are
 * ended in onDestroyView.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvivo.R;
import com.belvivo.api.AlApiService229000;
import com.belvivo.bean.LiveRoomListBean;
import com.belvivo.bean.RecommendLiveInfo;
import com.belvivo.bean.msg.LiveFocusEvent;
import com.belvivo.itembinder.LiveAttentionDataBinder;
import com.belvivo.itembinder.LiveRecommendAttentionDataBinder;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;
import com.belvivo.util.PlatformUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 直播 关注: the followed anchors' lives, and below them the recommended lives to follow.
 */
public class LiveAttentionFragment extends BaseCheckListEmptyFragment {

    private RecyclerView rvCommonList;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    private final BaseBinderAdapter mAdapter = new BaseBinderAdapter();
    private LiveAttentionDataBinder mAttentionBinder;
    private final LiveRecommendAttentionDataBinder mRecommendBinder = new LiveRecommendAttentionDataBinder();
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * These two flags are the only record of what was loaded; each is true only when its own
     * request returned a non-empty list.
     */
    private boolean hasAttention;
    private boolean hasRecommend;

    public static LiveAttentionFragment newInstance() {
        return new LiveAttentionFragment();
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
        // There is no paging here: each refresh makes exactly one attention request and one
        // recommend request.
        mRefreshLayout.setEnableLoadMore(false);
        // Attention row: roomId, liveRoomId, id, anchor name, avatar, liveId.
        mAttentionBinder = new LiveAttentionDataBinder((position, str) -> PlatformUtil.goPlayLive(StringUtil.getString(0, str),
                StringUtil.getString(1, str), StringUtil.getString(2, str), StringUtil.getString(3, str),
                StringUtil.getString(4, str), getActivity(), 100, StringUtil.getString(5, str)));
        mAdapter.addItemBinder(LiveRoomListBean.LiveRoomListInfo.RecordsBean.class, mAttentionBinder)
                .addItemBinder(RecommendLiveInfo.class, mRecommendBinder);
        // One row per binder; the lists themselves go through the binders' setData.
        List<Object> rows = new ArrayList<>();
        // Both beans are new and empty; they serve only to give each binder one row.
        rows.add(new LiveRoomListBean.LiveRoomListInfo.RecordsBean());
        rows.add(new RecommendLiveInfo());
        mAdapter.setList(rows);
        rvCommonList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCommonList.setAdapter(mAdapter);
        return rootView;
    }

    @Override
    protected void initData() {
        checkIsInitData = true;
        EventBus.getDefault().register(this);
        refreshList(true);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh();
            refreshList(false);
        });
    }

    private void refreshList(boolean showDialog) {
        if (showDialog) {
            showLoadingDialog();
        }
        AlApiService229000 api = ApiService.getInstance().initService(AlApiService229000.class);
        RxManager.getInstance().doSubscribe(api.genOnlineLiveList(1, 20), new RxSubscriber<LiveRoomListBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Every subscription from either request and from every refresh is collected, so
                // onDestroyView can cancel them all.
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(LiveRoomListBean bean) {
                // A code other than CODE_SUCCESS or missing data yields a null list, which clears
                // the attention binder and counts as no attention.
                List<LiveRoomListBean.LiveRoomListInfo.RecordsBean> list = bean.getCode() == ApiConstants.CODE_SUCCESS && bean.getData() != null
                        ? bean.getData().getRecords() : null;
                hasAttention = ListUtil.isNotEmpty(list);
                mAttentionBinder.setData(list);
                showEmptyView();
            }

            @Override
            protected void _onError() {
                // A failed attention request empties only that section; the recommend section can
                // still keep the list visible.
                hasAttention = false;
                mAttentionBinder.setData(null);
                showEmptyView();
            }

            @Override
            protected int _onResultCode(LiveRoomListBean bean) {
                return bean.getCode();
            }
        });
        RxManager.getInstance().doSubscribeData(api.getRecommendLive(), new RxDataSubscriber<List<RecommendLiveInfo>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(List<RecommendLiveInfo> list) {
                // Mirrors the attention answer: an empty or null list sets hasRecommend to false
                // and clears this binder.
                hasRecommend = ListUtil.isNotEmpty(list);
                mRecommendBinder.setData(list);
                showEmptyView();
            }

            @Override
            protected void _onError() {
                // A failed recommend request clears only this section, and the attention section
                // can still keep the list visible.
                hasRecommend = false;
                mRecommendBinder.setData(null);
                showEmptyView();
            }
        });
    }

    private void showEmptyView() {
        // Runs after each answer, so the dialog closes when the first of the two requests
        // finishes, and the views are decided again when the second one does; for example, an
        // empty attention list with three recommended lives still shows the list.
        dismissLoadingDialog();
        if (hasAttention || hasRecommend) {
            ViewUtil.showViews(rvCommonList);
            ViewUtil.goneViews(llEmptyList);
        } else {
            ViewUtil.goneViews(rvCommonList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Override
    public void checkListEmpty() {
        if (checkIsInitData) {
            checkIsInitData = false;
            return;
        }
        // After the skipped first call, a reload happens only when neither section has anything to
        // show.
        if (!hasAttention && !hasRecommend) {
            refreshList(true);
        }
    }

    /**
     * Following a recommended live moves it to the attention list.
     */
    @Subscribe
    public void onEventLiveFocus(LiveFocusEvent event) {
        // Null events and failed follows are ignored; a successful follow reloads both sections
        // without a dialog.
        if (event != null && event.isFocusSuccess()) {
            refreshList(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded so that unregister runs only while the registration from initData is still in
        // place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // clear disposes the pending requests but keeps the container usable, so later refreshList
        // calls can add to it again.
        mDisposables.clear();
    }
}
