/*
 * Concrete binding for a screen whose root LinearLayout holds one included header and twenty
 * id-tagged views. The static tables place these in a 22-slot array, and the private constructor
 * hands that array to the superclass fields. No layout variables are bound, so mDirtyFlags only
 * records whole-binding work (0x2) or header work (0x1). invalidateAll sets it and requests a
 * rebind, hasPendingBindings reads it together with the header's state, and executeBindings clears
 * it and runs the header's pending bindings.
 */
package com.belvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

public class ActivityYsyMyKehuDetailBindingImpl extends ActivityYsyMyKehuDetailBinding {

  /**
   * Slot 0, the root, includes the header layout, whose binding lands in slot 1; 22 is the total
   * slot count and matches the count given to mapBindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(22);
    sIncludes.setIncludes(0, 
        new String[] {"header_layout_include_white_bg_back_gray"},
        new int[] {1},
        new int[] {R.layout.header_layout_include_white_bg_back_gray});
    // Maps view ids to slots 2 through 21; a view left out of this table would leave its slot
    // null.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clInfo1, 2);
    sViewsWithIds.put(R.id.tvTitleName, 3);
    sViewsWithIds.put(R.id.tvName, 4);
    sViewsWithIds.put(R.id.tvCopyName, 5);
    sViewsWithIds.put(R.id.tvCopyNameLine, 6);
    sViewsWithIds.put(R.id.tvTitlePhone, 7);
    sViewsWithIds.put(R.id.tvPhone, 8);
    sViewsWithIds.put(R.id.tvCopyPhone, 9);
    sViewsWithIds.put(R.id.tvCopyPhoneLine, 10);
    sViewsWithIds.put(R.id.tvTitleAddress, 11);
    sViewsWithIds.put(R.id.tvAddress, 12);
    sViewsWithIds.put(R.id.tvCopyAddr, 13);
    sViewsWithIds.put(R.id.tvCopyAddrLine, 14);
    sViewsWithIds.put(R.id.clInfo2, 15);
    sViewsWithIds.put(R.id.tvTitleLevel, 16);
    sViewsWithIds.put(R.id.tvLevel, 17);
    sViewsWithIds.put(R.id.tvTitleNum, 18);
    sViewsWithIds.put(R.id.tvNum, 19);
    sViewsWithIds.put(R.id.tvAmount, 20);
    sViewsWithIds.put(R.id.tvOk, 21);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * mapBindings walks the tree under root and returns the slot array, with index 0 the root
   * LinearLayout and index 1 the header binding.
   */
  public ActivityYsyMyKehuDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private ActivityYsyMyKehuDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves observable id 0 for the header. Arguments follow the superclass
    // parameter order, not slot order, so bindings[12] is passed before bindings[20].
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) bindings[1]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[13]
        , (android.view.View) bindings[14]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.view.View) bindings[10]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[7]
        );
    // Routes the header binding's rebind requests through this binding.
    setContainedBinding(this.includeHeader);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's binding tag; setRootTag then tags root with this binding so it can be
    // found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Field initializers have run by now, so the all-ones mDirtyFlags is replaced with 0x2 here.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, dropping any pending 0x1 header bit in favour of the
        // whole-binding bit.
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
    if (includeHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Ignores both arguments and returns true for every variable id; nothing is stored.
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
    // Only field id 0 sets bit 0x1 and reports a change; any other id leaves the flags as they
    // were.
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
        // Flags are cleared before the header runs, so bits set during its pass stay set for the
        // next one.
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
