/*
 * Builds a live-stream share poster view. startPrepare rejects an empty cover URL, inflates the
 * layout and fills in the theme, watch count and presenter text. It also draws a logo background
 * and a QR code for shareUrl, then loads the cover image asynchronously and calls prepared once
 * the number of loaded images reaches imageCount. Problems before loading are thrown, while
 * loading errors go to the listener with a null result. clearBitmap recycles the logo and QR
 * bitmaps this class creates, so it belongs after the view stops drawing them.
 */
package com.belvivo.view.poster;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.common.utils.StringUtil;
import com.belvivo.R;
import com.belvivo.glide.AsBitmapCallBack;
import com.belvivo.glide.GlideAsBitmapUtil;
import com.belvivo.view.SquareImageView;

import java.util.concurrent.atomic.AtomicInteger;

public class ShareLivePosterModel extends GenerateModel {
    private ImageView ivPosterQr;//二维码
    private SquareImageView ivPosterImage;//直播封面
    private TextView tvLivePosterTheme;//直播主题
    private TextView tvLiveWatchNum;//直播浏览量
    private TextView tvShareLiveTitle;//直播人信息
    private View bg_prd_poster_logo;//指下logo

    private Bitmap bitmapBgLogo;
    private Bitmap bitmapQr;

    private View mSharePicView;

    private String mPosterTheme;
    private String mPosterWatchNum;
    private String mPosterImageUrl;
    private String shareUrl;
    private String shareLiveTitle;
    /**
     * This is the number of async image loads that must succeed before prepared runs; only the
     * cover is loaded, so it stays 1.
     */
    private int imageCount = 1;

    public ShareLivePosterModel(String linkId, String liveId, String posterTheme, String posterWatchNum,
                                String posterImageUrl, String shareUrl,
                                String shareLiveTitle, ViewGroup rootView) {
        super(rootView);
        this.mPosterTheme = posterTheme;
        this.mPosterWatchNum = posterWatchNum;
        this.mPosterImageUrl = posterImageUrl;
        this.shareUrl = shareUrl;
        this.shareLiveTitle = shareLiveTitle;
    }

    /**
     * The null and isRecycled checks make repeated calls harmless; the cover bitmap is not tracked
     * here.
     */
    public void clearBitmap() {
        if (bitmapBgLogo != null && !bitmapBgLogo.isRecycled()) {
            bitmapBgLogo.recycle();
        }
        if (bitmapQr != null && !bitmapQr.isRecycled()) {
            bitmapQr.recycle();
        }

    }

    private int getImageCount() {
        return imageCount;
    }

    @Override
    protected void startPrepare(GeneratePictureManager.OnGenerateListener listener) throws Exception {
        // Shared with the async callback to count finished loads; with imageCount 1, the first
        // success moves it from 0 to 1 and triggers prepared.
        final AtomicInteger count = new AtomicInteger();
        // The method throws before any view is inflated, so getView still returns null after this
        // failure.
        if (TextUtils.isEmpty(mPosterImageUrl)) {
            throw new Exception(ResourceUtil.getString(mContext, R.string.schbsb));
        }
        // 初始化view
        mSharePicView = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_share_live_poster_model, mRootView, false);
        ivPosterQr = mSharePicView.findViewById(R.id.ivPosterQr);
        ivPosterImage = mSharePicView.findViewById(R.id.ivPosterImage);
        tvLivePosterTheme = mSharePicView.findViewById(R.id.tvLivePosterTheme);
        tvLiveWatchNum = mSharePicView.findViewById(R.id.tvLiveWatchNum);
        tvShareLiveTitle = mSharePicView.findViewById(R.id.tvShareLiveTitle);
        bg_prd_poster_logo = mSharePicView.findViewById(R.id.bg_prd_poster_logo);
        bitmapBgLogo = BitmapUtil.getBitmapByRes(mContext.getResources(), R.drawable.bg_prd_poster_logo);
        ViewUtil.setBackground(bg_prd_poster_logo, bitmapBgLogo);

        // A string resource is used as the fallback when no presenter title was given.
        if (!TextUtils.isEmpty(shareLiveTitle)) {
            ViewUtil.setText(tvShareLiveTitle, shareLiveTitle);
        } else {
            ViewUtil.setText(tvShareLiveTitle, ResourceUtil.getString(mContext, R.string.zzzb));
        }


        ViewUtil.setText(tvLivePosterTheme, mPosterTheme);
        // The watch count is formatted by StringUtil.showNumMaxThousand with the shuziwan resource
        // string and shown after the guankan label.
        ViewUtil.setText(tvLiveWatchNum, ResourceUtil.getString(mContext, R.string.guankan), StringUtil.showNumMaxThousand(
                ResourceUtil.getString(mContext, R.string.shuziwan),
                mPosterWatchNum));

        // The QR code encodes shareUrl at the sw_px_70 size with the launcher drawable passed as
        // its logo. A null result leaves the QR view as the layout defines it.
        bitmapQr = BitmapUtil.createLogoQRCode4(shareUrl,
                ResourceUtil.getPx(R.dimen.sw_px_70),
                BitmapUtil.getBitmapByRes(LibApplication.getInstance().getApplication()
                        .getResources(), R.drawable.ic_zhyg_launcher_v6));
        if (bitmapQr != null) {
            ivPosterQr.setImageBitmap(bitmapQr);
        }
        GlideAsBitmapUtil.asBitmap(mContext, mPosterImageUrl, new AsBitmapCallBack() {
            @Override
            public void onLoadSuccess(Bitmap bitmap) {
                // A copy is set rather than the callback's bitmap, so the view does not depend on
                // the lifetime of the loader's bitmap.
                ivPosterImage.setImageBitmap(BitmapUtil.copyBitmap(bitmap));
                count.addAndGet(1);
                // The equality test makes prepared fire only once, on the load that brings the
                // count to imageCount.
                if (count.get() == getImageCount()) {
                    prepared(listener);
                }
            }

            @Override
            public void onLoadError() {
                // The exception is thrown and caught locally to print a stack trace before it is
                // passed to the listener; prepared is not called on this path.
                try {
                    throw new Exception(ResourceUtil.getString(mContext, R.string.schbsb));
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onGenerateFinished(e, null);
                }
            }
        });
    }


    @Override
    public View getView() {
        return mSharePicView;
    }
}
