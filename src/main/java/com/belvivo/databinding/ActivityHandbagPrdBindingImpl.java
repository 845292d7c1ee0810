/*
 * Connects the views of R.layout.activity_handbag_prd to typed fields and keeps its two included
 * layouts, a header and a handbag icon item, in step with this binding. The static tables tell
 * mapBindings which of 11 slots each tagged view, include and id-bearing view fills, and the
 * private constructor casts those slots into the base fields, registers both includes and calls
 * invalidateAll. After that, mDirtyFlags is read and written only under the instance lock.
 * hasPendingBindings reports it together with the includes' own pending state, and executeBindings
 * clears it and runs both includes.
 */
package com.belvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

public class ActivityHandbagPrdBindingImpl extends ActivityHandbagPrdBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Eleven slots: 0 to 2 are the tagged root, FrameLayout and inner LinearLayout, 3 and 4 hold
    // the two includes, and 5 to 10 hold the views looked up by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // The header layout included inside the FrameLayout at slot 1 lands in slot 3, which the
    // constructor casts to the header binding; the icon item inside slot 2 lands in slot 4.
    sIncludes.setIncludes(1, 
        new String[] {"header_layout_include_white_bg_back_gray"},
        new int[] {3},
        new int[] {R.layout.header_layout_include_white_bg_back_gray});
    sIncludes.setIncludes(2, 
        new String[] {"include_layout_handbag_icon_item"},
        new int[] {4},
        new int[] {R.layout.include_layout_handbag_icon_item});
    // Maps each view id to its slot; for example icHeaderShare goes to slot 5, which the
    // constructor passes on as an AppCompatImageView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icHeaderShare, 5);
    sViewsWithIds.put(R.id.ivItemSearch, 6);
    sViewsWithIds.put(R.id.etItemSearch, 7);
    sViewsWithIds.put(R.id.refreshLayout, 8);
    sViewsWithIds.put(R.id.handbagPrdBanner, 9);
    sViewsWithIds.put(R.id.vpHandbagPrd, 10);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.FrameLayout mboundView1;
  @NonNull
  private final android.widget.LinearLayout mboundView2;

  /**
   * mapBindings walks root and fills the 11-slot array before the private constructor runs.
   */
  public ActivityHandbagPrdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityHandbagPrdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of local fields onFieldChange watches, one per include; slots are listed
    // in the base constructor's parameter order, not slot order, so a wrong position puts a view
    // into the wrong field or fails its cast.
    super(bindingComponent, root, 2
        , (android.widget.EditText) bindings[7]
        , (com.stx.xhb.androidx.XBanner) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (com.belvivo.databinding.IncludeLayoutHandbagIconItemBinding) bindings[4]
        , (com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
        , (com.calrolix.lib.base.view.NoScrollViewPager) bindings[10]
        );
    // Registers each include as a child of this binding; this must come before invalidateAll,
    // which calls into both includes.
    setContainedBinding(this.includeHeader);
    setContainedBinding(this.includeHandbagIconItem);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag mapBindings used to find this view, leaving the view's tag free.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    // Stores this binding on the root view so later lookups of the root return it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 2, the whole-layout flag, and drops any earlier bits; the includes are
        // invalidated separately right after.
        mDirtyFlags = 0x4L;
    }
    includeHeader.invalidateAll();
    includeHandbagIconItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending if any local bit is set or either include has work of its own; the include checks
    // run outside the lock.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (includeHeader.hasPendingBindings()) {
        return true;
    }
    if (includeHandbagIconItem.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // This layout declares no variables; any id is accepted and nothing is stored.
      return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Passes the owner on to both includes so they follow the same lifecycle as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    includeHeader.setLifecycleOwner(lifecycleOwner);
    includeHandbagIconItem.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0 is the header include and 1 the icon item; any other id changes nothing and
    // returns false.
    switch (localFieldId) {
        case 0 :
            return onChangeIncludeHeader((com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) object, fieldId);
        case 1 :
            return onChangeIncludeHandbagIconItem((com.belvivo.databinding.IncludeLayoutHandbagIconItemBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeHeader(com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding IncludeHeader, int fieldId) {
    // Only field id 0 sets bit 0; once set, hasPendingBindings returns true until executeBindings
    // clears it.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeIncludeHandbagIconItem(com.belvivo.databinding.IncludeLayoutHandbagIconItemBinding IncludeHandbagIconItem, int fieldId) {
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
        // Clears every bit without reading them, so each run rebinds both includes whichever flag
        // caused it.
        mDirtyFlags = 0;
    }
    executeBindingsOn(includeHeader);
    executeBindingsOn(includeHandbagIconItem);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeHeader
      flag 1 (0x2L): includeHandbagIconItem
      flag 2 (0x4L): null
  flag mapping end*/
}
