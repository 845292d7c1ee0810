/*
 * Runs a publish screen where the user picks or records one video, sends clips longer than 15
 * seconds to a trimmer, shows a frame as the cover, and then publishes the video. Pressing save
 * checks the input and the storage permission. It then writes the cover bitmap to a file and
 * uploads it. Each presenter success callback starts the next step: the video upload (compressed
 * first when it is 10 MB or more), then the JSON publish request. All steps fill the shared
 * mUploadShortVideoParam and read mVideoPath and mVideoBitmap. When differentiate is "2" the
 * screen asks for a category; otherwise it offers linking a product, which arrives through
 * EventBus.
 */
package com.belvivo.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.utils.TextUtils;
import com.android.library.YLCircleImageView;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.v3.FragmentWaitDialog;
import com.luck.lib.camerax.CameraImageEngine;
import com.luck.lib.camerax.SimpleCameraX;
import com.luck.lib.camerax.listener.OnSimpleXPermissionDeniedListener;
import com.luck.lib.camerax.listener.OnSimpleXPermissionDescriptionListener;
import com.luck.lib.camerax.permissions.SimpleXPermissionUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.dialog.RemindDialog;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCameraInterceptListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.PermissionDescription;
import com.luck.picture.lib.utils.PermissionInterceptor;
import com.luck.picture.lib.utils.StyleUtils;
import com.luck.picture.lib.widget.MediumBoldTextView;
import com.wode369.videocroplibrary.features.compress.VideoCompressor;
import com.wode369.videocroplibrary.features.trim.VideoTrimmerActivity;
import com.wode369.videocroplibrary.features.trim.VideoTrimmerUtil;
import com.wode369.videocroplibrary.interfaces.VideoCompressListener;
import com.wode369.videocroplibrary.utils.FileUtils;
import com.wode369.videocroplibrary.utils.PictureMediaScannerConnection;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.SearchCategoryBean;
import com.belvivo.bean.ShortVideoUploadResultBean;
import com.belvivo.bean.UploadShortVideoParam;
import com.belvivo.bean.msg.AddShortVideoSuccessEvent;
import com.belvivo.bean.msg.VideoLinkPrdEvent;
import com.belvivo.contract.AddShortVideoPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.dialog.SureDialog;
import com.belvivo.glide.GlideApp;
import com.belvivo.mine.ChooseTextUtil;
import com.belvivo.share.ShareImgUtil;
import com.belvivo.ui.GlideEngine;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.ImageLoaderUtils;
import com.belvivo.util.OpenPermissionUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.DrawableTextView;
import com.belvivo.view.poster.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * <p>
 * 发布短视频页
 * <p>
 */

public class AddShortVideoActivity extends AppBaseActivity implements View.OnClickListener, OnOptionsSelectListener, IAppStringContract.IView {
    private static final String TAG = "AddShortVideoActivity";
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private FrameLayout flShortVideoCover;//封面选择
    /**
     * Title passed in the intent; when non-empty it replaces the default header text set in
     * initView.
     */
    private String actTitle;
    private DrawableTextView tvVideoLinkPrd;//关联宝贝
    private TextView tvSaveShortVideo;//保存
    private EditText etShortVideoTitle;//标题
    /**
     * Collects every field of the publish request as the steps run: product id and platform from
     * the link event, the cover result, video URL and size and duration, title, differentiate and
     * category id. saveShortVideo serializes it to JSON.
     */
    private UploadShortVideoParam mUploadShortVideoParam;
    /**
     * Every network step goes through getData with a type constant, and its result comes back
     * through getDataSuccess or onError with the matching type.
     */
    private IAppStringContract.IPresenter mAddShortVideoPresenter;
    /**
     * Only the exact value "2" switches the screen to category mode (see isIconShortVideo); null
     * or any other value means the product-link mode.
     */
    private String differentiate;//短视频区分
    private TextView tvChooseCategoryTitle;//选择播种类型标题
    private TextView tvChooseCategoryName;//选择播种类型
    /**
     * Kept index-aligned with seedingCategoryList by setCategoryResult. While it is empty, a click
     * on the category row fetches the list instead of opening the picker.
     */
    private ArrayList<String> seedingCategoryNames = new ArrayList<>();//播种类型选择名称
    private List<SearchCategoryBean> seedingCategoryList = new ArrayList<>();//播种类型选择
    private ChooseTextUtil mChooseTextUtil;
    /**
     * Set only in onOptionsSelect; checkInputContent requires it in category mode, and
     * saveShortVideo sends it only in that mode.
     */
    private String videoCategoryId;//视频分类id
    /**
     * Index preselected when the picker opens; it changes only when the picked item has a
     * non-empty name.
     */
    private int categoryPosition;//选择播种类型
    /**
     * Local path of the chosen video. The picker result sets it, the trimmer result replaces it,
     * and a successful compression replaces it again, so it always holds the file that will be
     * uploaded next.
     */
    private String mVideoPath;
    private YLCircleImageView ivShortVideoCover;
    /**
     * Copy of the decoded frame shown as the cover; uploadShortVideoCover saves this bitmap to a
     * file and uploads it.
     */
    private Bitmap mVideoBitmap;

