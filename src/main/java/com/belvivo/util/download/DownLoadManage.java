/*
 * Downloads a URL asynchronously with one shared OkHttpClient and writes it under a fixed folder
 * on external storage. Progress, completion and errors go to a DownloadProgressHandler as
 * messages. The request is built on the caller's thread, while reading and writing run on OkHttp's
 * callback thread. Every outcome is sent with obtainMessage(...).sendToTarget(), so the handler's
 * Looper decides where callbacks run. The singleton comes from a holder class, so the client is
 * created once, on the first getInstance().
 */
package com.belvivo.util.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 视频下载：保存到外部存储 /aYunJiGou/VideoDown，完成后通知媒体库
 */
public class DownLoadManage {
    private static final String VIDEO_DIR = "/aYunJiGou/VideoDown";
    private final OkHttpClient mClient = new OkHttpClient();

    private DownLoadManage() {
    }

    /**
     * Holder is initialised only on the first getInstance(). Class initialisation runs once, so
     * concurrent first calls share one instance.
     */
    private static class Holder {
        private static final DownLoadManage INSTANCE = new DownLoadManage();
    }

    public static DownLoadManage getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 异步下载，文件名取 url 的最后一段
     */
    public void downloadVideo(final Context context, String url, final DownloadProgressHandler handler) {
        Request request;
        try {
            // A malformed or non-http(s) url makes the builder throw. Any such exception goes to
            // the handler as WHAT_ERROR, and no call is made.
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            handler.obtainMessage(DownloadProgressHandler.WHAT_ERROR, e).sendToTarget();
            return;
        }
        // For a path ending in /v/clip.mp4 the name is clip.mp4. When there is no last segment,
        // the name falls back to the current millisecond time plus .mp4. An existing file with the
        // same name is overwritten.
        final String fileName = getFileName(url);
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.obtainMessage(DownloadProgressHandler.WHAT_ERROR, e).sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx code or a missing body is reported as an error. The response is closed
                // here because the try block below, whose finally closes it, is never entered.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    handler.obtainMessage(DownloadProgressHandler.WHAT_ERROR, new IOException("HTTP " + response.code())).sendToTarget();
                    return;
                }
                File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + VIDEO_DIR);
                File file = new File(dir, fileName);
                // contentLength is -1 when the server sends no length, which switches the percent
                // formula below.
                long expectedLength = body.contentLength();
                try (InputStream in = body.byteStream()) {
                    // The directory is created on the first successful response. If creation
                    // fails, an IOException takes the catch path.
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    try (OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long total = 0;
                        long lastPercent = -1;
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            total += len;
                            // 百分比（长度未知时按缓冲区大小计的进度）变化时才通知，避免刷满主线程队列
                            long percent = expectedLength > 0 ? total * 100 / expectedLength : total / buffer.length;
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                // The message carries raw byte counts, not the percent.
                                // DownloadProgressHandler recomputes the percent from them.
                                handler.obtainMessage(DownloadProgressHandler.WHAT_PROGRESS, new long[]{total, expectedLength}).sendToTarget();
                            }
                        }
                    }
                    // The media-scan broadcast goes out only after the output stream is closed, so
                    // the scanner sees the complete file.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    handler.obtainMessage(DownloadProgressHandler.WHAT_COMPLETED, file).sendToTarget();
                } catch (IOException e) {
                    // On any I/O failure, including a connection dropped mid-read, the partial
                    // file is deleted before the error is reported.
                    file.delete();
                    handler.obtainMessage(DownloadProgressHandler.WHAT_ERROR, e).sendToTarget();
                } finally {
                    // Runs after the try-with-resources has closed the input stream, and releases
                    // the response.
                    response.close();
                }
            }
        });
    }

    private String getFileName(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        return path == null || path.isEmpty() ? System.currentTimeMillis() + ".mp4" : path;
    }
}
