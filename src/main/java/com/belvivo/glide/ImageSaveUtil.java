/*
 * Writes a bitmap as a full-quality JPEG into the gallery, using MediaStore from API 29 and a
 * plain file under external storage before that. Every failure, including any exception, ends in
 * null.
 */
package com.belvivo.glide;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 把图片保存到相册目录 yjg/Images（Android 10 起在 Pictures/yjg/Images）
 */
public class ImageSaveUtil {
    private static final String IMAGE_DIR = "yjg/Images";

    /**
     * 以 JPEG 保存；成功返回保存位置（Android 10 起为 content uri），失败返回 null
     */
    public static String saveBitmapReturnPath(Context context, Bitmap bitmap, String imageName) {
        if (context == null || bitmap == null) {
            return null;
        }
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + IMAGE_DIR);
                ContentResolver resolver = context.getContentResolver();
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return null;
                }
                try (OutputStream os = resolver.openOutputStream(uri)) {
                    if (os == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)) {
                        // The entry was already inserted, so it is deleted again to leave no empty
                        // image behind.
                        resolver.delete(uri, null, null);
                        return null;
                    }
                }
                return uri.toString();
            }
            // Before API 29 the folder is created if needed, and a file with the same name is
            // overwritten by FileOutputStream.
            File dir = new File(Environment.getExternalStorageDirectory(), IMAGE_DIR);
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            File file = new File(dir, imageName);
            // try-with-resources closes the stream before the scan broadcast is sent or null is
            // returned.
            try (OutputStream os = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)) {
                    return null;
                }
            }
            // 通知相册刷新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            // This branch returns an absolute file path, not a uri, so callers get different kinds
            // of string from the two branches.
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
