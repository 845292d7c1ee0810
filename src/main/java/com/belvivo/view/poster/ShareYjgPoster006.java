/*
 * Builds a share poster view that follows the same steps as the 005 poster with its own layout and
 * images. startPrepare inflates the layout, picks a background by the app's world flag, writes an
 * invitation line from the current user's number, draws a QR code for shareUrl, and finally calls
 * prepared. getView returns null before startPrepare.
 */
package com.belvivo.view.poster;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.R;
import com.belvivo.util.AppSpUtils;

public class ShareYjgPoster006 extends GenerateModel {
    private TextView tvUserSn;
    private View mSharePicView;
    private ImageView ivPosterQr;
    private String shareUrl;

    public ShareYjgPoster006(String shareUrl, ViewGroup container) {
        super(container);
        this.shareUrl = shareUrl;
    }

    @Override
    protected void startPrepare(GeneratePictureManager.OnGenerateListener onGenerateListener) throws Exception {
        // attachToRoot is false, so the poster stays detached from mRootView and is kept for
        // getView to hand out.
        mSharePicView = LayoutInflater.from(mContext).inflate(R.layout.layout_share_yjg_poster_model006, mRootView, false);
        ivPosterQr = mSharePicView.findViewById(R.id.ivPosterQr);
        tvUserSn = mSharePicView.findViewById(R.id.tvUserSn);
        ConstraintLayout bg = mSharePicView.findViewById(R.id.bg_user_poster06);

        Bitmap zBitmap = BitmapUtil.getBitmapByRes(mContext.getResources(), R.drawable.yun_v4_6);
        // yun_v4_6 is decoded first regardless; when isAppWorld() is true, the English background
        // is decoded and swapped in.
        Bitmap bitmap = AppSpUtils.getInstance().isAppWorld() ? BitmapUtil.getBitmapByRes(mContext.getResources(), R.drawable.bg_user_poster_v6_04_en) : zBitmap;

        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        bg.setBackground(bitmapDrawable);

        // If getSnNo returns null, Java string concatenation renders it as the text null.
        ViewUtil.setText(tvUserSn, ResourceUtil.getString(mContext, R.string.invitation_code) + TCUserMgr.getInstance().getSnNo());

        Bitmap qrBitmap = BitmapUtil.create2QR(shareUrl, ResourceUtil.getPx(R.dimen.sw_px_115), ivPosterQr);
        if (qrBitmap != null) {
            ivPosterQr.setImageBitmap(qrBitmap);
        }

        prepared(onGenerateListener);
    }


    @Override
    public View getView() {
        return mSharePicView;
    }

}
