/*
 * Fills the abstract child-account binding from one walk over the inflated tree and keeps the
 * nested header binding in step with it. Two static tables tell mapBindings where each view goes
 * in the array: slot 0 is the root ConstraintLayout, slot 1 the header's binding, and slots 2 to
 * 12 the views that have ids. The only state is one dirty-flag word, read and written under
 * synchronized(this); invalidateAll, onFieldChange and executeBindings set or clear it, and each
 * of these steps is also passed on to includeHeader. The layout has no variables, so a rebind only
 * runs the header's bindings.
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

public class ActivityMyChildAccountBindingImpl extends ActivityMyChildAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 13 is the total slot count and must match the 13 passed to mapBindings in the
        // constructor; a new view in the layout needs both to grow.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Include index 0 means the include sits directly in the root view (slot 0), and its
        // binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"header_layout_include_trans_bg_back_white"},
            new int[] {1},
            new int[] {R.layout.header_layout_include_trans_bg_back_white});
        // Maps each view id to its array slot, and the constructor reads bindings[n] with the same
        // numbers: for example, R.id.tvName goes to slot 8, which becomes the tvName field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_fzdl_bg_n, 2);
        sViewsWithIds.put(R.id.clTopInfo, 3);
        sViewsWithIds.put(R.id.llCurrenAc, 4);
        sViewsWithIds.put(R.id.opensubAc, 5);
        sViewsWithIds.put(R.id.clTopInfo2, 6);
        sViewsWithIds.put(R.id.ivChildAccount, 7);
        sViewsWithIds.put(R.id.tvName, 8);
        sViewsWithIds.put(R.id.tvChildAccount, 9);
        sViewsWithIds.put(R.id.rvHandbagDetail, 10);
        sViewsWithIds.put(R.id.ll_cart_list_empty, 11);
        sViewsWithIds.put(R.id.iv_cart_list_empty, 12);
    }
    /**
     * The root view is kept here only so its tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityMyChildAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns a 13-element array that the private
        // constructor casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMyChildAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields, just the header, handled as localFieldId 0 in
        // onFieldChange. The casts follow the superclass's parameter order, so the slot numbers
        // jump around.
        super(bindingComponent, root, 1
            , (com.belvivo.view.RoundedConstraintLayout) bindings[3]
            , (com.belvivo.view.RoundedConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.belvivo.databinding.HeaderLayoutIncludeTransBgBackWhiteBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (com.belvivo.view.RoundedFrameLayout) bindings[4]
            , (com.belvivo.view.DrawableTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.calrolix.lib.base.view.NoPaddingTextView) bindings[9]
            , (com.calrolix.lib.base.view.NoPaddingTextView) bindings[8]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that the mapping step used to find this view; setRootTag then tags the
        // root with this binding, so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        // Registers the header as a child of this binding so that it is tracked as part of this
        // binding.
        setContainedBinding(this.includeHeader);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1 in the mapping below, a full refresh with no variable behind it;
                // the header bit 0x1 stays unset because includeHeader.invalidateAll below handles
                // the header itself.
                mDirtyFlags = 0x2L;
        }
        includeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock first, and only then asks the header, so a dirty
            // parent answers without touching the child.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and ignores the value, since the layout declares no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the header's lifecycle-aware bindings follow the same owner as
        // this one.
        includeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is the only observed local field, the included header; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHeader((com.belvivo.databinding.HeaderLayoutIncludeTransBgBackWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHeader(com.belvivo.databinding.HeaderLayoutIncludeTransBgBackWhiteBinding IncludeHeader, int fieldId) {
        switch (fieldId) {
            // Only a BR._all change marks the header bit and asks for a rebind; any other field id
            // returns false and changes nothing.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the work runs, so a change during execution sets them again
            // and leads to another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings right away, as part of this pass.
        executeBindingsOn(includeHeader);
    }
    /**
     * Starts as all ones so the binding counts as dirty until the constructor's invalidateAll
     * narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
