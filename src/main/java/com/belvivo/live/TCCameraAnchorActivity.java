/*
 * Runs the anchor (broadcaster) screen of a live room: it starts the camera preview and push,
 * shows the elapsed broadcast time, the audience avatars and the fans, and opens the product,
 * fans, share and red-envelope flows. After the layout is built, a presenter fetches the room
 * info, and its success callback fetches the fans list. EventBus events report red-packet payments
 * and product shelving, and each is forwarded as a websocket message to viewers. Lifecycle
 * callbacks pause and resume the video view, the pusher and the background music. The flags
 * mIsResume, mIsPushing and isGoSendRedEnveloper coordinate this.
 */
package com.belvivo.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.aljs.res.ToastUtils;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.MvpController;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.anchor.TCBaseAnchorActivity;
import com.calrolix.livelib.live.common.msg.TCSimpleUserInfo;
import com.calrolix.livelib.live.common.utils.StringUtil;
import com.calrolix.livelib.live.common.utils.TCUtils;
import com.calrolix.livelib.live.common.widget.TCUserAvatarListAdapter;
import com.calrolix.livelib.live.common.widget.beauty.LiveRoomBeautyKit;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.calrolix.livelib.liveroom.roomutil.commondef.AnchorInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.demo.beauty.BeautyPanel;
import com.tencent.liteav.demo.beauty.BeautyParams;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.belvivo.R;
import com.belvivo.bean.LiveFansBean;
import com.belvivo.bean.RoomBaseInfoBean;
import com.belvivo.bean.msg.CloseLiveEvent;
import com.belvivo.bean.msg.LiveEndEvent;
import com.belvivo.bean.msg.LiveRedPacketPaySuccess;
import com.belvivo.bean.msg.ShelvesPrdSuccessEvent;
import com.belvivo.callback.DialogFragmentDismissListener;
import com.belvivo.contract.ILivePusherContract;
import com.belvivo.contract.LivePusherPresenter;
import com.belvivo.glide.AsBitmapCallBack;
import com.belvivo.glide.GlideAsBitmapUtil;
import com.belvivo.glide.GlideUtil;
import com.belvivo.share.ShareDialog;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.poster.BitmapUtil;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Module:   TCCameraAnchorActivity
 * 主播界面
 */
public class TCCameraAnchorActivity extends TCBaseAnchorActivity implements ILivePusherContract.IView, DialogFragmentDismissListener {
    private static final String TAG = TCCameraAnchorActivity.class.getSimpleName();


    private TXCloudVideoView mTXCloudVideoView;
    private TextView mBroadcastTime;

    private LiveFansListDialog mLiveFansListDialog;

    private ImageView mHeadIcon;

    private BeautyPanel mBeautyControl;

    private TCUserAvatarListAdapter mAvatarListAdapter;
    private RecyclerView mUserAvatarList;

    private MvpController mvpController;
    private ILivePusherContract.IPresenter mLivePusherPresenter;
    private String mBindingProductId;
    private AppCompatImageView ivQueryLiveProduct;
    private LivePrdListDialog mLivePrdListDialog;
    private LivePutAwayPrdListDialog mLivePutAwayPrdListDialog;

    /**
     * Request code passed to the router when opening the red-envelope screen from onClick.
     */
    public final static int REQUEST_CODE_SEND_RED_ENVELOPE = 10;
    private AppCompatImageView ivSendRedEnveloper;
    /**
     * Set just before navigating to the red-envelope screen so that the next onPause skips
     * pausing, which keeps the push and music running while that screen is in front.
     */
    private boolean isGoSendRedEnveloper;

    /**
     * Packs the room, cover, push URL, red-packet permission and camera choice into extras,
     * together with the current user's avatar and nickname. It then finishes the calling activity
     * so the anchor screen replaces it in the back stack.
     */
    public static void start(final Activity context, final String roomId, final String roomDetailId, final String roomName, final String pusherCover, String pushUrl, final boolean isSendRedPacket, final boolean isFrontCamera) {
        Intent intent = new Intent(context, TCCameraAnchorActivity.class);
        intent.putExtra("room_id", roomId);
        intent.putExtra("room_detail_id", roomDetailId);
        intent.putExtra("room_title", roomName);
        intent.putExtra("cover_pic", pusherCover);
        intent.putExtra("push_url", pushUrl);
        intent.putExtra("is_send_red_packet", isSendRedPacket);
        intent.putExtra("user_headpic", TCUserMgr.getInstance().getAvatar());
        intent.putExtra("user_nick", TCUserMgr.getInstance().getNickname());
        intent.putExtra("front_camera", isFrontCamera);
        context.startActivity(intent);
        context.finish();
    }


