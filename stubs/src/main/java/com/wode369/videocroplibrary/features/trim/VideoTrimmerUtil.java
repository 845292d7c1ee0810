// Small working replacement of the wode369 video module: where trimmed and compressed videos are saved.
package com.wode369.videocroplibrary.features.trim;

import android.content.Context;

import java.io.File;

public class VideoTrimmerUtil {
    /** 最长保留的视频时长（秒） */
    public static final int MAX_SHOOT_DURATION = 15;

    public static String getCompressVideoSavePath(Context context) {
        return savePath(context, "compress_");
    }

    static String savePath(Context context, String prefix) {
        File dir = new File(context.getCacheDir(), "video");
        dir.mkdirs();
        return new File(dir, prefix + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }
}
