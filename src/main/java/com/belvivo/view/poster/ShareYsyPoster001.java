/*
 * Builds a QR share poster with no user text. startPrepare inflates the layout, sets a fixed
 * background, loads an icon into its image view, draws a QR code for shareUrl, and then calls
 * prepared. getView returns null until startPrepare has run.
 */
package com.belvivo.view.poster;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;

public class ShareYsyPoster001 extends GenerateModel {
    private View mSharePicView;
    private ImageView ivPosterQr;
    private String shareUrl;

    public ShareYsyPoster001(String shareUrl, ViewGroup container) {
        super(container);
        this.shareUrl = shareUrl;
    }

    @Override
    protected void startPrepare(GeneratePictureManager.OnGenerateListener onGenerateListener) throws Exception {
        mSharePicView = LayoutInflater.from(mContext).inflate(R.layout.layout_share_ysy_poster_model001, mRootView, false);
        ivPosterQr = mSharePicView.findViewById(R.id.ivPosterQr);
        ConstraintLayout bg = mSharePicView.findViewById(R.id.bg_user_poster01);

        // This icon view is filled in code by decoding the drawable of the same name.
        AppCompatImageView iconEwm = mSharePicView.findViewById(R.id.common_icon_ewm_n);

        Bitmap zBitmap = BitmapUtil.getBitmapByRes(mContext.getResources(), R.drawable.common_bg_ewm_n);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(zBitmap);
        bg.setBackground(bitmapDrawable);

        Bitmap icon = BitmapUtil.getBitmapByRes(mContext.getResources(), R.drawable.common_icon_ewm_n);
        iconEwm.setImageBitmap(icon);

        // The QR code is larger here than in the Yjg posters (sw_px_160 against sw_px_115); a null
        // result leaves the ImageView untouched.
        Bitmap qrBitmap = BitmapUtil.create2QR(shareUrl, ResourceUtil.getPx(R.dimen.sw_px_160), ivPosterQr);
        if (qrBitmap != null) {
            ivPosterQr.setImageBitmap(qrBitmap);
        }

        // Called last, after every view above has been set.
        prepared(onGenerateListener);
    }


    @Override
    public View getView() {
        return mSharePicView;
    }

}
