/*
 * Concrete binding for the search header: it maps the inflated view tree into an array, passes the
 * three id-tagged views to the abstract parent and keeps the root ConstraintLayout itself. It
 * binds no variables and observes no fields, so the dirty-flag cycle only moves from its all-ones
 * start to 1 in the constructor, and to 0 once executeBindings runs.
 */
package com.belvivo.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

@SuppressLint("RestrictedApi")
public class LayoutHeaderSearchSelfSupportBindingImpl extends LayoutHeaderSearchSelfSupportBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its slot in the bindings array; slot 0 is reserved for the root view.
    sViewsWithIds.put(R.id.bgItemSearch, 1);
    sViewsWithIds.put(R.id.ivItemSearch, 2);
    sViewsWithIds.put(R.id.etItemSearch, 3);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

  public LayoutHeaderSearchSelfSupportBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 4 sizes the array for the root plus the three views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LayoutHeaderSearchSelfSupportBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots follow the parent constructor's order (background, edit text, image), hence indices 1,
    // 3, 2.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (com.belvivo.view.XEditTextWithClear) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        );
    this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.boundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind so executeBindings runs once.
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

  /**
   * The layout declares no variables, so any id is accepted, nothing is stored and true is
   * returned.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // batch finished
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
