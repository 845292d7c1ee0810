/*
 * Connects the update library's HttpManager interface to the app's own network helpers. The GET
 * reply is parsed into an UpdateBean, turned back into JSON with Gson and passed to the library's
 * callback as a string. The POST reply string is passed on unchanged. Downloads go through
 * EasyHttp with a version header, and its start, error, progress and finish callbacks are mapped
 * onto the library's FileCallback.
 */
package com.belvivo.util;

import com.calrolix.lib.base.LibApplication;
import com.google.gson.Gson;
import com.vector.update_app.HttpManager;
import com.vector.update_app.utils.AppUpdateUtils;
import com.belvivo.bean.UpdateBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.util.Map;

/**
 * @description 用于更新app的网络请求类
 */
public class UpdateAppHttpUtil implements HttpManager {
    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
        com.belvivo.util.net.HttpManager.get(url).execute(new SimpleCallBack<UpdateBean>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e.getMessage());
            }

            @Override
            public void onSuccess(UpdateBean bean) {
                // The library callback takes a string, so the parsed bean is serialized again; the
                // JSON handed on holds only the fields UpdateBean declares, not the raw server
                // text.
                callBack.onResponse(new Gson().toJson(bean));
            }
        });
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {
        com.belvivo.util.net.HttpManager.post(url).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                callBack.onResponse(response);
            }
        });
    }

    @Override
    public void download(String url, String path, String fileName, FileCallback callback) {
        // The version header carries the installed app's version name, read through the
        // application context held by LibApplication.
        EasyHttp.downLoad(url)
                .headers("version", AppUpdateUtils.getVersionName(LibApplication.getInstance().getApplication()))
                .savePath(path)
                .saveName(fileName)
                .execute(new DownloadProgressCallBack<File>() {
                    @Override
                    public void onStart() {
                        callback.onBefore();
                    }

                    @Override
                    public void onError(ApiException e) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {
                        // Progress is a fraction from 0 to 1, e.g. 512 bytes read of 2048 gives
                        // 0.25; the total length is passed alongside it.
                        float progress = bytesRead / (float) contentLength;
                        callback.onProgress(progress, contentLength);
                    }

                    @Override
                    public void onComplete(String path) {
                        // onComplete receives the saved file's path as a string, so it is wrapped
                        // in a File to match the FileCallback signature.
                        callback.onResponse(new File(path));
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The base class handling runs first, then the downloaded file is
                        // forwarded to the update library.
                        super.onSuccess(file);
                        callback.onResponse(file);
                    }
                });
    }

}
