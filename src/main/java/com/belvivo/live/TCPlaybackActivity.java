/*
 * Plays back a recorded live broadcast and lets the viewer follow the host, share the recording
 * and open its product list. initView reads the launch extras, and initData asks the presenter for
 * room info and host info. Results come back through getDataSuccess, which dispatches on the
 * request flag. The room-info result calls setData, which requests the follow state and the
 * playback detail, and the detail response supplies the URL that startPlay hands to the Jzvd
 * player. Lifecycle callbacks pause, resume and release the player, and onDestroy tears down the
 * presenter through its MvpController.
 */
package com.belvivo.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdPlayer;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.MvpController;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.common.utils.StringUtil;
import com.calrolix.livelib.live.common.utils.TCUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.LivePlaybackBean;
import com.belvivo.bean.PusherInfoBean;
import com.belvivo.bean.RoomBaseInfoBean;
import com.belvivo.bean.ShareLiveBean;
import com.belvivo.callback.DialogFragmentDismissListener;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.LivePlayBackPresenter;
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
 * Module:   TCPlaybackActivity
 * <p>
 * Function: 点播页面
 */
public class TCPlaybackActivity extends AppBaseActivity
        implements View.OnClickListener, JzvdPlayer.OnClickBtnListener ,IAppStringContract.IView, DialogFragmentDismissListener {
    private static final String TAG = "TCPlaybackActivity";
    /**
     * Set only when onPause finds the player actually playing, so onResume resumes only a video
     * this activity paused itself and leaves a video the user stopped alone.
     */
    private boolean mVideoPause;
    /**
     * mPlayUrl, mCover, mRoomName and mWatchNum are filled by the playback-detail response. An
     * empty mCover makes sharing skip the image download.
     */
    private String mPlayUrl = "", mRoomId = "", mRoomName = "", mCover = "", mWatchNum = "";

    private JzvdPlayer mJzvdPlayer;
    private MvpController mvpController;
    private IAppStringContract.IPresenter mLivePlayBackPresenter;
    private LivePlaybackPrdListDialog mLivePlaybackPrdListDialog;

    private TextView tvPusherName;
    private ImageView ivPusherAvatar;
    private AppCompatImageView ivIsFocusPusher;
    /**
     * Follow state of the room, false until a follow response arrives. The follow icon's click
     * handler reads it to choose unfollow or follow.
     */
    private boolean mIsFocus;
    private TextView tvWatchNum;
    /**
     * mId is the playback record id, used for the detail request, the product list and the share
     * link. mLiveId starts from the "live_id" extra and is replaced by the room-info response in
     * setData.
     */
    private String mId = "", mLiveId = "";
    private String mPusherNickname, mPusherAvatar, myNickName;

    /**
     * Launches the page only when the network check passes and otherwise does nothing. playBackId
     * is stored under "live_id" and liveId under "live_room_id", and initView reads only the
     * "live_id" key, into mLiveId.
     */
    public static void start(Activity context, String roomId, String liveId, String id,
                             String nickName, String avatar, String playBackId) {
        if (PlatformUtil.checkNetworkIsOk()) {
            Bundle bundle = new Bundle();
            bundle.putString("room_id", roomId);
            bundle.putString("live_id", playBackId);
            bundle.putString("live_room_id", liveId);
            bundle.putString("_id", id);
            bundle.putString("pusher_nickname", nickName);
            bundle.putString("pusher_avatar", avatar);

            Intent intent = new Intent(context, TCPlaybackActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }


    @Override
    protected void addWindowsFlag() {
        // 打开页面时点亮屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // 应用运行时，保持屏幕高亮，不锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    /**
     * 状态栏字体深色且导航栏颜色白色
     */
    private void setDefaultImmersionBar() {
        // Dark status-bar text and a white navigation bar. dialogFragmentDismiss calls this again
        // after the product dialog closes.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true, 1f)
                .statusBarDarkFont(true, 0.4f)
                .init();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_playback;
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        setDefaultImmersionBar();

        Intent intent = getIntent();
        mRoomId = intent.getStringExtra("room_id");
        mLiveId = intent.getStringExtra("live_id");
        mId = intent.getStringExtra("_id");
        mPusherNickname = intent.getStringExtra("pusher_nickname");
        // start() puts no "play_url" extra, so this is null when launched through start. It stays
        // null until the playback detail supplies the URL.
        mPlayUrl = intent.getStringExtra("play_url");
        mPusherAvatar = intent.getStringExtra("pusher_avatar");

        initViews();
    }

    private void initViews() {
        tvPusherName = findViewById(R.id.tvPusherName);
        ivPusherAvatar = findViewById(R.id.ivPusherAvatar);
        ivIsFocusPusher = findViewById(R.id.ivIsFocusPusher);
        // Shows the avatar passed in the extras straight away. The host-info response later
        // reloads it as a circle through GlideUtil.
        TCUtils.showPicWithUrl(this, ivPusherAvatar, mPusherAvatar, R.drawable.bg_default_user_icon);
        tvWatchNum = findViewById(R.id.tvWatchNum);
        //播放布局
        mJzvdPlayer = findViewById(R.id.mJzvdPlayer);
        // Share and shopping-bag buttons inside the player layout are delivered to onClickBtn.
        mJzvdPlayer.setOnClickBtnListener(this);
    }

    @Override
    protected void initListener() {
        ivIsFocusPusher.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The presenter reports back to this activity through getDataSuccess and onError. It is
        // saved in the controller so onDestroy can release it.
        mLivePlayBackPresenter = new LivePlayBackPresenter(this, this);
        mvpController = new MvpController();
        // Both first requests use the room id from the intent. The room-info response starts the
        // next round of requests in setData.
        mvpController.savePresenter(mLivePlayBackPresenter);
        //获取直播间基本信息
        mLivePlayBackPresenter.getData(LivePlayBackPresenter.TYPE_GET_ROOM_INFO, mRoomId);
        //获取主播信息
        mLivePlayBackPresenter.getData(LivePlayBackPresenter.TYPE_GET_LIVE_INFO, mRoomId);
    }

    /**
     * Builds a data source with one entry keyed by a quality label and mapped to mPlayUrl, so
     * currentUrlIndex 0 selects that only URL. looping restarts the video when it ends.
     */
    private void startPlay() {
        ViewUtil.showViews(mJzvdPlayer);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put(ResourceUtil.getString(this, R.string.gaoqing), mPlayUrl);
        JZDataSource jzDataSource = new JZDataSource(map, "");
        jzDataSource.looping = true;// 是否循环。
        jzDataSource.currentUrlIndex = 0;//播放链接序号
        jzDataSource.headerMap.put("key", "value");//header，map类型。

        mJzvdPlayer.setUp(jzDataSource, 0, JZMediaExo.class);
        //自动开始播放
        mJzvdPlayer.startVideo();
    }

    private void stopPlay() {
        // releaseAllVideos is static and releases every Jzvd player, not only mJzvdPlayer.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_finish) {
            finish();
        } else if (id == R.id.ivIsFocusPusher) {
            // Requires a working network and ignores a second tap within 300 ms. The loading
            // dialog opened below is closed by getDataSuccess or onError.
            if (PlatformUtil.checkNetworkIsOk() &&
                    !ButtonUtil.isFastDoubleClick(v.getId(), 300L)) {
                if (mIsFocus) {
                    //取消关注
                    showLoadingDialog();
                    // Uses mLiveId, which holds the room-info live id once setData has run and the
                    // launch extra before that.
                    mLivePlayBackPresenter.getData(LivePlayBackPresenter.TYPE_DELETE_FANS, mLiveId);
                } else {
                    //关注
                    showLoadingDialog();
                    mLivePlayBackPresenter.getData(LivePlayBackPresenter.TYPE_SAVE_LIVE_LIST, mLiveId);
                }
            }
        }
    }

    //显示回放商品列表
    private void showPlaybackPrdListDialog() {
        // Lists the products of playback mId. The activity is passed as the dismiss listener, so
        // dialogFragmentDismiss runs when the dialog closes.
        mLivePlaybackPrdListDialog = LivePlaybackPrdListDialog.newInstance(mId);
        mLivePlaybackPrdListDialog.showAllowingStateLoss(getSupportFragmentManager(),
                "LivePlaybackPrdListDialogFragment", this);
    }

    /**
     * 分享直播回放
     *
     * @param bitmap 分享图片
     * @param url    分享链接
     * @param cover  封面地址
     */
    private void shareLivePre(Bitmap bitmap, String url, String cover) {
        // The share card uses the host data and the room name and watch count from earlier
        // responses. The room name and count stay empty strings until the playback detail arrives.
        ShareLiveBean shareLiveBean = new ShareLiveBean(mPusherAvatar, mPusherNickname, mRoomName, mWatchNum, ResourceUtil.getString(this, R.string.zbhf));
        // Fills the template with the sharer's name first and the host's nickname second.
        // myNickName is set in onClickBtn just before this call.
        String content = String.format(ResourceUtil.getString(this, R.string.yqngk_huifang), this.myNickName, mPusherNickname);
        new ShareDialog(this,mRoomName, content, bitmap, url, cover, true, shareLiveBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoPause) {
            Jzvd.goOnPlayOnResume();
            mVideoPause = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only a playing video, so a video the user already stopped is not restarted by
        // onResume.
        if (mJzvdPlayer.isPlaying()) {
            Jzvd.goOnPlayOnPause();
            mVideoPause = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player before the presenter is destroyed. The null check guards the
        // teardown of the controller created in initData.
        stopPlay();
        if (mvpController != null) {
            mvpController.onDestroy();
        }
    }

    @Override
    public void getDataSuccess(Object object, int methodFlag) {
        // Runs for every successful response, including the background ones that opened no loading
        // dialog.
        dismissLoadingDialog();
        switch (methodFlag) {
            case LivePlayBackPresenter.TYPE_GET_ROOM_INFO:
                setData((RoomBaseInfoBean) object);
                break;
            case LivePlayBackPresenter.TYPE_PLAYBACK_LIVE_DETAIL:
                LivePlaybackBean bean = (LivePlaybackBean) object;
                mCover = bean.getCover();
                mPlayUrl = bean.getPlayBackUrl();
                mRoomName = bean.getRoomName();
                String showWatchNum = ResourceUtil.getString(this, R.string.shuziwan);
                // The formatted count is shown here and kept for the share card.
                mWatchNum = StringUtil.showNumMaxThousand(showWatchNum, bean.getWatchNum());
                ViewUtil.setText(tvWatchNum, mWatchNum);
                // The player is made visible only inside startPlay, so an empty URL leaves it as
                // laid out and shows only the failure toast.
                if (!TextUtils.isEmpty(mPlayUrl)) {
                    //播放回放内容
                    startPlay();
                } else {
                    ToastUtils.show(ResourceUtil.getString(this, R.string.bfsb));
                }
                break;
            case LivePlayBackPresenter.TYPE_GET_LIVE_INFO:
                PusherInfoBean pusherInfoBean = (PusherInfoBean) object;
                mPusherNickname = pusherInfoBean.getNickname();
                mPusherAvatar = pusherInfoBean.getAvatar();
                ViewUtil.setText(tvPusherName, mPusherNickname);
                GlideUtil.loadCircle(this, pusherInfoBean.getAvatar(), ivPusherAvatar,
                        R.drawable.bg_default_user_icon);
                break;
            case LivePlayBackPresenter.TYPE_IS_FOCUS:
                //是否关注直播间
                if (object instanceof HttpResult) {
                    isFocusLiveView(true);
                }
                break;
            case LivePlayBackPresenter.TYPE_SAVE_LIVE_LIST:
                //关注
                isFocusLiveView(true);
                break;
            case LivePlayBackPresenter.TYPE_DELETE_FANS:
                //取消关注
                isFocusLiveView(false);
                break;
        }
    }

    /**
     * The follow icon is shown only after some follow response, with the image matching the state
     * just stored. For example, a successful unfollow stores false and shows the follow image.
     */
    private void isFocusLiveView(boolean focus) {
        mIsFocus = focus;
        ViewUtil.showViews(ivIsFocusPusher);
        if (focus) {
            ivIsFocusPusher.setImageResource(R.drawable.ic_live_is_focus);
        } else {
            ivIsFocusPusher.setImageResource(R.drawable.ic_live_save_focus);
        }
    }

    /**
     * Replaces the launch ids with the room's ids. The follow query is keyed by the new live id,
     * and the playback detail by mId from the intent.
     */
    private void setData(RoomBaseInfoBean infoBean) {
        mRoomId = infoBean.getRoomId();
        mLiveId = infoBean.getLiveId();
        //获取是否关注直播间
        mLivePlayBackPresenter.getData(LivePlayBackPresenter.TYPE_IS_FOCUS, mLiveId);
        //获取回放信息
        mLivePlayBackPresenter.getData(LivePlayBackPresenter.TYPE_PLAYBACK_LIVE_DETAIL, mId);
    }

    @Override
    public void onError(int errorType) {
        dismissLoadingDialog();
        // Only a failed room-info request closes the page, one second later. Every other error
        // just dismisses the loading dialog.
        if (errorType == LivePlayBackPresenter.ERROR_GET_ROOM_INFO) {
            UIHandlerUtil.postDelayedRunnable(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000L);
        }
    }

    @Override
    public MvpController getMvpController() {
        return mvpController;
    }

    @Override
    public void onClickBtn(View view) {
        int id = view.getId();
        if (id == R.id.ic_share) {
            //分享逻辑
            if (PlatformUtil.checkNetworkIsOk()) {
                // Falls back to the user's phone number when no nickname is set.
                myNickName = TCUserMgr.getInstance().getNickname();
                if (TextUtils.isEmpty(myNickName)) {
                    myNickName = TCUserMgr.getInstance().getUserPhone();
                }
                // Carries the room id, the live id and the sn number from TCUserMgr, with the
                // playback id mId sent twice under the keys playBackId and Id.
                String lookUrl = "https://live.example/livePlayer?roomId=" +
                        mRoomId + "&liveId=" + mLiveId + "&playBackId=" + mId +
                        "&Id=" + mId +
                        "&sn=" + TCUserMgr.getInstance().getSnNo();
                // With no cover URL, the share dialog opens at once with a null bitmap.
                if (TextUtils.isEmpty(mCover)) {
                    shareLivePre(null, lookUrl, mCover);
                } else {
                    //需要获取bitmap去分享
                    LibApplication.getInstance().showLoadingDialog(this);
                    // Both callbacks dismiss the loading dialog and open the share dialog, so a
                    // failed image load still shares, just without the bitmap.
                    GlideAsBitmapUtil.asBitmap(this, mCover, new AsBitmapCallBack() {
                        @Override
                        public void onLoadSuccess(Bitmap bitmap) {
                            dismissLoadingDialog();
                            // Passes BitmapUtil.copyBitmap's result rather than the bitmap handed
                            // to the callback.
                            shareLivePre(BitmapUtil.copyBitmap(bitmap), lookUrl, mCover);
                        }

                        @Override
                        public void onLoadError() {
                            dismissLoadingDialog();
                            shareLivePre(null, lookUrl, mCover);
                        }
                    });
                }
            }
        } else if (id == R.id.ic_shopping_bag) {
            // noFastDoubleClick ignores quick repeat taps on the bag so only one product dialog
            // opens.
            if (ButtonUtil.noFastDoubleClick(id)) {
                //购物车列表
                showPlaybackPrdListDialog();
            }
        }
    }

    @Override
    public void dialogFragmentDismiss() {
        // Restores the page's status and navigation bar settings once the product dialog is gone.
        setDefaultImmersionBar();
    }
}
