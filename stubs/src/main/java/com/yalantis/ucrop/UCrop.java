// Small working replacement of uCrop (LuckSiege fork): crops the source image without a crop screen, to the centre of
// the chosen aspect ratio (the whole image when none), writes it as JPEG to the destination and answers the fragment's
// onActivityResult with the output extras PictureSelector reads (or RESULT_CROP_ERROR 96).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    private static final int MAX_SIZE = 2048;
    private final Uri source, destination;
    private Options options = new Options();
    private UCropImageEngine imageEngine;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    /** dataSource: all images of a multiple crop; only the source is cropped here */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    /**
     * Replaces the held options whole, where uCrop merges the given options' bundle into its own,
     * so earlier settings stay unless overwritten.
     */
    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        imageEngine = engine;
    }

    /**
     * No crop screen opens here: the image is loaded through the engine and cropped to the centre
     * at once, unlike uCrop, whose start launches its UCropActivity so the user picks the area,
     * with the result reaching the fragment's onActivityResult in both cases.
     */
    public void start(Activity activity, Fragment fragment, int requestCode) {
        imageEngine.loadImage(activity, source, MAX_SIZE, MAX_SIZE, bitmap -> {
            Intent data = new Intent();
            int result = 96;
            if (bitmap == null) {
                data.putExtra("com.yalantis.ucrop.Error", new IOException("cannot load " + source));
            } else {
                int w = bitmap.getWidth(), h = bitmap.getHeight();
                if (options.aspectX > 0 && options.aspectY > 0) {
                    w = Math.min(w, h * options.aspectX / options.aspectY);
                    h = Math.min(h, w * options.aspectY / options.aspectX);
                }
                int x = (bitmap.getWidth() - w) / 2, y = (bitmap.getHeight() - h) / 2;
                Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, w, h);
                try (OutputStream out = activity.getContentResolver().openOutputStream(destination)) {
                    cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    result = Activity.RESULT_OK;
                    data.putExtra(MediaStore.EXTRA_OUTPUT, destination);
                    data.putExtra("com.yalantis.ucrop.CropAspectRatio", w / (float) h);
                    data.putExtra("com.yalantis.ucrop.ImageWidth", w);
                    data.putExtra("com.yalantis.ucrop.ImageHeight", h);
                    data.putExtra("com.yalantis.ucrop.OffsetX", x);
                    data.putExtra("com.yalantis.ucrop.OffsetY", y);
                } catch (IOException | RuntimeException e) {
                    data.putExtra("com.yalantis.ucrop.Error", e);
                }
            }
            int resultCode = result;
            new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, resultCode, data));
        });
    }

    public static class Options {
        int aspectX, aspectY;

        public void withAspectRatio(int x, int y) {
            aspectX = x;
            aspectY = y;
        }

        /**
         * This setter and every setter below ignore their argument here, while uCrop's Options
         * store each value in a bundle that configures its crop screen.
         */
        public void setHideBottomControls(boolean hide) {
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
        }

        public void setShowCropFrame(boolean show) {
        }

        public void setShowCropGrid(boolean show) {
        }

        public void setCircleDimmedLayer(boolean circle) {
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
        }

        public void isForbidCropGifWebp(boolean forbid) {
        }

        public void isForbidSkipMultipleCrop(boolean forbid) {
        }

        public void setMaxScaleMultiplier(float multiplier) {
        }

        public void isDarkStatusBarBlack(boolean black) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setToolbarColor(int color) {
        }

        public void setToolbarWidgetColor(int color) {
        }
    }
}
