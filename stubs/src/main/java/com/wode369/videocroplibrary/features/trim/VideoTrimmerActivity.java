// Small working replacement of the wode369 video module: keeps the first 15 s of a video (tracks copied as they are, no
// re-encoding) and returns the new file as the "clippingPath" extra of request code 1.
package com.wode369.videocroplibrary.features.trim;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Bundle;
import android.widget.ProgressBar;

import java.nio.ByteBuffer;

public class VideoTrimmerActivity extends Activity {
    public static final int VIDEO_TRIM_REQUEST_CODE = 1;
    private static final String VIDEO_PATH_KEY = "video-file-path";

    public static void call(Activity from, String videoPath) {
        Intent intent = new Intent(from, VideoTrimmerActivity.class);
        intent.putExtra(VIDEO_PATH_KEY, videoPath);
        from.startActivityForResult(intent, VIDEO_TRIM_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows only a spinner and cuts without asking, unlike the library's trimmer screen, where
        // the user picks the range to keep.
        setContentView(new ProgressBar(this));
        String input = getIntent().getStringExtra(VIDEO_PATH_KEY);
        String output = VideoTrimmerUtil.savePath(this, "trim_");
        new Thread(() -> {
            boolean ok = trim(input, output, VideoTrimmerUtil.MAX_SHOOT_DURATION * 1_000_000L);
            runOnUiThread(() -> {
                if (ok) setResult(RESULT_OK, new Intent().putExtra("clippingPath", output));
                finish();
            });
        }).start();
    }

    private static boolean trim(String input, String output, long endUs) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(input);
            muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] trackMap = new int[extractor.getTrackCount()];
            for (int i = 0; i < trackMap.length; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                extractor.selectTrack(i);
                trackMap[i] = muxer.addTrack(format);
            }
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while ((info.size = extractor.readSampleData(buffer, 0)) >= 0 && extractor.getSampleTime() <= endUs) {
                info.offset = 0;
                info.presentationTimeUs = extractor.getSampleTime();
                info.flags = extractor.getSampleFlags();
                muxer.writeSampleData(trackMap[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            muxer.stop();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (IllegalStateException ignored) {
                    // a muxer that never started cannot be released cleanly
                }
            }
        }
    }
}
