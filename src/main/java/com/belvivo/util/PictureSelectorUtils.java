/*
 * Wraps the PictureSelector library with two entry points: taking a photo with the camera and
 * picking images from the gallery. Both report back to the caller's OnResultCallbackListener. Both
 * attach a Luban-based compression engine, which compresses the chosen files in one batch and
 * reports each output path against its source. The gallery builder also asks for a uCrop-based
 * crop engine, but passes false, so the factory returns null and no crop engine is set. Helpers
 * from ChoosePhotoUtil supply the sandbox file engine, permission prompts and selection-limit tips
 * for the gallery.
 */
package com.belvivo.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnQueryFilterListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.DateUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;
import com.belvivo.mine.ChoosePhotoUtil;
import com.belvivo.ui.GlideEngine;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * 图片选择器
 */
public class PictureSelectorUtils {

    /**
     * 拍照
     */
    public static void takePhoto(Activity activity, OnResultCallbackListener onResultCallbackListener) {
        // 进入相机拍照
        PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(getCompressFileEngine(true))
                .forResult(onResultCallbackListener);
    }

    /**
     * 相册图片选择
     *
     * @param maxSelectNum 图片最大选取数量
     */
    public static void chooseImage(Activity activity, int maxSelectNum, OnResultCallbackListener onResultCallbackListener) {
        // Configures an image-only gallery capped at maxSelectNum picks, with a camera tile, a
        // time axis, paged loading and items sorted by modification date in ascending order. The
        // crop engine argument is null because getCropFileEngine(false) returns null, while
        // compression is enabled through getCompressFileEngine(true).
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(new PictureSelectorStyle())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCropEngine(getCropFileEngine(false))
                .setCompressEngine(getCompressFileEngine(true))
                .setSandboxFileEngine(new ChoosePhotoUtil.MeSandboxFileEngine())
                .setCameraInterceptListener(null)
                .setSelectLimitTipsListener(new ChoosePhotoUtil.MeOnSelectLimitTipsListener())
                .setEditMediaInterceptListener(null)
                .setPermissionDescriptionListener(ChoosePhotoUtil.getPermissionDescriptionListener(true))
                .setPreviewInterceptListener(null)
                .setPermissionDeniedListener(ChoosePhotoUtil.getPermissionDeniedListener(true))
                .setAddBitmapWatermarkListener(null)
                .setVideoThumbnailListener(null)
                .isAutoVideoPlay(false)
                .isLoopAutoVideoPlay(false)
                .isUseSystemVideoPlayer(false)
                .isPageSyncAlbumCount(true)
                .setCustomLoadingListener(null)
                .setQueryFilterListener(new OnQueryFilterListener() {
                    @Override
                    public boolean onFilter(LocalMedia media) {
                        // Returning false for every item means the query filter removes nothing
                        // from the album listing.
                        return false;
                    }
                })
                .setInjectLayoutResourceListener(null)
                .setSelectionMode(2)
                .setLanguage(-2)
                .setQuerySortOrder(MediaStore.MediaColumns.DATE_MODIFIED + " ASC")
                .isDisplayTimeAxis(true)
                .isOnlyObtainSandboxDir(false)
                .isPageStrategy(true)
                .isOriginalControl(false)
                .isDisplayCamera(true)
                .isOpenClickSound(false)
                .isFastSlidingSelect(true)
                .isWithSelectVideoImage(true)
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
                .setRecyclerAnimationMode(-1)
                .forResult(onResultCallbackListener);
    }

    /**
     * Compression engine that sends all selected URIs to Luban in one batch and reports each
     * result to the selector through call, keyed by the source string.
     */
    private static class ImageFileCompressEngine implements CompressFileEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            // ignoreBy(100) leaves files at or below Luban's 100 KB threshold uncompressed.
            Luban.with(context).load(source).ignoreBy(100).setRenameListener(new OnRenameListener() {
                @Override
                public String rename(String filePath) {
                    // Keeps the source extension on the generated name. For example, a path ending
                    // "photo.png" gets a name from getCreateFileName("CMP_") followed by ".png". A
                    // path with no dot falls back to ".jpg".
                    int indexOf = filePath.lastIndexOf(".");
                    String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                    return DateUtils.getCreateFileName("CMP_") + postfix;
                }
            }).filter(new CompressionPredicate() {
                @Override
                public boolean apply(String path) {
                    // Decides which paths Luban compresses. A local path with an image extension
                    // and no http prefix is always compressed. Any other path is compressed unless
                    // it has a GIF extension, so GIFs stay as they are.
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
                    // Maps the original source to the compressed file's absolute path. call may be
                    // null, in which case the result is dropped.
                    if (call != null) {
                        call.onCallback(source, compressFile.getAbsolutePath());
                    }
                }

                @Override
                public void onError(String source, Throwable e) {
                    if (call != null) {
                        // On failure the source is still reported, but with a null path, so each
                        // source gets a callback either way.
                        call.onCallback(source, null);
                    }
                }
            }).launch();
        }
    }

    /**
     * Returns a new engine when isOpen is true and null otherwise. Both callers in this class pass
     * true.
     */
    private static ImageFileCompressEngine getCompressFileEngine(boolean isOpen) {
        return isOpen ? new ImageFileCompressEngine() : null;
    }

    /**
     *  高级自定义裁剪引擎
     */
    private static class ImageFileCropEngine implements CropFileEngine {

        /**
         * Crop engine that builds a uCrop request from srcUri to destinationUri using options from
         * ChoosePhotoUtil.buildOptions(1, 1), gives uCrop a Glide-backed image loader, and starts
         * it so the result returns to the fragment under requestCode.
         */
        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            UCrop.Options options = ChoosePhotoUtil.buildOptions(1, 1);

            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Loads nothing when ImageLoaderUtils.assertValidRequest rejects the context.
                    // Otherwise the image is decoded at a fixed 180x180.
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                    // Decodes the bitmap no larger than the maxWidth by maxHeight size that uCrop
                    // asks for, and delivers it to call once Glide has it ready.
                    Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.onCall(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // When Glide clears the target, call receives null in place of a
                            // bitmap.
                            if (call != null) {
                                call.onCall(null);
                            }
                        }
                    });
                }
            });
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity at this point.
            uCrop.start(fragment.requireActivity(), fragment, requestCode);
        }
    }

    /**
     * 获取高级自定义裁剪引擎
     */
    private static ImageFileCropEngine getCropFileEngine(boolean isOpen) {
        // Same on/off pattern as getCompressFileEngine. The only caller here passes false, so it
        // returns null.
        return isOpen ? new ImageFileCropEngine() : null;
    }
}
