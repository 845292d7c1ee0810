/*
 * Bridges DownLoadManage's background callbacks to the main thread. Messages posted with the
 * package-private WHAT_* codes are unpacked here and dispatched to the three abstract callbacks
 * that subclasses implement.
 */
package com.belvivo.util.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;

/**
 * 下载进度回调，在主线程执行
 */
public abstract class DownloadProgressHandler extends Handler {
    static final int WHAT_PROGRESS = 1;
    static final int WHAT_COMPLETED = 2;
    static final int WHAT_ERROR = 3;

    public DownloadProgressHandler() {
        // Bound to the main Looper, so a handler created on any thread still delivers its
        // callbacks on the UI thread.
        super(Looper.getMainLooper());
    }

    /**
     * @param progress       0 - 100；长度未知时为 0
     * @param total          已下载的字节数
     * @param expectedLength 文件总长度，未知时为 -1
     */
    public abstract void onProgress(int progress, long total, long expectedLength);

    public abstract void onCompleted(File file);

    public abstract void onError(Throwable e);

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_PROGRESS:
                long[] values = (long[]) msg.obj;
                // The payload is long[]{total, expectedLength}. For example, 524,288 of 1,048,576
                // bytes gives 50, and an expectedLength of -1 gives 0.
                int progress = values[1] > 0 ? (int) (values[0] * 100 / values[1]) : 0;
                onProgress(progress, values[0], values[1]);
                break;
            case WHAT_COMPLETED:
                onCompleted((File) msg.obj);
                break;
            case WHAT_ERROR:
                onError((Throwable) msg.obj);
                break;
            default:
                break;
        }
    }
}
