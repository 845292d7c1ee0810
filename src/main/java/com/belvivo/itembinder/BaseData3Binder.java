/*
 * Base for QuickItemBinder rows that show one list item plus up to three extra values, which may
 * arrive before or after the row is first bound. Before the first convert, setData, setData2 and
 * setData3 only store their value. convert first lets the subclass look up its views through
 * bindViewHolder, then applies each stored value through setViewContent, setViewContent2 and
 * setViewContent3 in that order and clears it. After that, the setters apply values at once.
 * Nothing in this class resets alreadyOnBindView, so once true it stays true.
 */
package com.belvivo.itembinder;

import android.content.Context;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.LogUtils;

public abstract class BaseData3Binder<T, K1, K2, K3> extends QuickItemBinder<T> {

    protected K1 mTempData1;

    protected K2 mTempData2;

    protected K3 mTempData3;

    protected Context context;

    /**
     * Becomes true during the first convert and decides whether the setters store a value or apply
     * it.
     */
    protected boolean alreadyOnBindView;

    /**
     * 将RecyclerView的数据作为普通数据使用该类进行展示
     * 相应的数据可通过 setData、setData2 或者 setData3 方法进行设置
     */
    @Override
    public void convert(BaseViewHolder holder, T o) {
        context = holder.itemView.getContext();
        LogUtils.i("ItemBinderConvert", "BaseData3Binder convert...... T " + o);
        bindViewHolder(holder, o);
        // The flag is set after bindViewHolder, so content methods that run later find the
        // subclass's views already looked up.
        alreadyOnBindView = true;

        // A null means nothing is pending, so a null passed before binding is never delivered.
        if (mTempData1 != null) {
            setViewContent(mTempData1, this);
            mTempData1 = null;
        }

        if (mTempData2 != null) {
            setViewContent2(mTempData2, this);
            mTempData2 = null;
        }

        if (mTempData3 != null) {
            setViewContent3(mTempData3, this);
            mTempData3 = null;
        }

    }

    public abstract void bindViewHolder(BaseViewHolder holder, T o);


    public void setData(K1 data) {
        LogUtils.d("ItemBinderConvert", "BaseData3Binder setData ");
        // Before the first bind, each call overwrites the value held, so only the last one is
        // applied. Example: setData(a) then setData(b) leads to a single setViewContent(b) in
        // convert.
        if (!alreadyOnBindView) {
            mTempData1 = data;
        } else {
            mTempData1 = null;
            setViewContent(data, this);
        }
    }

    protected abstract void setViewContent(K1 data, BaseData3Binder baseItemBinder2);


    public void setData2(K2 data) {
        if (!alreadyOnBindView) {
            mTempData2 = data;
        } else {
            mTempData2 = null;
            setViewContent2(data, this);
        }
    }

    protected abstract void setViewContent2(K2 data, BaseData3Binder baseItem2Binder);


    public void setData3(K3 data) {
        if (!alreadyOnBindView) {
            mTempData3 = data;
        } else {
            mTempData3 = null;
            setViewContent3(data, this);
        }
    }

    protected abstract void setViewContent3(K3 data, BaseData3Binder baseItem2Binder);


}
