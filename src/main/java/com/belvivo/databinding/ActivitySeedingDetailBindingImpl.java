/*
 * Connects the seeding-detail layout's views to the fields of ActivitySeedingDetailBinding. The
 * constructor maps twelve slots using the include and id tables, passes them up in the superclass
 * parameter order, registers the empty-list child and calls invalidateAll to schedule the first
 * rebind. That child is the only nested binding, so invalidation, pending checks, the lifecycle
 * owner and executeBindings each forward to it. mDirtyFlags uses 0x1 for child changes and 0x2 for
 * the bit set by invalidateAll.
 */
package com.belvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

public class ActivitySeedingDetailBindingImpl extends ActivitySeedingDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are twelve slots: 0 is the root LinearLayout, 1 the FrameLayout holding the empty-list
    // include stored at 2, and 3 to 11 the views with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(1, 
        new String[] {"include_layout_empty_data_list"},
        new int[] {2},
        new int[] {R.layout.include_layout_empty_data_list});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_header_back, 3);
    sViewsWithIds.put(R.id.tv_header_title, 4);
    sViewsWithIds.put(R.id.mSmartRefreshLayout, 5);
    sViewsWithIds.put(R.id.rvSeedingContent, 6);
    sViewsWithIds.put(R.id.mSeedingCommentView, 7);
    sViewsWithIds.put(R.id.clShareSeeding, 8);
    sViewsWithIds.put(R.id.tvSendSeedingComment, 9);
    sViewsWithIds.put(R.id.tvEvaluateSeeding, 10);
    sViewsWithIds.put(R.id.tvShareSeeding, 11);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.FrameLayout mboundView1;

  public ActivitySeedingDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivitySeedingDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the superclass parameter order, so slot 8 (clShareSeeding) goes first
    // and slot 2 (the include) third.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.FrameLayout) bindings[3]
        , (com.belvivo.databinding.IncludeLayoutEmptyDataListBinding) bindings[2]
        , (com.belvivo.view.SeedingCommentView) bindings[7]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        );
    // Registers the empty-list binding as a child, so its rebind requests are routed through this
    // binding.
    setContainedBinding(this.includeEmptyList);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2L replaces the all-ones starting value of the field and leaves only the bit
        // that invalidateAll sets.
        mDirtyFlags = 0x2L;
    }
    includeEmptyList.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (includeEmptyList.hasPendingBindings()) {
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
    // The included binding gets the same lifecycle owner, so any lifecycle-aware observers in it
    // follow this binding's owner.
    includeEmptyList.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeIncludeEmptyList((com.belvivo.databinding.IncludeLayoutEmptyDataListBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeEmptyList(com.belvivo.databinding.IncludeLayoutEmptyDataListBinding IncludeEmptyList, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                // A field-0 change from the child sets 0x1. If 0x2 is already pending, the flags
                // read 0x3 until executeBindings runs.
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Flags are cleared before the child runs, so a change reported while it executes sets a
        // new bit and is kept for the next pass.
        mDirtyFlags = 0;
    }
    executeBindingsOn(includeEmptyList);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeEmptyList
      flag 1 (0x2L): null
  flag mapping end*/
}
