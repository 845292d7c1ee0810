/*
 * Writes bitmaps as full-quality JPEG files under an app-named directory on external storage and
 * returns their paths, creating folders on demand. Both save methods name files by
 * System.nanoTime() and differ only in the subfolder, image/ or userPoster/, beneath the common
 * cache path.
 */
package com.belvivo.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.calrolix.lib.base.LibApplication;

import java.io.File;
import java.io.FileOutputStream;

public class ShareImgUtil {

    /**
     * Returns null for a null bitmap or when opening or writing the file throws, for example when
     * the directory could not be created; otherwise the absolute path of the new file.
     */
    public static String saveBitmapReturnPath(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        String savePath = ShareImgUtil.getAppImageCachePath() + System.nanoTime() + ".jpg";
        try {
            FileOutputStream os = new FileOutputStream(savePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.close();
            return savePath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String saveUserPosterReturnPath(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        String savePath = ShareImgUtil.getUserPosterCachePath() + System.nanoTime() + ".jpg";
        try {
            FileOutputStream os = new FileOutputStream(savePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.close();
            return savePath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getAppCachePath() {
        // Built from the external storage root and the package name: with package p this gives
        // <root>/Android/data/p/cache/. The mkdirs result is not checked, so a failure only shows
        // when a file is later opened there.
        String cachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + LibApplication.getInstance().getPackageName() + "/cache/";
        File file = new File(cachePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return cachePath;
    }

    public static String getUserPosterCachePath() {
        String cachePath = ShareImgUtil.getAppCachePath() + "userPoster/";
        File file = new File(cachePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return cachePath;
    }

    public static String getAppImageCachePath() {
        // Gives for example <root>/Android/data/p/cache/image/, to which saveBitmapReturnPath
        // appends a nanoTime name and .jpg.
        String cachePath = ShareImgUtil.getAppCachePath() + "image/";
        File file = new File(cachePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return cachePath;
    }
}
