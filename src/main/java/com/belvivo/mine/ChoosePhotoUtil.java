/*
 * Shows a bottom-sheet dialog offering camera capture or gallery selection, and routes the user's
 * choice into the matching picker flow. The camera path requests the camera permission and then
 * hands the stored result listener to PictureSelectorUtils.takePhoto. The gallery path builds a
 * PictureSelector session with Glide loading, optional UCrop cropping at the stored aspect ratio,
 * Luban compression, sandbox copying, and custom permission explanation, denial and limit-tip
 * handlers. Constructors and the show overloads store the listener, ratio, crop flag, count and
 * mode, and these fields are read only when a source is tapped or a crop starts. The static
 * helpers do not touch instance state.
 */
package com.belvivo.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calrolix.lib.base.util.ResourceUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.dialog.RemindDialog;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;
import com.luck.picture.lib.interfaces.OnQueryFilterListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.luck.picture.lib.permissions.PermissionUtil;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.PermissionDescription;
import com.luck.picture.lib.utils.PermissionInterceptor;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.luck.picture.lib.utils.StyleUtils;
import com.luck.picture.lib.utils.ToastUtils;
import com.luck.picture.lib.widget.MediumBoldTextView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;
import com.belvivo.MyApplication;
import com.belvivo.R;
import com.belvivo.ui.GlideEngine;
import com.belvivo.util.ImageLoaderUtils;
import com.belvivo.util.PictureSelectorUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * Each instance builds its chooser dialog once in the constructor and reuses it for every show
 * call; the fields below are read later, at click or crop time.
 */
public class ChoosePhotoUtil {

    /**
     * The explanation banner is added with this tag and later found by it, so adding and removing
     * must use the same value.
     */
    private static final String TAG_EXPLAIN_VIEW = "TAG_EXPLAIN_VIEW";

    /**
     * Both codes are used only inside getPicFrom to tell the two dialog buttons apart, and are
     * never passed to the system.
     */
    private static final int CAPTURE_IMAGE_CAMERA = 100;
    private static final int IMAGE_STORE = 200;
    /**
     * Every constructor assigns this through initCoverDialog, so the show methods can call it
     * without a null check.
     */
    private Dialog mCoverDialog;
    /**
     * Crop ratio, defaulting to 1:1. The crop engine reads it when a crop starts, so a change made
     * after show still applies to a crop that has not begun.
     */
    private int aspect_ratio_x=1,aspect_ratio_y=1;
    private Activity activity;
    /**
     * The constructor taking only a selection mode leaves this null; show(listener) and the
     * four-argument show replace it.
     */
    private OnResultCallbackListener mOnResultCallbackListener;
    /**
     * Passed to setMaxSelectNum each time the gallery opens, with a default of 5.
     */
    private int maxSelectNum=5;//最大选择数
    /**
     * Passed unchanged to setSelectionMode, with a default of 1.
     */
    private int selectionMode=1;
    /**
     * No member in this class changes this, so getCompressFileEngine always gets true here.
     */
    private boolean isCompress=true;//是否压缩
    /**
     * Only the four-argument show changes this, and the new value stays in effect for later show()
     * calls on the same instance.
     */
    private boolean isEnableCrop=true;//是否裁剪

    /**
     * @param activity 父类
     * @param maxSelectNum 最大可选数
     * @param resultCallbackListener 回调接口
     */
    public ChoosePhotoUtil(Activity activity, int maxSelectNum, OnResultCallbackListener resultCallbackListener){
        // Delegates with selection mode 1, so this form differs from the four-argument constructor
        // only in that default.
        this(activity,maxSelectNum,resultCallbackListener, 1);
    }
    /**
     * @param activity 父类
     * @param selectionMode 选择模式
     */
    public ChoosePhotoUtil(Activity activity,
                           int selectionMode){
        this.activity=activity;
        this.selectionMode=selectionMode;
        // activity must be set before this call because the dialog is constructed on it.
        initCoverDialog();
    }

    /**
     * @param activity 父类
     * @param maxSelectNum 最大可选数
     * @param resultCallbackListener 回调结果
     * @param selectionMode 选择模式
     */
    public ChoosePhotoUtil(Activity activity,
                           int maxSelectNum,
                           OnResultCallbackListener resultCallbackListener,
                           int selectionMode){
        this.activity=activity;
        this.mOnResultCallbackListener=resultCallbackListener;
        this.maxSelectNum=maxSelectNum;
        this.selectionMode=selectionMode;
        initCoverDialog();
    }

