/*
 * A variant of the third Yjg poster that always uses the forenpost3 background and never consults
 * isAppWorld. Its extra yjgAccountNumber is checked only for emptiness, and a non-empty value
 * gives tvABC the r15_bottom_569c5b background. Otherwise startPrepare runs the shared sequence:
 * inflate, background, invitation text, shareUrl bitmap, prepared. getView returns null until
 * then.
 */
package com.belvivo.view.poster;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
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

public class ShareYjgPoster003World extends GenerateModel {
    private String shareUrl, yjgAccountNumber;
    private View mSharePicView;
    private ImageView ivPosterQr;

    /**
     * yjgAccountNumber precedes shareUrl; since both are strings, argument order is not checked by
     * the compiler.
     */
    public ShareYjgPoster003World(String yjgAccountNumber, String shareUrl, ViewGroup root) {
        super(root);
        this.yjgAccountNumber = yjgAccountNumber;
        this.shareUrl = shareUrl;
    }

    private TextView tvUserSn;

    @Override
    protected void startPrepare(GeneratePictureManager.OnGenerateListener listener) throws Exception {
        mSharePicView = LayoutInflater.from(mContext).inflate(R.layout.layout_share_yjg_poster_model003_world, mRootView, false);

        ivPosterQr = mSharePicView.findViewById(R.id.ivPosterQr);
        tvUserSn = mSharePicView.findViewById(R.id.tvUserSn);

        // tvABC is looked up only to change its background; its text is left to the layout.
        TextView tvABC = mSharePicView.findViewById(R.id.tvABC);
        // TextUtils.isEmpty covers both null and a zero-length string, and both keep the default
        // background.
        if (!TextUtils.isEmpty(yjgAccountNumber)) {
            tvABC.setBackgroundResource(R.drawable.r15_bottom_569c5b);
        }

        ConstraintLayout bg_user_poster03 = mSharePicView.findViewById(R.id.bg_user_poster03);

        // A fixed background with no isAppWorld branch.
        Bitmap sharePosterBgBitmap = BitmapUtil.getBitmapByRes(mContext.getResources(), R.drawable.forenpost3);
        bg_user_poster03.setBackground(new BitmapDrawable(sharePosterBgBitmap));

        // The invitation_code string is directly followed by getSnNo().
        ViewUtil.setText(tvUserSn, ResourceUtil.getString(mContext, R.string.invitation_code) + TCUserMgr.getInstance().getSnNo());
        Bitmap qrBitmap = BitmapUtil.create2QR(shareUrl, ResourceUtil.getPx(R.dimen.sw_px_115), ivPosterQr);
        if (qrBitmap != null) {
            ivPosterQr.setImageBitmap(qrBitmap);
        }

        // Only reached once all the views above are filled without an exception.
        prepared(listener);
    }


    @Override
    public View getView() {
        return mSharePicView;
    }

}
