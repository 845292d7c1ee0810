/*
 * Vertical stack of three promotion sections, seckill, 9.9 and sale, created once in setView and
 * added in that order. notifyGridView1 pushes new data into them. The attach and detach overrides
 * start and stop the seckill view's timer with the view's time in the window.
 */
package com.belvivo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.belvivo.bean.NotifyHomeWeekInfo;
import com.belvivo.bean.model.Promotion9_9Bean;
import com.belvivo.bean.model.PromotionSaleBean;
import com.belvivo.bean.model.PromotionSecKillBean;
import com.belvivo.ui.view.Promotion9_9View;
import com.belvivo.ui.view.PromotionSaleView;
import com.belvivo.ui.view.PromotionSecKillView;

import java.util.List;

/**
 * 促销页顶部的格子：1 秒杀，2 九块九，3 特卖。各格子没有数据时自己隐藏
 */
public class PromotionItemView4Grid extends LinearLayout {
    private PromotionSecKillView mSecKillView;
    private Promotion9_9View mPromotion9_9View;
    private PromotionSaleView mPromotionSaleView;

    public PromotionItemView4Grid(Context context) {
        super(context);
        setView(context);
    }

    public PromotionItemView4Grid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    private void setView(Context context) {
        setOrientation(VERTICAL);
        // These params apply only until a parent adds this view with its own layout params, which
        // replace them.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSecKillView = new PromotionSecKillView(context);
        mPromotion9_9View = new Promotion9_9View(context);
        mPromotionSaleView = new PromotionSaleView(context);
        addView(mSecKillView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mPromotion9_9View, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mPromotionSaleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 刷新格子 1（秒杀）；九块九、特卖的列表为 null 时保持原样
     */
    public void notifyGridView1(List<PromotionSecKillBean> secKillList, List<Promotion9_9Bean.FocusContextDOSBean> list9_9,
                                List<PromotionSaleBean.FocusContextDOSBean> saleList) {
        // The seckill list is passed on even when null, while the other two lists are skipped when
        // null.
        mSecKillView.setPromotionSecKill(secKillList);
        if (list9_9 != null) {
            mPromotion9_9View.setPromotion9_9(list9_9);
        }
        if (saleList != null) {
            mPromotionSaleView.setPromotionSale(saleList);
        }
    }

    /**
     * 格子 2 - 4 按位置刷新单个商品。这些格子的列表只能整体设置（notifyGridView1），没有按位置替换商品的入口，
     * 而且没有调用方把 PromotionPageBean 的 notify4Grid234 置为 true，所以这里不改动视图
     */
    public void notifyGridView234(int position, NotifyHomeWeekInfo notifyHomeWeekInfo) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The timer is resumed only after the view is attached, so it runs only while the view is
        // in a window.
        mSecKillView.resumeTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer is stopped before the parent's detach runs, so it does not keep running after
        // the view leaves the window.
        mSecKillView.stopTimer();
        super.onDetachedFromWindow();
    }
}
