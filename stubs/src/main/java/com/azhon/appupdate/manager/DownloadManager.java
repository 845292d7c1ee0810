// Small working replacement of azhon AppUpdate: downloads the new APK (OkHttp, in the background) into the app's cache
// folder and then asks the system to install it (through the app's FileProvider, authority <package>.fileprovider);
// cancel() stops a running download.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Unlike the library, it shows no progress notification, offers no download listener and only logs
 * a failed download.
 */
public class DownloadManager {
    private static DownloadManager instance;
    private final Context context;
    private String apkUrl, apkName = "update.apk";
    private volatile boolean cancelled;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DownloadManager getInstance(Context context) {
        // one per application (a new application is a new process)
        if (instance == null || instance.context != context.getApplicationContext()) instance = new DownloadManager(context);
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public void download() {
        cancelled = false;
        File apk = new File(context.getCacheDir(), apkName);
        new Thread(() -> {
            Request request = new Request.Builder().url(apkUrl).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) throw new java.io.IOException("HTTP " + response.code());
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    for (int n; !cancelled && (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                }
                if (cancelled) {
                    apk.delete();
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> install(apk));
                }
            } catch (Exception e) {
                Log.e("DownloadManager", "download failed: " + apkUrl, e);
            }
        }).start();
    }

    private void install(File apk) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public void cancel() {
        cancelled = true;
    }
}