    /**
     * @param activity 父类
     * @param resultCallbackListener 回调结果
     */
    public ChoosePhotoUtil(Activity activity,
                           OnResultCallbackListener resultCallbackListener){
        this.activity=activity;
        this.mOnResultCallbackListener=resultCallbackListener;
        initCoverDialog();
    }

    /**
     * Sets only the crop ratio and listener; the count stays 5, the mode 1 and cropping enabled.
     */
    public ChoosePhotoUtil(Activity activity,
                           int aspect_ratio_x, int aspect_ratio_y,
                           OnResultCallbackListener resultCallbackListener) {
        this.activity=activity;
        this.mOnResultCallbackListener=resultCallbackListener;
        this.aspect_ratio_x=aspect_ratio_x;
        this.aspect_ratio_y=aspect_ratio_y;
        initCoverDialog();
    }

    public void show() {
        // If the dialog is already visible, it is dismissed first so the same dialog instance is
        // shown afresh.
        if(mCoverDialog.isShowing()) mCoverDialog.dismiss();
        mCoverDialog.show();
    }

    public void show(OnResultCallbackListener resultCallbackListener) {
        // Picks made after this call, from either source, report to the new listener.
        mOnResultCallbackListener=resultCallbackListener;
        if(mCoverDialog.isShowing()) mCoverDialog.dismiss();
        mCoverDialog.show();
    }

    /**
     * These values are stored on the instance rather than passed per call, so later plain show()
     * calls reuse them.
     */
    public void show(boolean isEnableCrop, int aspect_ratio_x, int aspect_ratio_y, OnResultCallbackListener resultCallbackListener) {
        this.isEnableCrop = isEnableCrop;
        this.aspect_ratio_x = aspect_ratio_x;
        this.aspect_ratio_y = aspect_ratio_y;
        mOnResultCallbackListener=resultCallbackListener;
        if(mCoverDialog.isShowing()) mCoverDialog.dismiss();
        mCoverDialog.show();
    }

