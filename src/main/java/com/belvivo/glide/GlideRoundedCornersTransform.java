/*
 * Glide bitmap transformation that rounds corners. transform paints the source through a shader
 * into a pooled bitmap of the same size. equals, hashCode and updateDiskCacheKey build the cache
 * key from the class id, radius and corner type, so cached results are reused only for matching
 * settings.
 */
package com.belvivo.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 圆角变换：按给定半径把图片裁成圆角
 */
public class GlideRoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "com.belvivo.glide.GlideRoundedCornersTransform";
    private final float mRadius;
    private final CornerType mCornerType;

    /**
     * Only ALL exists, and transform draws the same round rectangle whatever the value; the type
     * only enters equality and the cache keys.
     */
    public enum CornerType {
        /**
         * 四个角
         */
        ALL
    }

    public GlideRoundedCornersTransform(float radius, CornerType cornerType) {
        this.mRadius = radius;
        this.mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source's own size; outWidth and outHeight are not used. Glide's
        // pool.get returns a transparent bitmap, so pixels outside the round rectangle stay clear.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, width, height), mRadius, mRadius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundedCornersTransform)) {
            return false;
        }
        GlideRoundedCornersTransform other = (GlideRoundedCornersTransform) o;
        return other.mRadius == mRadius && other.mCornerType == mCornerType;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(mRadius) * 31 + mCornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // Eight bytes: the 4-byte float radius, then the 4-byte ordinal. For example, radius 10f
        // with ALL adds the bits of 10f followed by 0.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(mRadius).putInt(mCornerType.ordinal()).array());
    }
}
