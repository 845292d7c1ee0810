/*
 * Locates each view of activity_world_home in one pass over the inflated tree and hands it to the
 * abstract parent's fields. A 64-bit dirty mask tracks whether a rebind is pending: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it, each under the instance
 * lock. Nothing in this layout is observed or bound to a variable, so a rebind only clears the
 * mask and changes no view.
 */
package com.belvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

public class ActivityWorldHomeBindingImpl extends ActivityWorldHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, with slot 0 left for the root. A
        // view added to the layout needs a new slot here, a larger array size below and a matching
        // cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.qq_bg_dt_n, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.msHomeItem1, 3);
        sViewsWithIds.put(R.id.msHomeItem2, 4);
        sViewsWithIds.put(R.id.msHomeItem3, 5);
        sViewsWithIds.put(R.id.vPlaceHolder, 6);
        sViewsWithIds.put(R.id.flHeader, 7);
        sViewsWithIds.put(R.id.fl_header_back, 8);
        sViewsWithIds.put(R.id.iv_header_back, 9);
        sViewsWithIds.put(R.id.clSearchHomeBar, 10);
        sViewsWithIds.put(R.id.iv_home_search_icon, 11);
        sViewsWithIds.put(R.id.tvDefaultKeyword, 12);
        sViewsWithIds.put(R.id.tvSearch, 13);
        sViewsWithIds.put(R.id.tvWorldTitle, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityWorldHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 is one root slot plus the fourteen id slots above. mapBindings walks the
        // tree from root and fills each slot with the view that owns the matching id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityWorldHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing here is observed. Each cast takes its slot
        // from the table above; for example, clSearchHomeBar comes from slot 10 although it is the
        // first view argument.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.belvivo.view.WorldHomeItemViewWeek2) bindings[3]
            , (com.belvivo.view.WorldHomeItemViewWeek2) bindings[4]
            , (com.belvivo.view.WorldHomeItemViewWeek2) bindings[5]
            , (android.view.View) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag. setRootTag then stores this binding on the root so later
        // lookups on that view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so hasPendingBindings returns
        // true until that rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses. It replaces the all-ones value the
                // field starts with.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole rebind, since no view depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
