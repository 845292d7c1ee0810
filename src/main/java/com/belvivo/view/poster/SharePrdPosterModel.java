/*
 * Builds a product poster view: product photo, name, sale price, struck-through market price and a
 * QR code of the given share link with the app launcher icon as its logo. startPrepare fills the
 * texts and the QR synchronously, then loads the product photo through Glide; prepared is called
 * only from the success callback, and a load failure goes to the listener as an exception. The
 * shorter constructor leaves isForeignProduct at 0 and isNewRetailPrd false. clearBitmap frees the
 * background and QR bitmaps decoded here.
 */
package com.belvivo.view.poster;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.glide.AsBitmapCallBack;
import com.belvivo.glide.GlideAsBitmapUtil;
import com.belvivo.view.SquareImageView;

public class SharePrdPosterModel extends GenerateModel {
    private String mPosterImageUrl;
    private String shareUrl;
    private SquareImageView ivPosterPrdImage;
    private TextView tvPosterPrdName;
    private TextView tvPosterPrdPrice;
    private TextView tvPosterMarketPrice;
    private View bg_prd_poster_logo;
    private ImageView ivPosterQr;
    private String mPosterPrdName;
    private String mPosterPrdPrice;
    private String mPosterMarketPrice;
    private View mSharePicView;
    private Bitmap bitmapBgLogo;
    private Bitmap bitmapQr;
    /**
     * 1 selects the dollar price label and is also passed to ViewUtil.setPriceText; any other
     * value, including the default 0, uses the rmb label.
     */
    private int isForeignProduct;
    /**
     * When true the market-price view is set to gone at the end of startPrepare; otherwise it is
     * shown.
     */
    private boolean isNewRetailPrd;

    public SharePrdPosterModel(String posterImageUrl, String posterPrdName, String posterPrdPrice, String posterMarketPrice, String shareUrl,
                               ViewGroup rootView) {
        super(rootView);
        this.mPosterImageUrl = posterImageUrl;
        this.shareUrl = shareUrl;
        this.mPosterPrdName = posterPrdName;
        this.mPosterPrdPrice = posterPrdPrice;
        this.mPosterMarketPrice = posterMarketPrice;
    }

    public SharePrdPosterModel(int isForeignProduct, boolean isNewRetailPrd, String posterImageUrl, String posterPrdName, String posterPrdPrice, String posterMarketPrice,
            String shareUrl,
            ViewGroup rootView) {
        super(rootView);
        this.isForeignProduct = isForeignProduct;
        this.isNewRetailPrd = isNewRetailPrd;
        this.mPosterImageUrl = posterImageUrl;
        this.shareUrl = shareUrl;
        this.mPosterPrdName = posterPrdName;
        this.mPosterPrdPrice = posterPrdPrice;
        this.mPosterMarketPrice = posterMarketPrice;
    }

    @Override
    public View getView() {
        return mSharePicView;
    }

    /**
     * Recycles only the two bitmaps created in startPrepare; the product photo set into
     * ivPosterPrdImage is not held in a field and is not freed here.
     */
    public void clearBitmap() {
        if (bitmapBgLogo != null && !bitmapBgLogo.isRecycled()) {
            bitmapBgLogo.recycle();
        }
        if (bitmapQr != null && !bitmapQr.isRecycled()) {
            bitmapQr.recycle();
        }
    }

    @Override
    protected void startPrepare(final GeneratePictureManager.OnGenerateListener listener) throws Exception {
        // An empty or null image URL fails before inflation, so mSharePicView stays unset and the
        // exception leaves startPrepare to its caller.
        if (TextUtils.isEmpty(mPosterImageUrl))
            throw new Exception(ResourceUtil.getString(mContext, R.string.schbsb));
        mSharePicView = LayoutInflater.from(mContext).inflate(R.layout.layout_share_prd_poster_model, mRootView, false);
        ivPosterQr = mSharePicView.findViewById(R.id.ivPosterQr);
        bg_prd_poster_logo = mSharePicView.findViewById(R.id.bg_prd_poster_logo);

        // Background is decoded into a field instead of being set by resource id, so clearBitmap
        // can recycle it later.
        bitmapBgLogo = BitmapUtil.getBitmapByRes(mContext.getResources(), R.drawable.bg_prd_poster_logo);
        ViewUtil.setBackground(bg_prd_poster_logo, bitmapBgLogo);
        ivPosterPrdImage = mSharePicView.findViewById(R.id.ivPosterPrdImage);
        tvPosterPrdName = mSharePicView.findViewById(R.id.tvPosterPrdName);
        TextView tvPriceTitle = (TextView) mSharePicView.findViewById(R.id.tvPosterPrdPriceTitle);
        if (isForeignProduct == 1) {
            ViewUtil.setText(tvPriceTitle, ResourceUtil.getString(mContext, R.string.dollar_money));
        } else {
            ViewUtil.setText(tvPriceTitle, ResourceUtil.getString(mContext, R.string.rmb_money));
        }
        tvPosterPrdPrice = mSharePicView.findViewById(R.id.tvPosterPrdPrice);
        tvPosterMarketPrice = mSharePicView.findViewById(R.id.tvPosterMarketPrice);
        ViewUtil.setText(tvPosterPrdName, mPosterPrdName);
        // Sale price is set without a currency sign; the currency label chosen above sits in
        // tvPosterPrdPriceTitle.
        ViewUtil.setPriceTextNoRmb(tvPosterPrdPrice, mPosterPrdPrice);
        ViewUtil.setPriceText(isForeignProduct, tvPosterMarketPrice, ResourceUtil.getString(mContext, R.string.jiage), mPosterMarketPrice);
        // Strikethrough is added to the paint's existing flags.
        tvPosterMarketPrice.getPaint().setFlags(tvPosterMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // QR side is the sw_px_70 size; a null QR leaves ivPosterQr as inflated and does not stop
        // the poster.
        int qrSize = ResourceUtil.getPx(R.dimen.sw_px_70);

        bitmapQr = BitmapUtil.createLogoQRCode4(shareUrl, qrSize, BitmapUtil.getBitmapByRes(LibApplication.getInstance().getApplication().getResources(), R.drawable.ic_zhyg_launcher_v6));
        if (bitmapQr != null) {
            ivPosterQr.setImageBitmap(bitmapQr);
        }

        // prepared runs only after the photo is set into ivPosterPrdImage, while the texts and QR
        // were already filled above.
        GlideAsBitmapUtil.asBitmap(mContext, mPosterImageUrl, new AsBitmapCallBack() {
            @Override
            public void onLoadSuccess(Bitmap resource) {
                ivPosterPrdImage.setImageBitmap(BitmapUtil.copyBitmap(resource));
                prepared(listener);
            }

            @Override
            public void onLoadError() {
                // The tpjzsb message is wrapped in an Exception, its stack trace printed, and then
                // handed to onGenerateFinished with a null result.
                try {
                    throw new Exception(ResourceUtil.getString(mContext, R.string.tpjzsb));
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onGenerateFinished(e, null);
                }
            }
        });

        // Visibility is set after the load request is issued: new-retail products hide the market
        // price, others show it.
        if (isNewRetailPrd) {
            ViewUtil.goneViews(tvPosterMarketPrice);
        } else ViewUtil.showViews(tvPosterMarketPrice);
    }
}
