/*
 * A vertical, transparent list of full-width images, one per URL, rebuilt on each setImageView
 * call. Each image is loaded through Glide as a bitmap into TransformationUtils. That target sets
 * the bitmap and then resizes the image view's height so the picture keeps its aspect ratio at the
 * view's current width.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.calrolix.lib.base.util.ListUtil;
import com.belvivo.R;

import java.util.List;

/**
 * 纵向排列的图片组件
 */
public class ImageVerticalLayout extends LinearLayout {
    private Context mContext;
    public ImageVerticalLayout(Context context) {
        super(context);
        setTabViewLinear(context);
    }

    public ImageVerticalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setTabViewLinear(context);
    }

    /**
     * Both constructors route through here, so mContext is set even for the one-argument
     * constructor.
     */
    protected  void setTabViewLinear(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.TRANSPARENT);
        mContext = context;
    }

    /**
     * 显示图片
     */
    public void setImageView(List<String> imageList){
        // Earlier images are removed first, so a null or empty list leaves the layout empty.
        removeAllViews();
        if (!ListUtil.isEmpty(imageList)) {
            for (int i = 0; i < imageList.size(); i++) {
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                AppCompatImageView imageView = new AppCompatImageView(mContext);
                imageView.setLayoutParams(layoutParams);
                // Loading through the application context ties the request to the app rather than
                // this view; a placeholder shows until the bitmap arrives.
                RequestBuilder<Bitmap> requestBuilder = Glide.with(mContext.getApplicationContext()).asBitmap().load(imageList.get(i)).placeholder(R.drawable.bg_image_default);
                requestBuilder.into(new TransformationUtils(imageView));
                addView(imageView);
            }
        }
    }

    public static class TransformationUtils extends ImageViewTarget<Bitmap> {

        private ImageView target;

        public TransformationUtils(ImageView imageView) {
            super(imageView);
            target = imageView;
        }

        @Override
        protected void setResource(Bitmap resource) {
            if (resource == null) {
                return;
            }
            view.setImageBitmap(resource);
            int originalHeight = resource.getHeight();
            // Both widths are scaled by the same 0.1, so the ratio is simply view width over
            // bitmap width; a 1080 wide view and a 720 by 480 bitmap give 1.5 and a height of 720.
            float imageViewWidth = (float) (target.getWidth() * 0.1);
            float bitmapWidth = (float) (resource.getWidth() * 0.1);
            float ratio = imageViewWidth / bitmapWidth;
            int height = (int) (originalHeight * ratio);
            // Writes the computed height into the existing layout params and reapplies them so the
            // view is measured again.
            ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
            layoutParams.height = height;
            target.setLayoutParams(layoutParams);
        }
    }
}
