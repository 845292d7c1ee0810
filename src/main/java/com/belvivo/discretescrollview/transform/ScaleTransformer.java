/*
 * Scales a list item by its distance from the list centre. transformItem maps that distance to a
 * scale between minScale and 1. The private constructor means instances are made only through
 * Builder, which defaults minScale to 0.8.
 */
package com.belvivo.discretescrollview.transform;

import android.view.View;

/**
 * 居中的条目原大，离中心一个条目宽度时缩到 minScale，中间线性过渡
 */
public class ScaleTransformer {
    private final float minScale;

    private ScaleTransformer(float minScale) {
        this.minScale = minScale;
    }

    /**
     * @param position 条目中心离列表中心的距离，以条目宽度为单位（0 为居中）
     */
    public void transformItem(View item, float position) {
        // Distances of one item width or more all clamp to minScale. For example, position -0.5
        // gives closeness 0.5, and with minScale 0.8 the scale is 0.8 + 0.2 * 0.5 = 0.9.
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = minScale + (1f - minScale) * closeness;
        // Pivoting at the item's centre makes it shrink toward its middle instead of toward its
        // top-left corner.
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private float minScale = 0.8f;

        public Builder setMinScale(float minScale) {
            this.minScale = minScale;
            return this;
        }

        public ScaleTransformer build() {
            return new ScaleTransformer(minScale);
        }
    }
}
