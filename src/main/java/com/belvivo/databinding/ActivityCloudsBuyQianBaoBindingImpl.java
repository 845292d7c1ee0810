/*
 * Fills the fields of the parent binding from the views found in activity_clouds_buy_qian_bao and
 * keeps the included header in step with it. The static tables describe six slots: slot 0 is the
 * root ConstraintLayout, slot 1 is the header, and slots 2 to 5 are views found by id. A single
 * long of dirty flags tracks pending work. invalidateAll sets 0x2, a whole-object change from the
 * header adds 0x1, and executeBindings zeroes the flags before rebinding the header.
 */
package com.belvivo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivo.BR;
import com.belvivo.R;

public class ActivityCloudsBuyQianBaoBindingImpl extends ActivityCloudsBuyQianBaoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Sized to the same six slots that mapBindings fills below, and every slot index in these
    // tables must stay under that count.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
        new String[] {"header_layout_include_trans_bg_back_gray"},
        new int[] {1},
        new int[] {R.layout.header_layout_include_trans_bg_back_gray});
    sViewsWithIds = new android.util.SparseIntArray();
    // Worked example: etTransferAddress lands in bindings[2] and is passed as the second EditText
    // argument of the parent constructor, after etPwd from bindings[3].
    sViewsWithIds.put(R.id.etTransferAddress, 2);
    sViewsWithIds.put(R.id.etPwd, 3);
    sViewsWithIds.put(R.id.tvDeleteAddress, 4);
    sViewsWithIds.put(R.id.tvBindAddress, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityCloudsBuyQianBaoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityCloudsBuyQianBaoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of local observable fields. The only one, id 0, is the header, and it is
    // handled by case 0 in onFieldChange.
    super(bindingComponent, root, 1
      , (android.widget.EditText) bindings[3]
      , (android.widget.EditText) bindings[2]
      , (com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBinding) bindings[1]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[4]
      );
    // Registers the header as a child, so its changes reach onFieldChange and executeBindings can
    // rebind it.
    setContainedBinding(this.includeHeader);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // mapBindings has already used this tag to find the root, so it is cleared here.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, which replaces the all-ones value from the field initializer.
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
    // Also reports pending work when only the header is dirty and this binding's own flags are
    // zero.
    if (includeHeader.hasPendingBindings()) {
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
    // Forwarded so the header observes with the same owner as this binding.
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
    switch (fieldId) {
      // Only a whole-object change marks the header dirty. Any other field id returns false and
      // leaves the flags as they are.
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
        // Flags are cleared before the header runs, so a change raised during that run sets a
        // fresh bit and is not lost.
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
