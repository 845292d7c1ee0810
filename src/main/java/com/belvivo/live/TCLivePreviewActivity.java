/*
 * Shows a live room's preview page for an upcoming broadcast. Room and streamer identifiers come
 * from the launching intent, and LivePreViewPresenter is asked for room info and streamer info,
 * with replies arriving in getDataSuccess keyed by request type. The room-info reply fills the
 * fields, plays a looping preview video or shows a cover image, and sends follow-up requests for
 * reminder and follow status. Those replies set isAppointmentLive, appointmentId and mIsFocus,
 * which onClick reads to choose between booking or cancelling a reminder and following or
 * unfollowing. Lifecycle callbacks pause and resume the Jzvd player, and onDestroy releases it and
 * the presenter.
 */
package com.belvivo.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdPreview;

import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.MvpController;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.common.utils.StringUtil;
import com.calrolix.livelib.live.common.utils.TCUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.LiveAppointmentBean;
import com.belvivo.bean.LiveRoomDetailInfo;
import com.belvivo.bean.PusherInfoBean;
import com.belvivo.bean.RoomBaseInfoBean;
import com.belvivo.bean.ShareLiveBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.LivePreViewPresenter;
import com.belvivo.glide.AsBitmapCallBack;
import com.belvivo.glide.GlideAsBitmapUtil;
import com.belvivo.glide.GlideUtil;
import com.belvivo.glide.UIHandlerUtil;
import com.belvivo.net.HttpResult;
import com.belvivo.share.ShareDialog;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.JZMediaExo;
import com.belvivo.view.poster.BitmapUtil;

import java.util.LinkedHashMap;

/**
 * 直播间直播预告页面
 */
