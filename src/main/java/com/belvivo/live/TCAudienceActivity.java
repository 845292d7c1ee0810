/*
 * Runs the audience side of a live stream: it plays the anchor's RTMP or FLV stream with
 * TXLivePlayer, keeps a WebSocket open for room events, and sends REST calls through a presenter.
 * In onCreate the activity reads the room ids from the intent, asks for room and anchor info, and
 * opens the socket. The room-info reply reaches getDataSuccess, which calls setData; setData
 * starts playback, sends the watch count and asks for the follow state. Socket frames are parsed
 * on the UI thread and routed by message type in doWebSocketMsg, which handles chat, counters,
 * bound products, live end and red packets. Red packets show up from room info or a type 110
 * frame, animate toward the open button, are claimed through the presenter, and end in an open
 * dialog, a lost dialog or the result page.
 */
package com.belvivo.live;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.library.YLCircleImageView;
import com.calrolix.aljs.res.WebSocketBean;
import com.calrolix.aljs.res.WebSocketParam;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.MvpController;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.FlashIntentUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.JWebSocketClient;
import com.calrolix.livelib.MaxHeightListView;
import com.calrolix.livelib.live.audience.TCFrequeControl;
import com.calrolix.livelib.live.common.msg.TCChatEntity;
import com.calrolix.livelib.live.common.msg.TCChatMsgListAdapter;
import com.calrolix.livelib.live.common.ui.ErrorDialogFragment;
import com.calrolix.livelib.live.common.utils.RxDelayedTimer;
import com.calrolix.livelib.live.common.utils.RxIntervalTimer;
import com.calrolix.livelib.live.common.widget.InputDialogFragment;
import com.calrolix.livelib.live.common.widget.LiveEndForAudienceFragment;
import com.calrolix.livelib.live.common.widget.TCSwipeAnimationController;
import com.calrolix.livelib.live.common.widget.like.TCHeartLayout;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.calrolix.livelib.liveroom.IMLVBLiveRoomListener;
import com.calrolix.livelib.liveroom.roomutil.commondef.AnchorInfo;
import com.calrolix.livelib.liveroom.roomutil.commondef.AudienceInfo;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.FragmentBaseDialog;
import com.kongzue.dialog.v3.FragmentCustomDialog;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.belvivo.R;
import com.belvivo.bean.LiveGetRedPacketBean;
import com.belvivo.bean.LivePlayUrls;
import com.belvivo.bean.LiveRoomDetailInfo;
import com.belvivo.bean.LiveSendRedPacketBean;
import com.belvivo.bean.PusherInfoBean;
import com.belvivo.bean.RoomBaseInfoBean;
import com.belvivo.bean.ThumbUpBean;
import com.belvivo.bean.msg.LiveEndEvent;
import com.belvivo.bean.msg.RefreshMineApiEvent;
import com.belvivo.callback.DialogFragmentDismissListener;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.LiveAnchorPresenter;
import com.belvivo.glide.AsBitmapCallBack;
import com.belvivo.glide.GlideAsBitmapUtil;
import com.belvivo.glide.GlideUtil;
import com.belvivo.glide.UIHandlerUtil;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.share.ShareDialog;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.poster.BitmapUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own listener for live-room callbacks, player events, chat input, presenter
 * results, animator events, red-packet view clicks and dialog dismissals, so each of those flows
 * comes back into methods of this class.
 */