    /**
     * True while the preview and pusher are in the resumed state; resume() uses it to avoid
     * resuming twice.
     */
    private boolean mIsResume;

    /**
     * Transparent-style system bars with dark icons; reapplied whenever one of this screen's
     * dialogs is dismissed, since a dialog can change the bar styling.
     */
    private void setDefaultImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true, 1.0f)
                .statusBarDarkFont(true,0.4f)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; the @Subscribe methods below receive
        // events only between the two calls.
        EventBus.getDefault().register(this);
        setDefaultImmersionBar();
        setTheme(R.style.BeautyTheme);
        // Requires mBeautyControl to be assigned already (by initView) and mLiveRoom to exist; the
        // beauty panel then drives the room's beauty settings through this kit.
        LiveRoomBeautyKit liveRoomBeautyKit = new LiveRoomBeautyKit(mLiveRoom);
        mBeautyControl.setProxy(liveRoomBeautyKit);
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    protected void initView() {
        // The layout is set first so that every findViewById call, including any in
        // super.initView, can resolve its view.
        setContentView(R.layout.activity_camera_anchor);

        super.initView();

        mTXCloudVideoView = findViewById(R.id.anchor_video_view);
        mTXCloudVideoView.setLogMargin(10, 10, 45, 55);

        mUserAvatarList = findViewById(R.id.anchor_rv_avatar);
        // The adapter gets the current user id, and the list scrolls horizontally, so viewer
        // avatars appear in a single row.
        mAvatarListAdapter = new TCUserAvatarListAdapter(this, TCUserMgr.getInstance().getUserId());
        mUserAvatarList.setAdapter(mAvatarListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mUserAvatarList.setLayoutManager(layoutManager);

        mBroadcastTime = (TextView) findViewById(R.id.anchor_tv_broadcasting_time);
        mBroadcastTime.setText(String.format(Locale.US, "%s", "00:00:00"));

        mHeadIcon = (ImageView) findViewById(R.id.anchor_iv_head_icon);
        showHeadIcon(mHeadIcon, TCUserMgr.getInstance().getAvatar());
        mMemberCount = (TextView) findViewById(R.id.tvWatchNum);

        tvPusherName = findViewById(R.id.tvPusherName);
        tvLikeNum = findViewById(R.id.tvLikeNum);

        mBeautyControl = (BeautyPanel) findViewById(R.id.beauty_panel);

        ivQueryLiveProduct = findViewById(R.id.ivQueryLiveProduct);

        ivSendRedEnveloper = findViewById(R.id.ivSendRedEnveloper);
        // The red-envelope button appears only when the start intent allowed sending red packets.
        if(isSendRedPacket){
            ViewUtil.showViews(ivSendRedEnveloper);
        }else{
            ViewUtil.goneViews(ivSendRedEnveloper);
        }
        ivQueryLiveProduct.setOnClickListener(this);
        ivSendRedEnveloper.setOnClickListener(this);

        // The presenter is registered with the controller so that onDestroy can release it through
        // mvpController.onDestroy().
        mLivePusherPresenter = new LivePusherPresenter(this);
        mvpController = new MvpController();
        mvpController.savePresenter(mLivePusherPresenter);

        LivePusherPresenter.ApiParams params = new LivePusherPresenter.ApiParams();
        params.roomId = mRoomId;
        // Only the room id is sent; the reply arrives in getDataSuccess, which fills the live id,
        // cover, counts and bound products.
        mLivePusherPresenter.getData(LivePusherPresenter.TYPE_GET_ROOM_INFO, params);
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
     * Idempotent: a second call without a pause in between returns early. The pusher is resumed
     * only if publishing actually started (mIsPushing). Music is resumed unconditionally.
     */
    private void resume() {
        Log.i(TAG, "resume: mIsResume -> " + mIsResume);
        if (mIsResume) {
            return;
        }
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onResume();
        }
        if (mIsPushing) {
            if (mLiveRoom != null) {
                mLiveRoom.resumePusher();
            }
        }
        mIsResume = true;
        mLiveRoom.resumeBGM();
    }

    /**
     * If the red-envelope screen was just opened, this pause is swallowed and the flag cleared,
     * leaving mIsResume true. The following onResume therefore also returns early, so the stream
     * is never interrupted by that round trip.
     */
    private void pause() {
        if(isGoSendRedEnveloper){
            isGoSendRedEnveloper = false;
            return;
        }
        Log.i(TAG, "pause: mIsResume -> " + mIsResume);
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onPause();
        }
        if (mIsPushing) {
            if (mLiveRoom != null) {
                mLiveRoom.pausePusher();
            }
        }
        mIsResume = false;
        mLiveRoom.pauseBGM();
    }

    private void showHeadIcon(ImageView view, String headPic) {
        TCUtils.showPicWithUrl(this, view, headPic, R.drawable.bg_default_user_icon);
    }


    /**
     * 红包支付成功
     * @param eventMsg 事件消息
     */
    @Subscribe
    public void onEventLiveRedPacketPaySuccess(LiveRedPacketPaySuccess eventMsg) {
        // Events with no websocket payload are ignored; otherwise the JSON is relayed unchanged as
        // a type-110 message.
        if(eventMsg != null && !TextUtils.isEmpty(eventMsg.getWsJson())){
            sendWebSocketType110(eventMsg.getWsJson());
        }
    }


    /**
     * 上架商品成功后
     * @param eventMsg 事件消息
     */
    @Subscribe
    public void onShelvesPrdSuccessEvent(ShelvesPrdSuccessEvent eventMsg) {
        if(eventMsg != null){
            // isPutAway selects the put-away message. Any other shelving result is sent as a
            // type-102 message carrying the same product id.
            if(eventMsg.isPutAway){
                //发送websocket 通知观看端刷新产品列表
                sendWebSocketTypePutAway(eventMsg.id);
            }else {
                //发送websocket 通知观看端刷新产品列表
                sendWebSocketType102(eventMsg.id);
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The close event carries the room detail id so that other subscribers can react before
        // this activity stops listening.
        EventBus.getDefault().post(new CloseLiveEvent(mRoomDetailId));
        EventBus.getDefault().unregister(this);

        if (mMainHandler != null) {
            // A null token removes every pending callback and message, so no delayed UI work runs
            // after the activity is gone.
            mMainHandler.removeCallbacksAndMessages(null);
        }

        if (mvpController != null) {
            mvpController.onDestroy();
        }

    }


    @Override
    protected void startPublish() {
        // The preview starts and the default beauty values are applied even when permission is
        // missing. Only the push itself and mIsPushing depend on the permission check.
        mTXCloudVideoView.setVisibility(View.VISIBLE);
        mLiveRoom.startLocalPreview(frontCamera, mTXCloudVideoView);
        BeautyParams params = new BeautyParams();

        mLiveRoom.getBeautyManager().setBeautyStyle(params.mBeautyStyle);
        mLiveRoom.getBeautyManager().setBeautyLevel(params.mBeautyLevel);
        mLiveRoom.getBeautyManager().setWhitenessLevel(params.mWhiteLevel);
        mLiveRoom.getBeautyManager().setRuddyLevel(params.mRuddyLevel);
        mLiveRoom.getBeautyManager().setFaceSlimLevel(params.mFaceSlimLevel);
        mLiveRoom.getBeautyManager().setEyeScaleLevel(params.mBigEyeLevel);
        // If the check fails, mIsPushing stays false, so pause() and resume() leave the pusher
        // alone. Publishing is retried from onRequestPermissionsResult once permissions are
        // granted.
        if (TCUtils.checkRecordPermission(this)) {
            super.startPublish();
            mIsPushing = true;
        }
    }

    @Override
    protected void stopPublish() {
        super.stopPublish();

        // Announces the end of the live session with its live id and clears mIsPushing, so later
        // pause and resume calls no longer touch the pusher.
        EventBus.getDefault().post(new LiveEndEvent(mLiveId));
        mIsPushing = false;
    }

    @Override
    protected void onCreateRoomSuccess() {
        super.onCreateRoomSuccess();

    }

    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {
        if (anchorInfo == null) {
            return;
        }
        String userID = anchorInfo.userID;
    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {
        onDoAnchorExit(anchorInfo);
    }

    private void onDoAnchorExit(AnchorInfo anchorInfo) {

    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onBroadcasterTimeUpdate(long duration) {
        super.onBroadcasterTimeUpdate(duration);
        // While the swipe animation is moving, the label is left unchanged; the next tick after
        // the movement ends shows the current duration.
        if (mTCSwipeAnimationController.isMoving()) return;

        String timeStr = TCUtils.formattedTime(duration);
        mBroadcastTime.setText(timeStr);
    }

    private void showLivePrdDialog(){
        // Passes the comma-separated bound product ids and the live id, and registers this
        // activity as the dismiss listener.
        mLivePrdListDialog = LivePrdListDialog.newInstance(mBindingProductId,mLiveId,true);
        mLivePrdListDialog.showAllowingStateLoss(getSupportFragmentManager(),"LivePrdListDialogFragment",this);
    }


    /**
     * Keeps mBindingProductId as a comma-separated list with no duplicates, and a re-added id
     * moves to the end. For example, "a,b,c" plus "b" gives "a,c,b", and an empty list plus "x"
     * gives "x". Empty ids are ignored.
     */
    @Override
    protected void addBindingProductIds(String id) {
        if(!TextUtils.isEmpty(id)){
            if(TextUtils.isEmpty(mBindingProductId)){
                mBindingProductId = id;
            }else {
                List<String> prdIds = ListUtil.getList(ListUtil.doSplit(mBindingProductId,","));
                if(prdIds.contains(id)) ListUtil.safeRemoveItem(prdIds,id);
                prdIds.add(id);
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < prdIds.size(); i++) {
                    stringBuilder.append(prdIds.get(i)).append(",");
                }
                // Drops the trailing comma left by the loop; "a,c,b," becomes "a,c,b".
                if(stringBuilder.length() > 1) stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                mBindingProductId = stringBuilder.toString();
            }
        }
    }

    /**
     * Removes one id from the comma-separated list, if present. For example, deleting "a" from
     * "a,b" leaves "b", and deleting the only id leaves an empty string because the builder stays
     * empty.
     */
    @Override
    protected void deleteBindingProductIds(String id) {
        if(!TextUtils.isEmpty(id)){
            if(TextUtils.isEmpty(mBindingProductId)){
                mBindingProductId = "";
            }else {
                List<String> prdIds = ListUtil.getList(ListUtil.doSplit(mBindingProductId,","));
                if(prdIds.contains(id)) ListUtil.safeRemoveItem(prdIds,id);
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < prdIds.size(); i++) {
                    stringBuilder.append(prdIds.get(i)).append(",");
                }
                if(stringBuilder.length() > 1) stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                mBindingProductId = stringBuilder.toString();
            }
        }
    }

    /**
     * 确认信息dialog
     */
    @Override
    protected void showExitDialog() {
        super.showExitDialog();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dispatches by view id; any id not matched here falls through to the base class handler
        // at the end.
        if (id == R.id.switch_cam) {
            if (mLiveRoom != null) {
                mLiveRoom.switchCamera();
            }
        } else if (id == R.id.beauty_btn) {
            if (mBeautyControl.isShown()) {
                mBeautyControl.setVisibility(View.GONE);
            } else {
                mBeautyControl.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.share_btn) {
            // Nothing happens when the network check fails. The shared link combines the room id,
            // the live id and the user's sn number.
            if(PlatformUtil.checkNetworkIsOk()){
                String linkUrl = "https://app.example/livePlayer?roomId=" + mRoomId + "&liveId=" + mLiveId + "&sn=" + TCUserMgr.getInstance().getSnNo();

                // Without a cover, the share dialog is built immediately with no image. Otherwise
                // a loading dialog covers the asynchronous cover download.
                if(TextUtils.isEmpty(mCover)){
                    ShareDialog shareDialog = new ShareDialog(this, mRoomName, String.format(ResourceUtil.getString(this,R.string.yqngk_ta_zhibo),mNickName), null,
                            linkUrl, mAvatarPicUrl, mNickName, mRoomName, mWatchNum,
                           mCover,true);
                }else {
                    LibApplication.getInstance().showLoadingDialog(this);
                    GlideAsBitmapUtil.asBitmap(this, mCover, new AsBitmapCallBack() {
                        @Override
                        public void onLoadSuccess(Bitmap resource) {
                            // The loaded bitmap is copied before it is handed to the dialog, and
                            // the loading dialog is dismissed once the dialog is built.
                            ShareDialog shareDialog = new ShareDialog(TCCameraAnchorActivity.this, mRoomName, String.format(ResourceUtil.getString(TCCameraAnchorActivity.this,R.string.yqngk_ta_zhibo),mNickName), BitmapUtil.copyBitmap(resource),
                                    linkUrl, mAvatarPicUrl, mNickName, mRoomName, mWatchNum,
                                    mCover,true);
                            LibApplication.getInstance().dismissLoadingDialog(TCCameraAnchorActivity.this);
                        }

                        @Override
                        public void onLoadError() {
                            // If the cover fails to load, sharing still proceeds without an image,
                            // matching the no-cover case.
                            LibApplication.getInstance().dismissLoadingDialog(TCCameraAnchorActivity.this);
                            ShareDialog shareDialog = new ShareDialog(TCCameraAnchorActivity.this, mRoomName, String.format(ResourceUtil.getString(TCCameraAnchorActivity.this,R.string.yqngk_ta_zhibo),mNickName), null,
                                    linkUrl, mAvatarPicUrl, mNickName, mRoomName, mWatchNum,
                                    mCover,true);
                        }
                    });

                }
            }
        } else if (id == R.id.btn_more) {
            ToastUtils.getInstance(getApplication()).show(ResourceUtil.getString(this, R.string.gengduo));
        } else if (id == R.id.tvFansCount || id == R.id.ivFans1 || id == R.id.ivFans2) {
            showLiveFansListDialog();
        } else if (id == R.id.goods_btn) {
            showPutAwayPrdListDialog();
        } else if (id == R.id.ivQueryLiveProduct) {
            showLivePrdDialog();
        } else if (id == R.id.ivSendRedEnveloper) {
            // The flag must be set before navigation, because navigating triggers onPause, which
            // reads it.
            isGoSendRedEnveloper = true;
            ARouterUtils.navigation("/app/yjg/LiveSendRedEnvelopeActivity",null,this,REQUEST_CODE_SEND_RED_ENVELOPE);
        } else {
            super.onClick(v);
        }
    }

    /**
     * 显示粉丝列表
     */
    private void showLiveFansListDialog(){
        // The fans dialog is created for the current live id, so it relies on the room info reply
        // having set mLiveId.
        mLiveFansListDialog = LiveFansListDialog.newInstance( mLiveId);
        mLiveFansListDialog.showAllowingStateLoss(getSupportFragmentManager(), "LiveFansListDialog",this);
    }

    private void showPutAwayPrdListDialog(){
        // Opened with an empty string argument, unlike the product dialog, which receives the
        // bound ids.
        mLivePutAwayPrdListDialog = LivePutAwayPrdListDialog.newInstance("");
        mLivePutAwayPrdListDialog.showAllowingStateLoss(getSupportFragmentManager(), "PutAwayPrdListDialog",this);
    }

    @Override
    protected void showErrorAndQuit(int errorCode, String errorMsg) {
        super.showErrorAndQuit(errorCode, errorMsg);
    }

    @Override
    protected void handleMemberJoinMsg(TCSimpleUserInfo userInfo) {
        // 添加头像成功后再处理成员加入
        if (mAvatarListAdapter.addItem(userInfo)) {
            super.handleMemberJoinMsg(userInfo);
        }
    }

    @Override
    protected void handleMemberQuitMsg(TCSimpleUserInfo userInfo) {
        // The avatar is removed by user id before the base class processes the quit.
        mAvatarListAdapter.removeItem(userInfo.userid);
        super.handleMemberQuitMsg(userInfo);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 100 is the one handled here. If every result is granted, publishing
        // restarts; an empty result array also counts as granted, because the loop never clears
        // the flag. Any denial shows an error and quits with code -1314.
        if (requestCode == 100) {
            boolean havePermission = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    havePermission = false;
                    break;
                }
            }
            if (havePermission) {
                startPublish();
            } else {
                showErrorAndQuit(-1314, ResourceUtil.getString(this, R.string.hqqxsb));
            }
        }
    }

    /**
     * Set only after a successful super.startPublish and cleared in stopPublish; it gates
     * pausePusher and resumePusher.
     */
    private boolean mIsPushing;

    @Override
    public void getDataSuccess(Object obj, int requestType) {
        // Every successful reply dismisses the loading dialog, whichever request it answers.
        LibApplication.getInstance().dismissLoadingDialog(this);
        if(requestType == LivePusherPresenter.TYPE_GET_ROOM_INFO){
            if(obj instanceof RoomBaseInfoBean){
                RoomBaseInfoBean bean = (RoomBaseInfoBean) obj;
                // Room info fills the shared base-class fields used by sharing and the dialogs.
                // mBindingProductId is replaced with the server's list here.
                mLiveId = bean.getLiveId();
                mCover = bean.getCover();
                mRoomName = bean.getRoomName();
                mWatchNum = bean.getWatchNum();
                mLikeNum = bean.getLikeNum();
                mBindingProductId = bean.getBindingProductId();
                ViewUtil.setText(tvPusherName,mNickName);
                ViewUtil.setText(mMemberCount,StringUtil.showNumMaxThousand(ResourceUtil.getString(this,R.string.shuziwan),mWatchNum), ResourceUtil.getString(this,R.string.rgk));
                ViewUtil.setText(tvLikeNum,StringUtil.showNumMaxThousand(ResourceUtil.getString(this,R.string.shuziwan),mLikeNum), ResourceUtil.getString(this,R.string.gdz));
                // The fans request depends on mLiveId, so it is chained after the room info
                // instead of being sent from initView.
                refreshLiveFansPage();
            }
        }else if(requestType == LivePusherPresenter.TYPE_GET_LIVE_FANS){
            if(obj instanceof LiveFansBean){
                LiveFansBean bean = (LiveFansBean) obj;

                // The total is parsed to a long before display.
                tvFansCount.setText(String.valueOf(ParseUtil.parseLong(bean.getTotal())));

                if(!ListUtil.isEmpty(bean.getRecords())){
                    // Two or more records show the first two avatars. Exactly one record shows
                    // ivFans1 and hides ivFans2. An empty list leaves both views as they were.
                    if(bean.getRecords().size() > 1){
                        ViewUtil.showViews(ivFans1,ivFans2);
                        GlideUtil.loadCircle(this,bean.getRecords().get(0).getAvatar(),ivFans1,R.drawable.bg_default_user_icon);
                        GlideUtil.loadCircle(this,bean.getRecords().get(1).getAvatar(),ivFans2,R.drawable.bg_default_user_icon);
                    }else if(bean.getRecords().size() > 0){
                        ViewUtil.goneViews(ivFans2);
                        ViewUtil.showViews(ivFans1);
                        GlideUtil.loadCircle(this,bean.getRecords().get(0).getAvatar(),ivFans1,R.drawable.bg_default_user_icon);
                    }
                }

            }
        }
    }

    @Override
    public void refreshLiveFansPage() {
        // Requests fans for the current live id with the arguments 1 and 4; the reply is handled
        // in the TYPE_GET_LIVE_FANS branch of getDataSuccess.
        mLivePusherPresenter.getData(LivePusherPresenter.TYPE_GET_LIVE_FANS, new LivePusherPresenter.ApiParams(mLiveId,1,4));
    }

    @Override
    public void onError(int requestType) {
        // A failed request only dismisses the loading dialog; the views keep their previous
        // values.
        LibApplication.getInstance().dismissLoadingDialog(this);
    }


    @Override
    public MvpController getMvpController() {
        return mvpController;
    }

    @Override
    public void dialogFragmentDismiss() {
        // Called by the fans, product and put-away dialogs, which receive this activity as their
        // dismiss listener, so the system bar styling is restored after each one closes.
        setDefaultImmersionBar();
    }

}
