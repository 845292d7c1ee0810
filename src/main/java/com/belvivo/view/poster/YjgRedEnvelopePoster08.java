/*
 * Builds a red envelope cover view that shows a money amount and a QR code. startPrepare inflates
 * the layout, picks a Chinese or English background by the current language, draws a QR code for
 * shareUrl, formats money into tvUserMoney, and then calls prepared. getView returns null until
 * startPrepare has run.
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

import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.MultiLanguageUtil;
import com.belvivo.R;
import com.belvivo.util.AppSpUtils;

/**
 * 红包封面
 */
public class YjgRedEnvelopePoster08 extends GenerateModel {
    private TextView tvUserMoney;
    private View mSharePicView;
    private ImageView ivPosterQr;

    private String shareUrl;
    /**
     * Amount text passed straight to the price formatter; it is not parsed here.
     */
    private String money;

    public YjgRedEnvelopePoster08(String shareUrl, String money, ViewGroup container) {
        super(container);
        this.shareUrl = shareUrl;
        this.money = money;
    }

    @Override
    protected void startPrepare(GeneratePictureManager.OnGenerateListener onGenerateListener) throws Exception {
        mSharePicView = LayoutInflater.from(mContext).inflate(R.layout.layout_yjg_red_envelope_model08, mRootView, false);
        ivPosterQr = mSharePicView.findViewById(R.id.ivPosterQr);
        tvUserMoney = mSharePicView.findViewById(R.id.tvUserMoney);
        ConstraintLayout bg = mSharePicView.findViewById(R.id.bg_user_poster_red_envelope_08);

        Bitmap bitmap09_en = BitmapUtil.getBitmapByRes(mContext.getResources(), R.drawable.bg_yjg_red_envelope_09_en);
        // The English image is always decoded; when isZh is true the Chinese image is also decoded
        // and used instead.
        Bitmap bitmap09 = MultiLanguageUtil.getInstance().isZh(mContext) ? BitmapUtil.getBitmapByRes(mContext.getResources(), R.drawable.bg_yjg_red_envelope_09) : bitmap09_en;
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap09);
        bg.setBackground(bitmapDrawable);

        Bitmap qrBitmap = BitmapUtil.create2QR(shareUrl, ResourceUtil.getPx(R.dimen.sw_px_106), ivPosterQr);
        if (qrBitmap != null) {
            ivPosterQr.setImageBitmap(qrBitmap);
        }

        // The foreign flag from AppSpUtils is converted by ParseUtil.parseInt and passed as the
        // first argument, along with the view and the raw money string.
        ViewUtil.setPriceTextNoSpace(ParseUtil.parseInt(AppSpUtils.getInstance().isForeign()), tvUserMoney, money);

        prepared(onGenerateListener);
    }


    @Override
    public View getView() {
        return mSharePicView;
    }

}
