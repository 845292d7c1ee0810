/*
 * Static helpers, with no shared state, for image work. QR codes are encoded by ZXing into an
 * ARGB_8888 bitmap in encode, and the logo variants paint onto that same bitmap. Upload helpers
 * turn paths into multipart RequestBody maps whose keys carry the file names. Save helpers write
 * through ImageSaveUtil; the batch path first downloads each URL through GlideAsBitmapUtil and
 * shows one toast after the last callback.
 */
package com.belvivo.view.poster;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;

import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.hjq.toast.ToastUtils;
import com.belvivo.R;
import com.belvivo.bean.EvaluateAddPhotoBean;
import com.belvivo.glide.AsBitmapCallBack;
import com.belvivo.glide.GlideAsBitmapUtil;
import com.belvivo.glide.ImageSaveUtil;

import java.io.File;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 图片工具：取资源图、复制、二维码、上传参数、保存到相册
 */
public class BitmapUtil {

    public static Bitmap getBitmapByRes(Resources resources, int resId) {
        return BitmapFactory.decodeResource(resources, resId);
    }

    /**
     * 把资源图解码后设给 ImageView
     */
    public static void setImageBitmap(ImageView imageView, int resId) {
        if (imageView != null) {
            imageView.setImageBitmap(getBitmapByRes(imageView.getResources(), resId));
        }
    }

    /**
     * 可修改的副本，原图为 null 或复制失败时返回 null
     */
    public static Bitmap copyBitmap(Bitmap bitmap) {
        // A recycled bitmap cannot be copied, so it is treated like null.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // getConfig can be null for formats without a public config, and ARGB_8888 is used then.
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        return bitmap.copy(config, true);
    }

