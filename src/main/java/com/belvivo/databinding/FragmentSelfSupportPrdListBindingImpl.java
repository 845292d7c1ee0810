/*
 * Fills the view fields of FragmentSelfSupportPrdListBinding from the inflated
 * fragment_self_support_prd_list layout and runs an empty bind cycle. The static id table gives
 * each named view a slot from 1 to 10, and the root takes slot 0. The constructor casts each slot
 * to its view type for the base class. With no variables and no observed fields, the dirty flag
 * only records whether a rebind is pending.
 */
package com.belvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

public class FragmentSelfSupportPrdListBindingImpl extends FragmentSelfSupportPrdListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // There are no includes, so this table alone decides the slots; for example,
    // R.id.mRefreshLayout goes to slot 8, which the constructor casts to SmartRefreshLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvSelfSupportSortTypeComposite, 1);
    sViewsWithIds.put(R.id.llSelfSupportSortTypeSale, 2);
    sViewsWithIds.put(R.id.tvSelfSupportSortTypeSale, 3);
    sViewsWithIds.put(R.id.ivSelfSupportSortTypeSale, 4);
    sViewsWithIds.put(R.id.llSelfSupportSortTypePrice, 5);
    sViewsWithIds.put(R.id.tvSelfSupportSortTypePrice, 6);
    sViewsWithIds.put(R.id.ivSelfSupportSortTypePrice, 7);
    sViewsWithIds.put(R.id.mRefreshLayout, 8);
    sViewsWithIds.put(R.id.rvPrdSelfSupportList, 9);
    sViewsWithIds.put(R.id.ivScrollTop, 10);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentSelfSupportPrdListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots: the root plus the ten views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentSelfSupportPrdListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No fields are observed, and the casts follow the base constructor's parameter order, so slot
    // 10 (ivScrollTop) comes first and slot 1 comes eighth.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[2]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets flag 0 so that the first frame runs executeBindings.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only clears the flag, because there is nothing to bind.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
