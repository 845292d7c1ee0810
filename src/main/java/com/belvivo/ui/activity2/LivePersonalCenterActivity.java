/*
 * Shows the live-stream personal center: owner info at the top, a header view listing upcoming
 * lives, and a paged playback list below, inside a pull-to-refresh layout. Each round of
 * getApiData fires three presenter requests, for room info, the first ten upcoming entries and one
 * playback page, and the answers come back by tag in getDataSuccess or onError. mPageNumBean
 * carries page index, load-more mode and total across rounds. mAtomic counts the list answers of
 * the current round so the empty view is judged once both lists have answered.
 */
package com.belvivo.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.LivePlaybackPrdBean;
import com.belvivo.bean.LiveRoomListBean;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.RoomInfoBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract2.LivePersonalCenterPresenter;
import com.belvivo.databinding.ActivityLivePersonalCenterBinding;
import com.belvivo.glide.GlideUtil;
import com.belvivo.ui.adapter2.LivePcPlaybackListAdapter;
import com.belvivo.ui.view.LivePcPrepareListView;
import com.belvivo.util.AliUtil;
import com.belvivo.util.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 功    能：直播个人中心
 */
public class LivePersonalCenterActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private ActivityLivePersonalCenterBinding mBinding;//绑定布局时使用
    private String mRoomId;
    private LivePcPlaybackListAdapter mAdapter;
    private String mCover = "";
    /**
     * Holds only the most recent playback page; the adapter keeps the rows already shown.
     */
    private List<LivePlaybackPrdBean.RecordsBean> mPlaybackList = new ArrayList<>();
    private List<LiveRoomListBean.LiveRoomListInfo.RecordsBean> mPrepareList = new ArrayList<>();
    private LivePcPrepareListView mLivePcPrepareListView;
    private PageNumBean mPageNumBean;
    /**
     * Set to 0 at each round; checkShowEmptyDataView adds one per list answer or list failure.
     */
    private AtomicInteger mAtomic;
    private IAppStringContract.IPresenter mLivePersonalCenterPresenter;


    public static void start(Context context) {
        Intent intent = new Intent(context, LivePersonalCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_live_personal_center;
    }


    /**
     * Light navigation bar with dark icons and dark status-bar text, with content not fitted to
     * the system windows.
     */
    private void setDefaultImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColorInt(0xFFFFFFFF)
                .navigationBarDarkIcon(true, 1.0f)
                .statusBarDarkFont(true, 0.4f)
                .init();
    }


    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        setDefaultImmersionBar();
        mAdapter = new LivePcPlaybackListAdapter();
        mLivePcPrepareListView = new LivePcPrepareListView(this);
        mBinding.rvLivePcList.setLayoutManager(new LinearLayoutManager(this));
        // The upcoming list sits as the adapter's header, so it scrolls together with the playback
        // rows.
        mAdapter.addHeaderView(mLivePcPrepareListView);
        mBinding.rvLivePcList.setAdapter(mAdapter);
        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);
        AliUtil.showScrollTopImage4List(mBinding.ivScrollTop, mBinding.rvLivePcList);
    }

    @Override
    protected void initListener() {
        mBinding.includeBack.flHeaderBack.setOnClickListener(this);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout view) {
                // The refresh animation ends at once; without a network nothing is requested and
                // the current list stays.
                mBinding.refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected())
                    refreshList(false);
            }

        });

        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout view) {
                // The index is raised before the check, so noMoreData judges the page about to be
                // asked for; if there is none, the footer switches to its no-more state and no
                // request goes out.
                mPageNumBean.pageIndex += 1;
                if (mPageNumBean.noMoreData()) {
                    view.finishLoadMore();
                    view.finishLoadMoreWithNoMoreData();
                } else {
                    mBinding.refreshLayout.finishLoadMore();
                    getApiData(false, true);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Counter, paging state and presenter must exist before the first refreshList, which uses
        // all three.
        mAtomic = new AtomicInteger();
        mPageNumBean = new PageNumBean();
        mLivePersonalCenterPresenter = new LivePersonalCenterPresenter(this);
        refreshList(true);
    }

    private void refreshList(boolean isFirst) {
        // Clears the footer's no-more state so paging can start again after a refresh.
        mBinding.refreshLayout.resetNoMoreData();
        getApiData(isFirst, false);
    }

    private void getApiData(boolean isFirst, boolean isLoadMore) {
        // The blocking dialog shows only on the first load; pull-to-refresh relies on the refresh
        // layout instead.
        if (isFirst) {
            showLoadingDialog();
        }
        // Sets the paging mode that getDataSuccess and the empty check later read; a non-load-more
        // round resets paging.
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        mAtomic.set(0);
        mLivePersonalCenterPresenter.getData(LivePersonalCenterPresenter.TYPE_GET_ROOM_INFO);//直播间信息
        // The upcoming list is always page 1 of size 10, so every round, load-more too, fetches it
        // again.
        mLivePersonalCenterPresenter.getData(LivePersonalCenterPresenter.TYPE_PREPARE_LIVE_LIST, "1", "10");//预告列表
        mLivePersonalCenterPresenter.getData(LivePersonalCenterPresenter.TYPE_PLAYBACK_LIVE_LIST, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));//回放列表
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.includeBack.flHeaderBack.getId()) {
            onClickBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        // The keyboard is hidden before the page closes.
        KeyboardUtil.hideKeyboard(mBinding.includeBack.flHeaderBack);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object obj, int tag) {
        // Dismissed on the first answer of the round, whichever tag it carries.
        dismissLoadingDialog();
        if (tag == LivePersonalCenterPresenter.TYPE_PLAYBACK_LIVE_LIST) {
            LivePlaybackPrdBean dataBean = (LivePlaybackPrdBean) obj;
            mPlaybackList.clear();
            mPlaybackList = ListUtil.addAll(mPlaybackList, dataBean.getRecords());
            if (ListUtil.isNotEmpty(mPlaybackList)) {
                // Marks the first and last rows, so a page of three marks rows 0 and 2, while a
                // single row is marked first only.
                if (mPlaybackList.size() >= 1) {
                    mPlaybackList.get(0).setFirstItem(true);
                    if (mPlaybackList.size() >= 2) {
                        LivePlaybackPrdBean.RecordsBean bean = ListUtil.getItem(mPlaybackList, mPlaybackList.size() - 1);
                        if (bean != null) {
                            bean.setLastItem(true);
                        }
                    }
                }
                mPageNumBean.setTotalPage(dataBean.getTotal());
                // Load-more appends the page; otherwise the page replaces the list. An empty page
                // leaves the total unchanged, and the adapter too when it came by load-more.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(mPlaybackList);
                } else {
                    mAdapter.setList(mPlaybackList);
                }
            } else if (!mPageNumBean.isLoadMore) {
                mAdapter.setList(mPlaybackList);
            }
            checkShowEmptyDataView();
        } else if (tag == LivePersonalCenterPresenter.TYPE_PREPARE_LIVE_LIST) {
            List<LiveRoomListBean.LiveRoomListInfo.RecordsBean> dataList = ((LiveRoomListBean.LiveRoomListInfo) obj).getRecords();
            //准备中
            mPrepareList.clear();
            mPrepareList = ListUtil.addAll(mPrepareList, dataList);
            // Same first and last marking as the playback page, for the upcoming entries.
            if (mPrepareList.size() >= 1) {
                mPrepareList.get(0).setFirstItem(true);
                if (mPrepareList.size() >= 2) {
                    LiveRoomListBean.LiveRoomListInfo.RecordsBean bean = ListUtil.getItem(mPrepareList, mPrepareList.size() - 1);
                    if (bean != null) {
                        bean.setLastItem(true);
                    }
                }
            }
            // The header view gets the whole upcoming list, replacing what it showed before.
            mLivePcPrepareListView.setDataList(mPrepareList);
            checkShowEmptyDataView();
        } else if (tag == LivePersonalCenterPresenter.TYPE_GET_ROOM_INFO) {
            RoomInfoBean bean = (RoomInfoBean) obj;
            setData(bean);
        }
    }

    private void checkShowEmptyDataView() {
        // The empty view shows only on the second list answer of a request round, and only when
        // both lists are empty. The first answer always shows the list. For example, an empty
        // playback answer then an empty preview answer count 1 then 2, so the empty view appears.
        // Never on load-more: mPlaybackList holds only the new page, and earlier pages stay.
        if (mAtomic.addAndGet(1) == 2 && !mPageNumBean.isLoadMore && ListUtil.isEmpty(mPlaybackList) && ListUtil.isEmpty(mPrepareList)) {
            ViewUtil.goneViews(mBinding.rvLivePcList);
            ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
        } else {
            ViewUtil.showViews(mBinding.rvLivePcList);
            ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
        }
    }

    @Override
    public void onError(int tag) {
        dismissLoadingDialog();
        // Tag -1 is the failed playback request. Past page 1, the page number steps back by one.
        // Otherwise, when isOnePageData is set, the list is cleared and the failure counts toward
        // the empty check.
        if (tag == LivePersonalCenterPresenter.ERROR_PLAYBACK_LIVE_LIST) {
            if (mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex -= 1;
            } else if (mPageNumBean.isOnePageData) {
                mPlaybackList.clear();
                checkShowEmptyDataView();
            }
        } else if (tag == LivePersonalCenterPresenter.ERROR_PREPARE_LIVE_LIST) {
            mPrepareList.clear();
            // The header view is given null to clear it, and the failure counts toward the empty
            // check like an empty answer.
            mLivePcPrepareListView.setDataList(null);
            checkShowEmptyDataView();
        }
    }

    /**
     * Stores the room id and cover, and hides the name and level views when their text is empty.
     * The avatar comes from the logged-in user in TCUserMgr, not from the room info.
     */
    private void setData(RoomInfoBean bean) {
        mRoomId = bean.getRoomId();
        mCover = bean.getCover();
        ViewUtil.setTextEmptyGone(mBinding.tvLiveUserName, bean.getNickname());
        ViewUtil.setTextEmptyGone(mBinding.tvLiveLevelName, bean.getLevelName());
        GlideUtil.loadCircle(this, TCUserMgr.getInstance().getAvatar(), mBinding.ivUserHeader, R.drawable.bg_default_user_icon);
    }

}
