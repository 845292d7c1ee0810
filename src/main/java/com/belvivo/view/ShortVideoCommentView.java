/*
 * Shows the comment panel for one short video. getCommentData loads the video's comments through
 * RxManager, fills the RecyclerView with a new ShortVideoCommentListAdapter and shows a total that
 * counts each top-level comment plus its replies. Pull-to-refresh calls getCommentData again. The
 * add-comment label and taps on list rows both call showInputMsgDialog, which opens a
 * VideoInputDialogFragment on the stored activity. The gettingApiData flag and mDisposable track
 * the pending request: a new request disposes the previous one, and onDetachedFromWindow disposes
 * it and hides the loading dialog. Tapping outside the comment body hides the panel and posts
 * ShortVideoPullDownEvent(true).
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.api.AlApiService229000;
import com.belvivo.bean.ShortVideoCommentBean;
import com.belvivo.bean.msg.ShortVideoPullDownEvent;
import com.belvivo.callback.OnShortVideoCommentItemCallBack;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.ui.adapter2.ShortVideoCommentListAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ApiService;
import com.belvivo.util.RecyclerViewUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/** 短视频评论弹窗 */
public class ShortVideoCommentView extends FrameLayout implements View.OnClickListener {

    /**
     * Handed to the input dialog in showInputMsgDialog; it is set only by setCommentParam, so the
     * dialog receives null until that has been called.
     */
    private ShortVideoCommentView mShortVideoCommentView;
    private AppCompatImageView ivCloseShortVideoPopup;
    private TextView tvShortVideoCommentAmount;// 评论数量
    private RecyclerView rvShortCommentList;
    private LinearLayoutManager layoutManage;
    private SmartRefreshLayout mSmartRefreshLayout;
    private TextView tvAddShortVideoComment;
    /**
     * Starts as "" and is replaced by each getCommentData call; refresh and the add-comment label
     * reuse it, and getCommentData compares it to tell a repeat request for the same video.
     */
    private String mShortVideoId = "";
    private VideoInputDialogFragment mVideoInputDialogFragment;
    private VideoInputDialogFragment.InputDialogSendListener listener;
    /**
     * Subscription of the pending comment request: assigned in onSubscribe, then disposed and
     * nulled when a result or error arrives, when a newer request starts, or on detach.
     */
    private Disposable mDisposable;
    /**
     * Supplies the fragment manager for the input dialog; if it is still null, the show call
     * throws and the catch in showInputMsgDialog swallows it.
     */
    private AppCompatActivity mAppCompatActivity;
    /**
     * True while a comment request is in flight. Cleared on success, on error, by pull-to-refresh,
     * by clearFlag and when the view leaves its window.
     */
    private boolean gettingApiData;
    private LinearLayout llCommentBody;

    public ShortVideoCommentView(Context context) {
        super(context);
        initView(context);
    }

    public ShortVideoCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /** 设置发起评论弹窗 */
    public void setCommentParam(ShortVideoCommentView mShortVideoCommentView) {
        this.mShortVideoCommentView = mShortVideoCommentView;
    }

    /** 设置实现接口 */
    public void setInputDialogSendListener(VideoInputDialogFragment.InputDialogSendListener listener) {
        this.listener = listener;
    }

    /** 设置弹窗 */
    public void setAppCompatActivity(AppCompatActivity mAppCompatActivity) {
        this.mAppCompatActivity = mAppCompatActivity;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.popup_short_video_comment, this, true);
        rvShortCommentList = findViewById(R.id.rvShortCommentList);
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        // Only pull-to-refresh is enabled; the list is loaded in one request with no paging.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(false);

