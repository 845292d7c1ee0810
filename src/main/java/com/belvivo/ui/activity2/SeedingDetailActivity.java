/*
 * Drives the detail screen of one seeding post: a header info view above a two-column staggered
 * grid of recommended posts, a bottom bar with share and comment counts, and a comment panel.
 * Every network call goes through one presenter, whose results come back in getDataSuccess or
 * onError tagged with a type id, and each branch updates only its own part of the screen.
 * mPageNumBean carries paging between the load-more listener, the request and the result. apiCount
 * counts finished requests so the empty page is judged only once both first requests are done.
 * Comment posting and deleting store commentPosition first, and the success branches read it back
 * when refreshing the comment panel.
 */
package com.belvivo.ui.activity2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.common.utils.StringUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.SeedingCommentParam;
import com.belvivo.bean.model.SeedingDetailBean;
import com.belvivo.bean.model.SeedingListBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract2.SeedingDetailPresenter;
import com.belvivo.databinding.ActivitySeedingDetailBinding;
import com.belvivo.dialog.SeedingInputDialogFragment;
import com.belvivo.glide.AsBitmapCallBack;
import com.belvivo.glide.GlideAsBitmapUtil;
import com.belvivo.share.ShareDialog;
import com.belvivo.ui.adapter2.SeedingDetailCommendAdapter;
import com.belvivo.ui.view.SeedingDetailInfoView;
import com.belvivo.util.JAnalyticsUtils;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.MMStaggeredGridLayoutManager;
import com.belvivo.view.SeedingCommentView;
import com.belvivo.view.StaggeredItemDecoration;
import com.belvivo.view.poster.BitmapUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SeedingDetailActivity extends AppBaseActivity implements View.OnClickListener,
        IAppStringContract.IView,
        SeedingCommentView.SeedingCommentViewCallBack,
        SeedingInputDialogFragment.InputDialogSendListener,
        ShareDialog.OnShareCallBack {
    private ActivitySeedingDetailBinding mBinding;
    private String seedingId;

    /**
     * Paging state for the recommend list. getRecommendList moves it forward or resets it, and
     * getDataSuccess reads isLoadMore from it to choose between appending and replacing.
     */
    private PageNumBean mPageNumBean;
    private SeedingDetailCommendAdapter mAdapter;
    /**
     * Only read when sharing, where its first entry becomes the share image and an empty list
     * yields an empty URL.
     */
    private ArrayList<String> bannerUrlList = new ArrayList<>();
    /**
     * Counts calls to checkEmptyDataView; the empty-page check runs only at the second call.
     */
    private AtomicInteger apiCount = new AtomicInteger();


    private IAppStringContract.IPresenter mSeedingDetailPresenter2;
    /**
     * Mirrors the recommend rows in the adapter so checkEmptyDataView can test for rows without
     * asking the adapter.
     */
    private List<SeedingListBean.RecordsBean> mRecommendList = new ArrayList<>();
    private String seedingTitle;
    private String seedingContent;

    private SeedingDetailInfoView mSeedingDetailInfoView;
    /**
     * Stays null until the detail request succeeds; the comment button does nothing before that.
     */
    private SeedingDetailBean mSeedingDetailBean = null;
    /**
     * Draft comment text kept between openings of the input dialog and comment panel; cleared
     * after a comment posts.
     */
    private String mInputContent;
    /**
     * Row position of the comment being added or deleted, starting at -1; given to the comment
     * panel when the request succeeds.
     */
    private int commentPosition = -1;

    @Override
    protected int initLayoutId() {
        // The status bar is set here, before the layout id is returned for the screen to use.
        setDefaultStatusBar();
        return R.layout.activity_seeding_detail;
    }

    private void setDefaultStatusBar() {
        // 设置状态栏
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Dialog colouring used while the comment panel is open; hideCommentView and
     * inputDialogDismiss switch back to the default.
     */
    private void setDialogStatusBar() {
        // 设置状态栏
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccentDialog)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initBundleData(Intent intent) {
        // Every request and the share link use this id; getStringExtra yields null when the extra
        // is absent.
        seedingId = intent.getStringExtra("key_id");
    }


    @Override
    protected void onStart() {
        super.onStart();
        JAnalyticsUtils.onPageStart(SeedingDetailActivity.this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        JAnalyticsUtils.onPageEnd(SeedingDetailActivity.this);
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_seeding_detail);
        mBinding.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.zhongcao));
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        mSeedingDetailPresenter2 = new SeedingDetailPresenter(this);
        // The first success or error callback dismisses this dialog.
        showLoadingDialog();
        mBinding.mSmartRefreshLayout.setEnableAutoLoadMore(true);
        // Pull-to-refresh is off. Load-more starts enabled and is switched on or off in
        // onLoadMore.
        mBinding.mSmartRefreshLayout.setEnableRefresh(false);
        mBinding.mSmartRefreshLayout.setEnableLoadMore(true);
        // 创建瀑布流布局管理器StaggeredGridLayoutManager
        // 参数2：指定一行一列|两列显示 列 | 行
        // 参数3: 方向
        MMStaggeredGridLayoutManager layoutManager = new MMStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // 不处理间隙
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mBinding.rvSeedingContent.addItemDecoration(new StaggeredItemDecoration(this));
        mBinding.rvSeedingContent.setLayoutManager(layoutManager);
        mAdapter = new SeedingDetailCommendAdapter();
        mSeedingDetailInfoView = new SeedingDetailInfoView(this);
        // The info view becomes the adapter header, so it scrolls as the first item above the two
        // recommend columns.
        mAdapter.addHeaderView(mSeedingDetailInfoView);
        mBinding.rvSeedingContent.setAdapter(mAdapter);
        // 请求数据
        mSeedingDetailPresenter2.getData(SeedingDetailPresenter.TYPE_SEEDING_DETAIL, seedingId);
        refreshRecommendList(true);
    }

    /**
     * isLoadMore picks loadMore() or reset() on the page bean, then the page index and size are
     * sent as strings to the presenter.
     */
    private void getRecommendList(boolean isShowDialog, boolean isLoadMore) {
        if (isShowDialog) {
            LibApplication.getInstance().showLoadingDialog(this);
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        mSeedingDetailPresenter2.getData(SeedingDetailPresenter.TYPE_SEEDING_RECOMMEND,
                seedingId,
                String.valueOf(mPageNumBean.pageIndex),
                String.valueOf(mPageNumBean.pageSize));
    }

    private void refreshRecommendList(boolean isShowDialog) {
        // Clears any earlier no-more-data state so the load-more footer works again after a fresh
        // first page.
        mBinding.mSmartRefreshLayout.resetNoMoreData();
        getRecommendList(isShowDialog, false);
    }

    @Override
    public void initListener() {
        mBinding.flHeaderBack.setOnClickListener(this);
        mBinding.tvShareSeeding.setOnClickListener(this);
        mBinding.tvEvaluateSeeding.setOnClickListener(this);
        mBinding.tvSendSeedingComment.setOnClickListener(this);
        mBinding.mSeedingCommentView.setInputDialogSendListener(this);
        // 加载更多
        mBinding.mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is raised here before noMoreData is asked. getRecommendList then calls
                // loadMore() on the same bean.
                mPageNumBean.pageIndex++;
                // With pages left, the footer is closed at once and the next page is requested
                // without a dialog; otherwise load-more is turned off and the footer shows no more
                // data.
                if (!mPageNumBean.noMoreData()) {
                    mBinding.mSmartRefreshLayout.setEnableLoadMore(true);
                    mBinding.mSmartRefreshLayout.finishLoadMore();
                    getRecommendList(false, true);
                } else {
                    mBinding.mSmartRefreshLayout.setEnableLoadMore(false);
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.flHeaderBack.getId()) {
            onClickBack();
        } else if (v.getId() == mBinding.tvShareSeeding.getId()) {
            showLoadingDialog();
            String pictureUrl = ListUtil.isEmpty(bannerUrlList) ? "" : bannerUrlList.get(0);
            String url = "https://share.example/discoverDetails?id=" + seedingId;
            // The image is fetched as a bitmap before the share dialog opens, and the dialog opens
            // either way, with no image when loading fails.
            GlideAsBitmapUtil.asBitmap(this, pictureUrl, new AsBitmapCallBack() {
                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    dismissLoadingDialog();
                    // A copy of the bitmap is passed, and a fixed slogan replaces empty post
                    // content.
                    new ShareDialog(SeedingDetailActivity.this, seedingTitle,
                            TextUtils.isEmpty(seedingContent) ? "为你而生 让消费增值" : seedingContent,
                            BitmapUtil.copyBitmap(bitmap),
                            url, 2,
                            SeedingDetailActivity.this);
                }

                @Override
                public void onLoadError() {
                    dismissLoadingDialog();
                    new ShareDialog(SeedingDetailActivity.this, seedingTitle,
                            TextUtils.isEmpty(seedingContent) ? "为你而生 让消费增值" : seedingContent,
                            null,
                            url, 2,
                            SeedingDetailActivity.this);
                }
            });
        } else if (v.getId() == mBinding.tvEvaluateSeeding.getId()) {
            // The comment count below comes from the detail bean, so the panel cannot open before
            // the detail loads.
            if (mSeedingDetailBean == null) {
                return;
            }
            setDialogStatusBar();
            mBinding.mSeedingCommentView.setInputContent(mInputContent);
            mBinding.mSeedingCommentView.setCommentsCount(StringUtil.showNumMaxThousand(
                    ResourceUtil.getString(this, R.string.shuziwan),
                    mSeedingDetailBean.getCommentsAmount()));
            // Loads the comment list into the panel, with this activity as its callback for
            // counts, deletes and closing.
            mBinding.mSeedingCommentView.getCommentData(this, seedingId, this);
            ViewUtil.showViews(mBinding.mSeedingCommentView);
        } else if (v.getId() == mBinding.tvSendSeedingComment.getId()) {
            // Empty placeholder and empty comment id make this a top-level comment on the post.
            showInputMsgDialog("", seedingId, "");
        }
    }


    private void showInputMsgDialog(String placeholder, String seedingId, String commentId) {
        SeedingInputDialogFragment dialog = SeedingInputDialogFragment.newInstance(mInputContent, placeholder, seedingId, commentId, -1);
        dialog.setDialogListener(this);
        // If showing fails, the exception is only printed and no dialog appears.
        try {
            dialog.show(getSupportFragmentManager(), "SeedingInputDialogFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and the event still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }


    private void onClickBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void getDataSuccess(Object obj, int id) {
        // Dismissed on every result type, including comment, delete and share.
        dismissLoadingDialog();
        switch (id) {
            case SeedingDetailPresenter.TYPE_SEEDING_DETAIL:
                mSeedingDetailBean = (SeedingDetailBean) obj;
                seedingTitle = mSeedingDetailBean.getTitle();
                seedingContent = mSeedingDetailBean.getContent();
                ViewUtil.setText(mBinding.tvShareSeeding, StringUtil.showNumMaxThousand(ResourceUtil.getString(this, R.string.shuziwan),
                        mSeedingDetailBean.getShare()));
                ViewUtil.setText(mBinding.tvEvaluateSeeding, StringUtil.showNumMaxThousand(ResourceUtil.getString(this, R.string.shuziwan),
                        mSeedingDetailBean.getCommentsAmount()));
                mSeedingDetailInfoView.setData(mSeedingDetailBean);
                checkEmptyDataView();
                break;
            case SeedingDetailPresenter.TYPE_SEEDING_RECOMMEND:
                SeedingListBean data = (SeedingListBean) obj;
                List<SeedingListBean.RecordsBean> seedingList = data.getRecords();
                // Total is stored before the rows are applied so noMoreData answers from the
                // newest total.
                mPageNumBean.setTotalPage(data.getTotal());
                if (!ListUtil.isEmpty(seedingList)) {
                    // A load-more page is appended; a first page replaces both the adapter rows
                    // and the mirror. An empty or null page leaves both unchanged.
                    if (mPageNumBean.isLoadMore) {
                        mAdapter.addData(seedingList);
                    } else {
                        mRecommendList.clear();
                        mAdapter.setList(seedingList);
                    }
                    // Runs after the clear on a first page, so the mirror holds exactly the rows
                    // now in the adapter.
                    mRecommendList.addAll(seedingList);
                }
                checkEmptyDataView();
                break;
            case SeedingDetailPresenter.TYPE_SEEDING_COMMENT:
                // Posting succeeded, so the draft is cleared in the panel as well.
                mInputContent = "";
                mBinding.mSeedingCommentView.setInputContent(mInputContent);
                // Reloads comments, passing commentPosition so the panel can place the refresh at
                // the affected row.
                mBinding.mSeedingCommentView.getCommentData(this, seedingId, this, true, commentPosition);
                break;
            case SeedingDetailPresenter.TYPE_SEEDING_SHARE:
                // For this type the presenter returns the new share count as a String.
                String shareCount = (String) obj;
                ViewUtil.setText(mBinding.tvShareSeeding, StringUtil.showNumMaxThousand(ResourceUtil.getString(this, R.string.shuziwan),
                        shareCount));
                break;
            case SeedingDetailPresenter.TYPE_SEEDING_DELETE_COMMENT:
                // The confirm dialog closes before the list reloads without the deleted comment.
                mBinding.mSeedingCommentView.dismissDeleteCommentDialog();
                mBinding.mSeedingCommentView.getCommentData(this, seedingId, this, true, commentPosition);
                break;
        }
    }

    @Override
    public void onError(int error) {
        dismissLoadingDialog();
        // A failed load-more takes back one page increment so the next attempt asks again.
        if (error == SeedingDetailPresenter.ERROR_SEEDING_RECOMMEND && mPageNumBean.isLoadMore) {
            mPageNumBean.pageIndex--;
        }
        // Only detail and recommend errors count toward apiCount; comment, share and delete errors
        // do not.
        if (error == SeedingDetailPresenter.ERROR_SEEDING_RECOMMEND ||
                error == SeedingDetailPresenter.ERROR_SEEDING_DETAIL) {
            checkEmptyDataView();
        }
    }

    private void checkEmptyDataView() {
        // The recommend section title shows only while the mirror holds rows.
        if (ListUtil.isNotEmpty(mRecommendList)) {
            mSeedingDetailInfoView.showCommendTitle();
        } else {
            mSeedingDetailInfoView.goneCommendTitle();
        }
        apiCount.addAndGet(1);
        // Tested for exactly 2, so only the first two finished requests matter. Example: detail
        // fails (bean null) and page one comes back empty, so at count 2 the grid and bar hide and
        // the empty view shows; later load-more results push the count to 3 and beyond and never
        // re-check.
        if (apiCount.get() == 2) {
            if (mSeedingDetailBean == null && ListUtil.isEmpty(mRecommendList)) {
                ViewUtil.goneViews(mBinding.rvSeedingContent, mBinding.clShareSeeding);
                ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
            }
        }
    }

    @Override
    public void hideCommentView() {
        setDefaultStatusBar();
    }

    @Override
    public void setAllCommentCount(long commentCount) {
        // Updates the stored count so reopening the panel shows it; this assumes the bean is
        // loaded, which the comment button already requires.
        mSeedingDetailBean.setCommentsAmount(String.valueOf(commentCount));
        ViewUtil.setText(mBinding.tvEvaluateSeeding, StringUtil.showNumMaxThousand(ResourceUtil.getString(this, R.string.shuziwan),
                commentCount));
    }

    @Override
    public void deleteCommentSeeding(MultiItemEntity entity, String commentId, int position) {
        // Offline, no request is sent and commentPosition stays as it was.
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        showLoadingDialog();
        // Stored before the request so the delete success branch knows which row to refresh.
        commentPosition = position;
        mSeedingDetailPresenter2.getData(SeedingDetailPresenter.TYPE_SEEDING_DELETE_COMMENT, commentId);
    }

    @Override
    public void inputDialogDismiss() {
        setDefaultStatusBar();
    }

    @Override
    public void setInputContent(String content) {
        mInputContent = content;
    }

    @Override
    public void commentSeeding(MultiItemEntity item, SeedingInputDialogFragment dialog,
                               String content, String seedingId, String commentId, int position) {
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        // The reply target is commentId, empty for a top-level comment; the param is sent as JSON.
        SeedingCommentParam commentParam = new SeedingCommentParam();
        commentParam.setSeedingId(seedingId);
        commentParam.setParentId(commentId);
        commentParam.setContent(content);
        showLoadingDialog();
        // Stored before the request so the comment success branch refreshes at this row.
        commentPosition = position;
        mSeedingDetailPresenter2.getData(SeedingDetailPresenter.TYPE_SEEDING_COMMENT, FastJsonUtils.object2Json(commentParam));
    }

    @Override
    public void shareCallback() {
        // Called after a share completes; the presenter records the share and returns the new
        // count to the share branch.
        mSeedingDetailPresenter2.getData(SeedingDetailPresenter.TYPE_SEEDING_SHARE, seedingId);
    }

}
