/*
 * Builds the handbag icon binding by mapping one root ConstraintLayout and four image views found
 * by id into a five-slot array. The array is then handed, index by index, to the parent
 * constructor. With no variables or observed fields, binding is limited to clearing one dirty bit,
 * which the constructor sets through invalidateAll.
 */
package com.belvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

public class IncludeLayoutHandbagIconItemBindingImpl extends IncludeLayoutHandbagIconItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps to a fixed slot from 1 to 4. Slot 0 is kept for the root, so these slots decide
    // which array entry each field receives.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iconHandbagBrand, 1);
    sViewsWithIds.put(R.id.iconHandbagMonth, 2);
    sViewsWithIds.put(R.id.iconHandbagVipZone, 3);
    sViewsWithIds.put(R.id.iconOpenHandbagVip, 4);
  }

  public IncludeLayoutHandbagIconItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The size of 5 covers the root plus the four id-mapped icons. Adding an id needs a larger
    // count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private IncludeLayoutHandbagIconItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow slot order: 0 is the container, and 1 to 4 follow the id map above.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        );
    // Only the root's tag is cleared, because the icons were located by id.
    this.clIconItem.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, since the local field count is 0, so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