    @Override
    public void initBundleData(Intent bundle) {
        // getStringExtra yields null for a missing extra, which leaves the default title and
        // selects the product-link mode.
        actTitle = bundle.getStringExtra("key_activity_title");
        differentiate = bundle.getStringExtra("key_differentiate");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_add_short_video;
    }

    @Override
    protected void initView() {
        // Registration is paired with the unregister in onDestroy, so VideoLinkPrdEvent is only
        // received between those two calls.
        EventBus.getDefault().register(this);
        mUploadShortVideoParam = new UploadShortVideoParam();
        mAddShortVideoPresenter = new AddShortVideoPresenter(this);
        fl_header_back = findViewById(R.id.fl_header_back);
        flShortVideoCover = findViewById(R.id.flShortVideoCover);
        tv_header_title = findViewById(R.id.tv_header_title);
        tvVideoLinkPrd = findViewById(R.id.tvVideoLinkPrd);
        tvSaveShortVideo = findViewById(R.id.tvSaveShortVideo);
        etShortVideoTitle = findViewById(R.id.etShortVideoTitle);
        ivShortVideoCover = findViewById(R.id.ivShortVideoCover);
        tvChooseCategoryTitle = findViewById(R.id.tvChooseCategoryTitle);
        tvChooseCategoryName = findViewById(R.id.tvChooseCategoryName);

        // The default title is set first so that an empty or missing extra still leaves a header
        // text.
        tv_header_title.setText(ResourceUtil.getString(this, R.string.fabu));
        if (!TextUtils.isEmpty(actTitle)) {
            tv_header_title.setText(actTitle);
        }
    }

    @Override
    protected void initData() {
        mChooseTextUtil = new ChooseTextUtil(this);
        mAddShortVideoPresenter = new AddShortVideoPresenter(this);
        // Category mode loads the categories up front with the type that only stores the list. It
        // shows the category row and hides the product link; the other mode does the reverse.
        if (isIconShortVideo()) {
            showLoadingDialog();
            mAddShortVideoPresenter.getData(AddShortVideoPresenter.TYPE_SHORT_VIDEO_CATEGORY);
            ViewUtil.showViews(tvChooseCategoryTitle, tvChooseCategoryName);
            ViewUtil.goneViews(tvVideoLinkPrd);
        } else {
            ViewUtil.goneViews(tvChooseCategoryTitle, tvChooseCategoryName);
            ViewUtil.showViews(tvVideoLinkPrd);
        }
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        flShortVideoCover.setOnClickListener(this);
        tvSaveShortVideo.setOnClickListener(this);
        tvVideoLinkPrd.setOnClickListener(this);
        tvChooseCategoryTitle.setOnClickListener(this);
        tvChooseCategoryName.setOnClickListener(this);
    }