        tvShortVideoCommentAmount = findViewById(R.id.tvShortVideoCommentAmount);
        ivCloseShortVideoPopup = findViewById(R.id.ivCloseShortVideoPopup);
        tvAddShortVideoComment = findViewById(R.id.tvAddShortVideoComment);
        llCommentBody = findViewById(R.id.llCommentBody);
        //刷新数据
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh header is closed at once, and the loading dialog from getCommentData
                // shows progress instead. Clearing gettingApiData first makes the call reload even
                // the same video; when offline nothing is reloaded.
                mSmartRefreshLayout.setEnableLoadMore(false);
                mSmartRefreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    gettingApiData = false;
                    getCommentData(mAppCompatActivity,mShortVideoId,listener);
                }
            }
        });
        // This empty listener consumes taps on the comment body so they never reach the root
        // listener below, which would hide the panel.
        llCommentBody.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ivCloseShortVideoPopup.setOnClickListener(this);
        tvAddShortVideoComment.setOnClickListener(this);
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvShortCommentList.setLayoutManager(layoutManage);
        // Fires only for taps on the root outside llCommentBody. Unlike the close icon in onClick,
        // this path also posts the close event.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
                //通知短视频评论弹窗已关闭
                EventBus.getDefault().post(new ShortVideoPullDownEvent(true));
            }
        });
    }

    /** 清除获取API评论数据标识 */
    public void clearFlag() {
        gettingApiData = false;
    }

    /** 评论的数量 */
    public void setCommentsCount(String commentsCount) {
        // Empty or null input shows "0" with no suffix; any other value is shown followed by the
        // R.string.tpl text.
        tvShortVideoCommentAmount.setText(TextUtils.isEmpty(commentsCount) ? "0"
                : commentsCount + ResourceUtil.getString(getContext(), R.string.tpl));
    }

    /** 初始化数据 */
    public void getCommentData(AppCompatActivity mAppCompatActivity,String mShortVideoId
                               ,VideoInputDialogFragment.InputDialogSendListener listener) {
        // Compared before the field is overwritten, so it reflects the video of the previous call.
        boolean sameVideo = TextUtils.equals(this.mShortVideoId, mShortVideoId);
        this.mShortVideoId = mShortVideoId;
        this.mAppCompatActivity = mAppCompatActivity;
        this.listener = listener;
        //正在请求时不重复拉取数据
        if (gettingApiData && sameVideo) {
            return;
        }
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        gettingApiData = true;
        // Dismissed in _onNext, in _onError, or in onDetachedFromWindow if the request is still
        // pending.
        LibApplication.getInstance().showLoadingDialog(getContext());
        RxManager.getInstance().doSubscribeData(ApiService.getInstance()
                .initService(AlApiService229000.class)
                .shortVideoCommentList(mShortVideoId, "1"), new RxDataSubscriber<List<ShortVideoCommentBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Kept so that a later request, the result handlers or onDetachedFromWindow can
                // cancel this subscription.
                mDisposable = d;
            }

            @Override
            protected void _onNext(List<ShortVideoCommentBean> list) {
                LibApplication.getInstance().dismissLoadingDialog(getContext());
                //取消请求
                if (mDisposable != null) {
                    mDisposable.dispose();
                    mDisposable = null;
                }
                if (ListUtil.isNotEmpty(list)) {
                    // Example: three top-level comments with 2, 0 and 1 replies give 3 + 3 = 6.
                    long totalComments = 0;
                    for (int i = 0; i < list.size(); i++) {
                        ShortVideoCommentBean shortVideoCommentBean = list.get(i);
                        //父级有子级，统计在一起
                        totalComments += 1;
                        if (ListUtil.isNotEmpty(shortVideoCommentBean.getCommentsMember())) {
                            totalComments += shortVideoCommentBean.getCommentsMember().size();
                        }
                    }
                    //评论列表
                    ShortVideoCommentListAdapter commentListAdapter = new ShortVideoCommentListAdapter(new OnShortVideoCommentItemCallBack() {
                        @Override
                        public void onListItemClick(int position, String replyName, String commentsId, String commentsMemberId) {
                            //为指定ID的用户回复评论
                            showInputMsgDialog(replyName, commentsId, commentsMemberId);
                        }
                    });
                    commentListAdapter.setList(list);
                    rvShortCommentList.setAdapter(commentListAdapter);
                    RecyclerViewUtil.getInstance().closeDefaultAnimator(rvShortCommentList);
                    ViewUtil.showViews(rvShortCommentList);
                    //评论数量
                    tvShortVideoCommentAmount.setText(totalComments + ResourceUtil.getString(getContext(), R.string.tpl));
                } else {
                    // An empty result hides the list but leaves the count text as it was.
                    ViewUtil.goneViews(rvShortCommentList);
                }
                gettingApiData = false;
            }

            @Override
            protected void _onError() {
                LibApplication.getInstance().dismissLoadingDialog(getContext());
                // On error the list and count keep their previous content.
                gettingApiData = false;
                //取消请求
                if (mDisposable != null) {
                    mDisposable.dispose();
                    mDisposable = null;
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //关闭短视频评论弹窗
            case R.id.ivCloseShortVideoPopup:
                setVisibility(GONE);
                break;
            // 弹出软键盘
            case R.id.tvAddShortVideoComment:
                // A top-level comment passes the video id as commentsId, with an empty reply name
                // and member id.
                showInputMsgDialog("", mShortVideoId, "");
                break;
        }
    }

    private void showInputMsgDialog(String replyName, String commentsId, String commentsMemberId) {
        // A new fragment is created on every call, replacing the one stored before.
        mVideoInputDialogFragment = VideoInputDialogFragment.newInstance(replyName, commentsId, commentsMemberId);
        mVideoInputDialogFragment.setDialogListener(listener, mShortVideoCommentView);
        // Failures while showing the dialog, including a null activity, are printed and otherwise
        // ignored.
        try {
            mVideoInputDialogFragment.show(mAppCompatActivity.getSupportFragmentManager(), "VideoInputDialogFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
            // The loading dialog is dismissed only when a request was still pending, since the
            // result handlers have already dismissed it otherwise.
            LibApplication.getInstance().dismissLoadingDialog(getContext());
        }
        gettingApiData = false;
    }

    /**
     * 事件分发
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On DOWN and MOVE the parent is told not to intercept, so drags inside the panel, such as
        // list scrolls, stay with this view; UP and CANCEL change nothing.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);//表示不允许父布局截获事件，但是如果父布局不拦截，同样会被分发下来
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
