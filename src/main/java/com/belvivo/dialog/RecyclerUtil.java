/*
 * Adds a listener to a given list that reacts only to a scroll entering the drag state, so
 * settling or programmatic scrolls leave the keyboard as it is.
 */
package com.belvivo.dialog;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.KeyboardUtil;

/**
 * 评论弹框里列表的辅助：开始拖动列表时收起软键盘
 */
public class RecyclerUtil {

    /**
     * Each call adds another listener, so calling it twice on one list hides the keyboard twice
     * per drag.
     */
    public void initScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardUtil.hideKeyboard(recyclerView);
                }
            }
        });
    }
}
