/*
 * Single-value version of the deferred binder. setData holds its value until the first convert has
 * called the subclass's bindViewHolder, and convert then hands the value to setDataContent once
 * and drops it. After that, setData calls setDataContent straight away.
 */
package com.belvivo.itembinder;

import android.content.Context;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.LogUtils;

public abstract class BaseDataBinder<T, K> extends QuickItemBinder<T> {

    protected K mTempData;

    protected Context context;

    protected boolean alreadyOnBindView;

    /**
     * 将RecyclerView的数据作为普通数据使用该类进行展示
     * 相应的数据可通过 setData 方法进行设置
     */
    @Override
    public void convert(BaseViewHolder holder, T o) {
        context = holder.itemView.getContext();
        LogUtils.i("BaseItemBinder", "BaseDataBinder convert...... T " + o);
        bindViewHolder(holder, o);
        // Set before the pending value is applied, so any setData call made from setDataContent is
        // applied directly.
        alreadyOnBindView = true;

        // A held null counts as nothing pending, and only the most recent value set before binding
        // is applied.
        if (mTempData != null) {
            setDataContent(mTempData, this);
            mTempData = null;
        }

    }

    public abstract void bindViewHolder(BaseViewHolder holder, T o);

    public void setData(K data) {
        LogUtils.d("BaseItemBinder", "BaseDataBinder setData ");
        if (!alreadyOnBindView) {
            mTempData = data;
        } else {
            // Here the value is applied first and the held value cleared afterwards.
            setDataContent(data, this);
            mTempData = null;
        }
    }

    protected abstract void setDataContent(K data, BaseDataBinder baseItemBinder);

}
