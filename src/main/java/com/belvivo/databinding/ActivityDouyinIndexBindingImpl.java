/*
 * Fills the superclass's view fields from a nine-slot array built by mapBindings and keeps the
 * included header binding refreshed with this one. Unlike the other implementations in this set,
 * the header is included inside slot 1, a FrameLayout, rather than directly under the root. The
 * binding has no variables. mDirtyFlags records only header changes and the first full rebind, and
 * each rebind only runs the header binding.
 */
package com.belvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

public class ActivityDouyinIndexBindingImpl extends ActivityDouyinIndexBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots: 0 is the root LinearLayout, 1 the FrameLayout that holds the header include, 2 the
    // header binding, and 3 to 8 the views with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(1, 
        new String[] {"header_layout_include_white_bg_back_gray"},
        new int[] {2},
        new int[] {R.layout.header_layout_include_white_bg_back_gray});
    // For example, R.id.vpHandbagPrd goes into slot 8, the last one, which the constructor casts
    // to NoScrollViewPager.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivSearch, 3);
    sViewsWithIds.put(R.id.refreshLayout, 4);
    sViewsWithIds.put(R.id.appbar, 5);
    sViewsWithIds.put(R.id.dyBanner, 6);
    sViewsWithIds.put(R.id.tabLayout, 7);
    sViewsWithIds.put(R.id.vpHandbagPrd, 8);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.FrameLayout mboundView1;

  public ActivityDouyinIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityDouyinIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There is 1 observed local field, the header. Arguments follow the superclass parameter
    // order, so slot 5, the app bar, is read first.
    super(bindingComponent, root, 1
        , (com.google.android.material.appbar.AppBarLayout) bindings[5]
        , (com.belvivo.view.AppWrapHeightXBanner) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) bindings[2]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
        , (com.flyco.tablayout.SlidingTabLayout) bindings[7]
        , (com.calrolix.lib.base.view.NoScrollViewPager) bindings[8]
        );
    // Registers the header as contained, so its changes reach onFieldChange as localFieldId 0.
    setContainedBinding(this.layoutHeader);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x2 and queues the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 1 (0x2) is the full-rebind bit; the header is invalidated by its own call.
        mDirtyFlags = 0x2L;
    }
    layoutHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Reached only when this binding's own flags are clear.
    if (layoutHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // No variables exist here, so every id is accepted and nothing is stored.
      return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so that the header follows the same lifecycle.
    layoutHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeLayoutHeader((com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutHeader(com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding LayoutHeader, int fieldId) {
    // Only field id 0 sets bit 0x1; other ids return false and are ignored.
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
        // Cleared first, so a header change reported during execution queues another pass instead
        // of being dropped.
        mDirtyFlags = 0;
    }
    executeBindingsOn(layoutHeader);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): layoutHeader
      flag 1 (0x2L): null
  flag mapping end*/
}
