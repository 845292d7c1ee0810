/*
 * Builds the second Yjg share poster as a detached view. Its background is yun_v4_2, or
 * bg_user_poster_handbag_02_en when AppSpUtils reports isAppWorld(). startPrepare then writes the
 * invitation-code line and the bitmap made from shareUrl at the sw_px_115 size, and finishes with
 * prepared. getView returns null before startPrepare runs.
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

public class ShareYjgPoster002 extends GenerateModel {
    private String shareUrl;
    private View mSharePicView;
    private ImageView ivPosterQr;

    public ShareYjgPoster002(String shareUrl, ViewGroup root) {
        super(root);
        this.shareUrl = shareUrl;
    }

    private TextView tvUserSn;

    @Override
    protected void startPrepare(GeneratePictureManager.OnGenerateListener listener) throws Exception {
        // Not attached to mRootView, which only supplies the layout parameters.
        mSharePicView = LayoutInflater.from(mContext).inflate(R.layout.layout_share_yjg_poster_model002, mRootView, false);

        ivPosterQr = mSharePicView.findViewById(R.id.ivPosterQr);
        tvUserSn = mSharePicView.findViewById(R.id.tvUserSn);
        ConstraintLayout bg_user_poster02 = mSharePicView.findViewById(R.id.bg_user_poster02);

        // When isAppWorld() is true, this first decode is overwritten on the next branch before it
        // is used.
        Bitmap sharePosterBgBitmap = BitmapUtil.getBitmapByRes(mContext.getResources(), R.drawable.yun_v4_2);
        if (AppSpUtils.getInstance().isAppWorld()) {
            sharePosterBgBitmap = BitmapUtil.getBitmapByRes(mContext.getResources(), R.drawable.bg_user_poster_handbag_02_en);
        }
        bg_user_poster02.setBackground(new BitmapDrawable(sharePosterBgBitmap));

        // The text is the invitation_code string immediately followed by the user's getSnNo()
        // value.
        ViewUtil.setText(tvUserSn, ResourceUtil.getString(mContext, R.string.invitation_code)+ TCUserMgr.getInstance().getSnNo());
        Bitmap qrBitmap = BitmapUtil.create2QR(shareUrl, ResourceUtil.getPx(R.dimen.sw_px_115), ivPosterQr);
        // A null bitmap leaves the QR view unchanged.
        if (qrBitmap != null) {
            ivPosterQr.setImageBitmap(qrBitmap);
        }

        // Called only after every view is filled; an exception above skips it.
        prepared(listener);
    }


    @Override
    public View getView() {
        return mSharePicView;
    }


}
