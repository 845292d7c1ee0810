// Small working replacement of RxEasyHttp: downloads a file to savePath/saveName, reporting progress.
package com.zhouyou.http.request;

import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

public class DownloadRequest extends BaseRequest<DownloadRequest> {
    private String savePath, saveName;

    public DownloadRequest(String url) {
        super(url);
    }

    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    @Override
    protected Request.Builder method(Request.Builder builder) {
        return builder.get();
    }

    /**
     * Returns nothing, so a running download cannot be cancelled, unlike RxEasyHttp, whose execute
     * hands back a Disposable.
     */
    public <T> void execute(DownloadProgressCallBack<T> callBack) {
        callBack.onStart();
        new Thread(() -> {
            try (Response response = call()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new ApiException(response.code(), response.message(), null);
                }
                String name = saveName != null ? saveName : new File(response.request().url().encodedPath()).getName();
                File file = new File(savePath, name);
                file.getParentFile().mkdirs();
                long total = response.body().contentLength(), read = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        read += n;
                        long done = read;
                        MAIN.post(() -> callBack.update(done, total, false));
                    }
                }
                long done = read;
                MAIN.post(() -> {
                    callBack.update(done, total, true);
                    callBack.onComplete(file.getAbsolutePath());
                    callBack.onCompleted();
                });
            } catch (ApiException e) {
                MAIN.post(() -> callBack.onError(e));
            } catch (Exception e) {
                MAIN.post(() -> callBack.onError(new ApiException(-1, String.valueOf(e.getMessage()), e)));
            }
        }).start();
    }
}
