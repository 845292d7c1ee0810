/*
 * Fills promotional material posts with an HTML body, a title, a date, a fixed logo and a nested
 * list of media. A post whose sourceType is "2" carries one video, and its download button saves
 * the file to the gallery through a background HTTP download with a progress dialog; sharing is
 * hidden for it. Any other post carries ';'-separated image URLs that can be saved or shared once
 * the storage permission check grants access. The activity passed to the constructor serves the
 * dialogs, broadcasts, toasts and permission requests.
 */
package com.belvivo.ui.adapter2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.UIHandlerUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.PromotionMaterialBean;
import com.belvivo.bean.PromotionMaterialShowBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.share.ShareDialog;
import com.belvivo.ui.adapter.PromotionMaterialPhotoAdapter;
import com.belvivo.util.HtmlTextUtil;
import com.belvivo.util.OpenPermissionUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.poster.BitmapUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 宣传素材
 */
public class PublicityMaterialsListAdapter extends BaseQuickAdapter<PromotionMaterialBean.PromotionMaterialInfo, BaseViewHolder> {
    /**
     * This activity hosts the progress dialog and the share dialog, sends the media scan
     * broadcast, and supplies toast strings.
     */
    private Activity activity;

    public PublicityMaterialsListAdapter(Activity activity) {
        super(R.layout.item_publicity_materials);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PromotionMaterialBean.PromotionMaterialInfo mData) {
        FamiliarRecyclerView rvItemImages = helper.getView(R.id.rvItemImages);
        AppCompatImageView ivItemLogo = helper.getView(R.id.ivItemLogo);

        HtmlTextView tvItemText = helper.getView(R.id.tvItemText);

        TextView tvItemTitle = helper.getView(R.id.tvItemTitle);
        TextView tvItemDate = helper.getView(R.id.tvItemDate);

        View viewSpaceLine = helper.getView(R.id.view_space_line_34);
        FrameLayout flDownImages = helper.getView(R.id.flDownImages);
        FrameLayout flSharePromotionMaterial = helper.getView(R.id.flSharePromotionMaterial);

        //文字内容
        HtmlTextUtil.setHtml(tvItemText, mData.getContext());

        ViewUtil.setText(tvItemTitle, mData.getTitle());
        ViewUtil.setText(tvItemDate, mData.getCreateTime());

        //图片的集合
        final List<PromotionMaterialShowBean> promotionMaterialShowBeans = new ArrayList<>();
        //logo
        GlideUtil.loadCircle(activity, R.drawable.ic_zhyg_launcher_v6, ivItemLogo);

        // The share button is made visible on every bind because the video branch hides it, and a
        // recycled row could otherwise keep it hidden.
        flSharePromotionMaterial.setVisibility(View.VISIBLE);
        // The spacer line is shown only for the item that ListUtil reports as first in the data
        // list, found through getItemPosition.
        if (ListUtil.isFirstItem(getData(), getItemPosition(mData))) {
            //第一条消息
            viewSpaceLine.setVisibility(View.VISIBLE);
        } else {
            viewSpaceLine.setVisibility(View.GONE);
        }

        if ("2".equals(mData.getSourceType())) {
            //视频
            promotionMaterialShowBeans.add(new PromotionMaterialShowBean(mData.getVideoImg(), mData.getVideoUrl()));
            rvItemImages.setHasFixedSize(true);
            rvItemImages.setItemAnimator(null);
            // Each bind installs a new nested adapter; true marks its single entry as video.
            rvItemImages.setAdapter(new PromotionMaterialPhotoAdapter(promotionMaterialShowBeans, true));
            flDownImages.setOnClickListener(new SingleClickListener(false) {
                @Override
                protected void onSingleClick(View v) {
                    // The download starts only when checkNetworkIsOk, given the resource string,
                    // returns true.
                    if (PlatformUtil.checkNetworkIsOk(ResourceUtil.getString(activity, R.string.wwl))) {
                        downMp4(mData.getVideoUrl());

                    }
                }
            });
            flSharePromotionMaterial.setVisibility(View.GONE);
        } else {
            //图片
            final List<String> imageList = new ArrayList<>();
            // A null or empty img leaves both lists empty, so the nested list shows nothing and
            // save and share receive an empty list.
            if (!TextUtils.isEmpty(mData.getImg())) {
                List<String> stringList = new ArrayList<>();
                // String.split drops trailing empty parts. For example, "a.jpg;b.jpg;" yields two
                // URLs, while ";a.jpg" yields an empty first entry and "a.jpg".
                Collections.addAll(stringList, mData.getImg().split(";"));
                for (int i = 0; i < stringList.size(); i++) {
                    promotionMaterialShowBeans.add(new PromotionMaterialShowBean(stringList.get(i)));
                    //保存图片集合
                    imageList.add(stringList.get(i));
                }
            }
            rvItemImages.setHasFixedSize(true);
            rvItemImages.setItemAnimator(null);

            rvItemImages.setAdapter(new PromotionMaterialPhotoAdapter(promotionMaterialShowBeans, false));
            flDownImages.setOnClickListener(new SingleClickListener(false) {
                @Override
                protected void onSingleClick(View v) {
                    // imageList is final and captured, so saving uses exactly the URLs parsed in
                    // this bind.
                    saveImages(activity, imageList);
                }
            });
            flSharePromotionMaterial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The copy text is the post's HTML reduced to plain text by HtmlTextUtil.
                    shareImages(activity, HtmlTextUtil.getHtmlText(mData.getContext()), imageList);
                }
            });
        }
    }

    /**
     * 下载图片
     *
     * @param activity 界面
     * @param list     list
     */
    private void saveImages(Activity activity, List<String> list) {
        // Saving starts only from the granted callback, and it uses the adapter's activity field;
        // convert passes that same activity in as the parameter.
        OpenPermissionUtil.checkStorage(activity, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {
                //存储权限
                BitmapUtil.saveImagesWithSn(PublicityMaterialsListAdapter.this.activity, list);
            }
        });

    }

    /**
     * The dialog is built and shown on the calling thread, and the network work runs on a new
     * plain Thread.
     */
    private void downMp4(final String path) {
        final ProgressDialog pd;    //进度条对话框
        pd = new ProgressDialog(activity);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("下载中...");
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = getFileFromServer(path, pd);
                    //刷新图库
                    activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + file)));
                    sleep(1000);
                    pd.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                    UIHandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance().show(ResourceUtil.getString(activity, R.string.xzsb));
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * 从服务器端拿到mp4
     *
     * @param path 视频
     * @param pd   pd
     * @return File
     * @throws Exception 异常
     */
    public File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // The connect timeout is 5000 ms. The content length read next becomes the dialog's
            // maximum and is -1 when the server sends none.
            conn.setConnectTimeout(5000);
            //获取到文件的大小
            pd.setMax(conn.getContentLength());
            InputStream is = conn.getInputStream();
            // The target is DCIM/Camera under the external storage root; mkdir creates only that
            // last directory level.
            String dirspath = Environment.getExternalStorageDirectory() + "/DCIM/Camera";
            File outDir = new File(dirspath);
            if (!outDir.exists()) {
                outDir.mkdir();
            }
            File file = new File(dirspath + path.substring(path.lastIndexOf("/"), path.length()));
            // When a file with that name already exists, the connection is closed, a success toast
            // is shown and the existing file is returned without downloading.
            if (file.exists()) {
                is.close();
                conn.disconnect();
                pd.dismiss();
                UIHandlerUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance().show(ResourceUtil.getString(activity, R.string.successful));
                    }
                });
                return file;
            }
            // The data is copied in 1024-byte chunks, and the progress is set to the running byte
            // total. try-with-resources closes both streams, and the finally block closes the raw
            // stream and disconnects even when a write fails.
            try (FileOutputStream fos = new FileOutputStream(file);
                 BufferedInputStream bis = new BufferedInputStream(is)) {
                byte[] buffer = new byte[1024];
                int len;
                int total = 0;
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    //获取当前下载量
                    pd.setProgress(total);
                }
            } finally {
                is.close();
                conn.disconnect();
            }
            UIHandlerUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.getInstance().show(ResourceUtil.getString(activity, R.string.successful));
                }
            });
            return file;
        } else {
            // When external storage is not mounted, nothing is downloaded and null is returned to
            // downMp4.
            return null;
        }
    }

    private void shareImages(Activity activity, String copyText, List<String> imageList) {

        OpenPermissionUtil.checkStorage(activity, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {
                // After storage permission is granted, a share dialog opens with the copy text, a
                // resource string and the image URL list.
                new ShareDialog(activity, copyText, ResourceUtil.getString(getContext(), R.string.yfzwa), imageList, true);
            }
        });
    }

}
