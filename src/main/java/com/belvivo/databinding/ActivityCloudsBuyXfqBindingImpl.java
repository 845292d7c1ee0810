/*
 * Concrete binding for activity_clouds_buy_xfq that resolves its views into a 7-slot array, passes
 * them to the parent's fields, and links the header and empty-list includes into its own update
 * cycle. With no expressions of its own, a rebind clears its dirty bits and then runs pending work
 * on both includes. Invalidation, pending-work checks and lifecycle owner changes reach both
 * includes, so the screen refreshes as one unit. mDirtyFlags is read and written under the
 * instance lock.
 */
package com.belvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvivo.R;

public class ActivityCloudsBuyXfqBindingImpl extends ActivityCloudsBuyXfqBinding {

    /**
     * 7 slots: the header include under slot 0 (the root) is stored at slot 2, and the empty-list
     * include under slot 1 (the frame) at slot 3.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"header_layout_include_trans_bg_back_gray"},
            new int[] {2},
            new int[] {R.layout.header_layout_include_trans_bg_back_gray});
        sIncludes.setIncludes(1, 
            new String[] {"include_layout_empty_data_list"},
            new int[] {3},
            new int[] {R.layout.include_layout_empty_data_list});
        // The three views matched by id take slots 4, 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_bg_jb_n, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.rvHandbagDetail, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout frameLayout;

    public ActivityCloudsBuyXfqBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One pass of mapBindings fills every slot; the private constructor only casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCloudsBuyXfqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields, header and empty list, matching cases 0 and 1 below; arguments
        // follow the parent's parameter order, not slot order.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.belvivo.databinding.IncludeLayoutEmptyDataListBinding) bindings[3]
            , (com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBinding) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // Links both includes to this binding so their updates run from here.
        setContainedBinding(this.includeEmptyList);
        setContainedBinding(this.includeHeader);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        // Tags the root with this binding for later bind lookups on the same view.
        setRootTag(root);
        // Runs after the field initializer, so the all-ones start value becomes 0x4 and the first
        // bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the own-state bit 0x4; each include is invalidated by its own call
                // below.
                mDirtyFlags = 0x4L;
        }
        includeHeader.invalidateAll();
        includeEmptyList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked first under the lock, then each include; any pending work returns
        // true.
        synchronized(this) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeHeader.setLifecycleOwner(lifecycleOwner);
        includeEmptyList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id, stores nothing and returns true in every case.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header, 1 the empty list; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHeader((com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBinding) object, fieldId);
            case 1 :
                return onChangeIncludeEmptyList((com.belvivo.databinding.IncludeLayoutEmptyDataListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHeader(com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBinding IncludeHeader, int fieldId) {
        // Field id 0 of the header sets bit 0x1; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeEmptyList(com.belvivo.databinding.IncludeLayoutEmptyDataListBinding IncludeEmptyList, int fieldId) {
        // Field id 0 of the empty list sets bit 0x2; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Bits are cleared before the includes run, so a bit set during their run stays set
            // for the next pass.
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
