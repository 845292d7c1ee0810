/*
 * Fills the fans binding from one walk over the tree and keeps both nested bindings, the header
 * and the empty-list placeholder, in step with it. The static tables put the root in slot 0, a
 * FrameLayout without an id in slot 1, the two include bindings in slots 2 and 3, and the id'd
 * views in slots 4 to 11. One dirty-flag word, guarded by synchronized(this), records whether a
 * rebind is due. invalidateAll, lifecycle-owner changes and executeBindings are each passed on to
 * both children in the same order: header first, then the empty list.
 */
package com.belvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belvivo.BR;
import com.belvivo.R;

public class ActivityMyFansBindingImpl extends ActivityMyFansBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots, matching the 12 passed to mapBindings; include indexes name the parent
        // slot, and the arrays give the slot that receives the child binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The header is included directly in the root (slot 0) and its binding lands in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"header_layout_include_white_bg_back_gray"},
            new int[] {2},
            new int[] {R.layout.header_layout_include_white_bg_back_gray});
        // The empty-list include sits inside the FrameLayout in slot 1, not in the root, and its
        // binding lands in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"include_layout_empty_data_list"},
            new int[] {3},
            new int[] {R.layout.include_layout_empty_data_list});
        // Maps each view id to its slot; for example, R.id.rvFansList goes to slot 10, which the
        // constructor casts to RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvFansAll, 4);
        sViewsWithIds.put(R.id.llFansGrade, 5);
        sViewsWithIds.put(R.id.tvFansGrade, 6);
        sViewsWithIds.put(R.id.ivFansGrade, 7);
        sViewsWithIds.put(R.id.tvFansCount, 8);
        sViewsWithIds.put(R.id.refreshLayout, 9);
        sViewsWithIds.put(R.id.rvFansList, 10);
        sViewsWithIds.put(R.id.vPopupBg, 11);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Has no id, so it is reached only through its slot; it is kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivityMyFansBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMyFansBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: id 0 is the header and id 1 the empty list. The casts follow
        // the superclass's parameter order, which is why bindings[3] comes before bindings[2].
        super(bindingComponent, root, 2
            , (com.belvivo.databinding.IncludeLayoutEmptyDataListBinding) bindings[3]
            , (com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[11]
            );
        // Both unnamed containers lose the tags used during mapping before setRootTag tags the
        // root with this binding.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers both includes as children so they are treated as part of this binding.
        setContainedBinding(this.includeEmptyList);
        setContainedBinding(this.includeHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2 in the mapping below, the refresh flag with no variable; the
                // children's bits 0x1 and 0x2 are left unset because each child is invalidated
                // directly below.
                mDirtyFlags = 0x4L;
        }
        includeHeader.invalidateAll();
        includeEmptyList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock, then each child in turn; any pending child
            // makes the whole binding report pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and ignores the value, since the layout declares no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both children receive the same owner so their lifecycle-aware bindings stop and start
        // together with this one.
        super.setLifecycleOwner(lifecycleOwner);
        includeHeader.setLifecycleOwner(lifecycleOwner);
        includeEmptyList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the order of the observed fields: 0 for the header, 1 for the empty
        // list.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHeader((com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) object, fieldId);
            case 1 :
                return onChangeIncludeEmptyList((com.belvivo.databinding.IncludeLayoutEmptyDataListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHeader(com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding IncludeHeader, int fieldId) {
        switch (fieldId) {
            // Only a BR._all change sets bit 0x1; other field ids leave the flags as they are and
            // return false.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeEmptyList(com.belvivo.databinding.IncludeLayoutEmptyDataListBinding IncludeEmptyList, int fieldId) {
        switch (fieldId) {
            // Same rule as for the header, but sets bit 0x2.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared first, so a change that arrives while the children execute is recorded and
            // leads to another pass.
            mDirtyFlags = 0;
        }
        // Flushes the header's pending bindings now, then the empty list's, in the same order as
        // invalidateAll.
        executeBindingsOn(includeHeader);
        executeBindingsOn(includeEmptyList);
    }
    /**
     * All ones at construction, so the binding counts as dirty until the constructor's
     * invalidateAll sets it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeHeader
        flag 1 (0x2L): includeEmptyList
        flag 2 (0x4L): null
    flag mapping end*/
}