public class TCAudienceActivity extends AppCompatActivity implements IMLVBLiveRoomListener,
        View.OnClickListener, InputDialogFragment.InputDialogSendListener, ITXLivePlayListener,
        IAppStringContract.IView,
        Animator.AnimatorListener,
        LiveRedAnimView.OnAnimViewClickListener,
        DialogFragmentDismissListener {
    private MaxHeightListView mListViewMsg;
    private LinearLayout ll_live_not_start;
    private FrameLayout fl_anim_container;
    private FrameLayout flOpenRedEnveloper;
    private TextView tvPusherName;
    private TextView tvWatchNum;
    private TextView tvLikeCount;
    private AppCompatImageView ivOpenRedEnveloper;
    private AppCompatImageView ivIsFocusPusher;
    private ImageView ivPusherImg;

    private static final String TAG = TCAudienceActivity.class.getSimpleName();
    /**
     * Default for the "TYPE" intent extra; checkPlayUrl rejects every URL when mActivityType holds
     * any other value.
     */
    public static final int ACTIVITY_TYPE_LIVE_PLAY = 2;           // 直播

    private TXLivePlayer mLivePlayer = null;
    private boolean mHWDecode = false;
    /**
     * True only after mLivePlayer.startPlay returned 0, and cleared by stopPlay; resume and pause
     * touch the player only while this is set.
     */
    private boolean mIsPlaying;
    /**
     * Keeps resume from calling mLivePlayer.resume twice in a row; pause always clears it, so the
     * next onResume resumes again.
     */
    private boolean mIsResume;
    private TCChatMsgListAdapter mChatMsgListAdapter;
    private RxDelayedTimer mLikeTimer;
    /**
     * Likes tapped since the last server reply; startUploadLikeNum sends this value, and
     * getDataSuccess sets it back to zero only when the thumb-up reply has a non-empty like count.
     */
    private long mHeartNum; //点击爱心的数量
    /**
     * Like total shown in tvLikeCount: seeded from room info in setData, raised by one for each
     * counted tap, and replaced by any positive count in a type 104 frame.
     */
    private long mHeartCount; //直播后台的爱心数量
    private TCHeartLayout mHeartLayout;
    private LivePrdListDialog mLivePrdListDialog;//商品弹框列表
    private FragmentCustomDialog mOpenRedEnvelopeDialog;
    protected TCSwipeAnimationController mTCSwipeAnimationController;
    private TXLivePlayConfig mPlayConfig;

    /**
     * Backing list shared with mChatMsgListAdapter; notifyMsg changes it only on the UI thread and
     * then tells the adapter.
     */
    private ArrayList<TCChatEntity> mArrayListChatEntity = new ArrayList<>();
    /**
     * Holds the intent's "room_id" at first; setData replaces it with the room id from the
     * room-info reply, and every later socket message and request uses the new value.
     */
    private String mRoomId = "";
    private String mRoomName = "";
    private String mCover = "";
    private String mWatchNum = "";

    /**
     * Sends a type 106 frame every 60 seconds once initWebSocket runs; it is cancelled in
     * onDestroy and when a type 108 live-end frame arrives.
     */
    private RxIntervalTimer mHeartRateTimer; //心跳
    /**
     * Set to null by closeWebSocket, and startSendWebSocket checks for null, so a send after close
     * does nothing.
     */
    private JWebSocketClient socketClient;
    private int mPlayType;
    private int mActivityType;

    private MvpController mvpController;

    //传递过来参数
    private String mId = "";
    private String mLiveId = "";
    private String mLiveRoomId = "";
    private String mPusherAvatar;
    private String mPusherNickname;
    private String myNickName;

    /**
     * Requests are keyed by LiveAnchorPresenter TYPE_* constants, and replies come back through
     * getDataSuccess or onError with the same key.
     */
    private IAppStringContract.IPresenter mLiveAnchorPresenter;
    //直播数据
    private String mBindingProductId;
    /**
     * Request body for the claim call in startGetRedEnvelope: setData builds it as JSON from the
     * member id and packet id, or a type 110 frame supplies its raw content.
     */
    private String openRedEnveloperParams = "";
    private String redPacketId;
    /**
     * Latest claim reply; openRedPacketSuccess forwards its data to the result page, so it must
     * have been set by a TYPE_GET_RED_PACKET success first.
     */
    private HttpResult<LiveGetRedPacketBean> redPacketResult;
    private LiveGetRedPacketBean.RedPacketInfoPOBean mRedPacketInfoPOBean;

    /**
     * One dialog instance serves every call to showErrorAndQuit; its isAdded check keeps it from
     * being added twice.
     */
    private ErrorDialogFragment mErrDlgFragment = new ErrorDialogFragment();
    //直播开始动画
    private View vStartAnim;
    private LiveRedAnimView redPacketAnimView;//点击红包的动画View
    private LiveRedAnimView showAnimView;//显示红包的动画View
    private FragmentCustomDialog mLostRedEnvelopeDialog;

    /**
     * Set when the user taps the centered red-packet view; startAnimView reads it once, clears it
     * and skips the flying animation, because the claim has already started.
     */
    private boolean isClickAnimOpenRedPacket;
    /**
     * Makes a successful claim open the result page directly instead of the open dialog;
     * getDataSuccess clears it after using it.
     */
    private boolean fromAnimOpenRedPacket;
    private TextView tvJumpLiveRoom;

    /**
     * Called again from dismissInputDialog and dialogFragmentDismiss, so the bar colours and icon
     * tints set here come back after those dialogs close.
     */
    private void setDefaultImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true, 1.0f)
                .statusBarDarkFont(true, 0.4f)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogStatisticsUtils.pageLog(this);
        // Turn-screen-on and keep-screen-on keep the display awake while the stream plays;
        // keep-screen-on is added again further down, which changes nothing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Both timers are created before initWebSocket, which schedules the heartbeat on
        // mHeartRateTimer, and before any tap can post to mLikeTimer.
        mHeartRateTimer = new RxIntervalTimer();//心跳
        mLikeTimer = new RxDelayedTimer();//点赞数量
        setDefaultImmersionBar();
        mStartPlayPts = System.currentTimeMillis();
        // The theme is set before setContentView so the layout inflates with BeautyTheme.
        setTheme(R.style.BeautyTheme);
        setContentView(R.layout.activity_audience);

        // A missing extra gives null; mRoomId, mLiveId and mLiveRoomId are replaced later when the
        // room-info reply reaches setData.
        final Intent intent = getIntent();
        mRoomId = intent.getStringExtra("room_id");
        mLiveId = intent.getStringExtra("live_id");
        mId = intent.getStringExtra("_id");
        mLiveRoomId = intent.getStringExtra("live_room_id");
        mPusherAvatar = intent.getStringExtra("pusher_avatar");
        mPusherNickname = intent.getStringExtra("pusher_nickname");

        // initView must run before the pusher name and avatar are set at the end of onCreate and
        // before any socket frame reaches the views.
        initView();

        mCurrentRenderMode = TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION;
        mCurrentRenderRotation = 0;
        // When "TYPE" is absent the default ACTIVITY_TYPE_LIVE_PLAY applies, and only that value
        // lets checkPlayUrl accept a stream.
        mActivityType = getIntent().getIntExtra("TYPE", ACTIVITY_TYPE_LIVE_PLAY);
        mPlayConfig = new TXLivePlayConfig();
        if (mLivePlayer == null)
            mLivePlayer = new TXLivePlayer(this);
        mTXCloudVideoView = findViewById(R.id.anchor_video_view);
        mTXCloudVideoView.setLogMargin(12, 12, 110, 60);
        mTXCloudVideoView.showLog(false);

        // Needs mPlayConfig and mLivePlayer from the lines above. The first call always applies,
        // because mCacheStrategy starts at 0 and CACHE_STRATEGY_AUTO is 3.
        setCacheStrategy(CACHE_STRATEGY_AUTO);
        mTXCloudVideoView.getRootView().setOnClickListener(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //MVPLib
        mLiveAnchorPresenter = new LiveAnchorPresenter(this, this);
        mvpController = new MvpController();
        mvpController.savePresenter(mLiveAnchorPresenter);
        // The TYPE_GET_ROOM_INFO reply drives setData, which starts playback; the
        // TYPE_GET_LIVE_INFO reply replaces the pusher name and avatar shown below.
        mLiveAnchorPresenter.getData(LiveAnchorPresenter.TYPE_GET_ROOM_INFO, mRoomId);
        mLiveAnchorPresenter.getData(LiveAnchorPresenter.TYPE_GET_LIVE_INFO, mRoomId);

        // The socket connects and the heartbeat is scheduled before the room-info reply, so early
        // frames carry the intent's room id.
        initWebSocket();
        // 设置昵称和头像
        ViewUtil.setText(tvPusherName, mPusherNickname);
        GlideUtil.loadCircle(this, mPusherAvatar, ivPusherImg, R.drawable.bg_default_user_icon);
    }

    private boolean checkPlayUrl(final String playUrl) {
        if (mActivityType == ACTIVITY_TYPE_LIVE_PLAY) {
            if (playUrl.startsWith("rtmp://")) {
                mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
            } else if ((playUrl.startsWith("http://") || playUrl.startsWith("https://")) && playUrl.contains(".flv")) {
                mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
            } else {
                ToastUtils.getInstance().show("播放地址不合法，直播目前仅支持rtmp,flv播放方式!");
                return false;
            }
        } else {
            ToastUtils.getInstance().show("播放地址不合法，目前仅支持rtmp,flv播放方式!");
            return false;
        }
        return true;
    }

    /**
     * The cache times are in seconds: in auto mode the player may move its buffer between
     * CACHE_TIME_FAST and CACHE_TIME_SMOOTH.
     */
    private static final int CACHE_STRATEGY_AUTO = 3; ///< 自动模式
    private static final float CACHE_TIME_FAST = 1.0f;      ///< 极速
    private static final float CACHE_TIME_SMOOTH = 5.0f;      ///< 平滑

    private int mCacheStrategy;

    /**
     * Returns early when the strategy is unchanged. Only CACHE_STRATEGY_AUTO changes the config;
     * any other value is stored and the player is left as it was.
     */
    public void setCacheStrategy(int cacheStrategy) {
        if (mCacheStrategy == cacheStrategy)
            return;
        mCacheStrategy = cacheStrategy;
        switch (mCacheStrategy) {
            case CACHE_STRATEGY_AUTO:
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
                mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);
                mLivePlayer.setConfig(mPlayConfig);
                break;
        }
    }


    /**
     * Finds the views, wires swipe handling on the root layout, and attaches the chat adapter to
     * mArrayListChatEntity.
     */
    private void initView() {
        mListViewMsg = findViewById(R.id.im_msg_listview);
        ll_live_not_start = (LinearLayout) findViewById(R.id.ll_live_not_start);
        ConstraintLayout layoutVideoAudio = findViewById(R.id.audience_root);
        fl_anim_container = findViewById(R.id.fl_anim_container);
        flOpenRedEnveloper = findViewById(R.id.flOpenRedEnveloper);
        tvJumpLiveRoom = findViewById(R.id.tvJumpLiveRoom);
        mListViewMsg.setVisibility(View.VISIBLE);
        mHeartLayout = findViewById(R.id.heart_layout);
        tvPusherName = findViewById(R.id.tvPusherName);
        tvWatchNum = findViewById(R.id.tvWatchNum);
        tvLikeCount = findViewById(R.id.tvLikeCount);
        ivOpenRedEnveloper = findViewById(R.id.ivOpenRedEnveloper);
        ivIsFocusPusher = findViewById(R.id.ivIsFocusPusher);

        GlideUtil.load(this, R.drawable.icon_live_red_envelope_audience, ivOpenRedEnveloper);
        ivPusherImg = findViewById(R.id.ivPusherImg);
        vStartAnim = findViewById(R.id.vStartAnim);

        // Each touch on the root layout goes to the swipe controller, whose return value decides
        // whether the touch is used. The controller is created a few lines below, and this is safe
        // because the listener reads the field only when a touch arrives.
        layoutVideoAudio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mTCSwipeAnimationController.processEvent(event);
            }
        });
        LinearLayout animationView = findViewById(R.id.ll_audience_msg); // for animation
        mTCSwipeAnimationController = new TCSwipeAnimationController(this);
        mTCSwipeAnimationController.setAnimationView(animationView);

        // The adapter holds the same list that notifyMsg edits, which is why notifyMsg calls
        // notifyDataSetChanged after each change.
        mChatMsgListAdapter = new TCChatMsgListAdapter(this, mListViewMsg, mArrayListChatEntity);
        mListViewMsg.setAdapter(mChatMsgListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pause();
    }


    /**
     * Runs from onResume. If the stream has not started yet, only the mIsResume flag is set.
     */
    private void resume() {
        if (mIsResume)
            return;
        if (mIsPlaying) {
            if (mLivePlayer != null) {
                mLivePlayer.resume();
            }
        }
        mIsResume = true;
    }

    /**
     * Runs from onPause. It pauses the player only while playing, and always clears mIsResume so
     * the next resume goes through.
     */
    private void pause() {
        if (mIsPlaying) {
            if (mLivePlayer != null) {
                mLivePlayer.pause();
            }
        }
        mIsResume = false;
    }

    private long mStartPlayPts;

    @Override
    protected void onDestroy() {
        // Stops the player, cancels both timers (which drops a pending like upload or a delayed
        // finish), closes the socket, then releases the presenters saved in mvpController.
        super.onDestroy();
        stopPlay();
        mHeartRateTimer.cancel();
        mLikeTimer.cancel();
        closeWebSocket();
        mvpController.onDestroy();
    }

    private TXCloudVideoView mTXCloudVideoView;
    private int mCurrentRenderMode;
    private int mCurrentRenderRotation;

    /**
     * Returns false when checkPlayUrl rejects the URL or when mLivePlayer.startPlay returns a
     * non-zero code; only success sets mIsPlaying. Turning on message delivery lets embedded
     * stream messages arrive as PLAY_EVT_GET_MESSAGE in onPlayEvent.
     */
    private boolean startPlay(String flvUrl) {
        if (!checkPlayUrl(flvUrl)) {
            return false;
        }
        mLivePlayer.setPlayerView(mTXCloudVideoView);
        mLivePlayer.setPlayListener(this);
        // 硬解加速
        mLivePlayer.enableHardwareDecode(mHWDecode);
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mPlayConfig.setEnableMessage(true);
        mLivePlayer.setConfig(mPlayConfig);

        int result = mLivePlayer.startPlay(flvUrl, mPlayType);

        if (result != 0) {
            return false;
        }
        mIsPlaying = true;
        return true;
    }

    /**
     * The play listener is removed before the stop, so onPlayEvent gets no further events. Calling
     * this twice is harmless, since it only repeats the player calls and clears the flag.
     */
    private void stopPlay() {

        if (mLivePlayer != null) {
            mLivePlayer.stopRecord();
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
        }
        mIsPlaying = false;
    }

    /**
     * Drops the message without notice when the socket is null, not open, or the text is empty, so
     * sends from before the connection opens or after closeWebSocket are lost.
     */
    private void startSendWebSocket(String msg) {
        if (socketClient != null && socketClient.isOpen() && !TextUtils.isEmpty(msg)) {
            socketClient.send(msg);
            LogUtils.e("JWebSocketClient", "发送消息....." + msg);
        }
    }

    /**
     * 发送进入直播间消息
     */
    private void sendWebSocketWelComeMsg() {
        // Type 100 registers this user in the room; the socket's open callback sends it each time
        // the connection opens.
        WebSocketParam webSocketParam = new WebSocketParam();
        webSocketParam.setMsgContext(ResourceUtil.getString(this, R.string.hyldzbj));
        webSocketParam.setMsgType(100);//100：直播间注册
        webSocketParam.setRoomId(mRoomId);
        webSocketParam.setUserId(TCUserMgr.getInstance().getUserId());
        String json = new Gson().toJson(webSocketParam);
        startSendWebSocket(json);
    }

    /**
     * 发表评论
     */
    private void sendWebSocketChatMsg(String normalMsg) {
        // Each sendWebSocket helper builds the same WebSocketParam with the current mRoomId and
        // user id; only the type and the content differ.
        WebSocketParam webSocketParam = new WebSocketParam();
        webSocketParam.setMsgContext(normalMsg);
        webSocketParam.setMsgType(109);//直播间评论
        webSocketParam.setRoomId(mRoomId);
        webSocketParam.setUserId(TCUserMgr.getInstance().getUserId());
        String json = new Gson().toJson(webSocketParam);
        startSendWebSocket(json);
    }

    /**
     * 观看数量变化
     */
    private void sendWebSocketWatchNum(String normalMsg) {
        WebSocketParam webSocketParam = new WebSocketParam();
        webSocketParam.setMsgContext(normalMsg);
        webSocketParam.setMsgType(103);//变更直播间观看数量
        webSocketParam.setRoomId(mRoomId);
        webSocketParam.setUserId(TCUserMgr.getInstance().getUserId());
        String json = new Gson().toJson(webSocketParam);
        startSendWebSocket(json);
    }

    /**
     * Sent from getDataSuccess with the like total the server returned, not the number of local
     * taps.
     */
    private void sendWebSocketLikeNum(String msgContext) {
        WebSocketParam webSocketParam = new WebSocketParam();
        webSocketParam.setMsgContext(msgContext);
        webSocketParam.setMsgType(104);//变更直播间点赞数量
        webSocketParam.setRoomId(mRoomId);
        webSocketParam.setUserId(TCUserMgr.getInstance().getUserId());
        String json = new Gson().toJson(webSocketParam);
        startSendWebSocket(json);
    }

    /**
     * 关注主播
     */
    private void sendWebSocketAttention() {
        WebSocketParam webSocketParam = new WebSocketParam();
        webSocketParam.setMsgContext(ResourceUtil.getString(this, R.string.gzs));
        webSocketParam.setMsgType(105);//关注主播
        webSocketParam.setRoomId(mRoomId);
        webSocketParam.setUserId(TCUserMgr.getInstance().getUserId());
        String json = new Gson().toJson(webSocketParam);
        startSendWebSocket(json);
    }

    /**
     * 推送新增加关联商品消息
     *
     * @param productId
     */
    private void addBindingProductIds(String productId) {
        // Moves the id to the end of the list, or adds it there. For example, "11,12,13" with "12"
        // becomes "11,13,12", and an empty mBindingProductId with "12" becomes "12".
        if (!TextUtils.isEmpty(productId)) {
            List<String> bindingProductIdsList = ListUtil.getList(ListUtil.doSplit(mBindingProductId, ","));
            if (bindingProductIdsList.contains(productId))
                ListUtil.safeRemoveItem(bindingProductIdsList, productId);
            bindingProductIdsList.add(productId);
            StringBuilder stringBuilder = new StringBuilder();
            for (String id : bindingProductIdsList) {
                stringBuilder.append(id);
                stringBuilder.append(",");
            }
            // Removes the trailing comma; with one id, "12," has length 3 and becomes "12".
            if (stringBuilder.length() > 1) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            mBindingProductId = stringBuilder.toString();
            // The open product dialog is refreshed only while it is showing; a closed one reads
            // the new mBindingProductId the next time showLivePrdDialog runs.
            if (mLivePrdListDialog != null && mLivePrdListDialog.isShowing()) {
                mLivePrdListDialog.refreshProductByLiveId();
            }
        }
    }

    /**
     * 推送删除关联商品消息
     *
     * @param productId
     */
    private void deleteBindingProductIds(String productId) {
        // Rebuilds the list without the id. For example, "11,12,13" minus "12" gives "11,13"; an
        // id that is not in the list leaves the same ids.
        if (!TextUtils.isEmpty(productId)) {
            List<String> bindingProductIdsList = ListUtil.getList(ListUtil.doSplit(mBindingProductId, ","));
            if (bindingProductIdsList.contains(productId))
                ListUtil.safeRemoveItem(bindingProductIdsList, productId);
            StringBuilder stringBuilder = new StringBuilder();
            for (String id : bindingProductIdsList) {
                stringBuilder.append(id);
                stringBuilder.append(",");
            }
            if (stringBuilder.length() > 1) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            mBindingProductId = stringBuilder.toString();
            if (mLivePrdListDialog != null && mLivePrdListDialog.isShowing()) {
                mLivePrdListDialog.refreshProductByLiveId();
            }
        }
    }

    /**
     * 处理socket消息
     *
     * @param webSocketBean
     */
    private void doWebSocketMsg(WebSocketBean webSocketBean) {
        // Called on the UI thread from the socket's onMessage. The type number picks the action,
        // and unknown types are ignored.
        switch (webSocketBean.getMsgType()) {
            case 100://进入直播间
                String showName = webSocketBean.getSender().getNickname();
                String phone = webSocketBean.getSender().getPhone();
                // The display name is built from the viewer's phone, the sender's nickname and
                // phone, and whether the frame's user id is the viewer's own.
                String join = StringUtil.getLiveWsShowName1Star(TCUserMgr.getInstance().getUserPhone(), showName, phone, StringUtil.equals(TCUserMgr.getInstance().getUserId(), webSocketBean.getUserId()));
                join = join.concat(ResourceUtil.getString(this, R.string._nbspjrlzbj));
                tvJumpLiveRoom.setVisibility(View.VISIBLE);
                tvJumpLiveRoom.setText(join);
                break;
            case 101://推送新增加关联商品消息
                addBindingProductIds(webSocketBean.getMsgContext());
                break;
            case 102://推送删除关联商品消息
                deleteBindingProductIds(webSocketBean.getMsgContext());
                break;
            case 103://观看数量变化
                // Only a content that parses to a positive number updates the watch count; zero or
                // unparsable content leaves the old text in place.
                if (ParseUtil.parseLong(webSocketBean.getMsgContext()) > 0) {
                    mWatchNum = com.calrolix.livelib.live.common.utils.StringUtil.showNumMaxThousand(ResourceUtil.getString(this, R.string.shuziwan), webSocketBean.getMsgContext());
                    ViewUtil.setText(tvWatchNum, mWatchNum);
                }
                break;
            case 104:
                //点赞直播室点赞数量变化
                if (ParseUtil.parseLong(webSocketBean.getMsgContext()) > 0) {
                    mHeartCount = ParseUtil.parseLong(webSocketBean.getMsgContext());
                    ViewUtil.setText(tvLikeCount, com.calrolix.livelib.live.common.utils.StringUtil.showNumMaxThousand(ResourceUtil.getString(this, R.string.shuziwan), mHeartCount));
                }
                break;
            // Tears down everything that keeps the room alive, in order: player, heartbeat and
            // like timers, then the socket. It then posts LiveEndEvent with mLiveId and shows the
            // end screen, with state loss allowed in case the activity is already stopped.
            case 108://直播结束
                stopPlay();
                mHeartRateTimer.cancel();
                mLikeTimer.cancel();
                closeWebSocket();
                ViewUtil.goneViews(ll_live_not_start);
                //通知直播间停止刷新
                EventBus.getDefault().post(new LiveEndEvent(mLiveId));
                LiveEndForAudienceFragment.newInstance(mPusherNickname, mPusherAvatar)
                        .showAllowingStateLoss(getSupportFragmentManager(), "LiveEndForAudienceFragment");
                break;
            case 109://直播间评论
                handleSocketTextMsg(webSocketBean);
                break;
            case 110://直播间开启红包
                // The content is JSON for the red packet; it is kept as the claim request body and
                // parsed to fill the dialogs and the animation view. An exception here is caught
                // by the try in onMessage.
                openRedEnveloperParams = webSocketBean.getMsgContext();
                Gson gson = new Gson();
                mRedPacketInfoPOBean = gson.fromJson(openRedEnveloperParams, LiveGetRedPacketBean.RedPacketInfoPOBean.class);
                redPacketId = mRedPacketInfoPOBean.getRedPacketId();
                // Starts the animation from vStartAnim: first a centered view, then a flight
                // toward the open button.
                showRedPacketAnimView(vStartAnim);
                break;
            default:

                break;

        }
    }

    private void initWebSocket() {
        // Builds the client and connects at once; the connection's open callback sends the welcome
        // message.
        URI uri = URI.create("wss://ws.live-app.example/ws");
        socketClient = new JWebSocketClient(uri) {
            @Override
            public void onMessage(String message) {
                LogUtils.e("JWebSocketClient", "接受的消息....." + message);
                // Parsing and handling are posted to the UI thread because the handlers change
                // views.
                UIHandlerUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The try also covers doWebSocketMsg, so a malformed frame, or one missing
                        // a field a handler reads, is logged and dropped instead of crashing the
                        // activity.
                        try {
                            WebSocketBean webSocketBean = new Gson().fromJson(message, WebSocketBean.class);
                            if (webSocketBean != null)
                                doWebSocketMsg(webSocketBean);
                        } catch (Exception e) {
                            LogUtils.e("JWebSocketClient", "接受的消息额鹅鹅鹅....." + e);
                        }
                    }
                });
            }
        };
        socketClient.setOnInitSocketCallBack(new JWebSocketClient.OnInitSocketCallBack() {
            @Override
            public void onSocketIsOpen() {
                sendWebSocketWelComeMsg();
            }
        });
        // A failed connect is only printed. The heartbeat below is still scheduled, and its frames
        // are dropped by startSendWebSocket while the socket is not open.
        try {
            socketClient.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The tick number given to doNext is sent as the heartbeat content, every 60000 ms.
        mHeartRateTimer.interval(1000 * 60, new RxIntervalTimer.IRxNext() {
            @Override
            public void doNext(long number) {
                WebSocketParam webSocketParam = new WebSocketParam();
                webSocketParam.setMsgContext(String.valueOf(number));
                webSocketParam.setMsgType(106);//心跳
                webSocketParam.setRoomId(mRoomId);
                webSocketParam.setUserId(TCUserMgr.getInstance().getUserId());
                String json = new Gson().toJson(webSocketParam);
                startSendWebSocket(json);
            }
        });
    }

    /**
     * Nulls the client in finally, even when close throws, so later sends skip it and a second
     * call does nothing.
     */
    private void closeWebSocket() {
        try {
            if (socketClient != null) {
                socketClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            socketClient = null;
        }
    }

    @Override
    public void onRoomDestroy(String roomID) {
        // When the live room reports it was destroyed, playback stops, result 100 is set and the
        // error dialog shows.
        showErrorAndQuit(ResourceUtil.getString(this, R.string.zbyjs));
    }

    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {
    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {
        onDoAnchorExit(anchorInfo);
    }

    private void onDoAnchorExit(AnchorInfo anchorInfo) {
    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchor) {
    }

    @Override
    public void onRequestRoomPK(AnchorInfo anchor) {

    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {
    }

    @Override
    public void onKickoutJoinAnchor() {
        ToastUtils.getInstance().show("不好意思，您被主播踢开");
    }

    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {

    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {

    }

    @Override
    public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message) {

    }

    @Override
    public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message) {

    }

    @Override
    public void onError(int errorCode, String errorMessage, Bundle extraInfo) {
        // Any live-room error goes to the same error path; errorCode and errorMessage are not
        // added to the shown text.
        showErrorAndQuit("视频流播放失败，Error:");
    }

    @Override
    public void onWarning(int warningCode, String warningMessage, Bundle extraInfo) {
    }

    @Override
    public void onDebugLog(String log) {
        LogUtils.d(TAG, log);
    }

    /**
     * 处理文本消息
     */
    public void handleSocketTextMsg(WebSocketBean webSocketBean) {
        // Builds one chat entry from a type 109 frame. Each sender field is read inside its own
        // try, so a missing sender leaves the name or phone null before the display name is built.
        if (webSocketBean == null) {
            return;
        }
        TCChatEntity entity = new TCChatEntity();
        String showName = null;
        String phone = null;
        try {
            showName = webSocketBean.getSender().getNickname();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            phone = webSocketBean.getSender().getPhone();
        } catch (Exception e) {
            e.printStackTrace();
        }

        showName = StringUtil.getLiveWsShowName1Star(TCUserMgr.getInstance().getUserPhone(), showName, phone, StringUtil.equals(TCUserMgr.getInstance().getUserId(), webSocketBean.getUserId()));
        entity.setSenderName(showName);
        try {
            entity.setContent(webSocketBean.getMsgContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Type 0 is the entry type set for chat text received from the socket.
        entity.setType(0);
        notifyMsg(entity);
    }

    private void notifyMsg(final TCChatEntity entity) {
        // Posted to the UI thread because the list is shared with the adapter.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Trims the history in bulk: once the list is above 1000 entries, the oldest are
                // removed until 900 remain. For example, 1001 entries lose 101 and end at 901
                // after the add; entries 901 to 1000 are left alone.
                if (mArrayListChatEntity.size() > 1000) {
                    while (mArrayListChatEntity.size() > 900) {
                        mArrayListChatEntity.remove(0);
                    }
                }

                mArrayListChatEntity.add(entity);
                mChatMsgListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Stops playback, sets result code 100 with the message under "activity_result", and shows the
     * non-cancelable error dialog unless it is already added or the activity is finishing.
     * commitAllowingStateLoss lets this run after the state has been saved.
     */
    private void showErrorAndQuit(String errorMsg) {
        stopPlay();
        Intent intent = new Intent();
        intent.putExtra("activity_result", errorMsg);
        setResult(100, intent);

        setResult(100, intent);
        if (!mErrDlgFragment.isAdded() && !isFinishing()) {
            Bundle bundle = new Bundle();
            bundle.putString("errorMsg", errorMsg);
            mErrDlgFragment.setArguments(bundle);
            mErrDlgFragment.setCancelable(false);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.add(mErrDlgFragment, "loading");
            ft.commitAllowingStateLoss();
        }
    }

    //===================================Listener
    private void doClickLike() {
        // The heart animation plays on every tap, but only taps that mLikeFrequeControl lets
        // through raise the counters and schedule an upload.
        if (mHeartLayout != null)
            mHeartLayout.addFavor();
        if (mLikeFrequeControl == null) {
            mLikeFrequeControl = new TCFrequeControl();
            // The limiter is created lazily on the first tap, and the same instance applies to
            // every later tap.
            mLikeFrequeControl.init(2, 1);
        }
        if (mLikeFrequeControl.canTrigger()) {
            mHeartNum += 1;
            mHeartCount += 1;
            ViewUtil.setText(tvLikeCount, com.calrolix.livelib.live.common.utils.StringUtil.showNumMaxThousand(ResourceUtil.getString(this, R.string.shuziwan), mHeartCount));
            startUploadLikeNum();
        }
    }

    /**
     * Created on the first tap in doClickLike and reused after that.
     */
    private TCFrequeControl mLikeFrequeControl;

    /**
     * Back stops playback and finishes. Share, product list and red packet first check the network
     * and return early when it is down.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            stopPlay();
            finish();
        } else if (id == R.id.btn_like) {
            doClickLike();
        } else if (id == R.id.tv_live_input) {
            //输入聊天
            showInputMsgDialog();
        } else if (id == R.id.btn_share) {
            //直播分享
            if (!PlatformUtil.checkNetworkIsOk())
                return;

            String nickNameFinal = TCUserMgr.getInstance().getNickname();
            // The user's phone is used as the share name when the nickname is empty.
            myNickName = TextUtils.isEmpty(nickNameFinal) ? TCUserMgr.getInstance().getUserPhone() : nickNameFinal;
            // The share link carries the room id, live id, the "_id" extra and the user's sn
            // number.
            String url = "https://share.live-app.example/livePlayer" + "?roomId=" + mRoomId + "&liveId=" + mLiveId + "&Id=" + mId + "&sn=" + TCUserMgr.getInstance().getSnNo();
            // With no cover, the share dialog opens at once without an image and no loading dialog
            // is shown.
            if (TextUtils.isEmpty(mCover)) {
                String content = String.format(ResourceUtil.getString(this, R.string.yqngk_zhibo), myNickName, mPusherNickname);
                new ShareDialog(this, mRoomName, content, null, url, mPusherAvatar, mPusherNickname, mRoomName, mWatchNum, mCover, true);
                return;
            }
            //显示加载提示
            LibApplication.getInstance().showLoadingDialog(this);
            // The loading dialog is closed on both success and error. On success a copy of the
            // loaded bitmap goes to the share dialog; on error the share dialog opens without an
            // image.
            GlideAsBitmapUtil.asBitmap(this, mCover, new AsBitmapCallBack() {
                @Override
                public void onLoadSuccess(Bitmap resource) {
                    String content = String.format(ResourceUtil.getString(TCAudienceActivity.this, R.string.yqngk_zhibo), myNickName, mPusherNickname);
                    new ShareDialog(TCAudienceActivity.this, mRoomName, content, BitmapUtil.copyBitmap(resource), url, mPusherAvatar, mPusherNickname, mRoomName, mWatchNum, mCover, true);
                    LibApplication.getInstance().dismissLoadingDialog(TCAudienceActivity.this);
                }

                @Override
                public void onLoadError() {
                    LibApplication.getInstance().dismissLoadingDialog(TCAudienceActivity.this);
                    String content = String.format(ResourceUtil.getString(TCAudienceActivity.this, R.string.yqngk_zhibo), myNickName, mPusherNickname);
                    new ShareDialog(TCAudienceActivity.this, mRoomName, content, null, url, mPusherAvatar, mPusherNickname, mRoomName, mWatchNum, mCover, true);
                }
            });
        } else if (id == R.id.ivQueryLiveProduct) {
            if (!PlatformUtil.checkNetworkIsOk())
                return;

            showLivePrdDialog();
        } else if (id == R.id.ivOpenRedEnveloper) {
            startGetRedEnvelope();
        }
    }

    private void startUploadLikeNum() {
        // After 6 seconds the presenter reports mHeartNum for mLiveId and mLiveRoomId; the reply
        // goes to getDataSuccess under TYPE_MEMBER_THUMBUP.
        mLikeTimer.postDelayed(6000L, new RxDelayedTimer.IRxNext() {
            @Override
            public void doNext(long number) {
                mLiveAnchorPresenter.getData(LiveAnchorPresenter.TYPE_MEMBER_THUMBUP, mLiveId, mLiveRoomId, String.valueOf(mHeartNum));
            }
        });
    }

    private void showInputMsgDialog() {
        // The activity passes itself as the send listener, so typed text comes back through
        // sendMessage.
        InputDialogFragment dialogFragment = InputDialogFragment.newInstance("");
        dialogFragment.showAllowingStateLoss(getSupportFragmentManager(), "InputDialogFragment", this);
    }

    @Override
    public void onPlayEvent(int event, final Bundle param) {
        LogUtils.d(TAG, "onPlayEvent event " + event);
        // Loading shows the loading dialog, play-begin or the first I-frame closes it, and a
        // network disconnect or play end stops the player.
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            LibApplication.getInstance().dismissLoadingDialog(this);
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            stopPlay();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
            LibApplication.getInstance().showLoadingDialog(this);
        } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            LibApplication.getInstance().dismissLoadingDialog(this);
        } else if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
            LogUtils.d(TAG, "size " + param.getInt(TXLiveConstants.EVT_PARAM1) + "x" + param.getInt(TXLiveConstants.EVT_PARAM2));
        } else if (event == TXLiveConstants.PLAY_EVT_CHANGE_ROTATION) {
            // Rotation events return here and skip the negative-code toast below.
            return;
        } else if (event == TXLiveConstants.PLAY_EVT_GET_MESSAGE && param != null) {
            // SEI消息，解码后暂未使用
            byte[] msgData = param.getByteArray(TXLiveConstants.EVT_GET_MSG);
            if (msgData != null && msgData.length > 0) {
                try {
                    new String(msgData, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A negative code is an error event, and its EVT_MSG text is shown as a toast.
        if (event < 0) {
            ToastUtils.getInstance().show(param.getString(TXLiveConstants.EVT_MSG));
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
    }

    @Override
    public void sendMessage(InputDialogFragment inputDialog, String msg) {
        // Empty text is dropped. Sent text is not added to the local chat list here; entries come
        // only from type 109 frames handled in doWebSocketMsg.
        if (TextUtils.isEmpty(msg))
            return;
        sendWebSocketChatMsg(msg);
    }

    @Override
    public void dismissInputDialog() {
        setDefaultImmersionBar();
    }


    /**
     * Returns true only if some record's member id equals the current member's id; a null or empty
     * list gives false.
     */
    private boolean isGetRedPacket(List<LiveGetRedPacketBean.RedPacketRecordPOSBean> posBeans) {
        if (ListUtil.isEmpty(posBeans)) return false;
        for (int i = 0; i < posBeans.size(); i++) {
            LiveGetRedPacketBean.RedPacketRecordPOSBean recordPOSBean = posBeans.get(i);
            if (StringUtil.equals(recordPOSBean.getMemberId(), TCUserMgr.getInstance().getMemberId()))
                return true;
        }
        return false;
    }

    @Override
    public void getDataSuccess(Object obj, int requestCode) {
        // The loading dialog is closed for every reply before the switch, including request codes
        // the switch does not handle.
        LibApplication.getInstance().dismissLoadingDialog(this);
        switch (requestCode) {
            case LiveAnchorPresenter.TYPE_GET_LIVE_ROOM_DETAIL://直播间详情
                if (obj instanceof LiveRoomDetailInfo) {
                    LiveRoomDetailInfo liveRoomDetailInfo = (LiveRoomDetailInfo) obj;
                    mLiveRoomId = liveRoomDetailInfo.getLiveRoomId();
                }
                break;
            case LiveAnchorPresenter.TYPE_MEMBER_THUMBUP://点赞
                if (obj instanceof ThumbUpBean) {
                    ThumbUpBean thumbUpBean = (ThumbUpBean) obj;
                    // mHeartNum is reset only when the server returns a like count, and that total
                    // is then broadcast as type 104.
                    if (!TextUtils.isEmpty(thumbUpBean.getLikeNum())) {
                        sendWebSocketLikeNum(thumbUpBean.getLikeNum());
                        mHeartNum = 0;
                    }
                }
                break;
            case LiveAnchorPresenter.TYPE_IS_FOCUS://是否已关注
                // Any HttpResult reply means the user already follows, so the follow icon shows
                // without a socket broadcast; the not-following case arrives in onError as
                // ERROR_IS_FOCUS.
                if (obj instanceof HttpResult) {
                    isFocusLiveView(true, false);
                }
                break;
            case LiveAnchorPresenter.TYPE_SAVE_LIVE://关注
                isFocusLiveView(true, true);
                break;
            case LiveAnchorPresenter.TYPE_DELETE_FANS://取消关注
                isFocusLiveView(false, true);
                break;
            case LiveAnchorPresenter.TYPE_GET_ROOM_INFO://进入直播间
                RoomBaseInfoBean roomBaseInfoBean = (RoomBaseInfoBean) obj;
                // Status "1" leads to setData and playback. Any other status shows a toast, and 2
                // seconds later posts LiveEndEvent and finishes on mLikeTimer, the same timer used
                // for like uploads.
                if ("1".equals(roomBaseInfoBean.getStatus())) {
                    setData(roomBaseInfoBean);
                } else {//已关闭
                    ToastUtils.getInstance().showLong(ResourceUtil.getString(this, R.string.zbyjs));
                    mLikeTimer.postDelayed(2000L, new RxDelayedTimer.IRxNext() {
                        @Override
                        public void doNext(long number) {
                            //通知直播间停止刷新
                            EventBus.getDefault().post(new LiveEndEvent(mLiveId));
                            mLikeTimer.cancel();
                            finish();
                        }
                    });
                }
                break;
            case LiveAnchorPresenter.TYPE_GET_LIVE_INFO://主播信息
                PusherInfoBean pusherInfoBean = (PusherInfoBean) obj;
                mPusherNickname = pusherInfoBean.getNickname();
                mPusherAvatar = pusherInfoBean.getAvatar();
                ViewUtil.setText(tvPusherName, mPusherNickname);
                GlideUtil.loadCircle(this, pusherInfoBean.getAvatar(), ivPusherImg, R.drawable.bg_default_user_icon);
                break;
            case LiveAnchorPresenter.TYPE_GET_RED_PACKET://领取红包
                // Unchecked cast: this request code is expected to carry an HttpResult of
                // LiveGetRedPacketBean.
                redPacketResult = (HttpResult<LiveGetRedPacketBean>) obj;
                if (redPacketResult.getCode() == ApiConstants.CODE_SUCCESS
                        && redPacketResult.getData() != null
                        && redPacketResult.getData().getRedPacketInfoPO() != null) {
                    mRedPacketInfoPOBean = redPacketResult.getData().getRedPacketInfoPO();
                    redPacketId = mRedPacketInfoPOBean.getRedPacketId();
                    // A record for this member opens either the result page, when the claim came
                    // from the animation view, or the open dialog. No record means the lost
                    // dialog. In both cases the open button is hidden.
                    if (isGetRedPacket(redPacketResult.getData().getRedPacketRecordPOS())) {
                        if (fromAnimOpenRedPacket) {
                            openRedPacketSuccess();//点击开启红包动画，直接显示红包结果
                            fromAnimOpenRedPacket = false;
                        } else {
                            showOpenRedEnvelopeDialog();//直接点击开启红包，显示开红包对话框
                        }
                    } else {
                        showLostRedEnvelopeDialog();
                    }
                    ViewUtil.goneViews(ivOpenRedEnveloper);
                } else if (redPacketResult.getCode() == 500801
                        && redPacketResult.getData() != null
                        && redPacketResult.getData().getRedPacketInfoPO() != null) {
                    // Code 500801 with packet info goes to the lost dialog, the same as a
                    // successful reply without this member's record.
                    mRedPacketInfoPOBean = redPacketResult.getData().getRedPacketInfoPO();
                    redPacketId = mRedPacketInfoPOBean.getRedPacketId();
                    showLostRedEnvelopeDialog();
                    ViewUtil.goneViews(ivOpenRedEnveloper);
                } else {
                    // Any other reply shows the API message, and the open button stays visible so
                    // the claim can be tried again.
                    ToastUtils.getInstance().showApiMsg(this, redPacketResult.getMsg());
                }
                break;

        }
    }

    /**
     * 显示商品列表
     */
    private void showLivePrdDialog() {
        // A new dialog is built for each open; the field is kept so type 101 and 102 frames can
        // refresh it while it is showing.
        mLivePrdListDialog = LivePrdListDialog.newInstance(mBindingProductId, mLiveId);
        mLivePrdListDialog.showAllowingStateLoss(getSupportFragmentManager(), "LivePrdListDialogFragment", this);
    }

    /**
     * 显示关注状态，isSend为true时发送socket
     */
    private void isFocusLiveView(boolean isFocus, boolean isSend) {
        // isFocus true shows the following icon, and its click unfollows (request 5). false shows
        // the follow icon, and its click follows (request 4). isSend broadcasts the change as type
        // 105.
        ViewUtil.showViews(ivIsFocusPusher);
        if (isFocus) {
            ivIsFocusPusher.setImageResource(R.drawable.ic_live_is_focus);
            ivIsFocusPusher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LibApplication.getInstance().showLoadingDialog(TCAudienceActivity.this);
                    mLiveAnchorPresenter.getData(LiveAnchorPresenter.TYPE_DELETE_FANS, mLiveId);
                }
            });
        } else {
            ivIsFocusPusher.setImageResource(R.drawable.ic_live_save_focus);
            ivIsFocusPusher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LibApplication.getInstance().showLoadingDialog(TCAudienceActivity.this);
                    mLiveAnchorPresenter.getData(LiveAnchorPresenter.TYPE_SAVE_LIVE, mLiveId);
                }
            });
        }
        // Only replies to a follow or unfollow action send type 105; the initial state check does
        // not.
        if (isSend)
            sendWebSocketAttention();
    }

    private void setData(RoomBaseInfoBean roomBaseInfoBean) {
        // An empty room-record id starts a detail request by the "_id" extra, and its reply sets
        // mLiveRoomId in getDataSuccess.
        mLiveRoomId = roomBaseInfoBean.getId();
        if (TextUtils.isEmpty(mLiveRoomId))
            mLiveAnchorPresenter.getData(LiveAnchorPresenter.TYPE_GET_LIVE_ROOM_DETAIL, mId);
        // These assignments replace the intent values, so every later request and socket message
        // uses the ids from the room record.
        mRoomId = roomBaseInfoBean.getRoomId();
        mRoomName = roomBaseInfoBean.getRoomName();
        mCover = roomBaseInfoBean.getCover();
        mWatchNum = com.calrolix.livelib.live.common.utils.StringUtil.showNumMaxThousand(ResourceUtil.getString(this, R.string.shuziwan), roomBaseInfoBean.getWatchNum());
        mLiveId = roomBaseInfoBean.getLiveId();
        mBindingProductId = roomBaseInfoBean.getBindingProductId();
        mHeartCount = ParseUtil.parseLong(roomBaseInfoBean.getLikeNum());
        ViewUtil.setText(tvLikeCount, com.calrolix.livelib.live.common.utils.StringUtil.showNumMaxThousand(ResourceUtil.getString(this, R.string.shuziwan), mHeartCount));
        ViewUtil.setText(tvWatchNum, mWatchNum);
        // The raw watch number, not the formatted text, is sent as a type 103 frame.
        if (!TextUtils.isEmpty(roomBaseInfoBean.getWatchNum())) {
            sendWebSocketWatchNum(roomBaseInfoBean.getWatchNum());
        }
        // playUrls is JSON; a missing or empty flv URL, or a play start that fails, shows the
        // not-started layout instead of the video.
        LivePlayUrls livePlayUrls = FastJsonUtils.parseObject(roomBaseInfoBean.getPlayUrls(), LivePlayUrls.class);
        boolean playRet = false;
        if (livePlayUrls != null && !TextUtils.isEmpty(livePlayUrls.getFlv())) {
            playRet = startPlay(livePlayUrls.getFlv());
            if (!playRet) {
                playError();
            }
        } else {
            playError();
        }
        // Both requests run after mRoomId and mLiveId have been updated above.
        mLiveAnchorPresenter.getData(LiveAnchorPresenter.TYPE_GET_ROOM_WATCH_NUM, mRoomId);
        mLiveAnchorPresenter.getData(LiveAnchorPresenter.TYPE_IS_FOCUS, mLiveId);
        redPacketId = roomBaseInfoBean.getRedPacketId();
        // A room that already has a red packet gets its claim body built here and the open button
        // shown; no animation runs for it.
        if (!TextUtils.isEmpty(redPacketId)) {
            LiveSendRedPacketBean.RedPacketInfoVOBean redPacketInfoVOBean =
                    new LiveSendRedPacketBean.RedPacketInfoVOBean(TCUserMgr.getInstance().getMemberId(), redPacketId);
            openRedEnveloperParams = new Gson().toJson(redPacketInfoVOBean);
            ViewUtil.showViews(ivOpenRedEnveloper);
        }
    }

    private void playError() {
        ViewUtil.showViews(ll_live_not_start);
    }

    @Override
    public void onError(int errorCode) {
        LibApplication.getInstance().dismissLoadingDialog(this);
        // Closes the loading dialog for every error. A follow-state error shows the follow icon
        // without a socket broadcast.
        if (errorCode == LiveAnchorPresenter.ERROR_IS_FOCUS) isFocusLiveView(false, false);
    }

    @Override
    public MvpController getMvpController() {
        return mvpController;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        closeRedPacketAnimView();
        ViewUtil.showViews(ivOpenRedEnveloper);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        closeRedPacketAnimView();
        ViewUtil.goneViews(ivOpenRedEnveloper);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    private void dismissOpenRedEnvelopeDialog() {
        // Dismisses only a dialog that is showing, then drops the reference so
        // showOpenRedEnvelopeDialog builds a new one.
        if (mOpenRedEnvelopeDialog != null && mOpenRedEnvelopeDialog.isShow) {
            mOpenRedEnvelopeDialog.doDismiss();
            mOpenRedEnvelopeDialog = null;
        }
    }

    private void setOpenRedEnveloperView(View v) {
        if (v == null) return;
        // An empty bean stands in when no packet info has arrived, so the getters below have an
        // object to read.
        if (mRedPacketInfoPOBean == null)
            mRedPacketInfoPOBean = new LiveGetRedPacketBean.RedPacketInfoPOBean();
        AppCompatImageView ivCloseRedEnvelopeDialog = (AppCompatImageView) v.findViewById(R.id.ivCloseRedEnvelopeDialog);
        YLCircleImageView ivRedEnvelopeImage = (YLCircleImageView) v.findViewById(R.id.ivRedEnvelopeImage);
        View btnOpenLiveRedEnvelope = v.findViewById(R.id.btnOpenLiveRedEnvelope);

        AppCompatImageView iv_live_red_envelope_avatar = (AppCompatImageView) v.findViewById(R.id.iv_live_red_envelope_avatar);
        TextView tv_live_red_envelope_name = (TextView) v.findViewById(R.id.tv_live_red_envelope_name);
        TextView tv_live_red_envelope_desc = (TextView) v.findViewById(R.id.tv_live_red_envelope_desc);


        // The third argument is passed along with the nickname as a fallback text.
        ViewUtil.setText(tv_live_red_envelope_name, mRedPacketInfoPOBean.getLiveNickName(), ResourceUtil.getString(this, R.string.dhb));
        ViewUtil.setText(tv_live_red_envelope_desc, mRedPacketInfoPOBean.getRedPacketContent());
        GlideUtil.loadCircle(this, mRedPacketInfoPOBean.getLiveImgUrl(), iv_live_red_envelope_avatar, R.drawable.bg_default_user_icon);
        GlideUtil.load(this, R.drawable.img_live_open_red_envelope_v2, ivRedEnvelopeImage);

        ivCloseRedEnvelopeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOpenRedEnvelopeDialog != null)
                    mOpenRedEnvelopeDialog.doDismiss();
            }
        });
        // The open button goes straight to openRedPacketSuccess, since the claim already succeeded
        // before this dialog was shown.
        btnOpenLiveRedEnvelope.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                openRedPacketSuccess();
            }
        });


    }

    /**
     * 点击红包查看结果
     */
    private void openRedPacketSuccess() {
        // Closes the open dialog, hands the claim data to the next screen through
        // FlashIntentUtils, opens the result page for redPacketId, and posts RefreshMineApiEvent.
        if (mOpenRedEnvelopeDialog != null) mOpenRedEnvelopeDialog.doDismiss();
        FlashIntentUtils.getInstance().putExtra(redPacketResult.getData());
        PlatformUtil.goLiveRedEnvelopeResult(redPacketId);
        EventBus.getDefault().post(new RefreshMineApiEvent());//通知刷新我的信息
    }

    private void showOpenRedEnvelopeDialog() {
        // Any animation views are removed first so they do not stay above the dialog.
        closeRedPacketAnimView();
        if (mRedPacketInfoPOBean == null)
            mRedPacketInfoPOBean = new LiveGetRedPacketBean.RedPacketInfoPOBean();
        // A dialog that is already showing is dismissed before the new one is built.
        dismissOpenRedEnvelopeDialog();
        mOpenRedEnvelopeDialog = FragmentCustomDialog.build(this, R.layout.layout_live_open_red_envelope_dialog, new FragmentCustomDialog.OnBindView() {
            @Override
            public void onBind(FragmentCustomDialog dialog, View v) {
                setOpenRedEnveloperView(v);
            }
        });
        mOpenRedEnvelopeDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                mOpenRedEnvelopeDialog.doDismiss();
                return false;
            }
        });
        mOpenRedEnvelopeDialog.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        mOpenRedEnvelopeDialog.setCancelable(false);
        mOpenRedEnvelopeDialog.show();
    }

    /**
     * 点击红包，开启红包，获取红包结果
     */
    private void startGetRedEnvelope() {
        // With no network the method returns before the loading dialog shows; otherwise the reply
        // is handled in getDataSuccess under TYPE_GET_RED_PACKET.
        if (!PlatformUtil.checkNetworkIsOk())
            return;

        LibApplication.getInstance().showLoadingDialog(this);
        mLiveAnchorPresenter.getData(LiveAnchorPresenter.TYPE_GET_RED_PACKET, openRedEnveloperParams);
    }

    private void showLostRedEnvelopeDialog() {
        // Clears the animation views, the open dialog and any earlier lost dialog before showing
        // the new one.
        closeRedPacketAnimView();
        if (mRedPacketInfoPOBean == null)
            mRedPacketInfoPOBean = new LiveGetRedPacketBean.RedPacketInfoPOBean();
        dismissOpenRedEnvelopeDialog();
        if (mLostRedEnvelopeDialog != null && mLostRedEnvelopeDialog.isShow) {
            mLostRedEnvelopeDialog.doDismiss();
        }
        mLostRedEnvelopeDialog = FragmentCustomDialog.build(this, R.layout.layout_live_red_envelope_lost_dialog, new FragmentCustomDialog.OnBindView() {
            @Override
            public void onBind(final FragmentCustomDialog dialog, View v) {
                AppCompatImageView ivCloseRedEnvelopeDialog = (AppCompatImageView) v.findViewById(R.id.ivCloseRedEnvelopeDialog);
                YLCircleImageView ivRedEnvelopeImage = (YLCircleImageView) v.findViewById(R.id.ivRedEnvelopeImage);
                AppCompatImageView iv_live_red_envelope_avatar = (AppCompatImageView) v.findViewById(R.id.iv_live_red_envelope_avatar);
                TextView tv_live_red_envelope_name = (TextView) v.findViewById(R.id.tv_live_red_envelope_name);
                LinearLayout llGoRedEnvelopeDetail = (LinearLayout) v.findViewById(R.id.llGoRedEnvelopeDetail);

                ViewUtil.setText(tv_live_red_envelope_name, mRedPacketInfoPOBean.getLiveNickName(), ResourceUtil.getString(TCAudienceActivity.this, R.string.dhb));
                GlideUtil.load(TCAudienceActivity.this, R.drawable.img_live_look_red_envelope_v2, ivRedEnvelopeImage);
                GlideUtil.loadCircle(TCAudienceActivity.this, mRedPacketInfoPOBean.getLiveImgUrl(), iv_live_red_envelope_avatar, R.drawable.bg_default_user_icon);


                ivCloseRedEnvelopeDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
                llGoRedEnvelopeDetail.setOnClickListener(new SingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        // The detail link checks the network before it closes the dialog and opens
                        // the result page.
                        if (!PlatformUtil.checkNetworkIsOk())
                            return;

                        dialog.doDismiss();
                        PlatformUtil.goLiveRedEnvelopeResult(redPacketId);//跳转红包详情页
                    }
                });
            }
        });
        mLostRedEnvelopeDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                mLostRedEnvelopeDialog.doDismiss();
                return false;
            }
        });
        mLostRedEnvelopeDialog.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        mLostRedEnvelopeDialog.setCancelable(false);
        mLostRedEnvelopeDialog.show();
    }

    /**
     * 开启红包动画，有则先关闭
     */
    private void showRedPacketAnimView(final View v) {
        // Any earlier animation is removed first. The new view fills fl_anim_container, centered,
        // for 2000 ms; it is then removed and startAnimView flies a smaller copy from v toward the
        // open button.
        closeRedPacketAnimView();
        //新红包动画开始,显示红包动画至中间
        showAnimView = new LiveRedAnimView(this);
        showAnimView.setOnAnimViewClickListener(TCAudienceActivity.this);
        showAnimView.setData(mRedPacketInfoPOBean);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        fl_anim_container.addView(showAnimView, layoutParams);

        UIHandlerUtil.postDelayedRunnable(new Runnable() {
            @Override
            public void run() {
                fl_anim_container.removeView(showAnimView);
                startAnimView(v);
            }
        }, 2000);
    }

    /**
     * 开启动画
     */
    private void startAnimView(View v) {
        // After the user taps the centered view the claim is already running, so the flight is
        // skipped once and the flag is cleared.
        if (isClickAnimOpenRedPacket) {//点击开启红包动画
            isClickAnimOpenRedPacket = false;
            return;
        }
        int[] vLocation = new int[2];//一个整型数组，用来存储获取出来的坐标
        int[] containerLocation = new int[2];//一个整型数组，用来存储获取出来的坐标
        int[] openViewLocation = new int[2];//一个整型数组，用来存储获取出来的坐标
        // Window coordinates are turned into container coordinates by subtracting the container's
        // origin. For example, v at (300, 800) in a container at (0, 200) becomes (300, 600).
        v.getLocationInWindow(vLocation);//控件在窗口中的位置
        fl_anim_container.getLocationInWindow(containerLocation);
        flOpenRedEnveloper.getLocationInWindow(openViewLocation);

        if (redPacketAnimView != null) {
            fl_anim_container.removeView(redPacketAnimView);
        }

        redPacketAnimView = new LiveRedAnimView(this);
        redPacketAnimView.setOnAnimViewClickListener(this);
        redPacketAnimView.setData(mRedPacketInfoPOBean);
        // The view starts at v's spot in the container before the path animation moves it.
        redPacketAnimView.setX(vLocation[0] - containerLocation[0]);
        redPacketAnimView.setY(vLocation[1] - containerLocation[1]);
        fl_anim_container.addView(redPacketAnimView);

        PointF startPoint1 = new PointF();
        PointF endPoint1 = new PointF();//终点
        final PointF controlPoint1 = new PointF();//控制点

        //初始位置
        startPoint1.x = vLocation[0] - containerLocation[0] - redPacketAnimView.getWidth();
        startPoint1.y = vLocation[1] - containerLocation[1] - redPacketAnimView.getHeight();

        //最终位置
        endPoint1.x = openViewLocation[0] - containerLocation[0] - flOpenRedEnveloper.getWidth();
        endPoint1.y = openViewLocation[1] - containerLocation[1];

        // 控制点取终点的x和起点的y
        controlPoint1.x = endPoint1.x;
        controlPoint1.y = startPoint1.y;

        AnimatorSet animatorSet = new AnimatorSet();
        // 这里在开始位置添加了缩放动画
        redPacketAnimView.setPivotX(redPacketAnimView.getWidth());
        redPacketAnimView.setPivotY(redPacketAnimView.getHeight());
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(redPacketAnimView, "scaleX", 0.6f, 0.3f).setDuration(1000);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(redPacketAnimView, "scaleY", 0.6f, 0.3f).setDuration(1000);
        //把所有的动画已合集的形式放在AnimatorSet中
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        //最后执行动画
        animatorSet.start();

        // mPointF 为动画属性的名称，LiveRedAnimView 需要提供这个属性的 get 和 set 方法
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(redPacketAnimView, "mPointF", new PointFTypeEvaluator(controlPoint1), startPoint1, endPoint1);
        objectAnimator.setDuration(300);//设置动画时间

        // Only the flight animator reports to the activity, so onAnimationEnd fires after 300 ms,
        // while the scale animation is still running.
        objectAnimator.addListener(this);//添加动画状态监听
        objectAnimator.start();//启动动画

    }

    /**
     * Hides both animation views, removes them from the container and nulls the fields; it is safe
     * to call when either field is already null.
     */
    private void closeRedPacketAnimView() {
        ViewUtil.goneViews(redPacketAnimView, showAnimView);
        if (redPacketAnimView != null) {
            fl_anim_container.removeView(redPacketAnimView);
            redPacketAnimView = null;
        }
        if (showAnimView != null) {
            fl_anim_container.removeView(showAnimView);
            showAnimView = null;
        }
    }

    @Override
    public void onClickAnimOpenRed() {
        // Marks the claim as coming from the animation view, so startAnimView skips the flight and
        // a successful reply opens the result page directly.
        fromAnimOpenRedPacket = true;
        isClickAnimOpenRedPacket = true;
        startGetRedEnvelope();
    }

    @Override
    public void dialogFragmentDismiss() {
        setDefaultImmersionBar();
    }

    /**
     * 二阶贝塞尔曲线估值器
     */
    public class PointFTypeEvaluator implements TypeEvaluator<PointF> {
        PointF point;
        /**
         * The same PointF is returned on every call and overwritten by the next one, so callers
         * must read it right away and not keep it.
         */
        PointF mPointF = new PointF();

        public PointFTypeEvaluator(PointF point) {
            this.point = point;
        }


        /**
         * fraction is the animated fraction. 0 yields the start point and 1 yields the end point.
         */
        @Override
        public PointF evaluate(float fraction, PointF startPointF, PointF endPointF) {

            return getBezierPoint(startPointF, endPointF, point, fraction);
        }

        /**
         * Quadratic Bézier: B(t) = (1−t)²·P0 + 2t(1−t)·C + t²·P1. For example, start (0,100),
         * control (200,100), end (200,0) and t = 0.5 give x = 0.25·0 + 0.5·200 + 0.25·200 = 150
         * and y = 0.25·100 + 0.5·100 + 0.25·0 = 75.
         */
        private PointF getBezierPoint(PointF startPoint, PointF endPoint, PointF controlPoint, float t) {
            mPointF.x = (1 - t) * (1 - t) * startPoint.x + 2 * t * (1 - t) * controlPoint.x + t * t * endPoint.x;
            mPointF.y = (1 - t) * (1 - t) * startPoint.y + 2 * t * (1 - t) * controlPoint.y + t * t * endPoint.y;
            return mPointF;
        }

    }

}