    /**
     * @des 初始化选择对话框
     */
    private void initCoverDialog() {
        // Uses the floag_dialog style and the dialog_pic_choose layout, which must contain the
        // three button ids looked up below.
        mCoverDialog = new Dialog(activity, R.style.floag_dialog);
        mCoverDialog.setContentView(R.layout.dialog_pic_choose);
        // The dialog's width is set to the display width and its gravity to bottom, so the chooser
        // spans the screen like a bottom sheet.
        Display d = activity.getWindowManager().getDefaultDisplay();
        Window window = mCoverDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = d.getWidth(); //设置宽度
        // Writing the attributes back is what applies the width change to the window.
        mCoverDialog.getWindow().setAttributes(lp);
        TextView tv_camera = (TextView) mCoverDialog.findViewById(R.id.chos_camera);// 拍摄
        TextView tv_lib = (TextView) mCoverDialog.findViewById(R.id.pic_lib);//从手机相册选
        TextView cancleBtn = (TextView) mCoverDialog.findViewById(R.id.anchor_btn_cancel);
        // The chosen source is started before the dialog is dismissed; the dismiss does not wait
        // on the permission request or the picker.
        tv_camera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getPicFrom(CAPTURE_IMAGE_CAMERA);
                mCoverDialog.dismiss();
            }
        });

        tv_lib.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getPicFrom(IMAGE_STORE);
                mCoverDialog.dismiss();
            }
        });

        cancleBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mCoverDialog.dismiss();
            }
        });

    }

    /**
     * @param requestCode 图片来源编码
     */
    private void getPicFrom(int requestCode) {
        // Any code other than the two constants falls through and does nothing.
        switch (requestCode) {
            case CAPTURE_IMAGE_CAMERA://拍摄
                // The interceptor and description objects come from the picker library and supply
                // its permission prompt UI for this request.
                XXPermissions.with(activity)
                        .permission(Manifest.permission.CAMERA)//相机
                        .interceptor(new PermissionInterceptor())
                        .description(new PermissionDescription())//权限说明
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // When `all` is false, the request stops without opening the
                                // camera or calling the listener. No denial callback is
                                // overridden, so a refusal produces no further action here.
                                if (!all) {
                                    return;
                                }
                                // The captured result reaches whatever listener is stored at this
                                // moment, not the one stored when the dialog opened.
                                PictureSelectorUtils.takePhoto(activity,mOnResultCallbackListener);
                            }
                        });
                break;
            case IMAGE_STORE:
                // No permission is requested here; the gallery picker handles storage permission
                // and reports through the description and denial listeners set in chooseImage.
                chooseImage();//相册图片点击事件

                break;
        }
    }


    /**
     * Returning null leaves the picker without a custom denial handler.
     */
    public static OnPermissionDeniedListener getPermissionDeniedListener(boolean isDesc) {
        return isDesc ? new MeOnPermissionDeniedListener() : null;
    }

    /**
     * Shows a reminder dialog when a permission is refused; its single button opens the app's
     * settings page.
     */
    public static class MeOnPermissionDeniedListener implements OnPermissionDeniedListener {
        @Override
        public void onDenied(final Fragment fragment, String[] permissionArray, final int requestCode, OnCallbackListener<Boolean> call) {
            String tipsText;
            // Only the first denied permission decides the text: camera, then record audio, and
            // every other permission gets the storage wording.
            if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
                tipsText = ResourceUtil.getString(fragment.getContext(),R.string.qsxjqx);
            } else if (TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
                tipsText = ResourceUtil.getString(fragment.getContext(),R.string.qslyqx);
            } else {
                tipsText = ResourceUtil.getString(fragment.getContext(),R.string.qsccqx);
            }
            final RemindDialog dialog = RemindDialog.buildDialog(fragment.getContext(), tipsText);
            dialog.setButtonText(ResourceUtil.getString(fragment.getContext(),R.string.qsz));
            dialog.setButtonTextColor(0XFF7D7DFF);
            dialog.setContentTextColor(0XFF333333);
            dialog.setOnDialogClickListener(new RemindDialog.OnDialogClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker's own request code is forwarded so that the return from the
                    // settings screen carries the code the picker asked with.
                    PermissionUtil.goIntentSetting(fragment, requestCode);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
    /**
     * Returning null leaves the picker without a custom description banner.
     */
    public static OnPermissionDescriptionListener getPermissionDescriptionListener(boolean isDesc) {
        return isDesc ? new MeOnPermissionDescriptionListener() : null;
    }

    /**
     * Adds an explanation banner to the picker fragment's root view while a permission prompt is
     * up, and removes it on dismiss.
     */
    public static class MeOnPermissionDescriptionListener implements OnPermissionDescriptionListener {
        @Override
        public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
            View rootView = fragment.requireView();
            if (rootView instanceof ViewGroup) {
                // Passing false selects the ConstraintLayout layout params anchored below
                // R.id.title_bar, so the root is expected to be a ConstraintLayout that contains
                // that view.
                addPermissionDescription(false, (ViewGroup) rootView, permissionArray);
            }
        }

        @Override
        public void onDismiss(Fragment fragment) {
            View rootView = fragment.requireView();
            // The root is cast here without the instanceof check used in onPermissionDescription.
            removePermissionDescription((ViewGroup) rootView);
        }
    }

    /**
     * Builds a padded text view whose first line is a larger heading, then adds it to the
     * container. isRegulation chooses between RelativeLayout placement below the status bar and
     * ConstraintLayout placement below the title bar, and for record audio it also picks the
     * microphone wording.
     */
    public static void addPermissionDescription(boolean isRegulation, ViewGroup container, String[] permissions) {
        // 10dp is used for the horizontal padding and side margins, and 15dp for the top and
        // bottom padding.
        int padding = DensityUtil.dip2px(container.getContext(), 10);
        int margin = DensityUtil.dip2px(container.getContext(), 15);
        MediumBoldTextView explainView = new MediumBoldTextView(container.getContext());
        explainView.setTag(TAG_EXPLAIN_VIEW);
        explainView.setTextSize(14);
        explainView.setTextColor(Color.parseColor("#333333"));
        explainView.setPadding(padding, margin, padding, margin);
        String explain, desc;
        if (TextUtils.equals(permissions[0], PermissionConfig.CAMERA[0])) {
            explain = ResourceUtil.getString(container.getContext(),R.string.xjqxsysm);
            // Each branch follows the same pattern: desc is the heading, a newline, then a second
            // string, so the heading always starts at index 0.
            desc = explain+"\n"+ResourceUtil.getString(container.getContext(),R.string.xjqxsys2m);
        } else if (TextUtils.equals(permissions[0], Manifest.permission.RECORD_AUDIO)) {
            if (isRegulation) {
                explain = ResourceUtil.getString(container.getContext(),R.string.mkfqxsysm);
                desc = explain+"\n"+ResourceUtil.getString(container.getContext(),R.string.mkfqxsys2m);
            } else {
                explain = ResourceUtil.getString(container.getContext(),R.string.lyqxsysm);
                desc = explain+"\n"+ResourceUtil.getString(container.getContext(),R.string.lyqxsys2m);
            }
        } else {
            explain = ResourceUtil.getString(container.getContext(),R.string.ccqxsysm);
            desc = explain+"\n"+ResourceUtil.getString(container.getContext(),R.string.ccqxsys2m);
        }

        // The spans cover only the heading. For a 6-character heading the range is [0, 6), which
        // gets the larger size and dark colour, while the newline and second line keep the 14 text
        // size.
        int start = 0;
        int end = start + explain.length();
        SpannableStringBuilder spannable = new SpannableStringBuilder(desc);
        // AbsoluteSizeSpan(int) takes pixels, so 16dp is converted first. INCLUSIVE_EXCLUSIVE
        // means text inserted at the start would take the style, and text inserted at the end
        // would not.
        spannable.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(container.getContext(), 16)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(0XFF333333), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        explainView.setText(spannable);
        explainView.setBackground(ContextCompat.getDrawable(container.getContext(),R.drawable.ps_demo_permission_desc_bg));
        // The true case expects a RelativeLayout container. The status bar height is used as the
        // top margin so the banner sits just under the status bar.
        if (isRegulation) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtil.getStatusBarHeight(container.getContext());
            params.leftMargin = padding;
            params.rightMargin = padding;
            container.addView(explainView, params);
        } else {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The banner is constrained below the title bar and to the parent's left edge; its
            // width comes from MATCH_PARENT rather than a right constraint.
            params.topToBottom = R.id.title_bar;
            params.leftToLeft = ConstraintSet.PARENT_ID;
            params.leftMargin = padding;
            params.rightMargin = padding;
            container.addView(explainView, params);
        }
    }
    public static void removePermissionDescription(ViewGroup container) {
        // findViewWithTag returns the first match only, so each call removes at most one banner.
        container.removeView(container.findViewWithTag(TAG_EXPLAIN_VIEW));
    }

    /**
     * start to camera、preview、crop
     */
    private void chooseImage() {


        // A new picker session is built on every call, reading the current crop flag, compression
        // flag, selection mode, max count and listener. The crop and compress engines are null
        // when their flags are off.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(new PictureSelectorStyle())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCropEngine(getCropFileEngine(isEnableCrop))
                .setCompressEngine(getCompressFileEngine(isCompress))
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setCameraInterceptListener(null)  // 自定义相机拦截点
                .setSelectLimitTipsListener(new MeOnSelectLimitTipsListener())
                .setEditMediaInterceptListener(null)  // 自定义图片、视频编辑拦截
                .setPermissionDescriptionListener(getPermissionDescriptionListener(true))
                .setPreviewInterceptListener(null)  // 自定义预览拦截
                .setPermissionDeniedListener(getPermissionDeniedListener(true))  // 自定义权限拒绝事件监听
                .setAddBitmapWatermarkListener(null)
                .setVideoThumbnailListener(null)  // 自定义视频缩略图监听
                .isAutoVideoPlay(false)
                .isLoopAutoVideoPlay(false)
                .isUseSystemVideoPlayer(false)
                .isPageSyncAlbumCount(true)
                .setCustomLoadingListener(null)  // 自定义加载框
                .setQueryFilterListener(new OnQueryFilterListener() {
                    @Override
                    public boolean onFilter(LocalMedia localMedia) {
                        return false;
                    }
                })  // 自定义相册过滤规则
                .setInjectLayoutResourceListener(null)
                .setSelectionMode(selectionMode)
                .setLanguage(-2)
                .setQuerySortOrder("date_modified ASC")
                .isDisplayTimeAxis(true)
                .isOnlyObtainSandboxDir(false)
                .isPageStrategy(true) // 是否开启分页策略
                .isOriginalControl(false)
                .isDisplayCamera(true)
                .isOpenClickSound(false)//是否开启点击音效
                .isFastSlidingSelect(true)
                .isWithSelectVideoImage(true) // 图片、视频是否可选
                .isPreviewFullScreenMode(true)
                .isVideoPauseResumePlay(false)
                .isPreviewZoomEffect(true)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .setGridItemSelectAnimListener(null)
                .setSelectAnimListener(null)
                .isMaxSelectEnabledMask(true)
                .isDirectReturnSingle(true)
                .setMaxSelectNum(maxSelectNum)
                .setMaxVideoSelectNum(1)
                .setRecyclerAnimationMode(-1)//列表动画类型
                .forResult(mOnResultCallbackListener);
    }

    /**
     * A null result leaves the picker with no compression engine.
     */
    private ImageFileCompressEngine getCompressFileEngine(boolean isCompress) {
        return isCompress ? new ImageFileCompressEngine() : null;
    }

    /**
     * A null result leaves the picker with no crop engine.
     */
    private ImageFileCropEngine getCropFileEngine(boolean isEnableCrop) {
        return isEnableCrop ? new ImageFileCropEngine() : null;
    }

    /**
     * Copies a picked file into the app sandbox and reports the source path as the key and the
     * copied path as the value.
     */
    public static class MeSandboxFileEngine implements UriToFileTransformEngine {

        @Override
        public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType,
                                              OnKeyValueResultCallbackListener call) {
            // Despite the async method name, the copy runs here before returning, on whichever
            // thread the picker calls from.
            if (call != null) {
                call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
            }
        }

    }

    /**
     * Replaces the picker's tip for three limit types, each paired with a minimum count from the
     * config. The method returns true after showing its own toast; every other type returns false
     * and is left to the picker.
     */
    public static class MeOnSelectLimitTipsListener implements OnSelectLimitTipsListener {

        @Override
        public boolean onSelectLimitTips(Context context, LocalMedia media, SelectorConfig config, int limitType) {
            if (limitType == 5) {
                // The message is the prefix string, the number and the suffix string. With
                // minSelectNum 3, the toast reads prefix + "3" + suffix.
                ToastUtils.showToast(context, ResourceUtil.getString(context,R.string.tpzsbndy)+ config.minSelectNum+ResourceUtil.getString(context,R.string.zhang));
                return true;
            } else if (limitType == 7) {
                ToastUtils.showToast(context,ResourceUtil.getString(context,R.string.spzsbndy)+ config.minVideoSelectNum+""+ResourceUtil.getString(context,R.string.ge));
                return true;
            } else if (limitType == 12) {
                ToastUtils.showToast(context,ResourceUtil.getString(context,R.string.ypzsbndy)+ config.minAudioSelectNum+""+ResourceUtil.getString(context,R.string.ge));
                return true;
            }
            return false;
        }

    }

    /**
     * Compresses picked images with Luban and reports each result per source URI through the
     * picker's key-value callback.
     */
    private static class ImageFileCompressEngine implements CompressFileEngine {
        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            // ignoreBy(100) sets Luban's size threshold in kilobytes, so files of 100 KB or less
            // are not recompressed.
            Luban.with(context).load(source).ignoreBy(100).setRenameListener(new OnRenameListener() {
                @Override
                public String rename(String filePath) {
                    // The output keeps the input's extension. For "/sdcard/DCIM/img.jpeg" the
                    // postfix is ".jpeg", and a path with no dot gets ".jpg"; the base name comes
                    // from DateUtils.getCreateFileName with the prefix "CMP_".
                    int indexOf = filePath.lastIndexOf(".");
                    String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                    return DateUtils.getCreateFileName("CMP_") + postfix;
                }
            }).filter(new CompressionPredicate() {
                @Override
                public boolean apply(String path) {
                    // && binds tighter than ||, so this reads (image and not http) or (not gif).
                    // Every non-GIF path passes, and a GIF passes only when it is also a local
                    // image path.
                    return PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)
                            || !PictureMimeType.isUrlHasGif(path);
                }
            }).setCompressListener(new OnNewCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String source, File compressFile) {
                    if (call != null) {
                        // Reports the absolute path of the compressed file against its original
                        // source string.
                        call.onCallback(source, compressFile.getAbsolutePath());
                    }
                }

                @Override
                public void onError(String source, Throwable e) {
                    if (call != null) {
                        // On failure the source is reported with a null path instead of a
                        // compressed one.
                        call.onCallback(source, null);
                    }
                }
            }).launch();
        }
    }

    /**
     * An inner, non-static class, so each crop reads the instance's current aspect ratio fields.
     */
    private class ImageFileCropEngine implements CropFileEngine {
        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource,
                                int requestCode) {
            // Options are rebuilt for every crop, so the ratio set at that moment is used.
            UCrop.Options options = buildOptions(aspect_ratio_x,aspect_ratio_y);

            // dataSource carries the list of items to crop, so UCrop can step through several
            // images in one session.
            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Loading is skipped when ImageLoaderUtils.assertValidRequest rejects the
                    // context.
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    // Thumbnails inside the crop screen are requested at 180x180.
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {
                    // The bitmap is requested at no more than the size UCrop asks for, and is
                    // handed back through its callback.
                    Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.onCall(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            // When Glide clears the target, UCrop is called back with null.
                            if (call != null) {
                                call.onCall(null);
                            }
                        }
                    });
                }
            });
            // Starting from the fragment returns the crop result to that fragment under the
            // picker's request code.
            uCrop.start(fragment.requireActivity(), fragment, requestCode);
        }
    }

    /**
     * Builds UCrop options with the ratio locked (free-style cropping off), so the arguments 16
     * and 9 fix the frame at 16:9. Colours come from a default PictureSelectorStyle, falling back
     * to grey bars with white widgets.
     */
    public static UCrop.Options buildOptions(int aspect_ratio_x, int aspect_ratio_y) {
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(false);
        options.setShowCropFrame(true);
        options.setShowCropGrid(true);
        options.setCircleDimmedLayer(false);
        options.withAspectRatio(aspect_ratio_x, aspect_ratio_y);
        options.isCropDragSmoothToCenter(false);
        options.isForbidCropGifWebp(false);
        options.isForbidSkipMultipleCrop(true);
        options.setMaxScaleMultiplier(100);
        // A fresh default style is created on each call, so only its built-in colours are
        // consulted, not any style passed to the picker.
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        SelectMainStyle mainStyle = selectorStyle.getSelectMainStyle();
        // A status bar colour of 0 skips the style entirely and uses the grey and white fallback
        // in the else branch.
        if (mainStyle.getStatusBarColor() != 0) {
            boolean isDarkStatusBarBlack = mainStyle.isDarkStatusBarBlack();
            int statusBarColor = mainStyle.getStatusBarColor();
            options.isDarkStatusBarBlack(isDarkStatusBarBlack);
            if (StyleUtils.checkStyleValidity(statusBarColor)) {
                options.setStatusBarColor(statusBarColor);
                options.setToolbarColor(statusBarColor);
            } else {
                // The method is static and takes no Context, so colours are resolved through the
                // application instance.
                options.setStatusBarColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.ps_color_grey));
                options.setToolbarColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.ps_color_grey));
            }
            TitleBarStyle titleBarStyle = selectorStyle.getTitleBarStyle();
            if (StyleUtils.checkStyleValidity(titleBarStyle.getTitleTextColor())) {
                options.setToolbarWidgetColor(titleBarStyle.getTitleTextColor());
            } else {
                options.setToolbarWidgetColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.ps_color_white));
            }
        } else {
            options.setStatusBarColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.ps_color_grey));
            options.setToolbarColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.ps_color_grey));
            options.setToolbarWidgetColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.ps_color_white));
        }
        return options;
    }
    /**
     * 获取结果的路径 通用
     *
     * @param result
     * @return
     */
    public static String getImageResultPath(LocalMedia result) {
        // A null result or a null available path both yield "", so callers never receive null.
        String path = result != null ? result.getAvailablePath() : null;
        if (path != null) {
            return path;
        }
        return "";
    }

}
