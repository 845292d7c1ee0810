/*
 * Finds the views of activity_ysy_my_data once at construction and keeps the bindings of its two
 * included layouts in step with its own. The static tables tell mapBindings where each include and
 * each view with an id sits, and the constructor hands the resulting array to the parent's fields.
 * A dirty-flag word records what needs rebinding. Invalidation, pending checks, lifecycle owners
 * and executeBindings are forwarded to the header and empty-list child bindings, since this layout
 * binds no expressions itself.
 */
package com.belvivo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivo.BR;
import com.belvivo.R;

public class ActivityYsyMyDataBindingImpl extends ActivityYsyMyDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root ConstraintLayout, 1 the FrameLayout, 2 the header include, 3
        // the empty-list include, 4 the refresh layout and 5 the list; the count must match the 6
        // passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The first argument is the slot of the enclosing view, so the header include sits in the
        // root (slot 0) and its binding is stored in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"header_layout_include_white_bg_back_gray"},
            new int[] {2},
            new int[] {R.layout.header_layout_include_white_bg_back_gray});
        // The empty-list include lives inside the FrameLayout in slot 1 and is stored in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"include_layout_empty_data_list"},
            new int[] {3},
            new int[] {R.layout.include_layout_empty_data_list});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.rvHandbagDetail, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivityYsyMyDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityYsyMyDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observed fields, matching ids 0 and 1 in onFieldChange; the
        // casts depend on the slot layout set in the static block.
        super(bindingComponent, root, 2
            , (com.belvivo.databinding.IncludeLayoutEmptyDataListBinding) bindings[3]
            , (com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Makes this binding the container of each child, so rebind requests from a child go
        // through this binding.
        setContainedBinding(this.includeEmptyList);
        setContainedBinding(this.includeHeader);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that marked this view for lookup, now that the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; this call replaces it
        // with 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 2, which stands for the binding as a whole, then invalidates both
                // children so they rebind too.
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
        // Asked after the lock is released; a pending child makes this binding report pending work
        // even when its own flags are zero.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeHeader.setLifecycleOwner(lifecycleOwner);
        includeEmptyList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header binding and 1 the empty-list binding; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHeader((com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) object, fieldId);
            case 1 :
                return onChangeIncludeEmptyList((com.belvivo.databinding.IncludeLayoutEmptyDataListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHeader(HeaderLayoutIncludeWhiteBgBackGrayBinding IncludeHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeEmptyList(IncludeLayoutEmptyDataListBinding IncludeEmptyList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared first, then the header and the empty-list binding are run in that
        // order.
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
