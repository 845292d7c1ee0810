/*
 * Finds the views of activity_ysy_my_kehu once at construction and keeps the header and empty-list
 * child bindings in step with its own. The static tables let mapBindings fill a ten-slot array,
 * and the constructor passes it to the parent's fields. A dirty-flag word records pending work.
 * Invalidation, pending checks, lifecycle owners and executeBindings are forwarded to both
 * children, since the layout evaluates no expressions of its own.
 */
package com.belvivo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivo.BR;
import com.belvivo.R;

public class ActivityYsyMyKehuBindingImpl extends ActivityYsyMyKehuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root ConstraintLayout, 1 the FrameLayout, 2 and 3 the includes, and
        // 4 to 9 the views listed in sViewsWithIds; the count must equal the 10 given to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The header include sits inside the root view in slot 0, and its binding goes to slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"header_layout_include_white_bg_back_gray"},
            new int[] {2},
            new int[] {R.layout.header_layout_include_white_bg_back_gray});
        // The empty-list include sits inside the FrameLayout in slot 1, and its binding goes to
        // slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"include_layout_empty_data_list_ysy"},
            new int[] {3},
            new int[] {R.layout.include_layout_empty_data_list_ysy});
        // Maps each view id to its slot: the add action gets 4, the search row 5 to 7, the refresh
        // layout 8 and the list 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvAddKehu, 4);
        sViewsWithIds.put(R.id.bgItemSearch, 5);
        sViewsWithIds.put(R.id.ivItemSearch, 6);
        sViewsWithIds.put(R.id.etItemSearch, 7);
        sViewsWithIds.put(R.id.refreshLayout, 8);
        sViewsWithIds.put(R.id.rvHandbagDetail, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivityYsyMyKehuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityYsyMyKehuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the observed fields handled in onFieldChange. The arguments follow the
        // parent's alphabetical parameter order, so slot numbers jump: bgItemSearch from slot 5
        // comes first, while tvAddKehu from slot 4 comes last.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[5]
            , (com.belvivo.view.XEditTextWithClear) bindings[7]
            , (com.belvivo.databinding.IncludeLayoutEmptyDataListYsyBinding) bindings[3]
            , (com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.belvivo.view.DrawableTextView) bindings[4]
            );
        // Makes this binding the container of each child, so a rebind request from a child goes
        // through this one.
        setContainedBinding(this.includeEmptyList);
        setContainedBinding(this.includeHeader);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the lookup tag on views that carry no id and are kept only as private fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later bind on that view finds this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 2, the whole-binding flag, replacing the all-ones start value, then
                // invalidates both children before requesting a rebind.
                mDirtyFlags = 0x4L;
        }
        includeHeader.invalidateAll();
        includeEmptyList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock; the children are asked afterwards, and either one
            // with work makes this return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHeader((com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) object, fieldId);
            case 1 :
                return onChangeIncludeEmptyList((com.belvivo.databinding.IncludeLayoutEmptyDataListYsyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHeader(HeaderLayoutIncludeWhiteBgBackGrayBinding IncludeHeader, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0x1; any other property id of the header
        // is reported as not handled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeEmptyList(IncludeLayoutEmptyDataListYsyBinding IncludeEmptyList, int fieldId) {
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
        // Clears every flag before running the children, so an invalidation arriving during the
        // run sets fresh bits for the next pass.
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
