/*
 * Concrete binding for activity_bag_bag. A static table tells mapBindings where each view and the
 * included header sit in a 13-slot array, and the constructor casts those slots into the inherited
 * fields. Change tracking runs through one long of dirty bits, guarded by synchronized(this). The
 * header binding is local field 0, so its changes set bit 0x1, while invalidateAll sets 0x2.
 * executeBindings clears the bits and forwards to the header, since the layout binds no
 * expressions of its own.
 */
package com.belvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

public class ActivityBagBagBindingImpl extends ActivityBagBagBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are thirteen slots: 0 is the root, 1 is the included header, and 2 to 12 are the
    // id-bearing views listed below. This count must match the 13 passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    // Declares that the view in slot 0 contains the header layout, whose binding goes into slot 1.
    sIncludes.setIncludes(0, 
            new String[] {"header_layout_include_white_bg_back_gray"},
            new int[] {1},
            new int[] {com.belvivo.R.layout.header_layout_include_white_bg_back_gray});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icHeaderShare, 2);
    sViewsWithIds.put(R.id.llSearchBar, 3);
    sViewsWithIds.put(R.id.ivItemSearch, 4);
    sViewsWithIds.put(R.id.etItemSearch, 5);
    sViewsWithIds.put(R.id.refreshLayout, 6);
    sViewsWithIds.put(R.id.coordinatorLayout, 7);
    sViewsWithIds.put(R.id.appbar, 8);
    sViewsWithIds.put(R.id.collapsingToolbarLayout, 9);
    sViewsWithIds.put(R.id.bagBagBanner, 10);
    sViewsWithIds.put(R.id.tabLayout, 11);
    sViewsWithIds.put(R.id.vpHandbagPrd, 12);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityBagBagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityBagBagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The literal 1 is the local field count, which reserves observed field 0 for includeHeader.
    super(bindingComponent, root, 1
      , (com.google.android.material.appbar.AppBarLayout) bindings[8]
      , (com.belvivo.view.AppWrapHeightXBanner) bindings[10]
      , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[9]
      , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
      , (com.belvivo.view.XEditTextWithClear) bindings[5]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
      , (com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) bindings[1]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
      , (android.widget.LinearLayout) bindings[3]
      , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
      , (com.flyco.tablayout.SlidingTabLayout) bindings[11]
      , (com.calrolix.lib.base.view.CanScrollViewPager) bindings[12]
      );
    // Makes this binding the parent of the header binding, so a rebind the header requests is
    // handled through this binding.
    setContainedBinding(this.includeHeader);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Ends construction with the full-refresh bit set and a binding pass scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x2 alone stands for a full refresh and bit 0x1 needs
        // no separate setting.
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
    // Pending work in the header counts as pending here, because executeBindings also runs the
    // header's bindings.
    if (includeHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // This binding holds no variables, so any id and value are ignored and the call reports
      // true.
      return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that the header observes the same lifecycle as this binding.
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
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The flags are cleared before the header runs, so a change reported during that pass sets
        // a fresh bit and is not lost.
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
