/*
 * Plays short videos full screen in a vertical RecyclerView, where a PagerSnapHelper makes each
 * swipe land on exactly one item. Each time scrolling stops, the snapped item is found; if it is a
 * new position, the adapter is told to start it. Near the end of the list, more random videos are
 * requested from the presenter, and its success or error callback frees the loading flag again. An
 * EventBus event turns swiping on and off through the layout manager, and the activity's lifecycle
 * pauses, resumes and releases the adapter's player.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.FlashIntentUtils;
import com.belvivo.AppBaseActivity;
import com.belvivo.bean.ShortVideoInfo;
import com.belvivo.bean.msg.ShortVideoPullDownEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.PlayShortVideoPresenter;
import com.belvivo.ui.adapter.PlayShortVideoListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 全屏播放短视频: one video a page, swiped upwards. The video tapped in the list comes first (handed
 * over through FlashIntentUtils); more random videos of the same kind (key_differentiate) follow.
 * While a video's comment panel is open the pages do not swipe (ShortVideoPullDownEvent).
 */
public class PlayShortVideoListActivity extends AppBaseActivity implements IAppStringContract.IView {

    private RecyclerView rvShortVideo;
    private LinearLayoutManager mLayoutManager;
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private PlayShortVideoListAdapter mAdapter;
    private IAppStringContract.IPresenter mPlayShortVideoPresenter;
    private String mDifferentiate;
    /**
     * -1 means no page has been started yet; getDataSuccess relies on this to start the first page
     * once videos arrive.
     */
    private int mCurrentPosition = -1;
    /**
     * Stops a second request for more videos while one is still pending; the success and error
     * callbacks clear it.
     */
    private boolean isLoading;
    /**
     * Read by the layout manager on every scroll check, so a change takes effect on the next
     * touch.
     */
    private boolean canSwipe = true;

    @Override
    protected int initLayoutId() {
        // The page is a single full-screen list, built in initView.
        return 0;
    }

    @Override
    public void initBundleData(Intent intent) {
        mDifferentiate = intent.getStringExtra("key_differentiate");
    }

    @Override
    protected void initView() {
        rvShortVideo = new RecyclerView(this);
        rvShortVideo.setBackgroundColor(Color.BLACK);
        ((ViewGroup) findViewById(com.calrolix.lib.base.R.id.ll_base_body)).addView(rvShortVideo,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // Blocks both finger drags and flings while canSwipe is false.
                return canSwipe && super.canScrollVertically();
            }
        };
        rvShortVideo.setLayoutManager(mLayoutManager);
        // Snaps to a whole page after every scroll, so findSnapView always has one full-screen
        // item to report.
        mSnapHelper.attachToRecyclerView(rvShortVideo);
        mAdapter = new PlayShortVideoListAdapter(this);
        rvShortVideo.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        rvShortVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Waits for the idle state so a page is started only after the snap has
                    // settled, not on each frame of the scroll.
                    selectCurrentPage();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        mPlayShortVideoPresenter = new PlayShortVideoPresenter(this);
        ShortVideoInfo first = FlashIntentUtils.getInstance().getExtraData(ShortVideoInfo.class);
        if (first != null) {
            List<ShortVideoInfo> list = new ArrayList<>();
            list.add(first);
            mAdapter.addAll(list);
            // Posted so the list has laid out the first item before findSnapView looks for it.
            rvShortVideo.post(this::selectCurrentPage);
        }
        // Runs even when no first video was passed in; the list is then filled only by the
        // presenter's reply.
        loadMore();
    }

    private void loadMore() {
        if (!isLoading) {
            isLoading = true;
            mPlayShortVideoPresenter.getData(PlayShortVideoPresenter.TYPE_RANDOM_VIDEO, mDifferentiate);
        }
    }

    /**
     * Starts the page the list has settled on, and asks for more videos near the end.
     */
    private void selectCurrentPage() {
        View view = mSnapHelper.findSnapView(mLayoutManager);
        // Null while the list has no laid-out items, for example before any data has arrived.
        if (view == null) {
            return;
        }
        int position = mLayoutManager.getPosition(view);
        // A position that is already playing is not started again, because the scroll listener
        // reports idle more than once.
        if (position != mCurrentPosition) {
            mCurrentPosition = position;
            mAdapter.onPageSelected(position, view);
        }
        // Asks for more while at least one page is still ahead; with 10 items, reaching position 8
        // or 9 starts a load.
        if (position >= mAdapter.getItemCount() - 2) {
            loadMore();
        }
    }

    @Subscribe
    public void onEventShortVideoPullDown(ShortVideoPullDownEvent event) {
        canSwipe = event.isCanPullDown();
    }

    @Override
    public void getDataSuccess(Object result, int apiType) {
        isLoading = false;
        mAdapter.addAll((List<ShortVideoInfo>) result);
        if (mCurrentPosition < 0) {
            // With no first video, nothing has been started yet, so the first arrived video is
            // started after layout.
            rvShortVideo.post(this::selectCurrentPage);
        }
    }

    @Override
    public void onError(int type) {
        // Only clears the flag; the next time the user reaches the end of the list, another
        // request is made.
        isLoading = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAdapter.pausePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdapter.resumePlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mAdapter.release();
    }
}
