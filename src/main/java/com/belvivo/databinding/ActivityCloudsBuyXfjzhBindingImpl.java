/*
 * Concrete binding for activity_clouds_buy_xfjzh that resolves its views into an 8-slot array,
 * hands them to the parent's fields and links the single header include into its own updates. It
 * binds no expressions itself, so a rebind just clears its dirty bits and then runs pending work
 * on the header. Invalidation, pending-work checks and lifecycle owner changes are forwarded to
 * the header. mDirtyFlags is read and written under the instance lock.
 */
package com.belvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvivo.R;

public class ActivityCloudsBuyXfjzhBindingImpl extends ActivityCloudsBuyXfjzhBinding {

    /**
     * 8 slots in all; the header include found under slot 0 (the root) is stored at slot 1.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"header_layout_include_trans_bg_back_gray"},
            new int[] {1},
            new int[] {R.layout.header_layout_include_trans_bg_back_gray});
        // The six id-matched views fill slots 2 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvAmount, 2);
        sViewsWithIds.put(R.id.tvYjgPhone, 3);
        sViewsWithIds.put(R.id.tvYjgNickName, 4);
        sViewsWithIds.put(R.id.etTransferAmount, 5);
        sViewsWithIds.put(R.id.etPwd, 6);
        sViewsWithIds.put(R.id.tvXfjzh, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityCloudsBuyXfjzhBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all 8 slots in one pass over the tree using the tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCloudsBuyXfjzhBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the header, which is case 0 in onFieldChange;
        // arguments follow the parent's parameter order, so etPwd comes from slot 6 and tvXfjzh
        // from slot 7.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[6]
            , (com.belvivo.view.MoneyEditText) bindings[5]
            , (com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBinding) bindings[1]
            , (com.calrolix.lib.base.view.NoPaddingTextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (com.belvivo.view.DrawableTextView) bindings[4]
            , (com.belvivo.view.DrawableTextView) bindings[3]
            );
        // Links the header binding to this one, so its updates run from here.
        setContainedBinding(this.includeHeader);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root layout.
        this.rootLayout.setTag(null);
        // Tags the root with this binding, so a later bind on that view can find it.
        setRootTag(root);
        // Runs after the field initializer, so the all-ones start value becomes 0x2 here and the
        // first bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With one include, the own-state bit is 0x2, one position lower than in layouts
                // with two includes.
                mDirtyFlags = 0x2L;
        }
        includeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock, then the header is asked; either one pending
        // returns true.
        synchronized(this) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id, keeps nothing and returns true in every case.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header, is routed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHeader((com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHeader(com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBinding IncludeHeader, int fieldId) {
        // Only field id 0 of the header sets bit 0x1; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Bits are cleared before the header runs, so a bit set during that run stays set for
            // the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeHeader);
    }
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
