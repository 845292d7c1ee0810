/*
 * Holds two values for a QuickItemBinder row. setData and setData2 store their value until the
 * first convert and afterwards pass it straight to setViewContent or setViewContent2. convert runs
 * the subclass's bindViewHolder before it applies anything held.
 */
package com.belvivo.itembinder;

import android.content.Context;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.LogUtils;

/**
 * Two-value binder. Unlike the other bases, convert does not clear mTempData1 or mTempData2, so a
 * value held before binding is applied again on every convert.
 */
public abstract class BaseItem2Binder<T, K1, K2> extends QuickItemBinder<T> {

    protected K1 mTempData1;

    protected K2 mTempData2;

    protected Context context;

    /**
     * Nothing in this class resets it after the first convert, so the setters switch to direct
     * delivery for good.
     */
    protected boolean alreadyOnBindView;

    @Override
    public void convert(BaseViewHolder holder, T o) {
        context = holder.itemView.getContext();
        LogUtils.i("ItemBinderConvert", "BaseItem2Binder convert...... T " + o);
        bindViewHolder(holder, o);
        alreadyOnBindView = true;

        // A value held from before binding stays applied on every convert until a setter called
        // after binding clears it. After that call, later converts apply nothing.
        if (mTempData1 != null) {
            setViewContent(mTempData1, this);
        }

        if (mTempData2 != null) {
            setViewContent2(mTempData2, this);
        }

    }

    public abstract void bindViewHolder(BaseViewHolder holder, T o);


    public void setData(K1 data) {
        LogUtils.d("ItemBinderConvert", "BaseItem2Binder setData ");
        if (!alreadyOnBindView) {
            mTempData1 = data;
        } else {
            // The held value is cleared here, so later converts stop re-applying the value stored
            // before binding.
            mTempData1 = null;
            setViewContent(data, this);
        }
    }

    protected abstract void setViewContent(K1 data, BaseItem2Binder baseItemBinder2);


    public void setData2(K2 data) {
        if (!alreadyOnBindView) {
            mTempData2 = data;
        } else {
            mTempData2 = null;
            setViewContent2(data, this);
        }
    }

    /**
     * Unlike setViewContent, this is not abstract and takes Object. The default body ignores the
     * value, so a subclass must override it to show the second value.
     */
    public void setViewContent2(Object data, BaseItem2Binder baseItem2Binder) {

    }


}
