/*
 * Turns local image file paths into shareable Uris on a worker thread and opens a share chooser,
 * aimed either at one fixed WeChat share activity or at any app that accepts images. setShareImage
 * does the conversion: from Android N on, each existing file is inserted into the MediaStore and
 * the content Uri it returns is kept, while older versions use a plain file Uri. Progress goes
 * through handler, whose messages 1 and 2 become onSuccess and onFail on the optional
 * ShareListener. The listener can be passed to the constructor or assigned to the public field
 * before sharing starts.
 */
package com.belvivo.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享辅助类
 */
public class ShareHelp {
    /**
     * Used for the content resolver, for starting the chooser and for resolving the failure
     * string, so it must be non-null before any share call.
     */
    public Activity context;
    public ShareListener shareListener;

    public ShareHelp(Activity context) {
        this.context = context;
    }

    public ShareHelp(Activity context, ShareListener shareListener) {
        this.context = context;
        this.shareListener = shareListener;
    }

    /**
     * Runs on a new thread, so it returns at once, and shareOther picks the generic chooser over
     * the WeChat target. A null or empty list, and paths that are missing or not regular files,
     * are skipped silently; if no Uri results, no listener method is called.
     */
    public void setShareImage(final List<String> imagePaths, final boolean shareOther) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (imagePaths != null && imagePaths.size() > 0) {
                    ArrayList<Uri> shareUrls = new ArrayList<>();
                    for (int i = 0; i < imagePaths.size(); i++) {
                        File file = new File(imagePaths.get(i));
                        if (file.exists() && file.isFile()) {
                            // From Android N on, the image is copied into the shared MediaStore
                            // and the content Uri string returned by insertImage is parsed, rather
                            // than handing out a raw file Uri.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                try {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        // The two branches differ only in the description passed
                                        // to insertImage; the title uses the current millisecond,
                                        // so two images inserted in the same millisecond get the
                                        // same title.
                                        shareUrls.add(Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), imagePaths.get(i),
                                                "IMG_" + System.currentTimeMillis(), "description")));
                                    } else {
                                        shareUrls.add(Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), imagePaths.get(i),
                                                "IMG_" + System.currentTimeMillis(), null)));
                                    }
                                } catch (Exception e) {
                                    // A failure on one image posts message 2 (onFail) but the loop
                                    // goes on, so a mixed batch can report onFail and then
                                    // onSuccess for the images that did convert.
                                    e.printStackTrace();
                                    handler.sendEmptyMessage(2);
                                }
                            } else {
                                shareUrls.add(Uri.fromFile(file));
                            }
                        }
                    }
                    if (shareUrls.size() != 0) {
                        // Success is posted as soon as one Uri exists and before the chooser
                        // starts, so onSuccess does not mean the user finished a share.
                        handler.sendEmptyMessage(1);
                        if (shareOther) {
                            shareImageOther(shareUrls);
                        } else {
                            shareImageWx(shareUrls);
                        }
                    }
                }
            }
        }).start();

    }

    /**
     * 微信号分享图片
     */
    public void shareImageWx(ArrayList<Uri> shareUrls) {
        Intent shareIntent = new Intent();
        // Names one activity of the given package explicitly, still wrapped in a chooser; unlike
        // shareImageOther, nothing here catches an exception from startActivity, so it reaches the
        // caller, which for setShareImage is the worker thread.
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        shareIntent.setComponent(comp);
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUrls);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    /**
     * 分享图片其他方式
     */
    public void shareImageOther(ArrayList<Uri> shareUrls) {
        // One Uri uses ACTION_SEND with a single stream extra, more use ACTION_SEND_MULTIPLE with
        // the whole list; an empty list starts nothing and shows no toast.
        if (shareUrls.size() == 1) {
            try {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.putExtra(Intent.EXTRA_STREAM, shareUrls.get(0));
                shareIntent.setType("image/*");
                context.startActivity(Intent.createChooser(shareIntent, "Share"));
            } catch (Exception e) {
                // An error starting the chooser is shown only as a toast with the failure string;
                // the listener is not told.
                ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.failure));
            }

        } else if (shareUrls.size() > 1) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.putExtra(Intent.EXTRA_STREAM, shareUrls);
                shareIntent.setType("image/*");
                context.startActivity(Intent.createChooser(shareIntent, "Share"));
            } catch (Exception e) {
                ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.failure));
            }
        }
    }

    /**
     * Created when ShareHelp is constructed, so it uses that thread's looper and the listener
     * callbacks run there, not on the worker thread of setShareImage. Returning false lets
     * Handler's own handleMessage run afterwards.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (shareListener == null) {
                        break;
                    }
                    shareListener.onSuccess();
                    break;
                case 2:
                    if (shareListener != null) {
                        shareListener.onFail();
                    }
                    break;
            }
            return false;
        }
    });

    public interface ShareListener {
        void onSuccess();

        void onFail();
    }
}
