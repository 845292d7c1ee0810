package com.belvivo.view.mhviewpager;

import com.belvivo.view.HGifImageView;

/**
 * MHGifPagerAdapter 每页的数据绑定回调
 */
public interface MHViewPageListener<T> {
    /**
     * @param imageView 已加入 ViewPager 的页面图片
     */
    void onSetData(HGifImageView imageView, T data, int position);
}
