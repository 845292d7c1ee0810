/*
 * Shows a panel listing the comments of one seeding item and lets the user reply, delete and
 * refresh. getCommentData loads the list through RxManager, and dataSort flattens each first-level
 * comment and its replies into showDataList. That list backs a SeedingCommentDialogAdapter whose
 * clicks open a SeedingInputDialogFragment and whose long clicks ask the callback to delete.
 * Sending a comment goes through the outer InputDialogSendListener. After a send, the caller
 * reloads with getCommentData(..., true, position), which calls commentSuccess to scroll to the
 * new entry. A gettingApiData flag and a shared Disposable keep only one load running, and
 * detaching from the window cancels it.
 */
package com.belvivo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.common.utils.StringUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.api.AlApiService229000;
import com.belvivo.bean.SeedingCommentFirstBean;
import com.belvivo.bean.SeedingCommentSecondBean;
import com.belvivo.dialog.RecyclerUtil;
import com.belvivo.dialog.SeedingInputDialogFragment;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.ui.adapter2.SeedingCommentDialogAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ApiService;
import com.belvivo.util.RecyclerViewUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SeedingCommentView extends FrameLayout implements View.OnClickListener {

    private RecyclerView rvSeedingCommentList;
    private TextView tvSeedingCommentAmount;
    private AppCompatImageView ivCloseSeedingPopup;
    private TextView tvAddSeedingComment;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * The id, activity and callback are stored by getCommentData and reused by pull-to-refresh, so
     * a refresh before the first load has nothing to work with.
     */
    private String mSeedingId = "";
    private LinearLayout llCommentBody;
    private String mInputContent;
    private List<MultiItemEntity> showDataList = new ArrayList<>();
    private SeedingCommentViewCallBack mSeedingCommentViewCallBack;
    /**
     * This is true while a list request is in flight. Extra getCommentData calls return early
     * until the request succeeds, fails, or the view is detached.
     */
    private boolean gettingApiData;
    private SeedingCommentDialogAdapter commentDialogAdapter;
    private Disposable mDisposable;
    private LinearLayoutManager layoutManage;
    private SeedingInputDialogFragment.InputDialogSendListener listener;
    /**
     * Holds how far the list was scrolled to bring the tapped row up for the input dialog. The
     * same distance is scrolled back when the dialog closes.
     */
    private int offsetY;
    private AppCompatActivity mAppCompatActivity;
    private RecyclerUtil mRecyclerUtil;
    /**
     * Holds the adapter index that commentSuccess scrolls to after a reply is added.
     * showInputMsgDialog sets it from the tapped comment.
     */
    private int positionCount = 0;

    public SeedingCommentView(Context context) {
        super(context);
        initView(context);
    }

    public SeedingCommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mRecyclerUtil = new RecyclerUtil();
        LayoutInflater.from(context).inflate(R.layout.popup_seeding_comment, this, true);
        rvSeedingCommentList = findViewById(R.id.rvSeedingCommentList);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvSeedingCommentList);
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(false);
        // The refresh spinner is closed at once. The flag is cleared before reloading so the pull
        // forces a new request even if one is still pending. Offline pulls do nothing.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mSmartRefreshLayout.setEnableLoadMore(false);
                mSmartRefreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    gettingApiData = false;
                    getCommentData(mAppCompatActivity, mSeedingId, mSeedingCommentViewCallBack);
                }
            }
        });
        tvSeedingCommentAmount = findViewById(R.id.tvSeedingCommentAmount);
        ivCloseSeedingPopup = findViewById(R.id.ivCloseSeedingPopup);
        tvAddSeedingComment = findViewById(R.id.tvAddSeedingComment);
        llCommentBody = findViewById(R.id.llCommentBody);
        //防止点击底部 评论编辑框关闭评论
        llCommentBody.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ivCloseSeedingPopup.setOnClickListener(this);
        tvAddSeedingComment.setOnClickListener(this);

        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvSeedingCommentList.setLayoutManager(layoutManage);
        //主体点击
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SeedingCommentView.this.mSeedingCommentViewCallBack != null) {
                    SeedingCommentView.this.mSeedingCommentViewCallBack.hideCommentView();
                }
                SeedingCommentView.this.setVisibility(GONE);
            }
        });
    }

    /**
     * 设置评论总条数
     *
     * @param totalNum
     */
    public void setCommentsCount(String totalNum) {
        // An empty count shows just "0" without the suffix. Otherwise the suffix resource is
        // appended, so "12" becomes "12" followed by that string.
        tvSeedingCommentAmount.setText(TextUtils.isEmpty(totalNum) ? "0" : totalNum + ResourceUtil.getString(getContext(), R.string.tpl));
    }

    /**
     * 设置输入框保留的内容
     *
     * @param content
     */
    public void setInputContent(String content) {
        this.mInputContent = content;
    }

    /**
     * This performs a plain full reload with no insert scroll afterwards.
     */
    public void getCommentData(AppCompatActivity appCompatActivity, String seedingId, SeedingCommentViewCallBack seedingCommentViewCallBack) {
        getCommentData(appCompatActivity, seedingId, seedingCommentViewCallBack, false, -1);
    }

    public void dismissDeleteCommentDialog() {
        if (commentDialogAdapter != null) {
            commentDialogAdapter.dismissDeleteCommentDialog();
        }

    }

    public void getCommentData(AppCompatActivity appCompatActivity, String seedingId, SeedingCommentViewCallBack seedingCommentViewCallBack
            , boolean isInsertData, int insertDataPosition
    ) {
        // The arguments are stored before the busy check, so a call that gets dropped still
        // updates what the next refresh loads.
        mSeedingCommentViewCallBack = seedingCommentViewCallBack;
        mAppCompatActivity = appCompatActivity;
        mSeedingId = seedingId;
        if (gettingApiData) {
            return;
        }
        gettingApiData = true;
        LibApplication.getInstance().showLoadingDialog(getContext());
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).seedingCommentList(mSeedingId), new RxSubscriber<HttpResult<List<SeedingCommentFirstBean>>>(true) {

            // Each subscriber keeps its own Disposable. It then clears the shared field only if
            // that field still points to this request, so a newer request's handle is not lost.
            private Disposable ownDisposable;

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                ownDisposable = d;
                SeedingCommentView.this.mDisposable = d;
            }

            @Override
            protected void _onNext(HttpResult<List<SeedingCommentFirstBean>> retBean) {
                LibApplication.getInstance().dismissLoadingDialog(SeedingCommentView.this.getContext());
                if (ownDisposable != null) {
                    // The request is disposed after its first result, since only one response is
                    // needed.
                    ownDisposable.dispose();
                }
                if (SeedingCommentView.this.mDisposable == ownDisposable) {
                    SeedingCommentView.this.mDisposable = null;
                }
                //评论列表
                List<SeedingCommentFirstBean> data = retBean.getData();
                if (ListUtil.isNotEmpty(data)) {
                    // Offset 0 makes dataSort clear showDataList and rebuild it from all of data.
                    dataSort(data, 0);
                    // The count covers both levels. For example, two comments where the first has
                    // three replies gives 5.
                    long commentCount = showDataList.size();
                    // A new adapter is created on every successful load. Positions given to these
                    // handlers are indexes into the flattened list, not into data.
                    commentDialogAdapter = new SeedingCommentDialogAdapter(showDataList, new SeedingCommentDialogAdapter.OnChildClickListener() {
                        /**
                         * child点击
                         * @param type 1为一级评论，2为二级评论
                         * @param itemView 点击的 view
                         * @param position 实际位置
                         */
                        @Override
                        public void onChildClick(int type, View itemView, int position) {
                            switch (type) {
                                case 1: {
                                    if (itemView.getId() == R.id.llSeedingCommentDate) {
                                        MultiItemEntity item = commentDialogAdapter.getData().get(position);
                                        // The row's parent is passed so the input dialog can
                                        // scroll the whole item into place.
                                        initInputTextMsgDialog((View) itemView.getParent(), item, position);
                                    }
                                    break;
                                }
                                case 2: {
                                    if (itemView.getId() == R.id.llSeedingCommentChildDate) {
                                        MultiItemEntity item = commentDialogAdapter.getData().get(position);
                                        initInputTextMsgDialog((View) itemView.getParent(), item, position);
                                    }
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }

                        }

                        @Override
                        public void onChildLongClick(int type, View itemView, int position) {
                            switch (type) {
                                case 1: {
                                    if (itemView.getId() == R.id.flSeedingCommentItem) {
                                        MultiItemEntity item = commentDialogAdapter.getData().get(position);
                                        // This uses the callback passed to this load, not the
                                        // field, so a later getCommentData call does not redirect
                                        // deletes for this adapter.
                                        if (seedingCommentViewCallBack != null) {
                                            if (item instanceof SeedingCommentFirstBean) {
                                                SeedingCommentFirstBean firstBean = (SeedingCommentFirstBean) item;
                                                seedingCommentViewCallBack.deleteCommentSeeding(item, firstBean.getId(), position);
                                            }

                                        }
                                    }
                                    break;
                                }
                                case 2: {
                                    if (itemView.getId() == R.id.llSeedingCommentChildItem) {
                                        MultiItemEntity item = commentDialogAdapter.getData().get(position);
                                        if (seedingCommentViewCallBack != null) {
                                            if (item instanceof SeedingCommentSecondBean) {
                                                SeedingCommentSecondBean secondBean = (SeedingCommentSecondBean) item;
                                                seedingCommentViewCallBack.deleteCommentSeeding(item, secondBean.getId(), position);
                                            }

                                        }
                                    }
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }

                        }
                    });

                    if (mRecyclerUtil != null) {
                        mRecyclerUtil.initScrollListener(rvSeedingCommentList);
                    }
                    rvSeedingCommentList.setHasFixedSize(true);
                    // A fresh layout manager replaces the one from initView on every load.
                    // commentSuccess casts the current manager to LinearLayoutManager.
                    rvSeedingCommentList.setLayoutManager(new LinearLayoutManager(SeedingCommentView.this.getContext()));
                    RecyclerViewUtil.getInstance().closeDefaultAnimator(rvSeedingCommentList);
                    rvSeedingCommentList.setAdapter(commentDialogAdapter);

                    if (isInsertData) {
                        // This has to run after setAdapter, because commentSuccess refreshes and
                        // scrolls through commentDialogAdapter.
                        commentSuccess(insertDataPosition);
                    }

                    ViewUtil.showViews(rvSeedingCommentList);
                    if (mSeedingCommentViewCallBack != null) {
                        mSeedingCommentViewCallBack.setAllCommentCount(commentCount);
                    }
                    tvSeedingCommentAmount.setText(StringUtil.showNumMaxThousand(ResourceUtil.getString(appCompatActivity, R.string.shuziwan), commentCount) + ResourceUtil.getString(SeedingCommentView.this.getContext(), R.string.tpl));
                } else {
                    // An empty or missing result clears the list, reports a count of 0 and hides
                    // the list. The old adapter stays attached.
                    showDataList.clear();
                    long commentCount = showDataList.size();
                    //长度
                    tvSeedingCommentAmount.setText(StringUtil.showNumMaxThousand(ResourceUtil.getString(appCompatActivity, R.string.shuziwan), commentCount) + ResourceUtil.getString(SeedingCommentView.this.getContext(), R.string.tpl));
                    if (mSeedingCommentViewCallBack != null) {
                        mSeedingCommentViewCallBack.setAllCommentCount(commentCount);
                    }

                    //隐藏列表
                    ViewUtil.goneViews(rvSeedingCommentList);
                }
                gettingApiData = false;

            }


            @Override
            protected void _onError() {
                LibApplication.getInstance().dismissLoadingDialog(SeedingCommentView.this.getContext());
                gettingApiData = false;
                if (ownDisposable != null) {
                    ownDisposable.dispose();
                }
                if (SeedingCommentView.this.mDisposable == ownDisposable) {
                    SeedingCommentView.this.mDisposable = null;
                }
            }

            @Override
            protected int _onResultCode(HttpResult<List<SeedingCommentFirstBean>> listHttpResult) {
                return 0;
            }
        });
    }

    /**
     * 评论输入框
     *
     * @param view
     * @param entity
     */
    private void initInputTextMsgDialog(View view, MultiItemEntity entity, int position) {
        if (view != null) {
            //点击view高度显示
            offsetY = view.getTop();
            scrollLocation(offsetY);
        }
        if (entity instanceof SeedingCommentFirstBean) {
            SeedingCommentFirstBean firstBean = (SeedingCommentFirstBean) entity;
            String nickName = "";
            try {
                nickName = firstBean.getNickname();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String phone = "";
            try {
                phone = firstBean.getPhone();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The nickname is used as the reply target unless it is empty, in which case the phone
            // value is used instead.
            showInputMsgDialog(entity, !TextUtils.isEmpty(nickName) ? nickName : phone, firstBean.getSeedingId(), firstBean.getId(), position);
        } else if (entity instanceof SeedingCommentSecondBean) {
            SeedingCommentSecondBean secondBean = (SeedingCommentSecondBean) entity;
            String nickName = "";
            try {
                nickName = secondBean.getNickname();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String phone = "";
            try {
                phone = secondBean.getPhone();
            } catch (Exception e) {
                e.printStackTrace();
            }
            showInputMsgDialog(entity, !TextUtils.isEmpty(nickName) ? nickName : phone, secondBean.getSeedingId(), secondBean.getId(), position);
        }
    }

    /**
     * 数据排序
     */
    private void dataSort(List<SeedingCommentFirstBean> data, int insertDataPosition) {
        // A zero or negative offset rebuilds from scratch. A positive offset keeps the current
        // entries and appends only data items from that index on.
        if (insertDataPosition <= 0) {
            showDataList.clear();
        }
        // This local shadows the field. It starts at the current list size and ends each block as
        // the one-based count of entries through that block's last reply.
        int positionCount = showDataList.size();
        int firstSize = data.size();
        for (int i = 0; i < firstSize; i++) {
            if (i < insertDataPosition) {
                continue;
            }
            SeedingCommentFirstBean firstItem = data.get(i);
            if (firstItem != null) {
                firstItem.setPosition(i);
                positionCount++;
                List<SeedingCommentSecondBean> secondItemList = firstItem.getCommentsMember();
                int secondSize = 0;
                if (ListUtil.isEmpty(secondItemList)) {
                    //一级评论
                    firstItem.setPositionCount(positionCount);
                    showDataList.add(firstItem);
                } else {
                    secondSize = secondItemList.size();
                    // For example, a first comment with two replies on an empty list gets 1 + 2 =
                    // 3. The comment and both replies store 3, and a following comment with no
                    // replies stores 4.
                    positionCount = positionCount + secondSize;
                    //一级评论
                    firstItem.setPositionCount(positionCount);
                    showDataList.add(firstItem);
                    //二级评论
                    for (int j = 0; j < secondSize; j++) {
                        SeedingCommentSecondBean secondItem = secondItemList.get(j);
                        secondItem.setChildPosition(j);
                        // Each reply records its parent's index in data and its own index j among
                        // that parent's replies.
                        secondItem.setPosition(i);
                        secondItem.setPositionCount(positionCount);
                        showDataList.add(secondItem);
                    }
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCloseSeedingPopup: {
                if (this.mSeedingCommentViewCallBack != null) {
                    this.mSeedingCommentViewCallBack.hideCommentView();
                }
                this.setVisibility(GONE);
                break;
            }
            case R.id.tvAddSeedingComment: {
                // A comment with no target item has an empty reply id and position -1.
                // positionCount keeps its previous value.
                showInputMsgDialog(null, "", mSeedingId, "", -1);
                break;
            }
            default: {
                break;
            }
        }
    }

    public interface SeedingCommentViewCallBack {
        void hideCommentView();

        void setAllCommentCount(long count);

        void deleteCommentSeeding(MultiItemEntity item, String seedingCommentId, int itemPosition);
    }

    /**
     * 新增评论
     * @param position
     */
    public void commentSuccess(int position) {

        // A position of 0 or more means a reply was inserted, so the list scrolls to just below
        // that comment's block. A negative position means a new top-level comment, so the list
        // scrolls to the top. Either way commentDialogAdapter must already exist, which means a
        // non-empty load must have happened.
        if (position >= 0) {
            //1、2级评论新增

            commentDialogAdapter.notifyDataSetChanged();//刷新显示UI
            // The scroll runs 100 ms later, after the refreshed data has had time to lay out.
            rvSeedingCommentList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // positionCount is one past the tapped block's end. For example, 3 + 1 = 4 is
                    // the first entry after a two-reply block that has grown by one. Offsetting
                    // that entry by the list height places it at the bottom edge, so the new reply
                    // shows just above it. If that index is at or past the last entry, the list
                    // scrolls to the last entry instead. Integer.MIN_VALUE is
                    // LinearLayoutManager's invalid offset, so that scroll just brings the entry
                    // into view.
                    int scrollPosition = positionCount >= showDataList.size() - 1 ? showDataList.size() - 1 : positionCount;
                    int bottom = positionCount >= showDataList.size() - 1 ? Integer.MIN_VALUE : rvSeedingCommentList.getHeight();
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvSeedingCommentList.getLayoutManager();
                    linearLayoutManager.scrollToPositionWithOffset(scrollPosition, bottom);
                }
            }, 100L);

        } else {
            //1级评论首位新增
            commentDialogAdapter.notifyDataSetChanged();
            rvSeedingCommentList.scrollToPosition(0);
        }
    }

    /**
     * 输入框监听
     *
     * @param listener
     */
    public void setInputDialogSendListener(SeedingInputDialogFragment.InputDialogSendListener listener) {
        this.listener = listener;
    }

    /**
     * 显示输入框
     *
     * @param item
     * @param nickName
     * @param seedingId
     * @param id
     */
    private void showInputMsgDialog(MultiItemEntity item, String nickName, String seedingId, String id, int position) {
        //点击插入输入框
        if (item instanceof SeedingCommentFirstBean) {
            SeedingCommentFirstBean firstBean = (SeedingCommentFirstBean) item;
            // The stored block count plus one gives the index just after the block once the new
            // reply is inserted.
            positionCount = firstBean.getPositionCount() + 1;
        } else if (item instanceof SeedingCommentSecondBean) {
            SeedingCommentSecondBean secondBean = (SeedingCommentSecondBean) item;
            positionCount = secondBean.getPositionCount() + 1;
        }
        // The saved draft is passed in so a reopened dialog starts with whatever text the user
        // left last time.
        SeedingInputDialogFragment inputTextMsgDialog = SeedingInputDialogFragment.newInstance(mInputContent, nickName, seedingId, id, position);
        inputTextMsgDialog.setDialogListener(new SeedingInputDialogFragment.InputDialogSendListener() {
            @Override
            public void commentSeeding(MultiItemEntity item, SeedingInputDialogFragment inputDialogFragment, String commentId, String seedingId, String commonContent, int position) {
                //发送监听
                if (listener != null) {
                    listener.commentSeeding(item, inputDialogFragment, commentId, seedingId, commonContent, position);
                }
            }

            @Override
            public void inputDialogDismiss() {
                //输入框关闭后滚回原位置
                scrollLocation(-offsetY);
            }

            @Override
            public void setInputContent(String content) {
                // The draft is kept here for the next dialog and also passed to the outer
                // listener.
                mInputContent = content;
                if (listener != null) {
                    listener.setInputContent(content);
                }
            }
        });
        try {
            // showAllowingStateLoss lets the dialog open even after the activity has saved its
            // state, instead of throwing.
            inputTextMsgDialog.showAllowingStateLoss(mAppCompatActivity.getSupportFragmentManager(), "SeedingInputDialogFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 滚动定位
     *
     * @param toY
     */
    public void scrollLocation(int toY) {
        try {
            // smoothScrollBy is relative, so a positive value scrolls content up and the same
            // negative value scrolls it back.
            rvSeedingCommentList.smoothScrollBy(0, toY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // An in-flight load is cancelled and its loading dialog closed. Clearing the busy flag
        // lets the next getCommentData call start a new request.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
            LibApplication.getInstance().dismissLoadingDialog(getContext());
        }
        gettingApiData = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                // On down and move events the parent is asked not to intercept, so drags inside
                // the panel stay with it and its list.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            default: {
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
