/*
 * Runs a looping carousel of promotion banners on an InfiniteSlideView. setPromotionBanner copies
 * the list into a new adapter, sets a horizontal layout manager and installs a scroll listener.
 * While scrolling, that listener tilts, shifts and shrinks each item according to the scale it
 * receives. It then jumps to a position near 50000 and, 100 ms later, smooth-scrolls forward so
 * that a middle item comes to rest in view. roundToThreeDecimals cleans up the scale factor before
 * it is applied.
 */
package com.belvivo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.ui.view.slide.InfiniteSlideView;
import com.belvivo.ui.view.slide.adpter.PromotionBannerAdapter;
import com.belvivo.ui.view.slide.adpter.PromotionBannerBean;
import com.belvivo.ui.view.slide.listener.SlideViewListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图 View
 */
public class PromotionBannerView extends FrameLayout {

    private InfiniteSlideView promotionSlideView;
    private PromotionBannerAdapter mAdapter;

    public PromotionBannerView(Context context) {
        super(context);
        setView(context);
    }

    public PromotionBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    private void setView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_promotion_banner, this, false);
        addView(view);
        promotionSlideView = view.findViewById(R.id.promotionSlideView);
    }

    public void setPromotionBanner(List<PromotionBannerBean> list) {
        // The items are copied into a new list, so the adapter does not hold the caller's list
        // object.
        List<PromotionBannerBean> bannerList = new ArrayList<>();
        if (ListUtil.isNotEmpty(list)) {
            bannerList.addAll(list);
            // If the slide view was not found, nothing is set up and the view is neither shown nor
            // hidden.
            if (promotionSlideView != null) {
                mAdapter = new PromotionBannerAdapter(bannerList);
                promotionSlideView.setAdapter(mAdapter);
                promotionSlideView.setLayoutManager(new LinearLayoutManager(this.getContext(), RecyclerView.HORIZONTAL, false));
                promotionSlideView.setSlideViewListener(new SlideViewListener() {
                    @Override
                    public void scroll(View view, float scale, boolean showAlpha) {
                        // Trace with rvWidth 1080, item width 400 and left 660: 660 / 11 = 60,
                        // (540 - 200) / 11 = 340 / 11 = 30, so target = 30.
                        int rvWidth = promotionSlideView.getWidth();
                        // offset of the item's center from the list's center, in integer steps of 11
                        float target = view.getLeft() / 11 - (rvWidth / 2 - view.getWidth() / 2) / 11;
                        // The tilt eases off as scale grows. With target 30 and scale 0.5 this
                        // gives rotation (1 - 0.05) * 30 = 28.5, applied as rotationY -28.5.
                        float rotation = (1.0f - 0.1f * scale) * target;
                        view.setRotationY(-rotation);

                        // Example: target 60 and scale 0.5 give translationX = -80.4.
                        float translationX = -(target * 2.68f * scale);

                        // The limits differ by side. Above 390, translationX is reduced by 15 (400 becomes
                        // 385). Below -300, it is raised by 15. Values in between stay as they
                        // are.
                        if (translationX > 0.0f && translationX > 390.0) {
                            translationX -= 15.0f;

                        } else if (translationX < 0.0f && translationX < -300.0) {
                            translationX += 15.0f;
                        }

                        view.setTranslationX(translationX);

                        // Scale 0 keeps full size 1.0, scale 0.5 gives 0.8 and scale 1 gives 0.6.
                        // Rounding to three places strips float noise before X and Y get the same
                        // value.
                        float currentScaleXY = roundToThreeDecimals(1.0f - 0.4f * scale);
                        view.setScaleX(currentScaleXY);
                        view.setScaleY(currentScaleXY);
                    }
                });


                // The view is shown before the scroll positions are set.
                ViewUtil.showViews(this);
                // This lands one before a multiple of the list size. For 3 banners, 50000 % 3 = 2,
                // so the start is 49997, one before 49998 = 3 * 16666.
                int startPosition = 50000 - 50000 % bannerList.size() - 1;
                // 设置起始位置
                promotionSlideView.scrollToPosition(startPosition);

                // 滚动刚好是在最中间的位置
                int sample;
                // Picks half the count, rounded up for odd sizes: 4 banners give 2, and 5 banners
                // give 5 / 2 + 1 = 3.
                if (bannerList.size() % 2 == 0) {
                    sample = bannerList.size() / 2;

                } else {
                    sample = (bannerList.size() / 2) + 1;
                }

                // The end is the start plus sample plus one full round of banners. For 3 banners:
                // 49997 + 2 + 3 = 50002.
                int endPosition = 50000 - 50000 % bannerList.size() - 1 + sample + bannerList.size();
                // The jump to the start happens at once, and the smooth scroll is queued on the
                // view to run 100 ms later. The visible animation therefore moves forward from the
                // start position.
                promotionSlideView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        promotionSlideView.smoothScrollToPosition(endPosition);
                    }
                }, 100L);
            }

        } else {
            ViewUtil.goneViews(this);
        }
    }

    /**
     * BigDecimal再进行一次处理，保留三位小数，四舍五入
     */
    public float roundToThreeDecimals(float f) {
        // BigDecimal.valueOf can't take NaN or infinity and throws. The catch then returns f
        // unrounded, so the caller always gets a float back.
        try {
            BigDecimal bigDecimal = BigDecimal.valueOf(f);
            // HALF_UP sends an exact tie upward, so 0.8125 becomes 0.813.
            BigDecimal rounded = bigDecimal.setScale(3, RoundingMode.HALF_UP);// 保留三位小数
            return rounded.floatValue();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return f;
    }
}
