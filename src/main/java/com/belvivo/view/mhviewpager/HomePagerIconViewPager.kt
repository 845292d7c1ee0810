/*
 * Makes a ViewPager whose own height follows its pages, blending between per-page heights while
 * the user swipes. Call initHeightArray first to size the height table, then bindHeightArray for
 * each page as its height becomes known. The first height bound for page 0 becomes the default
 * height and is applied at once. Scroll callbacks read the table to resize the view and then
 * forward the event to the optional MHViewPageListener. The page-change duration is applied by
 * putting a FixedSpeedScroller into ViewPager through reflection.
 */
package com.belvivo.view.mhviewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.calrolix.lib.base.util.LogUtils

/**
 * 描述：自定义PagerViewPager
 **/
class HomePagerIconViewPager : ViewPager {
    //默认高度
    private var defHeight = 0
    //动态PagerView需要用到height动画
    private var heightArray:IntArray? = null
    /**
     * Set by setViewPageListener; it only receives scroll events for which the height was updated.
     */
    private var mListener: MHViewPageListener? = null
    //动画加载时间(毫秒)
    var mFixedDuration = 1000
        set(value) {
            field = value
            // Each new value installs a new scroller, so a changed duration applies to later page
            // changes.
            setScrollerSpeed(value)
        }
    constructor(context: Context) : super(context) {
        setScrollerSpeed(mFixedDuration)
        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The last page has no next entry at position + 1, so it is skipped.
                if(heightArray!=null&&position!=heightArray!!.size-1){//不是最后一个item才执行
                    if(defHeight==0){
                        // Zero means page 0 has no bound height yet, so the view is not resized
                        // and the listener is not called.
                        return
                    }
                    // A zero entry means that page's height was never bound, so it uses the
                    // default height.
                    val h1 = if(heightArray!![position]==0) defHeight else heightArray!![position]//是否有自定义高度
                    val h2 = if(heightArray!![position+1]==0) defHeight else heightArray!![position+1]//是否有自定义高度
                    // This blends linearly from the current page to the next. For example, heights
                    // 200 and 400 at offset 0.25 give 200*0.75 + 400*0.25 = 250.
                    val offsetH: Float = (h1 * (1 - positionOffset)+h2 * positionOffset)
                    val layoutParams = this@HomePagerIconViewPager.layoutParams
                    layoutParams.height = offsetH.toInt()
                    // Setting the params back makes the view lay itself out again at the new
                    // height.
                    this@HomePagerIconViewPager.layoutParams = layoutParams
                    mListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }
            }
            override fun onPageSelected(position: Int) {
                mListener?.onPageSelected(position)
                // Only logs the selected page and its stored height.
                LogUtils.d("bindHeightArray"," position ${position} ，height ${heightArray!![position]}")
            }
        })
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setScrollerSpeed(mFixedDuration)
        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if(heightArray!=null&&position!=heightArray!!.size-1){//不是最后一个item才执行
                    if(defHeight==0){
                        return
                    }
                    val h1 = if(heightArray!![position]==0) defHeight else heightArray!![position]//是否有自定义高度
                    val h2 = if(heightArray!![position+1]==0) defHeight else heightArray!![position+1]//是否有自定义高度
                    val offsetH: Float = (h1 * (1 - positionOffset)+h2 * positionOffset)
                    val layoutParams = this@HomePagerIconViewPager.layoutParams
                    layoutParams.height = offsetH.toInt()
                    this@HomePagerIconViewPager.layoutParams = layoutParams
                    mListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }
            }
            override fun onPageSelected(position: Int) {
                mListener?.onPageSelected(position)
                LogUtils.d("bindHeightArray"," position ${position} ，height ${heightArray!![position]}")
            }
        })
    }
    /**
     * 页面滑动监听
     */
    interface MHViewPageListener {
        fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int)
        fun onPageSelected(position: Int)
    }
    fun setViewPageListener(listener: MHViewPageListener) {
        mListener = listener
    }
    /**
     * This goes to addOnPageChangeListener, so it adds the caller's listener and does not replace
     * the internal height listener.
     */
    override fun setOnPageChangeListener(listener: OnPageChangeListener) {
        addOnPageChangeListener(listener)
    }
    /**
     * 设置height高度
     * @param vpItemHeight
     * @param position
     */
     fun bindHeightArray(vpItemHeight:Int,position:Int){
        LogUtils.i("bindHeightArray"," position ${position} ，vpItemHeight ${vpItemHeight}")
        setSourceHeights(vpItemHeight, position)
    }
    /**
     * Resets every entry and the default height to zero, so page 0 must be bound again before
     * scrolling resizes anything.
     */
    fun initHeightArray(heightArraySize:Int){
        defHeight = 0
        heightArray = IntArray(heightArraySize)
    }
    private fun setSourceHeights(height: Int, position: Int) {
        // Ignores heights of zero or less, an empty or missing table, and positions at or past the
        // table size.
        if (height > 0 && heightArray?.size?:0 > 0 && heightArray?.size?:0 > position) {
            heightArray?.set(position,height);
            // Only the first height bound for page 0 sets the default height. Later values for
            // page 0 update the table only.
            if(position ==0&&defHeight==0){
                defHeight = height
                val layoutParams = layoutParams
                layoutParams.height = defHeight
                setLayoutParams(layoutParams);
            }
        }
    }
    /**
     * 设置动画加载时间
     */
    private fun setScrollerSpeed(fixedDuration:Int){
        // This swaps the private mScroller field that ViewPager uses for paging. If the lookup or
        // the assignment fails, the trace is printed and the existing scroller stays in place.
        try {
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            val scroller = FixedSpeedScroller(context,fixedDuration)
            scrollerField[this] = scroller
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(ev)
    }
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return super.onTouchEvent(ev)
    }
    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, smoothScroll)
    }
    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item)
    }
}
