/*
 * Binds the same layout concretely: it finds every view once, links the two included bindings and
 * tracks changes as bits in mDirtyFlags. Construction maps the view tree into a six-slot array,
 * hands the slots to the parent constructor and then calls invalidateAll so that a first pass
 * runs. A change in either include sets its bit through onFieldChange. executeBindings then clears
 * the bits and lets each include apply its own updates, because this binding sets nothing of its
 * own.
 */
package com.belvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

public class ActivityCloudsBuyDhqBindingImpl extends ActivityCloudsBuyDhqBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 0 and 1 hold the tagged LinearLayout and FrameLayout, slots 2 and 3 the header and
    // empty-list includes, and slots 4 and 5 the views found by id. This size must match the count
    // passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // The header include sits inside the view in slot 0, and its binding is stored in slot 2.
    sIncludes.setIncludes(0, 
        new String[] {"header_layout_include_trans_bg_back_gray"},
        new int[] {2},
        new int[] {R.layout.header_layout_include_trans_bg_back_gray});
    // The empty-list include sits inside the FrameLayout in slot 1, and its binding is stored in
    // slot 3.
    sIncludes.setIncludes(1, 
        new String[] {"include_layout_empty_data_list"},
        new int[] {3},
        new int[] {R.layout.include_layout_empty_data_list});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refreshLayout, 4);
    sViewsWithIds.put(R.id.rvHandbagDetail, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.FrameLayout mboundView1;

  public ActivityCloudsBuyDhqBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityCloudsBuyDhqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 reserves ids 0 and 1 for the two included bindings that
    // setContainedBinding registers.
    super(bindingComponent, root, 2
        , (com.belvivo.databinding.IncludeLayoutEmptyDataListBinding) bindings[3]
        , (com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBinding) bindings[2]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
    setContainedBinding(this.includeHeader);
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
        // The field initializer sets all 64 bits, and this call from the constructor narrows them
        // to 0x4. That value is nonzero, so hasPendingBindings stays true until the first
        // executeBindings.
        mDirtyFlags = 0x4L;
    }
    includeHeader.invalidateAll();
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
    if (includeHeader.hasPendingBindings()) {
        return true;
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
    includeHeader.setLifecycleOwner(lifecycleOwner);
    includeEmptyList.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeIncludeHeader((com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBinding) object, fieldId);
        case 1 :
            return onChangeIncludeEmptyList((com.belvivo.databinding.IncludeLayoutEmptyDataListBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeHeader(com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBinding IncludeHeader, int fieldId) {
    // Only fieldId 0, the id for a change to the whole object, marks the header dirty, and other
    // ids are ignored.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeIncludeEmptyList(com.belvivo.databinding.IncludeLayoutEmptyDataListBinding IncludeEmptyList, int fieldId) {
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
