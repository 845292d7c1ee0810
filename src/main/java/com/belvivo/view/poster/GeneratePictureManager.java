/*
 * Turns a GenerateModel into a bitmap in two steps. generate runs the model's startPrepare through
 * UIHandlerUtil.runOnUiThread. Once its view is filled, the model calls prepared, which comes back
 * into draw. draw measures and lays out the detached view itself, paints it on a white ARGB_8888
 * bitmap, and reports either the bitmap or the error to the same listener.
 */
package com.belvivo.view.poster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.belvivo.glide.UIHandlerUtil;

/**
 * 海报生成：让模板准备视图，再在主线程把视图按布局尺寸测量、布局后画到 Bitmap 上
 */
public class GeneratePictureManager {

    private GeneratePictureManager() {
    }

    /**
     * The holder class is loaded on the first getInstance call, so the single instance is created
     * lazily and once.
     */
    private static class Holder {
        private static final GeneratePictureManager INSTANCE = new GeneratePictureManager();
    }

    public static GeneratePictureManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 结果在主线程回调：成功时 throwable 为 null，失败时 bitmap 为 null
     */
    public void generate(final GenerateModel model, final OnGenerateListener listener) {
        UIHandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    model.startPrepare(listener);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onGenerateFinished(e, null);
                }
            }
        });
    }

    /**
     * 宽：布局给定的宽度，否则根布局的宽度（再否则屏幕宽度）；高：布局给定的高度，否则按内容
     */
    void draw(final GenerateModel model, final OnGenerateListener listener) {
        UIHandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    View view = model.getView();
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    // A positive layout width wins. MATCH_PARENT (-1) or WRAP_CONTENT (-2) fall
                    // back to the root's width, e.g. 1080. A root not laid out yet (width 0) falls
                    // back to the display width.
                    int width = lp != null && lp.width > 0 ? lp.width : model.mRootView.getWidth();
                    if (width <= 0) {
                        width = view.getResources().getDisplayMetrics().widthPixels;
                    }
                    int heightSpec = lp != null && lp.height > 0
                            ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                            : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
                    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                    // Bitmap.createBitmap throws on a zero height, which a view with no content
                    // measures to, so at least one pixel row is used.
                    Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // A new ARGB_8888 bitmap is transparent, so white is painted first.
                    canvas.drawColor(Color.WHITE);
                    view.draw(canvas);
                    listener.onGenerateFinished(null, bitmap);
                } catch (Throwable e) {
                    e.printStackTrace();
                    listener.onGenerateFinished(e, null);
                }
            }
        });
    }

    public interface OnGenerateListener {
        void onGenerateFinished(Throwable throwable, Bitmap bitmap);
    }
}