    /**
     * ARGB_8888 的可修改副本（Glide 可能给出 RGB_565 或硬件图，画二维码 logo 需要）
     */
    public static Bitmap copyBitmap4Config(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    //---------------------------------------二维码---------------------------------------

    /**
     * 不带 logo 的二维码，边长 size；imageView 只用于取不到尺寸时的参考，不在这里设置图片
     */
    public static Bitmap create2QR(String content, int size, ImageView imageView) {
        // A non-positive size falls back to the view's width. A view not yet laid out has width 0,
        // and encode then returns null.
        if (size <= 0 && imageView != null) {
            size = imageView.getWidth();
        }
        return createQRCode(content, size, null);
    }

    /**
     * 中间带 logo 的二维码（logo 占边长的 1/5），logo 为 null 时不画
     */
    public static Bitmap createQRCode(String content, int size, Bitmap logo) {
        // encode returns a mutable bitmap, so the logo is painted straight onto it. Size 500 gives
        // a 100px logo spanning 200 to 300 on both axes.
        Bitmap qr = encode(content, size);
        if (qr == null || logo == null) {
            return qr;
        }
        // encode uses error-correction level H, the highest level, which tolerates the covered
        // centre.
        int logoSize = size / 5;
        Canvas canvas = new Canvas(qr);
        int left = (size - logoSize) / 2;
        canvas.drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), new Paint(Paint.FILTER_BITMAP_FLAG));
        return qr;
    }

    /**
     * 中间带 logo 的二维码，logo 外加白色圆角底框
     */
    public static Bitmap createLogoQRCode4(String content, int size, Bitmap logo) {
        Bitmap qr = encode(content, size);
        if (qr == null || logo == null) {
            return qr;
        }
        int logoSize = size / 5;
        // The white frame reaches border pixels beyond the logo, with a corner radius of twice the
        // border. Size 500 gives a 100px logo, border 10, a frame from 190 to 310 and radius 20;
        // small sizes keep a 2px minimum.
        int border = Math.max(2, logoSize / 10);
        int left = (size - logoSize) / 2;
        Canvas canvas = new Canvas(qr);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(new RectF(left - border, left - border, left + logoSize + border, left + logoSize + border), border * 2, border * 2, paint);
        canvas.drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), paint);
        return qr;
    }

    private static Bitmap encode(String content, int size) {
        // Empty content or a non-positive size yields null.
        if (TextUtils.isEmpty(content) || size <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // Pixels are filled row by row at index y·size + x: black for set modules, white
            // otherwise. Size 500 needs 250,000 ints.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //---------------------------------------上传---------------------------------------

    /**
     * 扩展名，withDot 为 true 时带点（".jpg"）；没有扩展名时为 ""
     */
    public static String getFileExtension(String path, boolean withDot) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Only the last path segment is examined, so dots in directory names are ignored: /a.b/c
        // gives "" and /x/photo.v2.png gives ".png" or "png".
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return "";
        }
        return withDot ? name.substring(dot) : name.substring(dot + 1);
    }

    /**
     * 单个文件的上传参数，表单名 file，文件名为当前毫秒数加扩展名；路径为空时为空 map
     */
    public static Map<String, RequestBody> getUploadFileMap(String path) {
        Map<String, RequestBody> dataMap = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(path)) {
            putFile(dataMap, "file", path, System.currentTimeMillis());
        }
        return dataMap;
    }

    /**
     * 多张图片的上传参数，表单名 files；跳过“添加图片”占位项和空路径
     */
    public static Map<String, RequestBody> getUploadImageManyMap(List<EvaluateAddPhotoBean> photoList) {
        Map<String, RequestBody> dataMap = new LinkedHashMap<>();
        if (photoList == null) {
            return dataMap;
        }
        // Each file takes the next millisecond value, so two photos at time t become t.jpg and
        // (t+1).jpg and their map keys never collide. Equal keys would replace each other.
        long timestamp = System.currentTimeMillis();
        for (EvaluateAddPhotoBean bean : photoList) {
            // Null entries are skipped as well.
            if (bean != null && !bean.isAddPhotoImg && !TextUtils.isEmpty(bean.imgPath)) {
                putFile(dataMap, "files", bean.imgPath, timestamp++);
            }
        }
        return dataMap;
    }

    private static void putFile(Map<String, RequestBody> dataMap, String name, String path, long timestamp) {
        File file = new File(path);
        String suffix = getFileExtension(path, true);
        // Without an extension the whole file name follows the timestamp: /x/raw becomes 1000raw,
        // while /x/a.png becomes 1000.png.
        String fileName = timestamp + (TextUtils.isEmpty(suffix) ? file.getName() : suffix);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // 键里带上文件名：PartMap 生成 name="file"; filename="..."
        dataMap.put(name + "\"; filename=\"" + fileName, body);
    }

    //---------------------------------------保存---------------------------------------

    /**
     * 保存到相册并提示结果；recycle 为 true 时保存后回收
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String imageName, String mimeType, boolean recycle) {
        // Success is judged only by ImageSaveUtil returning a non-empty path.
        String path = ImageSaveUtil.saveBitmapReturnPath(context, bitmap, imageName);
        ToastUtils.showBlackToast(ResourceUtil.getString(context, TextUtils.isEmpty(path) ? R.string.tpbcsb : R.string.image_save_success));
        // Recycling comes after saving and the toast; when recycle is true, the caller's bitmap is
        // unusable afterwards.
        if (recycle) {
            recycleBitmap(bitmap);
        }
    }

    /**
     * 保存海报后回收
     */
    public static void saveBitmapFileAndRecycled(Context context, Bitmap bitmap) {
        saveBitmap(context, bitmap, "poster_" + System.currentTimeMillis() + ".jpg", "image/jpeg", true);
    }

    public static void saveImages(Context context, String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            saveImages(context, Collections.singletonList(imageUrl), false);
        }
    }

    public static void saveImages(Context context, List<String> imageUrls) {
        saveImages(context, imageUrls, false);
    }

    /**
     * 素材图片：保存时在左下角写上“邀请码 + 用户邀请码”
     */
    public static void saveImagesWithSn(Context context, List<String> imageUrls) {
        saveImages(context, imageUrls, true);
    }

    /**
     * 逐张下载并保存，全部完成后提示一次
     */
    private static void saveImages(final Context context, final List<String> imageUrls, final boolean withSn) {
        if (imageUrls == null || imageUrls.isEmpty()) {
            return;
        }
        // done[0] counts finished downloads, success or failure, and done[1] counts successful
        // saves. Every callback of this call shares them.
        final int[] done = {0, 0};
        for (int i = 0; i < imageUrls.size(); i++) {
            // The index keeps names distinct within the same millisecond.
            final String name = "img_" + System.currentTimeMillis() + "_" + i + ".jpg";
            GlideAsBitmapUtil.asBitmap(context, imageUrls.get(i), new AsBitmapCallBack() {
                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    Bitmap image = withSn ? drawSn(context, bitmap) : bitmap;
                    if (!TextUtils.isEmpty(ImageSaveUtil.saveBitmapReturnPath(context, image, name))) {
                        done[1]++;
                    }
                    finish();
                }

                @Override
                public void onLoadError() {
                    finish();
                }

                private void finish() {
                    // The single toast reports success only if every image saved. Three URLs with
                    // one load error end at 3 finished and 2 saved, giving the failure message.
                    if (++done[0] == imageUrls.size()) {
                        ToastUtils.showBlackToast(ResourceUtil.getString(context, done[1] == imageUrls.size() ? R.string.image_save_success : R.string.tpbcsb));
                    }
                }
            });
        }
    }

    private static Bitmap drawSn(Context context, Bitmap bitmap) {
        // Drawing needs a mutable ARGB_8888 copy. If none can be made, the original is saved
        // without the code.
        Bitmap copy = copyBitmap4Config(bitmap);
        if (copy == null) {
            return bitmap;
        }
        String text = ResourceUtil.getString(context, R.string.invitation_code) + TCUserMgr.getInstance().getSnNo();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text size and margin scale with width: a 600px-wide image gets 30px text, placed 20px
        // from the left with its baseline 20px above the bottom.
        paint.setTextSize(copy.getWidth() / 20f);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        float margin = copy.getWidth() / 30f;
        new Canvas(copy).drawText(text, margin, copy.getHeight() - margin, paint);
        return copy;
    }
}
