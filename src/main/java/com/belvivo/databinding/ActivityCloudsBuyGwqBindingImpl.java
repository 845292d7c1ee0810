/*
 * Builds the concrete binding for activity_clouds_buy_gwq. Static tables let mapBindings fill a
 * seven-slot array, and the private constructor casts the slots into the parent's fields, keeping
 * the root ConstraintLayout and a FrameLayout privately. Changes to the header set bit 0x1 of
 * mDirtyFlags, changes to the empty-list binding set 0x2, and 0x4 marks a full invalidation. A
 * rebind clears the flags and then runs the header's and the empty list's pending bindings; both
 * includes share the lifecycle owner and are checked by hasPendingBindings.
 */
package com.belvivo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCloudsBuyGwqBindingImpl extends ActivityCloudsBuyGwqBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 root ConstraintLayout, 1 FrameLayout, 2 header, 3 empty list, 4 to 6 the
        // views with ids below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The header is included inside the root at index 0 and stored at slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"header_layout_include_trans_bg_back_gray"},
            new int[] {2},
            new int[] {com.belvivo.R.layout.header_layout_include_trans_bg_back_gray});
        // The empty-list layout is included inside the FrameLayout at index 1 and stored at slot
        // 3.
        sIncludes.setIncludes(1, 
            new String[] {"include_layout_empty_data_list"},
            new int[] {3},
            new int[] {com.belvivo.R.layout.include_layout_empty_data_list});
        sViewsWithIds = new android.util.SparseIntArray();
        // For example R.id.common_bg_jb_n fills slot 4, which the private constructor casts to
        // AppCompatImageView and passes first, as commonBgJbN.
        sViewsWithIds.put(com.belvivo.R.id.common_bg_jb_n, 4);
        sViewsWithIds.put(com.belvivo.R.id.refreshLayout, 5);
        sViewsWithIds.put(com.belvivo.R.id.rvHandbagDetail, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivityCloudsBuyGwqBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCloudsBuyGwqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 matches the two cases in onFieldChange; the slots are reordered to the parent's
        // parameter order, not slot order.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.belvivo.databinding.IncludeLayoutEmptyDataListBinding) bindings[3]
            , (com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBinding) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // Links both includes to this binding, so a rebind either one requests is routed through
        // this binding.
        setContainedBinding(this.includeEmptyList);
        setContainedBinding(this.includeHeader);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is left, replacing the all-ones start value; both includes are
                // invalidated before one rebind is scheduled.
                mDirtyFlags = 0x4L;
        }
        includeHeader.invalidateAll();
        includeEmptyList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, then each include, so pending work in any one of them
        // counts.
        if (includeHeader.hasPendingBindings()) {
            return true;
        }
        if (includeEmptyList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeHeader.setLifecycleOwner(lifecycleOwner);
        includeEmptyList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header and 1 the empty list; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHeader((com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBinding) object, fieldId);
            case 1 :
                return onChangeIncludeEmptyList((com.belvivo.databinding.IncludeLayoutEmptyDataListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHeader(com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBinding IncludeHeader, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeEmptyList(com.belvivo.databinding.IncludeLayoutEmptyDataListBinding IncludeEmptyList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 belongs to the empty-list binding; returning true makes the base
                    // schedule a rebind.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the includes run, so a change flagged during their rebind stays
            // pending for the next pass.
            mDirtyFlags = 0;
        }
        // The header's pending bindings run before the empty list's.
        executeBindingsOn(includeHeader);
        executeBindingsOn(includeEmptyList);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeHeader
        flag 1 (0x2L): includeEmptyList
        flag 2 (0x4L): null
    flag mapping end*/
}
