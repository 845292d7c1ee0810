/*
 * Runs the broadcaster side of a live room. onCreate reads room and profile settings from the
 * launching Intent, builds the chat list, heart and danmaku views, starts pushing through the
 * shared MLVBLiveRoom, and opens a WebSocket that carries chat, counters and product messages.
 * WebSocket frames are parsed with Gson on the UI thread and routed by message type in
 * doWebSocketMsg, while live-room events arrive through the IMLVBLiveRoomListener callbacks; both
 * paths add chat rows through notifyMsg. A daemon Timer counts elapsed seconds, and an
 * RxIntervalTimer sends a heartbeat every 60 seconds. onDestroy stops the timer, danmaku, push
 * session, socket and heartbeat in that order.
 */
package com.calrolix.livelib.live.anchor;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.calrolix.aljs.res.UIHandlerUtil;
import com.calrolix.aljs.res.WebSocketBean;
import com.calrolix.aljs.res.WebSocketParam;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.livelib.JWebSocketClient;
import com.calrolix.livelib.MaxHeightListView;
import com.calrolix.livelib.R;
import com.calrolix.livelib.live.common.msg.TCChatEntity;
import com.calrolix.livelib.live.common.msg.TCChatMsgListAdapter;
import com.calrolix.livelib.live.common.msg.TCSimpleUserInfo;
import com.calrolix.livelib.live.common.ui.ErrorDialogFragment;
import com.calrolix.livelib.live.common.utils.RxIntervalTimer;
import com.calrolix.livelib.live.common.utils.StringUtil;
import com.calrolix.livelib.live.common.widget.TCInputTextMsgDialog;
import com.calrolix.livelib.live.common.widget.TCSwipeAnimationController;
import com.calrolix.livelib.live.common.widget.danmaku.TCDanmuMgr;
import com.calrolix.livelib.live.common.widget.like.TCHeartLayout;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.calrolix.livelib.liveroom.IMLVBLiveRoomListener;
import com.calrolix.livelib.liveroom.MLVBLiveRoom;
import com.calrolix.livelib.liveroom.roomutil.commondef.AnchorInfo;
import com.calrolix.livelib.liveroom.roomutil.commondef.AudienceInfo;
import com.google.gson.Gson;

import java.net.URI;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.controller.IDanmakuView;

/**
 * 直播端
 */
public class TCBaseAnchorActivity extends AppCompatActivity implements IMLVBLiveRoomListener, View.OnClickListener, TCInputTextMsgDialog.OnTextSendListener{

    private static final String TAG = TCBaseAnchorActivity.class.getSimpleName();
    private MaxHeightListView mLvMessage;
    private TCHeartLayout      mHeartLayout;
    private TextView           tvJumpLiveRoom;
    /**
     * Backing list shared by reference with mChatMsgListAdapter; it is only changed inside
     * notifyMsg's UI-thread runnable, which then calls notifyDataSetChanged.
     */
    private ArrayList<TCChatEntity>   mArrayListChatEntity;
    private TCChatMsgListAdapter mChatMsgListAdapter;
    private ErrorDialogFragment mErrDlgFragment;
    private TCInputTextMsgDialog mInputTextMsgDialog;
    /**
     * mTotalMemberCount only grows, on join messages; mCurrentMemberCount also drops on quit
     * messages but is held at zero; mHeartCount grows by one per praise message.
     */
    protected long mTotalMemberCount = 0;
    protected long mCurrentMemberCount = 0;
    protected long mHeartCount = 0;
    /**
     * Created once by startTimer and cancelled by stopTimer; mBroadcastTimerTask is the task
     * scheduled on it.
     */
    private Timer mBroadcastTimer;
    private BroadcastTimerTask mBroadcastTimerTask;
    private TCDanmuMgr mDanmuMgr;
    protected MLVBLiveRoom mLiveRoom;
    /**
     * Drives the 60-second heartbeat set up in initWebSocket and is cancelled in onDestroy.
     */
    protected RxIntervalTimer mRxIntervalTimer;
    /**
     * Taken from the "is_send_red_packet" extra, with false when the extra is absent.
     */
    protected boolean isSendRedPacket;

