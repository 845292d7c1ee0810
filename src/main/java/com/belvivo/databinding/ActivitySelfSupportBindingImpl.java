/*
 * Connects the self-support layout's views to the fields of ActivitySelfSupportBinding and
 * coordinates two included child bindings, search and the empty list. The constructor maps twelve
 * slots, registers both children, clears the tags of the three container views and calls
 * invalidateAll. mDirtyFlags uses 0x1 for search, 0x2 for the empty list and 0x4 for the
 * whole-binding bit. Every public operation forwards to search first and then to the empty list.
 */
package com.belvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

public class ActivitySelfSupportBindingImpl extends ActivitySelfSupportBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are twelve slots: 0 is the root FrameLayout, 1 a LinearLayout, 2 a FrameLayout, 3 and
    // 4 the search and empty-list includes, and 5 to 11 the views with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    // The search include sits in the LinearLayout at slot 1 and the empty-list include in the
    // FrameLayout at slot 2, so the two includes have different parents.
    sIncludes.setIncludes(1, 
        new String[] {"layout_header_search_self_support"},
        new int[] {3},
        new int[] {R.layout.layout_header_search_self_support});
    sIncludes.setIncludes(2, 
        new String[] {"include_layout_empty_data_list"},
        new int[] {4},
        new int[] {R.layout.include_layout_empty_data_list});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bgSelfSupportTop, 5);
    sViewsWithIds.put(R.id.fl_header_back, 6);
    sViewsWithIds.put(R.id.refreshLayout, 7);
    sViewsWithIds.put(R.id.mSelfSupportBanner, 8);
    sViewsWithIds.put(R.id.mSelfSupportCommendView, 9);
    sViewsWithIds.put(R.id.mSelfSupportTabLayout, 10);
    sViewsWithIds.put(R.id.vpSelfSupport, 11);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @NonNull
  private final android.widget.FrameLayout mboundView2;

  public ActivitySelfSupportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivitySelfSupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields are reserved, one for each included binding, matching the two onFieldChange
    // cases.
    super(bindingComponent, root, 2
        , (com.belvivo.view.AutoRatioImage) bindings[5]
        , (android.widget.FrameLayout) bindings[6]
        , (com.belvivo.databinding.IncludeLayoutEmptyDataListBinding) bindings[4]
        , (com.belvivo.databinding.LayoutHeaderSearchSelfSupportBinding) bindings[3]
        , (com.stx.xhb.androidx.XBanner) bindings[8]
        , (com.belvivo.view.SelfSupportRecommendView) bindings[9]
        , (com.belvivo.view.RedCustomTabLayout) bindings[10]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
        , (com.calrolix.lib.base.view.NoScrollViewPager) bindings[11]
        );
    // Both children are registered before invalidateAll runs, so the first invalidation reaches
    // bindings that are already attached to this one.
    setContainedBinding(this.includeSearch);
    setContainedBinding(this.includeEmptyList);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.FrameLayout) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4L is the whole-binding bit. The child bits 0x1 and 0x2 stay clear until a change is
        // reported.
        mDirtyFlags = 0x4L;
    }
    includeSearch.invalidateAll();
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
    // This returns true at the first source of work: own flags, then search, then the empty list.
    if (includeSearch.hasPendingBindings()) {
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
    includeSearch.setLifecycleOwner(lifecycleOwner);
    includeEmptyList.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        // localFieldId 0 is handled as search and 1 as the empty list. For example, a field-0
        // change from the empty list with 0x4 pending gives 0x4 | 0x2 = 0x6.
        case 0 :
            return onChangeIncludeSearch((com.belvivo.databinding.LayoutHeaderSearchSelfSupportBinding) object, fieldId);
        case 1 :
            return onChangeIncludeEmptyList((com.belvivo.databinding.IncludeLayoutEmptyDataListBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeSearch(com.belvivo.databinding.LayoutHeaderSearchSelfSupportBinding IncludeSearch, int fieldId) {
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
        // One assignment clears all three bits. No view in this class reads the flags, so the only
        // work left is each child's bindings.
        mDirtyFlags = 0;
    }
    // Search runs before the empty list, matching the order used in invalidateAll and
    // hasPendingBindings.
    executeBindingsOn(includeSearch);
    executeBindingsOn(includeEmptyList);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeSearch
      flag 1 (0x2L): includeEmptyList
      flag 2 (0x4L): null
  flag mapping end*/
}
