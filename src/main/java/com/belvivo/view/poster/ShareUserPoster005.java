/*
 * Builds a user invitation poster with its own layout and background: a decoded background image,
 * the user's sn number after the invitation_code label, and a plain QR code of the given share
 * link. All steps run synchronously in startPrepare, which ends with prepared(listener), so
 * nothing waits on a network load.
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

public class ShareUserPoster005 extends GenerateModel {
    private String shareUrl;
    private ImageView ivPosterQr;
    private TextView tvUserSn;
    private View mSharePicView;

    public ShareUserPoster005(String shareUrl, ViewGroup rootView) {
        super(rootView);
        this.shareUrl = shareUrl;
    }

    @Override
    public View getView() {
        return mSharePicView;
    }

    @Override
    protected void startPrepare(final GeneratePictureManager.OnGenerateListener listener) throws Exception {
        mSharePicView = LayoutInflater.from(mContext).inflate(R.layout.layout_share_user_poster_model005, mRootView, false);
        ivPosterQr = mSharePicView.findViewById(R.id.ivPosterQr);
        tvUserSn = mSharePicView.findViewById(R.id.tvUserSn);
        ConstraintLayout llSharePosterBg = mSharePicView.findViewById(R.id.bg_user_poster03);
        // Background is decoded to a Bitmap and wrapped in a BitmapDrawable; no field keeps it, so
        // it is not recycled here.
        Bitmap sharePosterBgBitmap = BitmapUtil.getBitmapByRes(mContext.getResources(), R.drawable.bg_user_poster_v6_03);
        llSharePosterBg.setBackground(new BitmapDrawable(sharePosterBgBitmap));
        ViewUtil.setText(tvUserSn, ResourceUtil.getString(mContext, R.string.invitation_code) + TCUserMgr.getInstance().getSnNo());

        // QR side uses sw_px_125, matching the other numbered user posters.
        int qrSize = ResourceUtil.getPx(R.dimen.sw_px_125);
        // create2QR also receives ivPosterQr; on a null QR the view keeps its inflated content and
        // prepared is still called.
        Bitmap qr = BitmapUtil.create2QR(shareUrl, qrSize, ivPosterQr);
        if (qr != null) {
            ivPosterQr.setImageBitmap(qr);
        }
        prepared(listener);
    }
}
