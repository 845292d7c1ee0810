/*
 * Runs on a background thread and deletes everything under the given cache directory, depth first,
 * while the directory itself is kept. It then calls the optional finish listener on the main
 * thread.
 */
package com.belvivo.util;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

/**
 * 后台删除缓存目录里的文件（目录本身保留），完成后在主线程回调
 */
public class CleanCacheTask extends AsyncTask<Void, Void, Void> {
    private final String cachePath;
    private OnFinishListener onFinishListener;

    /**
     * context 只用于与调用方保持一致，不被持有
     */
    public CleanCacheTask(Context context, String cachePath) {
        this.cachePath = cachePath;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (cachePath != null) {
            // A null path deletes nothing, but onPostExecute still runs, so the listener is told
            // the task finished.
            deleteChildren(new File(cachePath));
        }
        return null;
    }

    private void deleteChildren(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read; such paths
        // are left alone.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // A directory's contents are removed before the directory itself, because
                // File.delete cannot remove a non-empty directory.
                deleteChildren(file);
            }
            // The delete result is ignored, so entries that cannot be removed are left in place
            // without any report.
            file.delete();
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (onFinishListener != null) {
            onFinishListener.finish();
        }
    }

    public interface OnFinishListener {
        void finish();
    }
}
