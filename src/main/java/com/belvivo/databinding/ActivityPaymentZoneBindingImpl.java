/*
 * Connects the views of the inflated payment-zone layout to the typed fields of
 * ActivityPaymentZoneBinding. The constructor maps the view tree into a 13-slot array using the
 * static include and id tables, passes the slots to the superclass, and then calls invalidateAll
 * so that a first rebind is scheduled. The included empty-list binding is the only child.
 * Invalidation, the lifecycle owner, pending checks and executeBindings are all forwarded to it,
 * while mDirtyFlags, guarded by this object's monitor, records what is pending.
 */
package com.belvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

public class ActivityPaymentZoneBindingImpl extends ActivityPaymentZoneBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    // Slot 1, the inner FrameLayout, holds the include_layout_empty_data_list include, and its
    // binding is stored in slot 2, which the constructor reads back as bindings[2].
    sIncludes.setIncludes(1, 
        new String[] {"include_layout_empty_data_list"},
        new int[] {2},
        new int[] {R.layout.include_layout_empty_data_list});
    // Maps each view id to an array slot, so mapBindings puts the banner at 10, the tab layout at
    // 11 and the pager at 12. Slots 0 and 1 have no id here and are the two views whose tags the
    // constructor clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bgPaymentImg, 3);
    sViewsWithIds.put(R.id.fl_header_back, 4);
    sViewsWithIds.put(R.id.tv_header_title, 5);
    sViewsWithIds.put(R.id.llSearchBar, 6);
    sViewsWithIds.put(R.id.ivItemSearch, 7);
    sViewsWithIds.put(R.id.etItemSearch, 8);
    sViewsWithIds.put(R.id.refreshLayout, 9);
    sViewsWithIds.put(R.id.paymentBanner, 10);
    sViewsWithIds.put(R.id.mPaymentZoneTabLayout, 11);
    sViewsWithIds.put(R.id.vpPaymentZone, 12);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.widget.FrameLayout mboundView1;

  public ActivityPaymentZoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityPaymentZoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves one observable slot, the one onFieldChange handles as
    // includeEmptyList. The arguments follow the superclass parameter order, not the slot order.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.EditText) bindings[8]
        , (android.widget.FrameLayout) bindings[4]
        , (com.belvivo.databinding.IncludeLayoutEmptyDataListBinding) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[6]
        , (com.belvivo.view.RedCustomTabLayout) bindings[11]
        , (com.stx.xhb.androidx.XBanner) bindings[10]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (com.calrolix.lib.base.view.NoScrollViewPager) bindings[12]
        );
    setContainedBinding(this.includeEmptyList);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Drops the tag that mapBindings used to locate this view, now that the view is held in a
    // field.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2L is the bit that only invalidateAll sets. Assigning it rather than OR-ing it also
        // replaces the all-ones starting value of the field.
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
    // Pending work in the child counts as pending here, so waiting on this binding also covers the
    // included layout.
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
                // Sets bit 0x1. If 0x2 was already pending from invalidateAll, the flags become
                // 0x3, and either bit makes hasPendingBindings return true.
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Flags are cleared before the child runs, so a change reported during executeBindingsOn
        // sets a fresh bit instead of being wiped.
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
