/*
 * Maps the relationship screen's eleven view slots and keeps its transparent-background header
 * binding rebinding together with it. The static tables drive a single mapBindings walk, and the
 * private constructor reorders the slots into the superclass fields. The flag word, read and
 * written under synchronized(this), is set by invalidateAll and header changes and cleared by
 * executeBindings before the header's bindings run.
 */
package com.belvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

public class ActivityMyRelationshipBindingImpl extends ActivityMyRelationshipBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The array has 11 slots: 0 is the root, 1 the header, 2 the refresh layout, 3 to 6 the first
    // icon, text, phone and copy group, and 7 to 10 the second group.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // The include under slot 0 is placed in slot 1 as a trans-bg header binding.
    sIncludes.setIncludes(0, 
        new String[] {"header_layout_include_trans_bg_back_gray"},
        new int[] {1},
        new int[] {R.layout.header_layout_include_trans_bg_back_gray});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refreshLayout, 2);
    sViewsWithIds.put(R.id.userIcon1, 3);
    sViewsWithIds.put(R.id.tvText1, 4);
    sViewsWithIds.put(R.id.tvPhoneNo1, 5);
    sViewsWithIds.put(R.id.tvCopyPhoneNo1, 6);
    sViewsWithIds.put(R.id.userIcon2, 7);
    sViewsWithIds.put(R.id.tvText2, 8);
    sViewsWithIds.put(R.id.tvPhoneNo2, 9);
    sViewsWithIds.put(R.id.tvCopyPhoneNo2, 10);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityMyRelationshipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Fills all 11 slots in one walk of the tree under root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityMyRelationshipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered to match the superclass parameters. For example, tvCopyPhoneNo1 takes
    // slot 6 and tvCopyPhoneNo2 slot 10, both ahead of the phone labels in slots 5 and 9.
    super(bindingComponent, root, 1
        , (com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBinding) bindings[1]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        );
    // Routes the header's rebind requests through this binding.
    setContainedBinding(this.includeHeader);
    // Slot 0 is the root view itself. It is kept privately because the superclass has no field for
    // it.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on root, so a later bind on root finds it.
    setRootTag(root);
    // Moves the flags from all-ones to the full-rebind bit and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment also drops any pending header bit, since the full pass covers it.
        mDirtyFlags = 0x2L;
    }
    // The header is invalidated too, so the next pass rebinds it completely.
    includeHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Own flags are checked first, then the header's; either one being dirty counts as pending.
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
      // Returns true for any id and ignores the value.
      return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Shares the owner with the header binding.
    includeHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Field 0 is the trans-bg header, so the cast must be to that type and not the
            // white-bg one.
            return onChangeIncludeHeader((com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeHeader(com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBinding IncludeHeader, int fieldId) {
    // Only field id 0 sets 0x1; for example, 0x2 becomes 0x3.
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
        // Zeroing under the lock first means a change during the pass starts a new one.
        mDirtyFlags = 0;
    }
    // The only work in the pass is the header's pending bindings.
    executeBindingsOn(includeHeader);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeHeader
      flag 1 (0x2L): null
  flag mapping end*/
}
