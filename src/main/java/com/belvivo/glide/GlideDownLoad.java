/*
 * Saves an image to the gallery. downLoadImage loads the model as a bitmap through
 * GlideAsBitmapUtil, writes it with ImageSaveUtil, and reports the outcome as a DownLoadImageBean
 * through GlideDownCallBack. The singleton holds no state.
 */
package com.belvivo.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;

/**
 * 用 Glide 取图（url 或资源 id）并保存到相册
 */
public class GlideDownLoad {

    private GlideDownLoad() {
    }

    private static class Holder {
        private static final GlideDownLoad INSTANCE = new GlideDownLoad();
    }

    public static GlideDownLoad getInstance() {
        return Holder.INSTANCE;
    }

    public void downLoadImage(final Context context, Object model, final GlideDownCallBack callBack) {
        GlideAsBitmapUtil.asBitmap(context, model, new AsBitmapCallBack() {
            @Override
            public void onLoadSuccess(Bitmap bitmap) {
                // This runs inside the bitmap callback, so the JPEG is written on the main thread.
                // The name is img_ followed by the current time in milliseconds.
                String path = ImageSaveUtil.saveBitmapReturnPath(context, bitmap, "img_" + System.currentTimeMillis() + ".jpg");
                // The save has already happened, so a null callback still stores the image.
                if (callBack == null) {
                    return;
                }
                if (TextUtils.isEmpty(path)) {
                    callBack.onDownLoadError(new DownLoadImageBean(null, ResourceUtil.getString(context, R.string.tpbcsb)));
                } else {
                    // From API 29 the image goes under the Pictures directory, so that prefix is
                    // added to the message. The bean's path is then a content uri string, not a
                    // file path.
                    String pic = Build.VERSION.SDK_INT >= 29 ? Environment.DIRECTORY_PICTURES + "/" : "";
                    callBack.onDownLoadSuccess(new DownLoadImageBean(path, ResourceUtil.getString(context, R.string.tpybcz)
                            + pic + "yjg/Images" + ResourceUtil.getString(context, R.string.wjj)));
                }
            }

            @Override
            public void onLoadError() {
                if (callBack != null) {
                    callBack.onDownLoadError(new DownLoadImageBean(null, ResourceUtil.getString(context, R.string.tpbcsb)));
                }
            }
        });
    }

    public interface GlideDownCallBack {
        void onDownLoadSuccess(DownLoadImageBean downLoadBean);

        void onDownLoadError(DownLoadImageBean downLoadBean);
    }
}