    /**
     * Wall-clock milliseconds captured when onCreate runs.
     */
    private long mStartPushPts;
    /**
     * Bound to the main looper, so runnables posted through it run on the UI thread.
     */
    protected Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * mMemberCount and tvLikeNum are written by socket types 103 and 104 but are not assigned in
     * initView. They must be set before such frames arrive, or the resulting NullPointerException
     * is caught and logged in onMessage.
     */
    protected TextView mMemberCount;
    protected TextView tvLikeNum;
    protected TextView tvFansCount;
    protected AppCompatImageView ivFans1;
    protected AppCompatImageView ivFans2;
    protected TextView tvPusherName;
    protected String mPushUrl;
    protected String mAvatarPicUrl;
    protected String mNickName;
    private String mLocation;
    protected String mCoverPicUrl;

    /**
     * Written on the Timer thread and read on the UI thread; it holds the whole seconds since the
     * timer started.
     */
    protected long mSecond = 0;

    /**
     * Runs on the Timer thread once per second. It increments mSecond there, then posts the view
     * update to the UI thread. The value passed is whatever mSecond holds when the posted runnable
     * runs, so a busy UI thread can see a count that has already moved on.
     */
    private class BroadcastTimerTask extends TimerTask {

        public void run() {
            mSecond++;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onBroadcasterTimeUpdate(mSecond);
                }
            });
        }
    }

    /**
     * The "" defaults are replaced in onCreate by getStringExtra, which returns null when an extra
     * is missing. mRoomId is copied into every outgoing socket frame.
     */
    protected String mRoomId = ""; // 直播ID
    protected String mRoomDetailId = ""; // 直播ID
    protected boolean frontCamera = true; // 正面摄像头
    protected String mLiveId = "";
    protected String mCover = "";
    protected String mRoomName = "";//直播的title
    protected String mWatchNum = "";
    protected String mLikeNum = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRxIntervalTimer = new RxIntervalTimer();

        // Records the start time in milliseconds before the push begins.
        mStartPushPts = System.currentTimeMillis();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        mRoomId = intent.getStringExtra("room_id");
        mRoomDetailId = intent.getStringExtra("room_detail_id");
        isSendRedPacket = intent.getBooleanExtra("is_send_red_packet", false);
        frontCamera = intent.getBooleanExtra("front_camera", true);
        mTitle = intent.getStringExtra("room_title");
        mCoverPicUrl = intent.getStringExtra("cover_pic");
        mPushUrl = intent.getStringExtra("push_url");
        mAvatarPicUrl = intent.getStringExtra("user_headpic");
        mNickName = intent.getStringExtra("user_nick");
        mLocation = intent.getStringExtra("user_location");
        mArrayListChatEntity = new ArrayList<>();
        mErrDlgFragment = new ErrorDialogFragment();
        // initView must run before startPublish registers this activity as listener, because
        // incoming room callbacks use the adapter, heart layout and danmaku manager that initView
        // creates. initView also looks views up by id, so the layout must already be in place.
        mLiveRoom = MLVBLiveRoom.sharedInstance(this);

        initView();

        // Falls back to the logged-in user's phone so the live-room profile is not sent with an
        // empty nickname.
        if (TextUtils.isEmpty(mNickName)) {
            mNickName = TCUserMgr.getInstance().getUserPhone();
        }

        mLiveRoom.setSelfProfile(mNickName, mAvatarPicUrl);

        startPublish();

        // The socket opens last, after the views exist that its incoming frames update.
        initWebSocket();
    }

    protected TCSwipeAnimationController mTCSwipeAnimationController;
    protected void initView() {
        RelativeLayout containerView = (RelativeLayout)findViewById(R.id.rl_root);
        // The listener reads mTCSwipeAnimationController when a touch arrives, not when it is
        // registered, so assigning the controller a few lines later works. Its return value
        // decides whether the touch is consumed.
        containerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mTCSwipeAnimationController.processEvent(event);
            }
        });
        // The container that holds the message list is the view that swipe gestures move.
        LinearLayout animTarget = (LinearLayout) findViewById(R.id.ll_im_msg_listview);
        mTCSwipeAnimationController = new TCSwipeAnimationController(this);
        mTCSwipeAnimationController.setAnimationView(animTarget);
        mLvMessage = (MaxHeightListView) findViewById(R.id.im_msg_listview);

        tvJumpLiveRoom = (TextView) findViewById(R.id.tvJumpLiveRoom);
        mHeartLayout = (TCHeartLayout) findViewById(R.id.heart_layout);

        tvFansCount = (TextView) findViewById(R.id.tvFansCount);
        tvFansCount.setOnClickListener(this);

        ivFans1 = findViewById(R.id.ivFans1);
        ivFans2 = findViewById(R.id.ivFans2);

        mInputTextMsgDialog = new TCInputTextMsgDialog(this,R.style.InputDialog);
        mInputTextMsgDialog.setOnTextSendListener(this);

        // The adapter gets the same list instance that notifyMsg later edits.
        mChatMsgListAdapter = new TCChatMsgListAdapter(this, mLvMessage , mArrayListChatEntity);
        mLvMessage.setAdapter(mChatMsgListAdapter);
        IDanmakuView danmakuView = (IDanmakuView) findViewById(R.id.anchor_danmaku_view);
        mDanmuMgr = new TCDanmuMgr(this);
        mDanmuMgr.setDanmakuView(danmakuView);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Only the close and message-input ids act here; other ids routed to this listener,
        // including tvFansCount's, do nothing in this method.
        int id = v.getId();
        if (id == R.id.btn_close) {
            showExitInfoDialog(ResourceUtil.getString(this, R.string.zzzbsftczb), false);
        } else if (id == R.id.btn_message_input) {
            showInputMsgDialog();
        }
    }

    /**
     * super.onBackPressed is not called, so the back key opens the confirm dialog instead of
     * finishing the activity.
     */
    @Override
    public void onBackPressed() {
        showExitInfoDialog(ResourceUtil.getString(this, R.string.zzzbsftczb), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mDanmuMgr is nulled in onDestroy, hence the null checks in the lifecycle methods.
        if (mDanmuMgr != null) {
            mDanmuMgr.resume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mDanmuMgr != null) {
            mDanmuMgr.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
        if (mDanmuMgr != null) {
            mDanmuMgr.destroy();
            mDanmuMgr = null;
        }
        stopPublish();
        closeWebSocket();
        // Stops the heartbeat ticks. The socket was already closed and nulled above, so any tick
        // that still fires is dropped by startSendWebSocket.
        mRxIntervalTimer.cancel();

    }

    /**
     * Null before initWebSocket and after closeWebSocket; startSendWebSocket checks both null and
     * open state.
     */
    protected JWebSocketClient socketClient;

    /**
     * Sends nothing when the client is null, not open, or params is null or empty. Frames sent
     * before the handshake completes are dropped, not queued.
     */
    private void startSendWebSocket(String params) {
        if (socketClient != null && socketClient.isOpen() && !TextUtils.isEmpty(params)) {
            socketClient.send(params);
        }
    }

    /**
     * Each send helper builds a WebSocketParam with its type, the given context, mRoomId and the
     * current user id, then sends its Gson JSON. For example, sendWebSocketType102("7,9") sends
     * one frame with type 102 and context "7,9". Incoming type 102 is routed to
     * deleteBindingProductIds.
     */
    protected void sendWebSocketType102(String productIds) {
        WebSocketParam webSocketParam = new WebSocketParam();
        webSocketParam.setMsgContext(productIds);
        webSocketParam.setMsgType(102);
        webSocketParam.setRoomId(mRoomId);
        webSocketParam.setUserId(TCUserMgr.getInstance().getUserId());
        startSendWebSocket(new Gson().toJson(webSocketParam));
    }

    /**
     * Uses type 110, which doWebSocketMsg does not handle for incoming frames.
     */
    protected void sendWebSocketType110(String content) {
        WebSocketParam webSocketParam = new WebSocketParam();
        webSocketParam.setMsgContext(content);
        webSocketParam.setMsgType(110);
        webSocketParam.setRoomId(mRoomId);
        webSocketParam.setUserId(TCUserMgr.getInstance().getUserId());
        startSendWebSocket(new Gson().toJson(webSocketParam));
    }

    /**
     * Uses type 101, the same type that incoming frames route to addBindingProductIds.
     */
    protected void sendWebSocketTypePutAway(String productIds) {
        WebSocketParam webSocketParam = new WebSocketParam();
        webSocketParam.setMsgContext(productIds);
        webSocketParam.setMsgType(101);
        webSocketParam.setRoomId(mRoomId);
        webSocketParam.setUserId(TCUserMgr.getInstance().getUserId());
        startSendWebSocket(new Gson().toJson(webSocketParam));
    }

    /**
     * 发送消息
     */
    private void sendChatSocket(String msgContext) {
        WebSocketParam webSocketParam = new WebSocketParam();
        webSocketParam.setMsgContext(msgContext);
        webSocketParam.setMsgType(109);
        webSocketParam.setRoomId(mRoomId);
        webSocketParam.setUserId(TCUserMgr.getInstance().getUserId());
        startSendWebSocket(new Gson().toJson(webSocketParam));
    }

    /**
     * 退出当前直播间
     */
    private void sendExitSocket() {
        // Sent with an empty context; the frame carries only type 108, room and user.
        WebSocketParam webSocketParam = new WebSocketParam();
        webSocketParam.setMsgContext("");
        webSocketParam.setMsgType(108);
        webSocketParam.setRoomId(mRoomId);
        webSocketParam.setUserId(TCUserMgr.getInstance().getUserId());
        startSendWebSocket(new Gson().toJson(webSocketParam));
    }

    /**
     * Runs on the UI thread from onMessage. Types not listed are ignored, and any exception thrown
     * here is caught and logged by the caller.
     */
    private void doWebSocketMsg(WebSocketBean webSocketBean) {
        switch (webSocketBean.getMsgType()) {
            //商品数量
            case 101:
                addBindingProductIds(webSocketBean.getMsgContext());
                break;
            //删除商品数量
            case 102:
                deleteBindingProductIds(webSocketBean.getMsgContext());
                break;
            //在线人数
            case 103:
                // An empty or null context leaves the current text unchanged. Otherwise the count
                // is formatted with StringUtil.showNumMaxThousand, using the given unit string,
                // and a label is appended.
                if (!TextUtils.isEmpty(webSocketBean.getMsgContext())) {
                    String memberCount = StringUtil.showNumMaxThousand(ResourceUtil.getString(this, R.string.shuziwan), webSocketBean.getMsgContext());
                    mMemberCount.setText(memberCount + ResourceUtil.getString(this, R.string.rgk));
                }
                break;
            //消息文案
            case 109:
                handleSocketTextMsg(webSocketBean);
                break;
            //点赞数字
            case 104:
                if (!TextUtils.isEmpty(webSocketBean.getMsgContext())) {
                    String likeNum = StringUtil.showNumMaxThousand(ResourceUtil.getString(this, R.string.shuziwan), webSocketBean.getMsgContext());
                    tvLikeNum.setText(likeNum + ResourceUtil.getString(this, R.string.gdz));
                }
                break;
            //粉丝数量
            case 105:
                // The frame's context is not read; the subclass hook refreshes the fans view
                // itself.
                refreshLiveFansPage();
                break;
            //获得观众信息
            case 100:
                // The join banner uses the nickname if set, else the phone, else the guest string.
                // All three branches make the banner visible.
                String nick = webSocketBean.getSender().getNickname();
                String phone = webSocketBean.getSender().getPhone();
                if (!TextUtils.isEmpty(nick)) {
                    tvJumpLiveRoom.setVisibility(View.VISIBLE);
                    String showStr = nick + ResourceUtil.getString(this, R.string.jrlzbj);
                    tvJumpLiveRoom.setText(showStr);
                } else if (!TextUtils.isEmpty(phone)) {
                    tvJumpLiveRoom.setVisibility(View.VISIBLE);
                    String showStr = phone + ResourceUtil.getString(this, R.string.jrlzbj);
                    tvJumpLiveRoom.setText(showStr);
                } else {
                    tvJumpLiveRoom.setVisibility(View.VISIBLE);
                    String showStr = ResourceUtil.getString(this, R.string.youke) + ResourceUtil.getString(this, R.string.jrlzbj);
                    tvJumpLiveRoom.setText(showStr);
                }
                break;
        }
    }

    private void initWebSocket() {
        //设置连接的地址
        URI uri = URI.create("wss://live.example/ws");
        // An anonymous JWebSocketClient whose onMessage hands each raw message to the UI thread,
        // because everything doWebSocketMsg reaches updates views.
        socketClient = new JWebSocketClient(uri) {
            @Override
            public void onMessage(final String message) {
                //message就是接收到的消息
                UIHandlerUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null parse result is dropped. Malformed JSON and any exception thrown
                        // while handling (for example a message with no sender) are logged and
                        // dropped.
                        try {
                            WebSocketBean webSocketBean = new Gson().fromJson(message, WebSocketBean.class);
                            if (webSocketBean != null) {
                                doWebSocketMsg(webSocketBean);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "handle socket message failed", e);
                        }
                    }
                });
            }
        };
        //开始连接
        try {
            // A failed connect is only printed. The open callback and heartbeat are still set up,
            // and sends stay no-ops while the client is not open.
            socketClient.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }

        socketClient.setOnInitSocketCallBack(new JWebSocketClient.OnInitSocketCallBack() {
            @Override
            public void onSocketIsOpen() {
                // Sends a heartbeat as soon as the handshake completes, so the server does not
                // wait for the first 60-second tick.
                sendHeartRate(-1);
            }
        });

        //心跳
        mRxIntervalTimer.interval(60000L, new RxIntervalTimer.IRxNext() {
            @Override
            public void doNext(long param) {
                sendHeartRate(param);
            }
        });
    }

    /**
     * 发送心跳，确保连接还在
     *
     * @param pre 为-1时为webSocket握手后的心跳
     */
    private void sendHeartRate(long pre) {
        // Type 106 with the counter as decimal text, e.g. pre -1 gives context "-1", and tick 3
        // gives "3".
        WebSocketParam webSocketParam = new WebSocketParam();
        webSocketParam.setMsgContext(String.valueOf(pre));
        webSocketParam.setMsgType(106);
        webSocketParam.setRoomId(mRoomId);
        webSocketParam.setUserId(TCUserMgr.getInstance().getUserId());
        startSendWebSocket(new Gson().toJson(webSocketParam));
    }

    /**
     * The finally block nulls socketClient even if close throws, so every later send becomes a
     * no-op.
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

    /**
     * The listener is set before the push starts so that push errors reach onError. startTimer
     * comes before startPushLive, so elapsed seconds are counted from this call.
     */
    protected void startPublish() {
        mLiveRoom.setListener(this);
        mLiveRoom.setCameraMuteImage(BitmapFactory.decodeResource(getResources(), R.drawable.pause_publish));
        startTimer();
        mLiveRoom.startPushLive(mPushUrl);
    }

    /**
     * Does nothing if startPublish has already created the timer, because startTimer only acts
     * while mBroadcastTimer is null.
     */
    protected void onCreateRoomSuccess() {
        startTimer();
    }

    /**
     * Reached from the exit dialog, showErrorAndQuit and onDestroy, so liveCloseCall and exitRoom
     * can run more than once per session. The exit result is only logged; the listener is cleared
     * right away so no further room callbacks reach this activity.
     */
    protected void stopPublish() {
        liveCloseCall();
        mLiveRoom.exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "exitRoom Success");
            }

            @Override
            public void onError(int errCode, String errInfo) {
                Log.e(TAG, "exitRoom failed, errorCode = " + errCode + " errMessage = " + errInfo);
            }
        });
        mLiveRoom.setListener(null);
    }

    /**
     * Hook run at the start of each stopPublish, before the room is exited.
     */
    protected void liveCloseCall() {
    }

    /**
     * This and the following audience, co-anchor and PK callbacks do nothing here; subclasses may
     * override them.
     */
    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {

    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {

    }

    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {
    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {
    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {

    }

    @Override
    public void onKickoutJoinAnchor() {

    }

    @Override
    public void onRequestRoomPK(AnchorInfo anchorInfo) {

    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchorInfo) {

    }

    /**
     * Wraps the sender in TCSimpleUserInfo and follows the same path as custom command 1.
     */
    @Override
    public void onRecvRoomTextMsg(String roomId, String userId, String userName, String userAvatar, String textMsg) {
        TCSimpleUserInfo userInfo = new TCSimpleUserInfo(userId, userName, userAvatar);
        handleTextMsg(userInfo, textMsg);
    }

    @Override
    public void onRecvRoomCustomMsg(String roomId, String userId, String userName, String userAvatar, String cmd, String message) {
        TCSimpleUserInfo userInfo = new TCSimpleUserInfo(userId, userName, userAvatar);
        // cmd must be a decimal integer string; anything else makes Integer.valueOf throw
        // NumberFormatException. Unlisted numbers are ignored. For example, "4" becomes a praise:
        // a heart animation plus a notice row.
        switch (Integer.valueOf(cmd)) {
            case 5:
                handleDanmuMsg(userInfo, message);
                break;
            case 4:
                handlePraiseMsg(userInfo);
                break;
            case 2:
                handleMemberJoinMsg(userInfo);
                break;
            case 3:
                handleMemberQuitMsg(userInfo);
                break;
            case 1:
                handleTextMsg(userInfo, message);
                break;
        }
    }

    /**
     * Hook called on the UI thread about once per second with the elapsed seconds.
     */
    protected void onBroadcasterTimeUpdate(long seconds) {

    }

    @Override
    public void onRoomDestroy(String roomId) {
        Log.w(TAG, "room closed");
        // Room destruction is reported through the same stop-and-dialog path as errors, with code
        // 0.
        showErrorAndQuit(0, ResourceUtil.getString(this, R.string.fjyjs));
    }

    @Override
    public void onWarning(int errCode, String errInfo, Bundle extraInfo) {

    }

    @Override
    public void onError(int errCode, String errInfo, Bundle extraInfo) {
        // Every live-room error stops the timer and push, then shows the error dialog.
        showErrorAndQuit(errCode, errInfo);
    }

    @Override
    public void onDebugLog(String line) {
        Log.d(TAG, line);
    }

    /**
     * Type 0 marks an ordinary chat row, the same type handleSocketTextMsg and handleDanmuMsg use.
     */
    protected void handleTextMsg(TCSimpleUserInfo userInfo, String textMsg) {
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName(userInfo.nickname);
        entity.setContent(textMsg);
        entity.setType(0);
        notifyMsg(entity);
    }

    /**
     * The sender name is left unset when both nickname and phone are empty or the sender is
     * missing; that exception is caught here, so the text is still shown.
     */
    public void handleSocketTextMsg(WebSocketBean webSocketBean) {
        TCChatEntity entity = new TCChatEntity();

        try {
            if (!TextUtils.isEmpty(webSocketBean.getSender().getNickname())) {
                entity.setSenderName(webSocketBean.getSender().getNickname());
            } else if (!TextUtils.isEmpty(webSocketBean.getSender().getPhone())) {
                entity.setSenderName(webSocketBean.getSender().getPhone());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            entity.setContent(webSocketBean.getMsgContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        entity.setType(0);
        notifyMsg(entity);
    }

    protected void handleMemberJoinMsg(TCSimpleUserInfo userInfo) {
        // A join raises both the total and the current count; rows of type 1 are join notices.
        mTotalMemberCount++;
        mCurrentMemberCount++;
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("通知");
        if (TextUtils.isEmpty(userInfo.nickname)) {
            entity.setContent(userInfo.userid + ResourceUtil.getString(this, R.string.jrlzbj));
        } else {
            entity.setContent(userInfo.nickname + ResourceUtil.getString(this, R.string.jrlzbj));
        }

        entity.setType(1);
        notifyMsg(entity);
    }

    protected void handleMemberQuitMsg(TCSimpleUserInfo userInfo) {
        // The count never goes below zero. For example, a quit received at 0 leaves it at 0 and
        // only logs. Rows of type 2 are quit notices.
        if (mCurrentMemberCount > 0) {
            mCurrentMemberCount--;
        } else {
            Log.d(TAG, "接受多次退出请求，目前人数为负数");
        }
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("通知");
        if (TextUtils.isEmpty(userInfo.nickname)) {
            entity.setContent(userInfo.userid + "退出直播");
        } else {
            entity.setContent(userInfo.nickname + "退出直播");
        }
        entity.setType(2);
        notifyMsg(entity);
    }

    protected void handlePraiseMsg(TCSimpleUserInfo userInfo) {
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("通知");
        if (TextUtils.isEmpty(userInfo.nickname)) {
            entity.setContent(userInfo.userid + "点了个赞");
        } else {
            entity.setContent(userInfo.nickname + "点了个赞");
        }
        // Each praise plays one heart animation and adds one to mHeartCount; rows of type 3 are
        // praise notices.
        mHeartLayout.addFavor();
        mHeartCount++;
        entity.setType(3);
        notifyMsg(entity);
    }

    /**
     * A danmaku message is added both as a chat row and, while the manager exists, as a floating
     * danmaku.
     */
    protected void handleDanmuMsg(TCSimpleUserInfo userInfo, String text) {
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName(userInfo.nickname);
        entity.setContent(text);
        entity.setType(0);
        notifyMsg(entity);

        if (mDanmuMgr != null) {
            mDanmuMgr.addDanmu(userInfo.avatar, userInfo.nickname, text);
        }
    }


    /**
     * Makes the input dialog as wide as the display and asks for the soft keyboard to appear with
     * it.
     */
    private void showInputMsgDialog() {
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mInputTextMsgDialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        mInputTextMsgDialog.getWindow().setAttributes(lp);
        mInputTextMsgDialog.setCancelable(true);
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputTextMsgDialog.show();
    }

    @Override
    public void onTextSend(String msg, boolean tanmuOpen) {
        if (TextUtils.isEmpty(msg)) return;
        sendChatSocket(msg);
    }


    /**
     * Notification
     */
    private void notifyMsg(final TCChatEntity entity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 消息列表超过1000条时裁剪到900条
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
     * Holds the "room_title" extra read in onCreate.
     */
    private String mTitle;


    /**
     * Finishes without a transition animation; despite the name, no dialog is shown here.
     */
    protected void showPublishFinishDetailsDialog() {
        overridePendingTransition(0, 0);
        finish();
    }


    /**
     * With exception false, the dialog offers confirm and cancel, and confirm runs the exit
     * sequence. With exception true, the push is stopped at once while the dialog is built, and
     * the only button finishes the activity.
     */
    public void showExitInfoDialog(String title, Boolean exception) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ConfirmDialogStyle);
        builder.setCancelable(true);
        builder.setTitle(title);
        if (!exception){
            builder.setPositiveButton(ResourceUtil.getString(this, R.string.btn_sure), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // finish() does not destroy the activity on the spot, so the socket is still
                    // set when sendExitSocket runs after it.
                    showExitDialog();
                    dialog.dismiss();
                    stopPublish();
                    showPublishFinishDetailsDialog();
                    sendExitSocket();
                }
            });
            builder.setNegativeButton(ResourceUtil.getString(this, R.string.btn_cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }else{
            stopPublish();
            builder.setPositiveButton(ResourceUtil.getString(this, R.string.btn_sure), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    showPublishFinishDetailsDialog();
                }
            });
        }
        AlertDialog exitDialog = builder.create();
        exitDialog.show();
        // Set after show(); the dialog is still cancelable, so the back key closes it while
        // outside touches do not.
        exitDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Hook run first when the user confirms the exit.
     */
    protected void showExitDialog() {
    }

    /**
     * The same fragment instance is reused, so the isAdded check keeps a second error from adding
     * it twice. Nothing is added once the activity is finishing, and commitAllowingStateLoss lets
     * the commit happen even after the state has been saved.
     */
    protected void showErrorAndQuit(int errorCode, String errorMsg) {
        stopTimer();
        stopPublish();
        if (!mErrDlgFragment.isAdded() && !isFinishing()) {
            Bundle args = new Bundle();
            args.putInt("errorCode", errorCode);
            args.putString("errorMsg", errorMsg);
            mErrDlgFragment.setArguments(args);
            mErrDlgFragment.setCancelable(false);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.add(mErrDlgFragment, "loading");
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Creates a daemon Timer whose first tick comes after 1000 ms and then every 1000 ms. The null
     * check makes repeated calls harmless.
     */
    private void startTimer() {
        if (mBroadcastTimer == null) {
            mBroadcastTimer = new Timer(true);
            mBroadcastTimerTask = new BroadcastTimerTask();
            mBroadcastTimer.schedule(mBroadcastTimerTask, 1000, 1000);
        }
    }

    private void stopTimer() {
        if (mBroadcastTimer != null) {
            // The task and the timer are cancelled and mBroadcastTimer stays non-null, so a later
            // startTimer() call does nothing.
            mBroadcastTimerTask.cancel();
            mBroadcastTimer.cancel();
        }
    }

    /**
     * Hook for socket type 105; it does nothing here.
     */
    public void refreshLiveFansPage() {

    }

    /**
     * Hook for incoming type 101 frames, called with their raw context string.
     */
    protected void addBindingProductIds(String productIds) {

    }


    /**
     * Hook for incoming type 102 frames, called with their raw context string.
     */
    protected void deleteBindingProductIds(String productIds) {

    }

}
