// Small working replacement of the wode369 video module: video compression needs a re-encoding device (codec) that this
// machine lacks, so it answers onFailure with the input file (on the main thread) and the caller uses the original.
package com.wode369.videocroplibrary.features.compress;

import android.os.Handler;
import android.os.Looper;

import com.wode369.videocroplibrary.interfaces.VideoCompressListener;

public class VideoCompressor {
    public static void compressorVideo(String inputPath, String outputPath, float sizeM, VideoCompressListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(inputPath));
    }
}
