/*
 * Connects the views of R.layout.activity_ms_home to the base binding's fields. The layout has no
 * includes and no observed fields, so mapBindings fills 13 slots from the root tag and the id
 * table, and the private constructor reorders them into the base parameter order. Its one dirty
 * bit is set through invalidateAll, which the constructor calls, reported by hasPendingBindings
 * and cleared by executeBindings.
 */
package com.belvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

public class ActivityMsHomeBindingImpl extends ActivityMsHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no includes; the root FrameLayout takes slot 0 and twelve views found by id take
    // slots 1 to 12, 13 in all.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.commonBgMlxyN, 1);
    sViewsWithIds.put(R.id.refreshLayout, 2);
    sViewsWithIds.put(R.id.appBarLayout, 3);
    sViewsWithIds.put(R.id.vPlaceHolder, 4);
    sViewsWithIds.put(R.id.msHomeItem1, 5);
    sViewsWithIds.put(R.id.msHomeItem2, 6);
    sViewsWithIds.put(R.id.llCommonIconTjN, 7);
    // common_icon_tj_n fills slot 8, which the constructor passes on as commonIconTjN.
    sViewsWithIds.put(R.id.common_icon_tj_n, 8);
    sViewsWithIds.put(R.id.viewPager, 9);
    sViewsWithIds.put(R.id.fl_header_back, 10);
    sViewsWithIds.put(R.id.llHeaderBtn, 11);
    sViewsWithIds.put(R.id.ivScrollTop, 12);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityMsHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityMsHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields, so onFieldChange has nothing to watch; slots are reordered to the base
    // parameter order, for example appBarLayout comes from slot 3 and viewPager from slot 9.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.FrameLayout) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[11]
        , (com.belvivo.view.MsHomeItemViewWeek) bindings[5]
        , (com.belvivo.view.MsHomeItemViewWeek) bindings[6]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
        , (android.view.View) bindings[4]
        , (com.calrolix.lib.base.view.NoScrollViewPager) bindings[9]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag; setting it and calling requestRebind schedules executeBindings.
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
    // There are no observed fields, so every change report is ignored.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing is bound; clearing the bit is all that marks the binding current.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
