/*
 * Binds the month-get layout over an inflated tree with three slots: the root LinearLayout, the
 * header include and the FrameLayout. The private constructor casts them, registers the header as
 * a child, tags the root and marks the binding dirty. There are no expressions to evaluate, so
 * executeBindings clears the flags and runs the header binding. Every other override forwards the
 * same way to that one child.
 */
package com.belvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

public class ActivityHandbagMonthGetBindingImpl extends ActivityHandbagMonthGetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, slot 1 is the header include inside the root, and slot 2 is the
    // FrameLayout.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"header_layout_include_white_bg_back_gray"},
        new int[] {1},
        new int[] {R.layout.header_layout_include_white_bg_back_gray});
    // The FrameLayout is found by its android:id and stored at slot 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.flHandbagMonthGet, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityHandbagMonthGetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 must match the IncludedLayouts size, because the constructor reads slots 0 to 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityHandbagMonthGetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 comes before slot 1 here because the base constructor takes the FrameLayout first.
    // The 1 is the single observed field, the header.
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[2]
        , (com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) bindings[1]
        );
    // Registers this binding as the parent of the header, so the header's rebinds run through it.
    setContainedBinding(this.includeHeader);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Ties this binding to root, so a later bind on the same root returns it.
    setRootTag(root);
    // Calls into includeHeader, so it is placed after super() has assigned it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the catch-all bit 0x2 is set. The header is invalidated separately on the next
        // line.
        mDirtyFlags = 0x2L;
    }
    includeHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            // Checks own bits under the lock, then asks the header outside it.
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
      // Takes no variables and returns true for any id.
      return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The header receives the same owner.
    includeHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only id 0, the header, is handled. Other ids return false.
    switch (localFieldId) {
        case 0 :
            return onChangeIncludeHeader((com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeHeader(com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding IncludeHeader, int fieldId) {
    // fieldId 0 marks bit 0x1 and returns true. Other field ids return false.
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
        // Clearing comes first, so updates made while the header executes mark the binding dirty
        // again.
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
