/*
 * Connects the handbag screen's inflated view tree to typed view references and keeps its one
 * included header binding in step with it. The two static tables tell mapBindings which array slot
 * each view goes into. The public constructor passes the filled array to the private one, which
 * hands the views to the superclass and starts a full rebind. One dirty-flag word, guarded by
 * synchronized(this), is set by invalidateAll and by header changes, read by hasPendingBindings,
 * and cleared by executeBindings, which then runs the header's own bindings.
 */
package com.belvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

public class ActivityMyHandbagBindingImpl extends ActivityMyHandbagBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The array has 27 slots: slot 0 is the root LinearLayout, slot 1 is the included header
    // binding, and slots 2 to 26 are the 25 views listed in sViewsWithIds below.
    sIncludes = new ViewDataBinding.IncludedLayouts(27);
    // The include is looked up under the view in slot 0, and its binding is stored in slot 1. The
    // private constructor passes that slot as includeHeader.
    sIncludes.setIncludes(0, 
        new String[] {"header_layout_include_white_bg_back_gray"},
        new int[] {1},
        new int[] {R.layout.header_layout_include_white_bg_back_gray});
    // Maps each view id to its array slot. For example, R.id.tvDiffFans goes to slot 13, which the
    // private constructor casts to NoPaddingTextView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llHandbagAvatar, 2);
    sViewsWithIds.put(R.id.ivHandbagAvatar, 3);
    sViewsWithIds.put(R.id.llHandbagNickName, 4);
    sViewsWithIds.put(R.id.tvHandbagNickName, 5);
    sViewsWithIds.put(R.id.clHandbagLevel, 6);
    sViewsWithIds.put(R.id.flHandbagLevel0, 7);
    sViewsWithIds.put(R.id.ivHandbagCurrentLevel, 8);
    sViewsWithIds.put(R.id.tvHandbagCurrentLevel, 9);
    sViewsWithIds.put(R.id.tvHandbagLevelTitle, 10);
    sViewsWithIds.put(R.id.tvHandbagLevelDesc, 11);
    sViewsWithIds.put(R.id.durationHandbagVip, 12);
    sViewsWithIds.put(R.id.tvDiffFans, 13);
    sViewsWithIds.put(R.id.imgOpenHandbagVip, 14);
    sViewsWithIds.put(R.id.clIncomeDetail, 15);
    sViewsWithIds.put(R.id.itemIncomeDetail, 16);
    sViewsWithIds.put(R.id.llCumulativeIncome, 17);
    sViewsWithIds.put(R.id.tvCumulativeIncome, 18);
    sViewsWithIds.put(R.id.llWaitSettle, 19);
    sViewsWithIds.put(R.id.tvWaitSettle, 20);
    sViewsWithIds.put(R.id.llCanWithdrawal, 21);
    sViewsWithIds.put(R.id.tvCanWithdrawal, 22);
    sViewsWithIds.put(R.id.vIncomeDetailLine, 23);
    sViewsWithIds.put(R.id.barVipFans, 24);
    sViewsWithIds.put(R.id.barSurplusQuantity, 25);
    sViewsWithIds.put(R.id.barSurplusMember, 26);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Walks the view tree under root once and fills the 27-slot array from the two static tables,
   * then delegates to the private constructor.
   */
  public ActivityMyHandbagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }
  private ActivityMyHandbagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves observer slot 0 for the header, which matches case 0 in
    // onFieldChange. Each cast must match the view type in the layout, or a ClassCastException is
    // thrown here.
    super(bindingComponent, root, 1
        , (com.belvivo.view.SettingBar) bindings[26]
        , (com.belvivo.view.SettingBar) bindings[25]
        , (com.belvivo.view.SettingBar) bindings[24]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (android.widget.ProgressBar) bindings[12]
        , (android.widget.FrameLayout) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
        , (com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[18]
        , (com.calrolix.lib.base.view.NoPaddingTextView) bindings[13]
        , (com.calrolix.lib.base.view.NoPaddingTextView) bindings[9]
        , (com.calrolix.lib.base.view.NoPaddingTextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (com.calrolix.lib.base.view.NoPaddingTextView) bindings[5]
        , (android.widget.TextView) bindings[20]
        , (android.view.View) bindings[23]
        );
    // Makes this binding the header's container, so rebind requests raised by the header are
    // routed through this binding.
    setContainedBinding(this.includeHeader);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, so a later bind on the same root returns this instance
    // instead of building a new one.
    setRootTag(root);
    // Replaces the all-ones starting flag word with 0x2 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs the flags. A pending header bit 0x1 is dropped because the full
        // pass covers it.
        mDirtyFlags = 0x2L;
    }
    // The header is invalidated as well, so the next pass rebinds it fully and not just the parts
    // it had marked dirty.
    includeHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Checks this binding's own flags under the lock first, then asks the header. Either one being
    // dirty counts as pending.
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

  /**
   * Ignores both arguments and returns true for every id. No field of this class is changed.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the header the same owner, so both bindings observe against one lifecycle.
    includeHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0 is the header. Any other id reports no change.
    switch (localFieldId) {
        case 0 :
            return onChangeIncludeHeader((com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeHeader(com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding IncludeHeader, int fieldId) {
    // Only fieldId 0 sets bit 0x1. For example, after invalidateAll leaves 0x2, a header change
    // makes the flags 0x3 until executeBindings resets them to 0.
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
        // Flags are zeroed under the lock before any work. A change that arrives during the pass
        // then sets fresh bits and is not lost.
        mDirtyFlags = 0;
    }
    // No view property is written here; the pass only runs the header's pending bindings.
    executeBindingsOn(includeHeader);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeHeader
      flag 1 (0x2L): null
  flag mapping end*/
}