    /**
     * 校验输入内容
     **/
    private boolean checkInputContent() {
        // Checks run in order and stop at the first failure with a toast. A title that is only
        // whitespace fails because it is trimmed, and the category is required only in category
        // mode.
        if (TextUtils.isEmpty(etShortVideoTitle.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qtxbt));
            return false;
        }
        if (TextUtils.isEmpty(mVideoPath)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qxzdsp));
            return false;
        }
        if (isIconShortVideo()) {
            if (android.text.TextUtils.isEmpty(videoCategoryId)) {
                ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qxzfl));
                return false;
            }
        }
        return true;
    }


    /**
     * Only the granted callback continues. The cover is uploaded first, and the video upload is
     * started later from the cover's success callback in getDataSuccess.
     */
    private void checkSaveShortVideo(Activity activity) {
        OpenPermissionUtil.checkVideoStorage(activity, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {
                KeyboardUtil.hideKeyboard(ivShortVideoCover);
                uploadShortVideoCover();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvSaveShortVideo) {
            // 保存短视频
            if (checkInputContent()) {
                // Both the network check and the per-id double-click guard must pass; otherwise
                // the tap does nothing after validation.
                if (PlatformUtil.checkNetworkIsOk() && ButtonUtil.noFastDoubleClick(id)) {
                    checkSaveShortVideo(this);
                }
            }
        } else if (id == R.id.fl_header_back) {
            onClickBack();
        } else if (id == R.id.tvVideoLinkPrd) {
            //关联宝贝
            Bundle bundle = new Bundle();
            // The search screen is opened with a flag, and the chosen product comes back
            // asynchronously as a VideoLinkPrdEvent handled in onEventVideoLinkPrd.
            bundle.putBoolean("key_is_video_link_prd", true);
            ARouterUtils.navigation("/app/yjg/SearchActivity", bundle);
        } else if (id == R.id.flShortVideoCover) {
            //选择视频封面
            XXPermissions.with(this)
                    // 申请多个权限
                    .permission("android.permission.READ_MEDIA_VIDEO")
                    .permission("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
                    // 拦截器
                    .interceptor(new PermissionInterceptor())
                    .description(new PermissionDescription())
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // A partial grant, where all is false, returns without opening the
                            // gallery; both media permissions are needed.
                            if (!all) {
                                return;
                            }
                            chooseVideo();
                        }
                    });
        } else if (id == R.id.tvChooseCategoryTitle || id == R.id.tvChooseCategoryName) {
            //选择播种分类
            if (ListUtil.isEmpty(seedingCategoryNames)) {
                // The list was not loaded yet, so it is fetched with the callback type whose
                // success opens the picker. Without a network connection nothing happens.
                if (PlatformUtil.checkNetworkIsOk()) {
                    showLoadingDialog();
                    mAddShortVideoPresenter.getData(AddShortVideoPresenter.TYPE_SHORT_VIDEO_CATEGORY_CALLBACK);
                }
            } else {
                mChooseTextUtil.showTextPicker(seedingCategoryNames, categoryPosition, this);
            }
        }
    }

    //video剪切页面
    private void videoCrop(String path) {
        // An empty path is ignored; the trimmer's result is handled in onActivityResult.
        if (!android.text.TextUtils.isEmpty(path)) {
            VideoTrimmerActivity.call(this, path);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, "onActivityResult: requestCode=" + requestCode + " resultCode=" + resultCode);
        // Only request code 1 with resultCode -1, which is Activity.RESULT_OK, and a non-null
        // intent is handled; cancelling the trimmer leaves the previous path and cover in place.
        if (requestCode == 1 && resultCode == -1 && data != null) {
            //视频剪辑回调，设置封面
            mVideoPath = data.getStringExtra("clippingPath");
            FragmentWaitDialog.dismiss();
            setCoverImage();
        }

    }

    /**
     * 设置封面，取视频第1秒的帧作为封面图
     */
    private void setCoverImage() {
        showLoadingDialog();
        // Loading with the application context keeps the Glide request independent of this
        // activity's lifecycle. The frame option takes microseconds, so 1000 * 1000 = 1,000,000 µs
        // selects the frame at one second.
        GlideApp.with(LibApplication.getInstance().getApplication())
                .setDefaultRequestOptions(new RequestOptions().frame(1000 * 1000))
                .asBitmap()
                .load(mVideoPath)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure only the dialog closes; mVideoBitmap and the shown cover keep
                        // their previous values.
                        super.onLoadFailed(errorDrawable);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // A copy is kept so the field does not depend on the Glide-owned resource,
                        // which Glide may reuse once the target is cleared.
                        mVideoBitmap = BitmapUtil.copyBitmap(resource);
                        ivShortVideoCover.setImageBitmap(mVideoBitmap);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 上传视屏
     */
    private void uploadShortVideo() {
        LogUtils.i("compressorVideo", "mVideoPath " + mVideoPath);
        // Size in megabytes, which decides below whether the file is compressed before upload.
        float videoSizeBefore = FileUtils.getFileSizeM(new File(mVideoPath));

        LogUtils.i("compressorVideo", "上传视频,压缩前大小 " + videoSizeBefore + "M");
        // Back during upload opens a confirmation. Confirming closes the wait dialog and finishes
        // the screen, cancelling does nothing, and returning true consumes the back press in both
        // cases.
        FragmentWaitDialog.show(AddShortVideoActivity.this, "上传视频中...")
                .setOnBackClickListener(new OnBackClickListener() {
                    @Override
                    public boolean onBackClick() {
                        SureDialog sureDialog = new SureDialog(AddShortVideoActivity.this, "视频上传中，确定要退出吗？", new SureDialog.OnSureDialogListener() {
                            @Override
                            public void onClickSure() {
                                FragmentWaitDialog.dismiss();
                                finish();
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        });
                        sureDialog.show();
                        return true;
                    }
                });
        // Files under 10 MB are uploaded as they are: for example 8.5 uploads directly, while 10.0
        // or 42.3 go through compression first.
        if (videoSizeBefore < 10) {
            mAddShortVideoPresenter.getData(AddShortVideoPresenter.TYPE_UPLOAD_VIDEO, mVideoPath);
            return;
        }
        //压缩视频
        String compressVideoSavePath = VideoTrimmerUtil.getCompressVideoSavePath(this);
        // Compression writes to a fresh save path. On success the callback's path argument is
        // ignored and the save path is used; on failure the original file is uploaded, so a failed
        // compression never stops the publish.
        VideoCompressor.compressorVideo(mVideoPath, compressVideoSavePath, videoSizeBefore, new VideoCompressListener() {
            @Override
            public void onSuccess(String path) {
                //更改视频路径为压缩后的路径
                mVideoPath = compressVideoSavePath;
                FileUtils.getFileSizeM(new File(mVideoPath));
                // mVideoPath now points at the compressed file, so a later retry uploads it
                // instead of the original.
                mAddShortVideoPresenter.getData(AddShortVideoPresenter.TYPE_UPLOAD_VIDEO, mVideoPath);
            }

            @Override
            public void onFailure(String path) {
                // Fallback: the uncompressed file at mVideoPath is uploaded.
                mAddShortVideoPresenter.getData(AddShortVideoPresenter.TYPE_UPLOAD_VIDEO, mVideoPath);
            }
        });
    }

    /**
     * @return boolean true是图标短视频, false 是短视频
     */
    private boolean isIconShortVideo() {
        // Constant-first equals, so a null differentiate returns false.
        return "2".equals(differentiate);
    }

    /**
     * 保存短视频
     */
    private void saveShortVideo() {
        // differentiate is sent in both modes, while the category id is added only in category
        // mode.
        mUploadShortVideoParam.setDifferentiate(differentiate);
        if (isIconShortVideo()) {
            mUploadShortVideoParam.setVideoCategoryId(videoCategoryId);
        }
        Gson gson = new Gson();
        // The whole parameter object is serialized with Gson and passed to the presenter as a
        // single JSON string.
        String risk = gson.toJson(mUploadShortVideoParam);
        // Unlike the video upload, this back handler shows no confirmation and only returns true.
        FragmentWaitDialog.show(AddShortVideoActivity.this, "正在发布视频...")
                .setOnBackClickListener(new OnBackClickListener() {
                    @Override
                    public boolean onBackClick() {
                        return true;
                    }
                });
        LogUtils.e("compressorVideo", "发布视频..33333333333333333333333333333.............................................");
        // Its success lands in the TYPE_SAVE_VIDEO branch of getDataSuccess, which ends the
        // screen.
        mAddShortVideoPresenter.getData(AddShortVideoPresenter.TYPE_SAVE_VIDEO, risk);
    }

    /**
     * Drives the publish chain: a cover success starts the video upload, a video success starts
     * the save, and a save success finishes the screen. The category types only fill the picker
     * data.
     */
    @Override
    public void getDataSuccess(Object obj, int type) {
        switch (type) {
            case AddShortVideoPresenter.TYPE_UPLOAD_COVER:
                //上传视频封面成功
                String imgPath = (String) obj;
                mUploadShortVideoParam.setCover(imgPath);
                uploadShortVideo();
                break;
            case AddShortVideoPresenter.TYPE_UPLOAD_VIDEO:
                //上传视频成功
                ShortVideoUploadResultBean shortVideoUploadResultBean = (ShortVideoUploadResultBean) obj;
                mUploadShortVideoParam.setVisitedAddress(shortVideoUploadResultBean.getVideoUrl());
                mUploadShortVideoParam.setVideoHeight(shortVideoUploadResultBean.getVideoHeight());
                mUploadShortVideoParam.setVideoTime(shortVideoUploadResultBean.getVideoTime());
                mUploadShortVideoParam.setVideoWidth(shortVideoUploadResultBean.getVideoWidth());
                // The title is read now, after the video upload, so edits made while uploading are
                // included in what is published.
                mUploadShortVideoParam.setTitle(etShortVideoTitle.getText().toString());
                saveShortVideo();
                break;
            case AddShortVideoPresenter.TYPE_SAVE_VIDEO:
                //上传视频信息成功
                FragmentWaitDialog.dismiss();
                ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.fbcg));
                // Other subscribers learn about the new video through this event before the screen
                // finishes.
                EventBus.getDefault().post(new AddShortVideoSuccessEvent());
                finish();
                break;
            case AddShortVideoPresenter.TYPE_SHORT_VIDEO_CATEGORY:
                //视频分类
                dismissLoadingDialog();
                // Initial load only stores the list; the picker is not opened.
                setCategoryResult((List<SearchCategoryBean>) obj);
                break;
            case AddShortVideoPresenter.TYPE_SHORT_VIDEO_CATEGORY_CALLBACK:
                //视频分类，并弹出选择框
                dismissLoadingDialog();
                setCategoryResult((List<SearchCategoryBean>) obj);
                // Fetched because of a tap on the category row, so the picker opens right after
                // the list is stored.
                mChooseTextUtil.showTextPicker(seedingCategoryNames, categoryPosition, this);
                break;
            default:
                break;
        }
    }
    private void setCategoryResult(List<SearchCategoryBean> seedingCategoryResult) {
        // Both lists are cleared and rebuilt together so that the picker index options1 points to
        // the same entry in seedingCategoryList. An empty result leaves the names empty, and the
        // next tap fetches again.
        seedingCategoryList.clear();
        seedingCategoryNames.clear();
        seedingCategoryList.addAll(seedingCategoryResult);

        if (!ListUtil.isEmpty(seedingCategoryList)) {
            for (int i = 0; i < seedingCategoryList.size(); i++) {
                seedingCategoryNames.add(seedingCategoryList.get(i).getCategoryName());
            }
        }
    }

    @Override
    public void onError(int type) {
        // Both dialog kinds close for every error type, so any failed step returns the screen to
        // an editable state. Fields already written to mUploadShortVideoParam stay, and a new save
        // tap starts again from the cover upload.
        dismissLoadingDialog();
        FragmentWaitDialog.dismiss();
        switch (type) {
            case AddShortVideoPresenter.ERROR_UPLOAD_COVER:
                ToastUtils.getInstance().show("上传视频封面失败，请稍后再试");
                break;
            case AddShortVideoPresenter.ERROR_UPLOAD_VIDEO:
                ToastUtils.getInstance().show("上传视频失败，请稍后再试");
                break;
            case AddShortVideoPresenter.ERROR_SAVE_VIDEO:
                ToastUtils.getInstance().show("发布视频失败，请稍后再试");
                break;

            // Any other type only closes the dialogs, with no toast.
            default:
                break;
        }
    }

    /**
     * 上传视频封面
     */
    private void uploadShortVideoCover() {
        // Saving the bitmap to a file runs on the shared fixed executor, not the caller's thread.
        // The resulting path is passed to the presenter as type 1.
        // Like the publish step, back only returns true during cover upload.
        FragmentWaitDialog.show(AddShortVideoActivity.this, "上传封面中...")
                .setOnBackClickListener(new OnBackClickListener() {
                    @Override
                    public boolean onBackClick() {
                        return true;
                    }
                });
        AppConfig.getInstance().getFixedExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                String imgPath = ShareImgUtil.saveBitmapReturnPath(AddShortVideoActivity.this, mVideoBitmap);
                LogUtils.e("compressorVideo", "上传封面..... " + " " + imgPath);
                // The file size is computed only for the debug log.
                File file = new File(imgPath);
                float size = FileUtils.getFileSizeM(file);
                LogUtils.d("compressorVideo", ResourceUtil.getString(AddShortVideoActivity.this, R.string.scfmdx_nbsp) + size + "M");
                // This presenter call is made from the executor thread, not the main thread.
                mAddShortVideoPresenter.getData(AddShortVideoPresenter.TYPE_UPLOAD_COVER, imgPath);
            }
        });
    }

    /**
     * 关联宝贝
     */
    @Subscribe()
    public void onEventVideoLinkPrd(VideoLinkPrdEvent videoLinkPrdEvent) {
        // Events are dropped when the event, its bean or the parameter object is null; the
        // parameter object exists only after initView. With the default @Subscribe mode, the
        // handler runs on the thread that posted the event.
        if (videoLinkPrdEvent == null || videoLinkPrdEvent.getVideoLinkPrdBean() == null || mUploadShortVideoParam == null) {
            return;
        }
        mUploadShortVideoParam.setProductId(videoLinkPrdEvent.getVideoLinkPrdBean().getPrdId());
        mUploadShortVideoParam.setPlatform(videoLinkPrdEvent.getVideoLinkPrdBean().getPrdPlatform());
        // The label is shown with a fixed prefix followed by the product name, replacing the link
        // button text.
        ViewUtil.setText(tvVideoLinkPrd, "已关联宝贝 - ", videoLinkPrdEvent.getVideoLinkPrdBean().getPrdName());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen through onClickBack and is still passed to super, so the normal
        // screen shows no confirmation on back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        // The keyboard is hidden before finishing while the window still has focus.
        KeyboardUtil.hideKeyboard(fl_header_back);
        finish();
    }

    /**
     * 分类选中回调
     */
    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        String categoryName = "";
        // Only the first wheel is used, because the picker shows a single-level list built from
        // seedingCategoryNames.
        SearchCategoryBean searchCategoryBean = ListUtil.getItem(seedingCategoryList, options1);
        // The id is taken whenever an item is found, even if its name is empty.
        if (searchCategoryBean != null) {
            videoCategoryId = searchCategoryBean.getId();
            categoryName = searchCategoryBean.getCategoryName();
        }
        // Position and label change only for a non-empty name. For example, picking index 2 named
        // "X" sets the id, categoryPosition 2 and the label "X"; an item with an empty name
        // updates the id only.
        if (!android.text.TextUtils.isEmpty(categoryName)) {
            categoryPosition = options1;
            ViewUtil.setText(tvChooseCategoryName, categoryName);
        }
    }

    //--------------------------------------以下PictureSelectorSelector相关
    private void chooseVideo() {
        // The gallery shows videos only and allows a single selection with a camera tile. The
        // custom camera replaces the library camera, and the chosen file reaches
        // MyImageResultCallback.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxVideoSelectNum(1)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isPreviewImage(true)
                .isPreviewVideo(false)
                .isDisplayCamera(true)
                .isPageStrategy(false)
                .setCropEngine(getCropFileEngine(true))
                .setCompressEngine(getCompressFileEngine(true))
                .setFilterMaxFileSize(100 * 1024) // in KB: videos up to 100 MB are listed
                .isOpenClickSound(false)
                .setCameraInterceptListener(getCustomCameraEvent())
                .forResult(new MyImageResultCallback());
    }
    //UCrop图片裁剪
    private ImageFileCropEngine getCropFileEngine(boolean cropEngine) {
        // Returns null when false, which leaves the selector without a crop engine; this screen
        // always passes true.
        return cropEngine ? new ImageFileCropEngine() : null;
    }

    private ImageFileCompressEngine getCompressFileEngine(boolean compressEngine) {
        return compressEngine ? new ImageFileCompressEngine() : null;
    }

    /**
     * 自定义压缩
     */
    private static class ImageFileCompressEngine implements CompressFileEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            // Luban skips files under 100 KB, the unit of its ignoreBy threshold, and compresses
            // the others.
            Luban.with(context).load(source).ignoreBy(100).setRenameListener(new OnRenameListener() {
                @Override
                public String rename(String filePath) {
                    // The extension after the last dot is kept, and ".jpg" is used when there is
                    // no dot. For example, "/dir/pic.png" is renamed to a generated "CMP_" name
                    // ending in ".png".
                    int indexOf = filePath.lastIndexOf(".");
                    String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                    return DateUtils.getCreateFileName("CMP_") + postfix;
                }
            }).filter(new CompressionPredicate() {
                @Override
                public boolean apply(String path) {
                    // Local image paths are always accepted; any other path is accepted unless it
                    // is a GIF.
                    if (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)) {
                        return true;
                    }
                    return !PictureMimeType.isUrlHasGif(path);
                }
            }).setCompressListener(new OnNewCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String source, File compressFile) {
                    // Reports the compressed file's absolute path for the source key; a null
                    // listener is skipped.
                    if (call != null) {
                        call.onCallback(source, compressFile.getAbsolutePath());
                    }
                }

                @Override
                public void onError(String source, Throwable e) {
                    // Errors report a null result for the source, so the selector gets an answer
                    // for every input.
                    if (call != null) {
                        call.onCallback(source, null);
                    }
                }
            }).launch();
        }
    }

    /**
     * UCrop裁剪引擎
     */
    private class ImageFileCropEngine implements CropFileEngine {
        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            // Crop settings come from buildOptions, so every crop here is a square frame.
            UCrop.Options options = buildOptions();
            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Loading stops early when the context is not valid for a Glide request.
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    // Thumbnails are limited to 180 x 180 pixels.
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                    // The bitmap is limited to the requested maximum size. When the target is
                    // cleared the listener receives null.
                    Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.onCall(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            if (call != null) {
                                call.onCall(null);
                            }
                        }
                    });
                }
            });
            // The fragment is passed together with the requestCode, so the crop result returns to
            // the selector fragment.
            uCrop.start(fragment.requireActivity(), fragment, requestCode);
        }
    }

    /**
     * 筛选结果回调
     */
    private class MyImageResultCallback implements OnResultCallbackListener<LocalMedia> {

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            // Only the first result is used; a missing item or an empty real path ends the method
            // without changing mVideoPath.
            LocalMedia localMedia = ListUtil.getItem(result, 0);
            if (localMedia == null || android.text.TextUtils.isEmpty(localMedia.getRealPath())) {
                return;
            }
            String video = localMedia.getRealPath();
            LogUtils.i("MyResultCallback", video);
            mVideoPath = video;
            // 把对应文件设置给扫描器
            PictureMediaScannerConnection mediaScanner = new PictureMediaScannerConnection(AddShortVideoActivity.this, mVideoPath);

            // Duration is in milliseconds and integer division truncates it: 15,900 ms gives 15
            // and skips trimming, while 16,000 ms gives 16 and opens the trimmer.
            long videoTimeLong = localMedia.getDuration() / 1000;
            if (videoTimeLong > 15) {
                videoCrop(mVideoPath);
            } else {
                //视频时间不超过15秒，不进行视频剪辑，显示封面
                setCoverImage();
            }

        }

        @Override
        public void onCancel() {
            // Closes a wait dialog if one is still open when the picker is cancelled.
            FragmentWaitDialog.dismiss();
        }
    }

    /**
     * 相机自定义
     */
    private OnCameraInterceptListener getCustomCameraEvent() {
        return new MeOnCameraInterceptListener();
    }

    private class MeOnCameraInterceptListener implements OnCameraInterceptListener {
        @Override
        public void openCamera(Fragment fragment, int cameraMode, int requestCode) {
            // Recording is capped at 15 seconds, the limit above which onResult sends a clip to
            // the trimmer. It uses 25 frames per second and a bit rate of 3 * 1024 * 1024 =
            // 3,145,728.
            SimpleCameraX camera = SimpleCameraX.of();
            camera.isAutoRotation(true);
            camera.setCameraMode(cameraMode);
            camera.setVideoFrameRate(25);
            camera.setRecordVideoMaxSecond(15);
            camera.setVideoBitRate(3 * 1024 * 1024);
            camera.isDisplayRecordChangeTime(true);
            // The permission-denied and explanation listeners are the inner classes defined below.
            camera.setPermissionDeniedListener(getSimpleXPermissionDeniedListener());
            camera.setPermissionDescriptionListener(getSimpleXPermissionDescriptionListener());
            camera.setImageEngine(new CameraImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    Glide.with(context).load(url).into(imageView);
                }
            });
            // Starting from the fragment's activity with the given requestCode sends the capture
            // result back to the selector fragment.
            camera.start(fragment.requireActivity(), fragment, requestCode);

        }
    }


    private OnSimpleXPermissionDeniedListener getSimpleXPermissionDeniedListener() {
        return new MeOnSimpleXPermissionDeniedListener();
    }

    private OnSimpleXPermissionDescriptionListener getSimpleXPermissionDescriptionListener() {
        return new MeOnSimpleXPermissionDescriptionListener();
    }

    /**
     * Shows an explanation view while a permission is requested and removes it on dismiss, using
     * TAG_EXPLAIN_VIEW to find it again.
     */
    private static class MeOnSimpleXPermissionDescriptionListener implements OnSimpleXPermissionDescriptionListener {

        @Override
        public void onPermissionDescription(Context context, ViewGroup viewGroup, String permission) {
            addPermissionDescription(true, viewGroup, new String[]{permission});
        }

        @Override
        public void onDismiss(ViewGroup viewGroup) {
            removePermissionDescription(viewGroup);
        }
    }

    private class MeOnSimpleXPermissionDeniedListener implements OnSimpleXPermissionDeniedListener {

        @Override
        public void onDenied(Context context, String permission, int requestCode) {
            // Microphone denial gets its own hint, and every other permission gets the
            // storage-style text.
            String tips = android.text.TextUtils.equals(permission, Manifest.permission.RECORD_AUDIO)
                    ? ResourceUtil.getString(AddShortVideoActivity.this, R.string.qsmkfqx)
                    : ResourceUtil.getString(AddShortVideoActivity.this, R.string.qsccqx);
            RemindDialog dialog = RemindDialog.buildDialog(context, tips);
            dialog.setButtonText(ResourceUtil.getString(context, R.string.qsz));
            dialog.setButtonTextColor(0xFF7D7DFF);
            dialog.setContentTextColor(0xFF333333);
            dialog.setOnDialogClickListener(new RemindDialog.OnDialogClickListener() {
                @Override
                public void onClick(View view) {
                    // The context is cast to Activity, so this listener needs an Activity context
                    // to open the settings page with the request code.
                    SimpleXPermissionUtil.goIntentSetting((Activity) context, requestCode);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }


    /**
     * The created view is already attached by newInstance, so the return value is ignored.
     */
    private static void addPermissionDescription(boolean isPermissionRequest, ViewGroup viewGroup, String[] permissionArray) {
        // newInstance 已将说明视图添加到 viewGroup 中
        newInstance(isPermissionRequest, viewGroup, permissionArray);
    }

    private static void removePermissionDescription(ViewGroup viewGroup) {
        // Only the first view carrying the tag is found and removed, so each add should be matched
        // by one remove.
        View view = viewGroup.findViewWithTag(TAG_EXPLAIN_VIEW);
        viewGroup.removeView(view);
    }

    /**
     * Shared marker between newInstance and removePermissionDescription.
     */
    private static final String TAG_EXPLAIN_VIEW = "TAG_EXPLAIN_VIEW";

    /**
     * Builds a 14sp text view whose first line is a styled title, attaches it to viewGroup, and
     * returns it.
     */
    private static View newInstance(boolean isPermissionRequest, ViewGroup viewGroup, String[] permissionArray) {
        int horizontalPadding = DensityUtil.dip2px(viewGroup.getContext(), 10f);
        int verticalPadding = DensityUtil.dip2px(viewGroup.getContext(), 15f);
        MediumBoldTextView permissionDescriptionView = new MediumBoldTextView(viewGroup.getContext());
        permissionDescriptionView.setTag(TAG_EXPLAIN_VIEW);
        permissionDescriptionView.setTextSize(14);
        permissionDescriptionView.setTextColor(Color.parseColor("#333333"));
        permissionDescriptionView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);


        String title = "";
        String tipsMsg;
        // Only the first permission in the array selects the text. Camera and microphone get their
        // own messages, with the microphone one depending on isPermissionRequest, and anything
        // else falls back to the last pair.
        if (android.text.TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
            title = ResourceUtil.getString(viewGroup.getContext(), R.string.xjqxsysm);
            tipsMsg = title + "\n" + ResourceUtil.getString(viewGroup.getContext(), R.string.xjqxsys2m);
        } else if (android.text.TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
            if (isPermissionRequest) {
                title = ResourceUtil.getString(viewGroup.getContext(), R.string.mkfqxsysm);
                tipsMsg = title + "\n" + ResourceUtil.getString(viewGroup.getContext(), R.string.mkfqxsys2m);
            } else {
                title = ResourceUtil.getString(viewGroup.getContext(), R.string.lyqxsysm);
                tipsMsg = title + "\n" + ResourceUtil.getString(viewGroup.getContext(), R.string.lyqxsys2m);
            }
        } else {
            title = ResourceUtil.getString(viewGroup.getContext(), R.string.ccqxsysm);
            tipsMsg = title + "\n" + ResourceUtil.getString(viewGroup.getContext(), R.string.ccqxsys2m);
        }
        int length = 0;
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tipsMsg);
        // The span covers only the title, the first line. For example, a title of 8 characters
        // gets 16dp size and color on characters 0 to 7, while the newline and the body keep the
        // 14sp size.
        length += title.length();
        // AbsoluteSizeSpan with a plain int takes pixels, so dip2px converts 16dp first.
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(viewGroup.getContext(), 16f)), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(0xFF333333), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        permissionDescriptionView.setText(spannableString);
        permissionDescriptionView.setBackground(ContextCompat.getDrawable(viewGroup.getContext(), R.drawable.ps_demo_permission_desc_bg));
        // 添加到activity界面中
        if (isPermissionRequest) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtil.getStatusBarHeight(viewGroup.getContext());
            params.leftMargin = horizontalPadding;
            params.rightMargin = horizontalPadding;
            viewGroup.addView(permissionDescriptionView, params);
        } else {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topToBottom = R.id.title_bar;
            // Zero is ConstraintLayout.LayoutParams.PARENT_ID, so the view is aligned to the
            // parent's left edge.
            params.leftToLeft = 0;
            params.leftMargin = horizontalPadding;
            params.rightMargin = horizontalPadding;
            viewGroup.addView(permissionDescriptionView, params);
        }
        return permissionDescriptionView;
    }
    /**
     * 配置UCrop，可根据需求自我扩展
     */
    private UCrop.Options buildOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(false);
        options.setShowCropFrame(true);
        options.setShowCropGrid(true);
        //设置裁剪框为正方形
        options.setCircleDimmedLayer(false);
        // Together with free-style cropping turned off, this locks the crop frame to a 1:1 square.
        options.withAspectRatio(1, 1);
        options.isCropDragSmoothToCenter(false);
        options.isForbidCropGifWebp(false);
        options.isForbidSkipMultipleCrop(true);
        options.setMaxScaleMultiplier(100);
        // A freshly built default style is read, so the colors come from its defaults. A status
        // bar color of 0 falls back to grey bars with white toolbar widgets.
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        if (selectorStyle.getSelectMainStyle().getStatusBarColor() != 0) {
            SelectMainStyle mainStyle = selectorStyle.getSelectMainStyle();
            boolean isDarkStatusBarBlack = mainStyle.isDarkStatusBarBlack();
            int statusBarColor = mainStyle.getStatusBarColor();
            options.isDarkStatusBarBlack(isDarkStatusBarBlack);
            // Invalid style colors also fall back to grey for the status bar and the toolbar.
            if (StyleUtils.checkStyleValidity(statusBarColor)) {
                options.setStatusBarColor(statusBarColor);
                options.setToolbarColor(statusBarColor);
            } else {
                options.setStatusBarColor(ContextCompat.getColor(this, R.color.ps_color_grey));
                options.setToolbarColor(ContextCompat.getColor(this, R.color.ps_color_grey));
            }
            TitleBarStyle titleBarStyle = selectorStyle.getTitleBarStyle();
            // The title text color is used for toolbar widgets when it is valid; otherwise they
            // are white.
            if (StyleUtils.checkStyleValidity(titleBarStyle.getTitleTextColor())) {
                options.setToolbarWidgetColor(titleBarStyle.getTitleTextColor());
            } else {
                options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.ps_color_white));
            }
        } else {
            options.setStatusBarColor(ContextCompat.getColor(this, R.color.ps_color_grey));
            options.setToolbarColor(ContextCompat.getColor(this, R.color.ps_color_grey));
            options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.ps_color_white));
        }
        return options;
    }
}
