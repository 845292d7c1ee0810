/*
 * Displays product detail images one per row and sizes each view after loading, so the image spans
 * the screen width at its own aspect ratio. A failed load falls back to a square as wide as the
 * screen.
 */
package com.belvivo.ui.adapter2;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.view.HGifImageView;

import me.panpf.sketch.request.DisplayOptions;

public class GoodsImageDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GoodsImageDetailAdapter() {
        super(R.layout.item_goods_image_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        final HGifImageView ivDetailImage = helper.getView(R.id.ivDetailImage);
        if (item.startsWith("https:https:")) {
            item = item.replaceAll("https:https:", "https:");
        }
        DisplayOptions options = new DisplayOptions();
        options.setInPreferQualityOverSpeed(true);
        ivDetailImage.setOptions(options);
        ivDetailImage.display(item, R.drawable.img_default_shape_375_375, new HGifImageView.DisplayCallBack() {
            @Override
            public void onError() {
                // Without a drawable there is no aspect ratio, so the view is set to a square of
                // screen width.
                int size = DisplayUtil.getScreenWidth();
                ViewUtil.setSize(ivDetailImage, size, size);
            }

            @Override
            public void onCompleted(Drawable drawable) {
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                int wh = width * height;
                // Resizing happens only when the product of the intrinsic sizes is positive; a
                // zero dimension leaves the view at its current size.
                if (wh > 0) {
                    // For a positive height, ratioHeight is negative, so ratio sets the scale.
                    // Example: a 750x1000 image on a 1080-wide screen gives ratio 0.694 and a size
                    // of 1080x1440.
                    float ratio = width / (float) DisplayUtil.getScreenWidth(); // 按屏幕宽度缩放
                    float ratioHeight = height / (float) -2;
                    float ratioMax = Math.max(ratio, ratioHeight);
                    int widthNew = (int) Math.ceil(width / ratioMax);
                    int heightNew = (int) Math.ceil(height / ratioMax);
                    ViewUtil.setSize(ivDetailImage, widthNew, heightNew);
                }
            }
        });
    }
}
