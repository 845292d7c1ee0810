/*
 * Builds the world-edition variant of the 006 poster. startPrepare inflates its layout, gives
 * tvABC a different background when an account number is present, and applies a single fixed
 * background image. It then writes the invitation line and draws the shareUrl QR code, calling
 * prepared once everything is filled in. getView yields null until then.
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

public class ShareYjgPoster006World extends GenerateModel {
    private TextView tvUserSn;
    private View mSharePicView;
    private ImageView ivPosterQr;
    /**
     * A non-empty value switches the tvABC background; nothing else reads this field.
     */
    private String yjgAccountNumber;
    private String shareUrl;

    public ShareYjgPoster006World(String yjgAccountNumber, String shareUrl, ViewGroup container) {
        super(container);
        this.yjgAccountNumber = yjgAccountNumber;
        this.shareUrl = shareUrl;
    }

    @Override
    protected void startPrepare(GeneratePictureManager.OnGenerateListener onGenerateListener) throws Exception {
        mSharePicView = LayoutInflater.from(mContext).inflate(R.layout.layout_share_yjg_poster_model006_world, mRootView, false);
        ivPosterQr = mSharePicView.findViewById(R.id.ivPosterQr);
        tvUserSn = mSharePicView.findViewById(R.id.tvUserSn);
        TextView tvABC = mSharePicView.findViewById(R.id.tvABC);
        if (!TextUtils.isEmpty(yjgAccountNumber)) {
            // Without this call tvABC keeps the background from the layout, which is what happens
            // for null or empty numbers.
            tvABC.setBackgroundResource(R.drawable.r15_bottom_569c5b);
        }

        ConstraintLayout bg = mSharePicView.findViewById(R.id.bg_user_poster06);

        Bitmap zBitmap = BitmapUtil.getBitmapByRes(mContext.getResources(), R.drawable.forenpost6);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(zBitmap);
        bg.setBackground(bitmapDrawable);

        // The invitation code label is followed directly by the user's number, with no space
        // added.
        ViewUtil.setText(tvUserSn, ResourceUtil.getString(mContext, R.string.invitation_code) + TCUserMgr.getInstance().getSnNo());

        // Requested at the sw_px_115 size; a null result leaves the ImageView as inflated.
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
