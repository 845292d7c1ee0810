/*
 * Concrete binding for activity_bank_list. mapBindings fills a five-slot array holding the root,
 * the header include and three id views, and the constructor casts each slot into its field. A
 * single long of dirty bits, read and written under synchronized(this), tracks pending work: bit
 * 0x1 marks a change in the header and 0x2 marks invalidateAll. The layout has no expressions, so
 * executeBindings only clears the bits and runs the header's pending bindings.
 */
package com.belvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

public class ActivityBankListBindingImpl extends ActivityBankListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are five slots: 0 is the root, 1 is the header, and 2 to 4 are the views mapped below.
    // This matches the 5 given to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
            new String[] {"header_layout_include_white_bg_back_gray"},
            new int[] {1},
            new int[] {com.belvivo.R.layout.header_layout_include_white_bg_back_gray});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mRefreshLayout, 2);
    sViewsWithIds.put(R.id.rvCartList, 3);
    sViewsWithIds.put(R.id.addBank, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityBankListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityBankListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves observed field 0 for includeHeader, which is the only case
    // onFieldChange handles.
    super(bindingComponent, root, 1
      , (android.widget.TextView) bindings[4]
      , (com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) bindings[1]
      , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
      , (com.belvivo.swipe.recyclerview.SwipeRecyclerView) bindings[3]
      );
    setContainedBinding(this.includeHeader);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Ends construction with the full-refresh bit set and a rebind scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // A header with pending work keeps this binding pending too, because executeBindings runs the
    // header.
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
            return onChangeIncludeHeader((com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeHeader(com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding IncludeHeader, int fieldId) {
    // field id 0 stands for "all fields changed"
    if (fieldId == 0) {
        synchronized(this) {
                // ORs the bit so that a pending full refresh (0x2) is kept.
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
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
