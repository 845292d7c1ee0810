/*
 * Wires the live-preparation views into the base binding's fields and keeps the back header
 * binding in step. Static tables describe ten slots, and the constructor has mapBindings fill them
 * and places each in the superclass's parameter order. mDirtyFlags, guarded by this object's lock,
 * marks the header stale with 0x1 and everything with 0x2 until executeBindings clears it.
 */
package com.belvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

public class ActivityAddLivePrepareBindingImpl extends ActivityAddLivePrepareBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ten slots: 0 is the root FrameLayout, 1 is the back-header include inside it, and 2 to 9 are
    // the id-mapped views below.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0, 
        new String[] {"header_layout_include_trans_bg_back_white"},
        new int[] {1},
        new int[] {R.layout.header_layout_include_trans_bg_back_white});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bgAddLivePrepare, 2);
    sViewsWithIds.put(R.id.ivLiveCover, 3);
    sViewsWithIds.put(R.id.tvChooseCover, 4);
    sViewsWithIds.put(R.id.clPrepareRoomTheme, 5);
    sViewsWithIds.put(R.id.etRoomTheme, 6);
    sViewsWithIds.put(R.id.tvLivePrepareTime, 7);
    sViewsWithIds.put(R.id.ivLivePrepareTime, 8);
    sViewsWithIds.put(R.id.tvAddLivePrepare, 9);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityAddLivePrepareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityAddLivePrepareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Example of the reorder: ivLivePrepareTime is slot 8 but the sixth view parameter, and
    // tvAddLivePrepare, slot 9, is the seventh.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.EditText) bindings[6]
        , (com.belvivo.databinding.HeaderLayoutIncludeTransBgBackWhiteBinding) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        );
    // Connects includeBack so a rebind it asks for reaches this binding.
    setContainedBinding(this.includeBack);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Drops the marker tag that let mapBindings find the root; setRootTag then records this
    // binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 means everything is stale; the header is invalidated on its own, and requestRebind
        // schedules executeBindings.
        mDirtyFlags = 0x2L;
    }
    includeBack.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (includeBack.hasPendingBindings()) {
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
    // The nested header gets the same lifecycle owner as this binding.
    includeBack.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeIncludeBack((com.belvivo.databinding.HeaderLayoutIncludeTransBgBackWhiteBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeBack(com.belvivo.databinding.HeaderLayoutIncludeTransBgBackWhiteBinding IncludeBack, int fieldId) {
    // Only fieldId 0, the whole header changing, sets 0x1; other ids return false and request no
    // rebind.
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
        // Cleared before the header runs, so a change marked during that run stays set for the
        // next pass.
        mDirtyFlags = 0;
    }
    executeBindingsOn(includeBack);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeBack
      flag 1 (0x2L): null
  flag mapping end*/
}
