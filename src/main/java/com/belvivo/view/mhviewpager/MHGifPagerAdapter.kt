/*
 * Supplies one HGifImageView per item in datas, using the given background resource and
 * center-crop scaling. It hands each new view and its item to the listener to fill. Each page's
 * view is also the key object ViewPager tracks for it.
 */
package com.belvivo.view.mhviewpager

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.belvivo.view.HGifImageView

class MHGifPagerAdapter<T>(
    val backgroundResource:Int,
    val datas: List<T>,
    val listener: MHViewPageListener<T>
    ) : PagerAdapter() {
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        //最终这里加载的是HGifImageView
        val img = HGifImageView(container.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setBackgroundResource(backgroundResource)
        }
        container.addView(img, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The view is added to the container before the listener receives it with the item at that
        // position.
        listener.onSetData(img, datas[position], position)
        return img
    }
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the view itself, so a page matches only its own view.
        return view == obj
    }

    override fun getCount(): Int {
        return datas.size
    }
}
