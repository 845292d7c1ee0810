/*
 * Runs the screen where an anchor sets up a live broadcast before going on air. It shows a local
 * camera preview and loads the existing room info. It lets the anchor upload a cover, edit the
 * theme and change bound products through dialogs and EventBus events. Every presenter request
 * answers in getDataSuccess or onError, keyed by an action constant, and each success moves the
 * flow on. Create-live-room-info success calls createRoom, and create-room success opens
 * TCCameraAnchorActivity. The steps share mRoomId, mCover, mBindingProductId, haveCreateRoom and
 * mUploadingCover, so a response changes what the next publish tap or upload does.
 */
package com.belvivo.live;

import android.Manifest;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.MvpController;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.common.ui.ErrorDialogFragment;
import com.calrolix.livelib.live.common.utils.TCUtils;
import com.calrolix.livelib.live.common.widget.beauty.LiveRoomBeautyKit;
import com.calrolix.livelib.liveroom.MLVBLiveRoom;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.PermissionDescription;
import com.luck.picture.lib.utils.PermissionInterceptor;
import com.tencent.liteav.demo.beauty.BeautyPanel;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.belvivo.R;
import com.belvivo.bean.CreatePusherRoomBean;
import com.belvivo.bean.RoomInfoBean;
import com.belvivo.bean.UpdateRoomInfoBean;
import com.belvivo.bean.msg.ShelvesPrdSuccessEvent;
import com.belvivo.callback.DialogFragmentDismissListener;
import com.belvivo.contract.ILiveRoomPreContract;
import com.belvivo.contract.LiveRoomPrePresenter;
import com.belvivo.glide.GlideUtil;
import com.belvivo.mine.ChoosePhotoUtil;
import com.belvivo.util.ButtonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TCAnchorPrepareActivity extends AppCompatActivity implements View.OnClickListener, ILiveRoomPreContract.IView, DialogFragmentDismissListener {

    private TXCloudVideoView mTXCloudVideoView;
    private TextView mTvPublish;
    /**
     * Cover URL. It starts empty and is set from the loaded room info or from a finished upload;
     * publishing is refused while it is empty.
     */
    private String mCover = "";
    private ImageView mIvCover;
    /**
     * Becomes true only when room info loads successfully. It chooses between the
     * update-then-create path and the create-live-room-info path on publish, and whether a new
     * cover is pushed at once.
     */
    private boolean haveCreateRoom;
    private EditText etRoomTheme;
    private ImageView ivBack;
    private ILiveRoomPreContract.IPresenter mLiveRoomPrePresenter;
    private MvpController mvpController;
    private boolean isPlaying;//是否设置为直播状态

    /**
     * True from the start of a cover upload until its success or ERROR_UPLOAD_IMAGE; publishing is
     * blocked with a toast meanwhile.
     */
    private boolean mUploadingCover = false; // 封面上传中的标志位

    private LinearLayout llLiveGoods;//商品列表
    private LinearLayout llLiveBeautify;//美颜
    private LinearLayout llLiveRotate;//旋转

    private BeautyPanel mBeautyControl;
    protected MLVBLiveRoom mLiveRoom;//SDK 能力入口类

    private AppCompatImageView ivQueryLiveProduct;
    private String mLiveId;
    private LivePrdListDialog mLivePrdListDialog;
    private LivePutAwayPrdListDialog mLivePutAwayPrdListDialog;
    private FrameLayout fl_beauty_panel;
    private ErrorDialogFragment mErrDlgFragment;

    /**
     * mBindingProductId holds comma-separated product ids such as "3,7". mRoomId comes from room
     * info or the create-live-room-info response, and mRoomDetailId from the create-room response.
     */
    private String mBindingProductId = "",//关联的商品id
            mRoomDetailId, mRoomId;
    private long mPageNo = 1, mPageSize = 10;

    /**
     * 沉浸式设置
     */
    private void setDefaultImmersionBar() {
        // Lays content under the status bar with dark status icons and a white navigation bar with
        // dark icons; dialogFragmentDismiss applies this again after a dialog closes.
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
        // Registers for onShelvesPrdSuccessEvent; onDestroy unregisters, and both must stay
        // paired.
        EventBus.getDefault().register(this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        //初始化沉浸式
        setDefaultImmersionBar();
        setContentView(R.layout.activity_anchor_prepare);
        mErrDlgFragment = new ErrorDialogFragment();
        // Shared live-room entry point used for the preview, the camera switch and the beauty kit.
        mLiveRoom = MLVBLiveRoom.sharedInstance(this);
        // 初始化Present
        mLiveRoomPrePresenter = new LiveRoomPrePresenter(this, this);
        // The controller keeps the presenter so onDestroy can release it through
        // mvpController.onDestroy().
        mvpController = new MvpController();
        mvpController.savePresenter(mLiveRoomPrePresenter);

        mTXCloudVideoView = findViewById(R.id.prepare_video_view);
        ivQueryLiveProduct = findViewById(R.id.ivQueryLiveProduct);
        ivQueryLiveProduct.setOnClickListener(this);
        etRoomTheme = findViewById(R.id.etRoomTheme);
        ivBack = findViewById(R.id.ivBack);
        mTvPublish = findViewById(R.id.anchor_btn_publish);
        mIvCover = findViewById(R.id.anchor_btn_cover);
        llLiveGoods = findViewById(R.id.llLiveGoods);
        llLiveRotate = findViewById(R.id.llLiveRotate);
        llLiveBeautify = findViewById(R.id.llLiveBeautify);
        mBeautyControl = findViewById(R.id.beauty_panel);
        fl_beauty_panel = findViewById(R.id.fl_beauty_panel);
        // Consumes taps on the beauty panel container so they do not fall through to the preview
        // or buttons below.
        fl_beauty_panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //不做处理，拦截点击事件，使其不继续往外传递
            }
        });
        // Beauty panel adjustments are forwarded through the kit to mLiveRoom.
        LiveRoomBeautyKit beautyKit = new LiveRoomBeautyKit(mLiveRoom);
        mBeautyControl.setProxy(beautyKit);
        llLiveGoods.setOnClickListener(this);
        llLiveRotate.setOnClickListener(this);
        llLiveBeautify.setOnClickListener(this);
        //设置封面修改监听
        mIvCover.setOnClickListener(this);
        //返回
        ivBack.setOnClickListener(this);
        //开播修改状态，创建直播
        mTvPublish.setOnClickListener(this);
        // The loading dialog stays until getDataSuccess or onError dismisses it; the room-info
        // request takes empty params.
        LibApplication.getInstance().showLoadingDialog(this);
        mLiveRoomPrePresenter.getData(LiveRoomPrePresenter.TYPE_GET_ROOM_INFO, new LiveRoomPrePresenter.ApiParams());
        // mCover is still empty here, so this shows the default image until room info arrives.
        initCover();
        preview();
    }

    /**
     * Tracks which camera is active; each rotate tap flips it, and it is passed on so the
     * broadcast opens the same camera.
     */
    private boolean frontCamera = true;

    /**
     * 预览
     */
    private void preview() {
        mTXCloudVideoView.setLogMargin(10, 10, 45, 55);
        mLiveRoom.startLocalPreview(frontCamera, mTXCloudVideoView);
    }

    private void initCover() {
        GlideUtil.load(this, mCover, mIvCover, R.drawable.bg_image_default);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        } else if (v.getId() == R.id.ivQueryLiveProduct) {
            showLivePrdDialog();
        } else if (v.getId() == R.id.anchor_btn_publish) {
            // Debounces repeated taps on the publish button, keyed by its view id.
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            XXPermissions.with(this)
                    .permission(Manifest.permission.CAMERA)
                    .permission(Manifest.permission.RECORD_AUDIO)
                    .interceptor(new PermissionInterceptor())
                    .description(new PermissionDescription())
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Both camera and microphone must be granted; a partial grant stops
                            // the publish silently.
                            if (!all) {
                                return;
                            }
                            // The checks run in this order and each ends the publish with a toast:
                            // empty theme, cover upload in progress, no network, empty cover, then
                            // empty theme again with another message.
                            if (TextUtils.isEmpty(etRoomTheme.getText().toString().trim())) {
                                ToastUtils.getInstance().show(ResourceUtil.getString(TCAnchorPrepareActivity.this, R.string.qsrfkzbbt));
                                return;
                            }
                            // 判断是否在上传封面
                            if (mUploadingCover) {
                                ToastUtils.getInstance().show(getString(R.string.publish_wait_uploading));
                                return;
                            }
                            // 判断网络
                            if (!TCUtils.isNetworkAvailable(TCAnchorPrepareActivity.this)) {
                                ToastUtils.getInstance().show("当前网络已断开，请检查网络");
                                return;
                            }
                            // 是否选择封面
                            if (TextUtils.isEmpty(mCover)) {
                                ToastUtils.getInstance().show(ResourceUtil.getString(TCAnchorPrepareActivity.this, R.string.qscfmt));
                                return;
                            }
                            // 是否输入直播主题
                            if (TextUtils.isEmpty(etRoomTheme.getText().toString().trim())) {
                                ToastUtils.getInstance().show(ResourceUtil.getString(TCAnchorPrepareActivity.this, R.string.qsrzbzt));
                                return;
                            }
                            // With an existing room, the update request and the create-room
                            // request go out back to back without waiting for each other. Without
                            // one, the room info is created first, and its success sets mRoomId
                            // and then calls createRoom.
                            if (haveCreateRoom) {
                                updateRoomInfo();
                                createRoom();
                            } else {
                                LibApplication.getInstance().showLoadingDialog(TCAnchorPrepareActivity.this);
                                //请求接口 修改直播信息
                                String roomName = etRoomTheme.getText().toString().trim();
                                // The same trimmed theme text serves as both room name and title.
                                String title = etRoomTheme.getText().toString().trim();
                                LiveRoomPrePresenter.ApiParams params = new LiveRoomPrePresenter.ApiParams(roomName, title, mCover, mBindingProductId);
                                mLiveRoomPrePresenter.getData(LiveRoomPrePresenter.TYPE_CREATE_LIVE_ROOM_INFO, params);
                            }
                        }
                    });

        } else if (v.getId() == R.id.anchor_btn_cover) {
            //选择封面
            new ChoosePhotoUtil(this, new MyImageResultCallback()).show();
        } else if (v.getId() == R.id.llLiveGoods) {
            showPutAwayPrdListDialog();
        } else if (v.getId() == R.id.llLiveRotate) {
            if (mLiveRoom != null) {
                //旋转镜头
                mLiveRoom.switchCamera();
                // The flag is flipped only when mLiveRoom exists, matching the switchCamera call
                // it mirrors.
                if (frontCamera) {
                    frontCamera = false;
                } else {
                    frontCamera = true;
                }
            }
        } else if (v.getId() == R.id.llLiveBeautify) {
            // isShown is false while the container is GONE, so each tap toggles the container's
            // visibility.
            if (mBeautyControl.isShown()) {
                fl_beauty_panel.setVisibility(View.GONE);
            } else {
                fl_beauty_panel.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showPutAwayPrdListDialog() {
        mLivePutAwayPrdListDialog = LivePutAwayPrdListDialog.newInstance("");
        // Passing this as the dismiss listener makes dialogFragmentDismiss restore the immersion
        // bar when the dialog closes.
        mLivePutAwayPrdListDialog.showAllowingStateLoss(getSupportFragmentManager(), "PutAwayPrdListDialog", this);

    }

    private void showLivePrdDialog() {
        // The dialog gets the current comma-separated ids and the live id from the loaded room
        // info.
        mLivePrdListDialog = LivePrdListDialog.newInstance(mBindingProductId, mLiveId, true);
        mLivePrdListDialog.showAllowingStateLoss(getSupportFragmentManager(), "LivePrdListDialogFragment", this);
    }

    /**
     * Receives the photo picker result; only the first chosen item is uploaded, and an empty
     * result does nothing.
     */
    private class MyImageResultCallback implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            if (!ListUtil.isEmpty(result)) {
                // 封面上传中...
                LibApplication.getInstance().showLoadingDialog(TCAnchorPrepareActivity.this);
                // The flag is set before the request so publish is blocked until getDataSuccess or
                // onError clears it.
                mUploadingCover = true;
                LiveRoomPrePresenter.ApiParams params = new LiveRoomPrePresenter.ApiParams();
                params.uploadImagePath = ChoosePhotoUtil.getImageResultPath(ListUtil.getItem(result, 0));
                mLiveRoomPrePresenter.getData(LiveRoomPrePresenter.TYPE_UPLOAD_IMAGE, params);
            }
        }

        @Override
        public void onCancel() {
            Log.i("TAG", "PictureSelector Cancel");
        }
    }

    /**
     * Adds an id to the end of mBindingProductId, and an id already present is moved to the end.
     * For example, "3,7,9" plus "7" gives "3,9,7", and "" plus "5" gives "5"; an empty id is
     * ignored.
     */
    protected void addBindingProductIds(String id) {
        if (!TextUtils.isEmpty(id)) {
            if (TextUtils.isEmpty(mBindingProductId)) {
                mBindingProductId = id;
            } else {
                List<String> ids = ListUtil.getList(ListUtil.doSplit(mBindingProductId, ","));
                if (ids.contains(id)) {
                    ListUtil.safeRemoveItem(ids, id);
                }
                ids.add(id);
                StringBuilder idStringBuilder = new StringBuilder();
                for (int i = 0; i < ids.size(); i++) {
                    idStringBuilder.append(ids.get(i));
                    idStringBuilder.append(",");
                }
                // Drops the trailing comma left by the loop; for example, "3,9,7," becomes
                // "3,9,7".
                if (idStringBuilder.length() > 1) {
                    idStringBuilder.deleteCharAt(idStringBuilder.length() - 1);
                }
                mBindingProductId = idStringBuilder.toString();
            }
        }
    }

    /**
     * Removes an id from mBindingProductId, and an absent id leaves the list as it was. For
     * example, "3,7,9" minus "7" gives "3,9", and removing the only id leaves "" because the
     * builder stays empty.
     */
    protected void deleteBindingProductIds(String id) {
        if (!TextUtils.isEmpty(id)) {
            if (TextUtils.isEmpty(mBindingProductId)) {
                mBindingProductId = "";
            } else {
                List<String> ids = ListUtil.getList(ListUtil.doSplit(mBindingProductId, ","));
                if (ids.contains(id)) {
                    ListUtil.safeRemoveItem(ids, id);
                }
                StringBuilder idStringBuilder = new StringBuilder();
                for (int i = 0; i < ids.size(); i++) {
                    idStringBuilder.append(ids.get(i));
                    idStringBuilder.append(",");
                }
                if (idStringBuilder.length() > 1) {
                    idStringBuilder.deleteCharAt(idStringBuilder.length() - 1);
                }
                mBindingProductId = idStringBuilder.toString();
            }
        }
    }

    /**
     * A put-away event adds its id and any other event removes it. The changed list is sent with
     * the next update or create request.
     */
    @Subscribe
    public void onShelvesPrdSuccessEvent(ShelvesPrdSuccessEvent shelvesPrdSuccessEvent) {
        if (shelvesPrdSuccessEvent != null) {
            if (shelvesPrdSuccessEvent.isPutAway) {
                addBindingProductIds(shelvesPrdSuccessEvent.id);
            } else {
                deleteBindingProductIds(shelvesPrdSuccessEvent.id);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the register in onCreate, and the controller then releases
        // the presenter.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mvpController != null) {
            mvpController.onDestroy();
        }
    }

    /**
     * 跳转
     */
    private void goTCCameraAnchorActivity(String rtmpUrl, boolean isSendRedPacket) {
        // Hands over the room ids, the trimmed theme, the cover, the push URL, the red-packet flag
        // and the current camera choice.
        TCCameraAnchorActivity.start(this, mRoomId, mRoomDetailId, etRoomTheme.getText().toString().trim(),
                mCover, rtmpUrl, isSendRedPacket, frontCamera);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a non-cancelable error dialog through the framework fragment manager. It returns early
     * if the dialog is already added or the activity is finishing, and commitAllowingStateLoss
     * lets it commit after state is saved.
     */
    protected void showErrorAndQuit(int errorCode, String errorMsg) {
        if (mErrDlgFragment.isAdded() || isFinishing()) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt("errorCode", errorCode);
        args.putString("errorMsg", errorMsg);
        mErrDlgFragment.setArguments(args);
        mErrDlgFragment.setCancelable(false);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(mErrDlgFragment, "loading");
        ft.commitAllowingStateLoss();
    }

    @Override
    public void getDataSuccess(Object data, int action) {
        // Every successful response closes the loading dialog, whatever the action.
        LibApplication.getInstance().dismissLoadingDialog(this);
        if (action == LiveRoomPrePresenter.TYPE_GET_ROOM_INFO) {
            RoomInfoBean bean = (RoomInfoBean) data;
            mBindingProductId = bean.getBindingProductId();
            // A status of "1" counts as playing; any other value, or null, is false.
            isPlaying = "1".equals(bean.getStatus());
            setData(bean);
            // Set after setData, so publishing and later cover uploads now go through the update
            // path with the loaded mRoomId.
            haveCreateRoom = true;
        } else if (action == LiveRoomPrePresenter.TYPE_CREATE_LIVE_ROOM_INFO) {
            UpdateRoomInfoBean bean = (UpdateRoomInfoBean) data;
            mRoomId = bean.getRoomId();
            // The create-room request needs the mRoomId just stored, so the order of these two
            // lines matters.
            createRoom();
        } else if (action == LiveRoomPrePresenter.TYPE_CREATE_ROOM) {
            CreatePusherRoomBean bean = (CreatePusherRoomBean) data;
            //跳转
            try {
                // Each field is read in its own try, so a missing room detail leaves mRoomDetailId
                // unchanged and the flag "" without blocking navigation.
                mRoomDetailId = bean.getRoomDetail().getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String isSendRedPacket = "";
            try {
                isSendRedPacket = bean.getRoomDetail().getIsSendRedPacket();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The red-packet flag is false for null, "" or "0" and true for anything else, such as
            // "1".
            goTCCameraAnchorActivity(bean.getRoolmUrl(), TextUtils.isEmpty(isSendRedPacket) || isSendRedPacket.equals("0") ? false : true);
        } else if (action == LiveRoomPrePresenter.TYPE_UPDATE_ROOM_INFO) {
        } else if (action == LiveRoomPrePresenter.TYPE_UPLOAD_IMAGE) {
            // Cleared for any upload response, even one whose data is not a String.
            mUploadingCover = false;
            if (data instanceof String) {
                mCover = (String) data;
                GlideUtil.load(this, mCover, mIvCover, R.drawable.bg_image_default);
                // When a room already exists, the new cover is saved to it at once with the
                // current theme and product ids.
                if (haveCreateRoom) {
                    updateRoomInfo();
                }
            }
        }
    }

    /**
     * 修改房间信息
     */
    private void updateRoomInfo() {
        //请求接口 修改直播信息
        String roomName = etRoomTheme.getText().toString().trim();
        String title = etRoomTheme.getText().toString().trim();
        // Unlike the create params, the update params lead with mRoomId, so this is valid only
        // after room info or creation has set it.
        LiveRoomPrePresenter.ApiParams params = new LiveRoomPrePresenter.ApiParams(mRoomId, roomName, title, mCover, mBindingProductId);
        mLiveRoomPrePresenter.getData(LiveRoomPrePresenter.TYPE_UPDATE_ROOM_INFO, params);
    }

    /**
     * 创造房间
     */
    private void createRoom() {
        // Shows the loading dialog again, since the caller's may already be gone; the create-room
        // response or an error closes it.
        LibApplication.getInstance().showLoadingDialog(this);
        //直播开始
        LiveRoomPrePresenter.ApiParams params = new LiveRoomPrePresenter.ApiParams();
        params.roomId = mRoomId;
        mLiveRoomPrePresenter.getData(LiveRoomPrePresenter.TYPE_CREATE_ROOM, params);
    }

    private void setData(RoomInfoBean info) {
        // Overwrites the room id, live id and cover with the server values, replacing anything set
        // locally before the response.
        mRoomId = info.getRoomId();
        mLiveId = info.getLiveId();
        mCover = info.getCover();
        ViewUtil.setText(etRoomTheme, info.getRoomTheme());
        if (!TextUtils.isEmpty(info.getRoomTheme())) {
            // Puts the cursor after the loaded theme text; an empty or null theme skips this.
            etRoomTheme.setSelection(info.getRoomTheme().length());
        }
        GlideUtil.load(this, mCover, mIvCover, R.drawable.bg_image_default);
    }

    @Override
    public void shelvesPrdSuccess(int shelvesType, long productId) {
    }

    @Override
    public void onError(int action) {
        // Every failure closes the loading dialog, but only an upload failure clears
        // mUploadingCover; other state stays as it was.
        LibApplication.getInstance().dismissLoadingDialog(this);
        if (action == LiveRoomPrePresenter.ERROR_UPLOAD_IMAGE) {
            mUploadingCover = false;
        }
    }

    @Override
    public MvpController getMvpController() {
        return mvpController;
    }

    @Override
    public void dialogFragmentDismiss() {
        // Applies the immersion bar settings again after one of this screen's dialogs is
        // dismissed.
        setDefaultImmersionBar();
    }
}
