package com.belvivo.ui.view.slide.listener;

import android.view.View;

/**
 * InfiniteSlideView 滚动时对每个可见条目的回调
 */
public interface SlideViewListener {
    /**
     * @param scale     条目中心离列表中心的距离，以条目宽度为单位，0 - 1（居中为 0）
     * @param showAlpha 条目是否已离开中间位置（scale 不小于 0.5）
     */
    void scroll(View view, float scale, boolean showAlpha);
}
