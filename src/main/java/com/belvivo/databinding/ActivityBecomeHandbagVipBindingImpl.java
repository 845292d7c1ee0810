/*
 * Concrete binding for activity_become_handbag_vip. mapBindings fills a six-slot array with the
 * LinearLayout root in slot 0. The constructor casts slot 1 to the header binding and slots 2 to 5
 * to the four image views. Pending work is one long of dirty bits under synchronized(this): 0x1 is
 * set when the header reports all fields changed, and 0x2 after invalidateAll. With no expressions
 * to evaluate, executeBindings just clears the bits and runs the header.
 */
package com.belvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

public class ActivityBecomeHandbagVipBindingImpl extends ActivityBecomeHandbagVipBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
            new String[] {"header_layout_include_white_bg_back_gray"},
            new int[] {1},
            new int[] {com.belvivo.R.layout.header_layout_include_white_bg_back_gray});
    sViewsWithIds = new SparseIntArray();
    // These resource ids use underscores while the fields use camelCase. The slot number, not the
    // name, decides which field each view lands in.
    sViewsWithIds.put(R.id.bg_become_handbag_vip, 2);
    sViewsWithIds.put(R.id.img_become_handbag_vip01, 3);
    sViewsWithIds.put(R.id.img_become_handbag_vip02, 4);
    sViewsWithIds.put(R.id.img_become_handbag_vip03, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityBecomeHandbagVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityBecomeHandbagVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The literal 1 is the local field count. Field 0 is the header, matching the single case in
    // onFieldChange.
    super(bindingComponent, root, 1
      , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
      , (com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) bindings[1]
      );
    // Makes this the parent binding of the header, so rebinds the header requests pass through
    // this binding.
    setContainedBinding(this.includeHeader);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Invalidates the header as well, so that a full refresh also reaches its views.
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
            return onChangeIncludeHeader((com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeHeader(com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding IncludeHeader, int fieldId) {
    // field id 0 stands for "all fields changed"
    if (fieldId == 0) {
        synchronized(this) {
                // Returning true tells ViewDataBinding that the change matters, so a rebind is
                // scheduled.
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
