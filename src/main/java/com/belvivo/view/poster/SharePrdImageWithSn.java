/*
 * Builds a share image that pairs a product picture with a QR code for the current user's share
 * link, with the user's avatar set into the QR as its logo. startPrepare inflates the layout and
 * starts two independent Glide bitmap loads, one for the product image and one for the avatar;
 * each callback stores its bitmap and calls checkBitmap. checkBitmap counts callbacks and, once
 * both have arrived, either reports an error if the product image failed or calls prepared. A
 * failed avatar load does not fail the image, because a default icon is used as the QR logo
 * instead. recycleBitmap frees the two stored bitmaps afterwards.
 */
package com.belvivo.view.poster;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.R;
import com.belvivo.glide.AsBitmapCallBack;
import com.belvivo.glide.GlideAsBitmapUtil;
import com.belvivo.glide.GlideRoundedCornersTransform;
import com.belvivo.util.AppSpUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class SharePrdImageWithSn extends GenerateModel {
    private String imageUrl;
    private Bitmap userLogoQrBitmap;
    private Bitmap prdImageBitmap;
    /**
     * Counts finished loads; reset to zero on each startPrepare and compared against 2 in
     * checkBitmap, one count per load.
     */
    private AtomicInteger atomicCount;
    private View mSharePicView;
    private ImageView ivSharePrdImage;
    private ImageView ivPrdSnQr;
    /**
     * Set only by the product-image error callback; read once both loads are counted, to choose
     * between the error path and prepared.
     */
    private boolean prdImageBitmapError;

    public SharePrdImageWithSn(String imageUrl, ViewGroup rootView) {
        super(rootView);
        this.imageUrl = imageUrl;
    }

    @Override
    protected void startPrepare(final GeneratePictureManager.OnGenerateListener listener) throws Exception {
        mSharePicView = LayoutInflater.from(mContext).inflate(R.layout.layout_share_prd_image_model, mRootView, false);
        ivSharePrdImage = mSharePicView.findViewById(R.id.ivSharePrdImage);
        ivPrdSnQr = mSharePicView.findViewById(R.id.ivPrdSnQr);
        String tempNickname = TCUserMgr.getInstance().getNickname();
        // When the nickname is empty, the user's phone number passed through
        // StringUtil.phoneReplaceWithStar is used in its place in the share link.
        final String nickname = TextUtils.isEmpty(tempNickname) ? StringUtil.phoneReplaceWithStar(TCUserMgr.getInstance().getUserPhone()) : tempNickname;
        // Counter and error flag are reset before any load starts, so a repeated startPrepare does
        // not inherit counts or a failure from an earlier run.
        atomicCount = new AtomicInteger();
        prdImageBitmapError = false;
        GlideAsBitmapUtil.asBitmap(mContext, imageUrl, new AsBitmapCallBack() {
            @Override
            public void onLoadSuccess(Bitmap resource) {
                prdImageBitmap = BitmapUtil.copyBitmap(resource);
                checkBitmap(listener);
            }

            @Override
            public void onLoadError() {
                prdImageBitmapError = true;
                checkBitmap(listener);
            }
        });
        // The query carries the user's sn number, the avatar, the isForeign flag and the nickname;
        // Uri.encode keeps spaces or & in the avatar and nickname from breaking the query.
        final String shareUrl = "https://share.example/codeShare?sn=" + TCUserMgr.getInstance().getSnNo() + "&avatar="
                + Uri.encode(TCUserMgr.getInstance().getAvatar()) + "&isForeign=" + AppSpUtils.getInstance().isForeign()
                + "&nickname=" + Uri.encode(nickname);
        final int qrSize = ResourceUtil.getPx(R.dimen.sw_px_78);
        int logoSize = ResourceUtil.getPx(R.dimen.sw_px_80);
        GlideRoundedCornersTransform transform = new GlideRoundedCornersTransform(ResourceUtil.getPx(R.dimen.sw_px_8),
                GlideRoundedCornersTransform.CornerType.ALL);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.optionalTransform(transform);
        // Avatar is requested at logoSize square with rounded corners applied through
        // optionalTransform, then set as the center logo of a qrSize QR code for shareUrl.
        GlideAsBitmapUtil.asBitmapWithOptions(mContext, TCUserMgr.getInstance().getAvatar(), logoSize, logoSize, false, DiskCacheStrategy.RESOURCE, requestOptions, new AsBitmapCallBack() {
            @Override
            public void onLoadSuccess(Bitmap resource) {
                userLogoQrBitmap = BitmapUtil.createLogoQRCode4(shareUrl, qrSize, BitmapUtil.copyBitmap4Config(resource));
                checkBitmap(listener);
            }

            @Override
            public void onLoadError() {
                // On avatar failure the QR is still built, with the bundled default user icon as
                // its logo, so this branch also counts toward the two callbacks.
                userLogoQrBitmap = BitmapUtil.createLogoQRCode4(shareUrl, qrSize, BitmapUtil.getBitmapByRes(LibApplication.getInstance().getApplication().getResources(), R.drawable.bg_default_user_icon));
                checkBitmap(listener);
            }
        });
    }

    private void checkBitmap(GeneratePictureManager.OnGenerateListener listener) {
        atomicCount.addAndGet(1);
        if (userLogoQrBitmap != null)
            ivPrdSnQr.setImageBitmap(userLogoQrBitmap);
        if (prdImageBitmap != null)
            ivSharePrdImage.setImageBitmap(prdImageBitmap);
        // Only the last callback to arrive reaches this decision; e.g. product loaded, then avatar
        // failed, gives counts 1 and 2 and ends in prepared, because only the product error flag
        // blocks it.
        if (atomicCount.get() == 2) {
            if (prdImageBitmapError)
                listener.onGenerateFinished(new Exception(ResourceUtil.getString(mContext, R.string.schbsb)), null);
            else prepared(listener);
        }
    }

    @Override
    public View getView() {
        return mSharePicView;
    }

    public void recycleBitmap() {
        if (userLogoQrBitmap != null && !userLogoQrBitmap.isRecycled()) {
            userLogoQrBitmap.recycle();
        }
        if (prdImageBitmap != null && !prdImageBitmap.isRecycled()) {
            prdImageBitmap.recycle();
        }
    }
}