public class TCLivePreviewActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private static final String   TAG            = TCLivePreviewActivity.class.getSimpleName();

    /**
     * Empty until the room-info reply supplies the notice video URL; startPlay feeds it to the
     * player as its single source.
     */
    private String mPlayUrl       = "";
    private String mRoomId        = "";
    private String mRoomName      = "";
    /**
     * Room cover URL from setData; when empty, sharing goes ahead without a thumbnail bitmap.
     */
    private String mCover         = "";
    /**
     * Already-formatted watch-count text, shown in tvWatchNum and passed into the share bean.
     */
    private String mWatchNum      = "";
    private String mId            = "";
    private String mLiveId        = "";
    /**
     * Starts as the intent value, then setData overwrites it with bean.getId(); if that is empty,
     * the room-detail reply fills it in.
     */
    private String mLiveRoomId    = "";//直播间的id

    private String mPusherNickname;//主播昵称
    private String mPusherAvatar;//主播头像

    private TextView tvPusherName;
    private ImageView ivPusherAvatar;
    private AppCompatImageView ivIsFocusPusher;//是否关注
    private TextView tvWatchNum; //观看人数
    private TextView tvLiveStartTime;  //直播开始时间
    private TextView tvLiveStartNotice;

    private JzvdPreview mJzvdPreview;
    private AppCompatImageView ivVideoImage;

    /**
     * Set true by a save or select success and false by a delete success; onClick uses it to
     * decide which appointment request a reminder tap sends.
     */
    private boolean  isAppointmentLive;//是否预约直播
    private String appointmentId;//预约直播的id
    /**
     * Kept equal to mLiveRoomId wherever that is set from a server reply; used as the room id in
     * the save and delete appointment params.
     */
    private String appointmentRoomId;//预约直播的主播的直播间的id


    private IAppStringContract.IPresenter mLivePreViewPresenter;
    private MvpController mvpController;


    /**
     * Set in onPause only when the player was actually playing, so onResume resumes playback only
     * in that case.
     */
    private boolean  mVideoPause;//视频是否暂停
    private String myNickName;//我的昵称
    /**
     * Written only by isFocusLiveView, so it stays false until a follow-status or follow reply
     * arrives.
     */
    private boolean mIsFocus;

    /**
     * Opens the page only when the network check passes; otherwise the call does nothing. The
     * extra keys must match those read in initView.
     */
    public static void start(Activity activity, String roomId, String liveRoomId, String id, String pusherNickname, String pusherAvatar, String liveId) {
        if (PlatformUtil.checkNetworkIsOk()) {
            Bundle bundle = new Bundle();
            bundle.putString("room_id", roomId);
            bundle.putString("live_id", liveId);
            bundle.putString("live_room_id", liveRoomId);
            bundle.putString("_id", id);
            bundle.putString("pusher_nickname", pusherNickname);
            bundle.putString("pusher_avatar", pusherAvatar);
            Intent intent = new Intent(activity, TCLivePreviewActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_live_preview;
    }

    @Override
    protected void addWindowsFlag() {

        //点亮屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        Intent intent = getIntent();
        // The intent values are placeholders that later server replies overwrite: mRoomId and
        // mLiveId in setData, the pusher fields in the TYPE_GET_LIVE_INFO reply.
        mRoomId = intent.getStringExtra("room_id");
        mLiveId = intent.getStringExtra("live_id");
        mId = intent.getStringExtra("_id");
        mLiveRoomId = intent.getStringExtra("live_room_id");


        mPusherAvatar = intent.getStringExtra("pusher_avatar");
        mPusherNickname = intent.getStringExtra("pusher_nickname");

        // Runs after the pusher extras are read, because it shows the intent's avatar and nickname
        // straight away.
        initViews();


        // The controller holds the presenter so onDestroy can tear it down; initData builds a new
        // pair that replaces these.
        mLivePreViewPresenter = new LivePreViewPresenter(this, this);
        mvpController = new MvpController();
        mvpController.savePresenter(mLivePreViewPresenter);

    }


    private void initViews() {

        tvPusherName = (TextView) findViewById(R.id.tvPusherName);
        ivPusherAvatar = (ImageView) findViewById(R.id.ivPusherAvatar);
        ivIsFocusPusher = (AppCompatImageView) findViewById(R.id.ivIsFocusPusher);

        //初始化主播信息
        TCUtils.showPicWithUrl(TCLivePreviewActivity.this, ivPusherAvatar, mPusherAvatar, R.drawable.bg_default_user_icon);
        ViewUtil.setText(tvPusherName, mPusherNickname);

        tvWatchNum = (TextView) findViewById(R.id.tvWatchNum);
        tvLiveStartTime = (TextView) findViewById(R.id.tvLiveStartTime);
        tvLiveStartNotice = (TextView) findViewById(R.id.tvLiveStartNotice);

        mJzvdPreview = (JzvdPreview) findViewById(R.id.mJzvdPreview);
        ivVideoImage = (AppCompatImageView) findViewById(R.id.ivVideoImage);
    }


    @Override
    protected void initListener() {
        // Routes taps on the follow icon to onClick.
        ivIsFocusPusher.setOnClickListener(this);

    }


    @Override
    protected void initData() {
        // Both requests use the intent's room id; their results arrive through getDataSuccess or
        // onError.
        mLivePreViewPresenter = new LivePreViewPresenter(this, this);
        mvpController = new MvpController();
        mvpController.savePresenter(mLivePreViewPresenter);
        //获取直播间预告信息
        mLivePreViewPresenter.getData(LivePreViewPresenter.TYPE_GET_ROOM_INFO, mRoomId);

        //获取主播信息
        mLivePreViewPresenter.getData(LivePreViewPresenter.TYPE_GET_LIVE_INFO, mRoomId);
    }


    /**
     * 开始播放预告视频
     */
    private void startPlay() {
        // Shows the player and hides the static image, the reverse of the no-video branch in the
        // room-info reply.
        ViewUtil.showViews(mJzvdPreview);
        ViewUtil.goneViews(ivVideoImage);

        // One-entry map keyed by a localized quality label; currentUrlIndex 0 selects that entry,
        // and looping makes the preview repeat.
        LinkedHashMap<String,String> map=new LinkedHashMap<>();
        map.put(ResourceUtil.getString(this, R.string.gaoqing),mPlayUrl);
        JZDataSource jzDataSource=new JZDataSource(map,"");
        jzDataSource.looping=true;
        jzDataSource.currentUrlIndex=0;
        jzDataSource.headerMap.put("key","value");
        mJzvdPreview.setUp(
                jzDataSource
                ,0
                ,JZMediaExo.class
        );
        mJzvdPreview.startVideo();
    }

    /**
     * 停止视频播放
     */
    private void stopPlay() {
        // releaseAllVideos is static on Jzvd, so it stops every player it tracks, not only
        // mJzvdPreview.
        Jzvd.releaseAllVideos();
    }


    @Override
    public void onClick(View v) {
        // Each network action is gated by a network check and a 300 ms fast-double-click guard
        // keyed by the view id.
        int id = v.getId();

        if (id == R.id.btn_finish) {//关闭页面
            finish();
        }
        //开播提醒
        else if (id == R.id.llLiveStartNotice) {
            if (PlatformUtil.checkNetworkIsOk()) {
                if (ButtonUtil.isFastDoubleClick(v.getId(), 300L)) {
                    return;
                }

                // The cancel params carry appointmentId, which only a select or save success sets.
                if (isAppointmentLive) {
                    //取消直播预约
                    showLoadingDialog();
                    LivePreViewPresenter.ApiParams params = new LivePreViewPresenter.ApiParams(appointmentId, appointmentRoomId
                            , TCUserMgr.getInstance().getMemberId());
                    mLivePreViewPresenter.getData(LivePreViewPresenter.TYPE_DELETE_LIVE_APPOINTMENT, FastJsonUtils.object2Json(params));

                } else {

                    showLoadingDialog();

                    //开始预约直播
                    LivePreViewPresenter.ApiParams params = new LivePreViewPresenter.ApiParams(appointmentRoomId, TCUserMgr.getInstance().getMemberId());
                    // Booking sends no appointment id; the id assigned to the new booking comes
                    // back in the TYPE_SAVE_LIVE_APPOINTMENT reply.
                    mLivePreViewPresenter.getData(LivePreViewPresenter.TYPE_SAVE_LIVE_APPOINTMENT, FastJsonUtils.object2Json(params));
                }
            }

        }
        //点击关注
        else if (id == R.id.ivIsFocusPusher) {
            //关注或取消关注
            if (PlatformUtil.checkNetworkIsOk()) {
                if (ButtonUtil.isFastDoubleClick(v.getId(), 300L)) {
                    return;
                }

                // Both requests are keyed by mLiveId, which setData may have replaced with the
                // server's value.
                if (mIsFocus) {
                    //取消关注
                    showLoadingDialog();
                    mLivePreViewPresenter.getData(LivePreViewPresenter.TYPE_DELETE_FANS, mLiveId);
                } else {
                    showLoadingDialog();
                    mLivePreViewPresenter.getData(LivePreViewPresenter.TYPE_SAVE_LIVE_LIST, mLiveId);
                }
            }
        }
        //分享
        else if (id == R.id.btn_share_live_pre) {
            if (PlatformUtil.checkNetworkIsOk()) {

                // The share text names the current user by nickname, falling back to the phone
                // number when the nickname is empty.
                myNickName = TCUserMgr.getInstance().getNickname();
                if (TextUtils.isEmpty(myNickName)){
                    myNickName = TCUserMgr.getInstance().getUserPhone();
                }
                //微信分享出去的链接
                String url ="https://share.example/livePlayer?"+"roomId="+mRoomId+"&liveId="+mLiveId+"&Id="+mId+"&playBackId="+""
                + "&sn="+ TCUserMgr.getInstance().getSnNo();

                //获取直播间封面做为分享小程序的缩略图
                if (TextUtils.isEmpty(mCover)){
                    // The share URL is built from the current room, live and id fields, an empty
                    // playBackId and the user's sn. With no cover, sharing happens at once with no
                    // bitmap. Otherwise the cover loads asynchronously behind a loading dialog,
                    // and both callbacks dismiss it and share, the error path without a bitmap.
                    shareLivePre(null,url,mCover);
                }else {
                    LibApplication.getInstance().showLoadingDialog(TCLivePreviewActivity.this);
                    GlideAsBitmapUtil.asBitmap(TCLivePreviewActivity.this, mCover, new AsBitmapCallBack() {
                        @Override
                        public void onLoadSuccess(Bitmap resource) {
                            dismissLoadingDialog();
                            shareLivePre(BitmapUtil.copyBitmap(resource),url,mCover);
                        }

                        @Override
                        public void onLoadError() {
                            dismissLoadingDialog();
                            shareLivePre(null,url,mCover);
                        }
                    });
                }
            }
        }
    }

    /**
     * 分享直播预告
     * @param bitmap
     * @param url
     * @param cover
     */
    private void shareLivePre(Bitmap bitmap,String url,String cover) {

        // Uses values from setData and the streamer-info reply; before those arrive, it falls back
        // to the intent values or empty strings.
        ShareLiveBean shareLiveBean = new ShareLiveBean(mPusherAvatar, mPusherNickname,
                mRoomName, mWatchNum, ResourceUtil.getString(this, R.string.zbyg));
        // Fills the localized invite template with myNickName and then the streamer's nickname;
        // myNickName must already be set by the share tap.
        String decribe = String.format(ResourceUtil.getString(TCLivePreviewActivity.this,
                R.string.yqngk_yugao), myNickName, mPusherNickname);

        //展示分享
        new ShareDialog(TCLivePreviewActivity.this, mRoomName,
                decribe, bitmap,
                url, cover, true, shareLiveBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only what onPause paused, then clears the flag so a later resume does nothing
        // extra.
        if (mVideoPause) {
            Jzvd.goOnPlayOnResume();
            mVideoPause = false;
        }

    }

    @Override
    protected void onPause() {
        // The flag is raised only when the player was playing, so a stopped or never-started
        // player is not resumed later.
        super.onPause();
        //视频暂停播放
        if(mJzvdPreview.isPlaying()){
            Jzvd.goOnPlayOnPause();
            mVideoPause = true;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Player release happens whether or not the presenter exists; the controller is
        // null-checked because it is created in initView/initData.
        stopPlay();

        if (mvpController != null) {
            mvpController.onDestroy();
        }
    }


    /**
     * 查询主播是否已经预约了直播
     */
    private void selectLiveAppointment() {
        // The dialog shown here is dismissed at the top of getDataSuccess or onError.
        showLoadingDialog();
        mLivePreViewPresenter.getData(LivePreViewPresenter.TYPE_SELECT_LIVE_APPOINTMENT, mLiveRoomId);
    }

    @Override
    public void getDataSuccess(Object obj, int type) {
        // Every reply dismisses the loading dialog, including replies to requests that never
        // showed one.
        dismissLoadingDialog();
        switch (type) {
            //根据直播房间id查询直播间信息,用于查询主播是否预约了直播
            case LivePreViewPresenter.TYPE_GET_LIVE_ROOM_DETAIL:

                // The detail reply supplies the live room id used for both the appointment lookup
                // and later bookings, then starts that lookup.
                if (obj instanceof LiveRoomDetailInfo) {
                    LiveRoomDetailInfo bean = (LiveRoomDetailInfo) obj;
                    mLiveRoomId = bean.getLiveRoomId();
                    appointmentRoomId = mLiveRoomId;
                    selectLiveAppointment();
                }
                break;
            //已关注
            case LivePreViewPresenter.TYPE_IS_FOCUS:
                // Only an HttpResult counts as followed; any other object leaves mIsFocus and the
                // icon unchanged.
                if (obj instanceof HttpResult) {
                    isFocusLiveView(true);
                }
                break;
            //关注成功
            case LivePreViewPresenter.TYPE_SAVE_LIVE_LIST:
                isFocusLiveView(true);
                break;
            //取消成功
            case LivePreViewPresenter.TYPE_DELETE_FANS:
                isFocusLiveView(false);
                break;

            //获取直播间信息
            case LivePreViewPresenter.TYPE_GET_ROOM_INFO:
                // The cast has no type check, so this reply must be a RoomBaseInfoBean or a
                // ClassCastException is thrown.
                RoomBaseInfoBean bean = (RoomBaseInfoBean) obj;
                // setData runs first, so the fields and the follow-up requests are in place before
                // the video decision.
                setData(bean);
                mPlayUrl = bean.getNoticeTheVideo();
                // A non-empty notice video is played; otherwise the player is hidden and the
                // notice cover image is loaded instead.
                if (!TextUtils.isEmpty(mPlayUrl)) {
                    startPlay();
                } else {
                    ViewUtil.goneViews(mJzvdPreview);
                    ViewUtil.showViews(ivVideoImage);

                    String imageUrl = bean.getNoticeTheCover();
                    GlideUtil.load(this, imageUrl, ivVideoImage, R.drawable.bg_image_transparent);

                }
                break;

            //获取主播信息成功
            case LivePreViewPresenter.TYPE_GET_LIVE_INFO:
                // Server values replace the intent's nickname and avatar, so later shares use
                // them.
                PusherInfoBean pusherInfoBean = (PusherInfoBean) obj;
                mPusherNickname = pusherInfoBean.getNickname();
                mPusherAvatar = pusherInfoBean.getAvatar();

                ViewUtil.setText(tvPusherName, mPusherNickname);
                GlideUtil.loadCircle(this, pusherInfoBean.getAvatar(), ivPusherAvatar, R.drawable.bg_default_user_icon);
                break;
            //预约直播
            case LivePreViewPresenter.TYPE_SAVE_LIVE_APPOINTMENT:
                // The booked state and label are set even when obj is not a LiveAppointmentBean;
                // appointmentId then keeps its previous value.
                isAppointmentLive = true;
                ViewUtil.setText(tvLiveStartNotice, ResourceUtil.getString(this, R.string.yyy));
                if (obj instanceof LiveAppointmentBean) {
                    appointmentId = ((LiveAppointmentBean) obj).getId();
                }
                break;
            //查询主播是否已经预约了直播
            case LivePreViewPresenter.TYPE_SELECT_LIVE_APPOINTMENT:
                // A success here means a booking exists, so its id is kept for cancelling and the
                // label switches to the booked text.
                LiveAppointmentBean liveAppointmentBean = (LiveAppointmentBean) obj;
                appointmentId = liveAppointmentBean.getId();
                isAppointmentLive = true;
                ViewUtil.setText(tvLiveStartNotice, ResourceUtil.getString(this, R.string.yyy));
                break;
            //取消预约直播
            case LivePreViewPresenter.TYPE_DELETE_LIVE_APPOINTMENT:
                // Only the flag and label are reset; appointmentId keeps the cancelled booking's
                // id until the next save.
                isAppointmentLive = false;
                ViewUtil.setText(tvLiveStartNotice, ResourceUtil.getString(this, R.string.kbtx));
                break;

        }
    }

    //显示是否关注UI
    private void isFocusLiveView(boolean focus) {
        // Also makes the icon visible, so it appears only after the first follow-related reply.
        mIsFocus = focus;
        ViewUtil.showViews(ivIsFocusPusher);
        if (focus) {
            ivIsFocusPusher.setImageResource(R.drawable.ic_live_is_focus);
        } else {
            ivIsFocusPusher.setImageResource(R.drawable.ic_live_save_focus);
        }
    }

    /**
     * Replaces the room and live ids from the intent with the server's values; appointmentRoomId
     * and mLiveRoomId both take bean.getId().
     */
    private void setData(RoomBaseInfoBean bean) {
        mRoomId = bean.getRoomId();
        mRoomName = bean.getRoomName();
        mCover = bean.getCover();
        // The raw watch count is turned into display text with a localized unit template.
        mWatchNum = StringUtil.showNumMaxThousand(ResourceUtil.getString(this, R.string.shuziwan), bean.getWatchNum());
        mLiveId = bean.getLiveId();

        appointmentRoomId = bean.getId();
        mLiveRoomId = bean.getId();

        ViewUtil.setText(tvWatchNum, mWatchNum);//观看人数

        // An empty formatted start time hides the start-time view.
        String liveStartTime = DateUtil.formatDate4LivePreView(bean.getNoticeTheTime());

        if (!TextUtils.isEmpty(liveStartTime)) {
            ViewUtil.showViews(tvLiveStartTime);
            ViewUtil.setText(tvLiveStartTime, liveStartTime);


        } else {
            ViewUtil.goneViews(tvLiveStartTime);

        }

        // With no room id, the detail request uses mId, and its reply calls selectLiveAppointment;
        // otherwise the lookup runs at once. The follow check runs in both cases with the new
        // mLiveId.
        if (TextUtils.isEmpty(mLiveRoomId)) {
            //根据直播房间id查询直播间信息
            mLivePreViewPresenter.getData(LivePreViewPresenter.TYPE_GET_LIVE_ROOM_DETAIL, mId);
        } else {
            //查询主播是否预约直播
            selectLiveAppointment();
        }
        //判断粉丝是否关注了
        mLivePreViewPresenter.getData(LivePreViewPresenter.TYPE_IS_FOCUS, mLiveId);


    }

    @Override
    public void onError(int code) {
        dismissLoadingDialog();
        if(code==LivePreViewPresenter.ERROR_GET_ROOM_INFO){
            UIHandlerUtil.postDelayedRunnable(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            },1000L);
        }
    }

    @Override
    public MvpController getMvpController() {
        return mvpController;
    }


}
