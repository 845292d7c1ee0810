package com.belvivo.share;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享缩略图：WXMediaMessage.thumbData 不能超过 32KB
 */
public class Util {
    private static final int THUMB_MAX_BYTES = 32 * 1024;
    private static final int THUMB_SIDE = 150;

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 85, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * Scales the bitmap so its longer side is 150 px (keeping its shape) and lowers the JPEG
     * quality until the data fits 32KB. Null for a null bitmap or when even the lowest quality does
     * not fit. The given bitmap is left as it is.
     */
    public static byte[] getShareThumbnail(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        float scale = (float) THUMB_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        byte[] data = null;
        for (int quality = 90; quality >= 10; quality -= 20) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, output);
            if (output.size() <= THUMB_MAX_BYTES) {
                data = output.toByteArray();
                break;
            }
        }
        if (thumb != bitmap) {
            thumb.recycle();
        }
        return data;
    }
}
