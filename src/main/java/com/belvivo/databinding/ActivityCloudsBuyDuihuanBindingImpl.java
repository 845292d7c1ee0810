/*
 * Builds the concrete binding for activity_clouds_buy_duihuan: static tables tell mapBindings
 * which slot of an eleven-entry array each view and the included header go to, and the private
 * constructor casts those slots into the parent's fields. Only the header is observed; its changes
 * set bit 0x1 of mDirtyFlags, while 0x2 marks a full invalidation. A rebind clears the flags and
 * runs the header's pending bindings, and the header also gets the same lifecycle owner and is
 * polled by hasPendingBindings.
 */
package com.belvivo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCloudsBuyDuihuanBindingImpl extends ActivityCloudsBuyDuihuanBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 is the root ConstraintLayout, 1 the included header, 2 to 10 the views
        // with ids below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The include sits inside the view at index 0 and its binding is stored at slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"header_layout_include_trans_bg_back_gray"},
            new int[] {1},
            new int[] {com.belvivo.R.layout.header_layout_include_trans_bg_back_gray});
        sViewsWithIds = new android.util.SparseIntArray();
        // For example R.id.tvAmount fills slot 2, which the private constructor casts to
        // NoPaddingTextView for tvAmount.
        sViewsWithIds.put(com.belvivo.R.id.tvAmount, 2);
        sViewsWithIds.put(com.belvivo.R.id.tvYjgPhone, 3);
        sViewsWithIds.put(com.belvivo.R.id.tvYjgNickName, 4);
        sViewsWithIds.put(com.belvivo.R.id.etTransferAmount, 5);
        sViewsWithIds.put(com.belvivo.R.id.tvModifyAddress, 6);
        sViewsWithIds.put(com.belvivo.R.id.etTransferAddress, 7);
        sViewsWithIds.put(com.belvivo.R.id.etPwd, 8);
        sViewsWithIds.put(com.belvivo.R.id.tv_bili, 9);
        sViewsWithIds.put(com.belvivo.R.id.tvXfjzh, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCloudsBuyDuihuanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityCloudsBuyDuihuanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 matches the single case in onFieldChange; slots follow the parent's parameter order,
        // so bindings[8] for etPwd comes first.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (com.belvivo.view.MoneyEditText) bindings[5]
            , (com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBinding) bindings[1]
            , (com.calrolix.lib.base.view.NoPaddingTextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (com.belvivo.view.DrawableTextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (com.belvivo.view.DrawableTextView) bindings[4]
            , (com.belvivo.view.DrawableTextView) bindings[3]
            );
        // Links the header to this binding, so a rebind the header requests goes through this
        // binding.
        setContainedBinding(this.includeHeader);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only bit 0x2 stays set and the all-ones start value
                // is replaced on construction.
                mDirtyFlags = 0x2L;
        }
        includeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHeader((com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHeader(com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBinding IncludeHeader, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps other pending bits; returning true makes the base schedule a
                    // rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the header runs, so a change flagged while it rebinds stays
            // pending for the next pass.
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
