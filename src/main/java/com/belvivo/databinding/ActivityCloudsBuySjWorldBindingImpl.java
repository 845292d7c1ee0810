/*
 * Binds a screen whose root is a LinearLayout holding one included header binding and eighteen
 * id-mapped views: resizable check boxes, plain Views, two edit fields, a LinearLayout and several
 * TextViews. They are exposed to the abstract parent as typed fields. Construction maps the
 * inflated tree into a 20-slot array, hands the slots to the parent, links the header, then
 * invalidates everything. mDirtyFlags is set by invalidateAll and by header changes, read by
 * hasPendingBindings, and cleared by executeBindings. executeBindings writes nothing to this
 * layout's own views; it only re-runs the header's bindings.
 */
package com.belvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

public class ActivityCloudsBuySjWorldBindingImpl extends ActivityCloudsBuySjWorldBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Twenty slots: index 0 is the root, 1 is the included header, and 2 to 19 are the views
    // listed in sViewsWithIds below.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    // The view at slot 0 includes the header layout, and that include's binding is placed in slot
    // 1 of the array.
    sIncludes.setIncludes(0, 
        new String[] {"header_layout_include_trans_bg_back_gray"},
        new int[] {1},
        new int[] {R.layout.header_layout_include_trans_bg_back_gray});
    // Maps each view id to its slot in the bindings array; the private constructor casts by these
    // same indices, so a slot changed here must change there too.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cbXfq, 2);
    sViewsWithIds.put(R.id.btnXfq, 3);
    sViewsWithIds.put(R.id.cbZcb, 4);
    sViewsWithIds.put(R.id.btnZcb, 5);
    sViewsWithIds.put(R.id.llCoupon, 6);
    sViewsWithIds.put(R.id.cb450, 7);
    sViewsWithIds.put(R.id.btn450, 8);
    sViewsWithIds.put(R.id.cb500, 9);
    sViewsWithIds.put(R.id.btn500, 10);
    sViewsWithIds.put(R.id.cbOther, 11);
    sViewsWithIds.put(R.id.btnOther, 12);
    sViewsWithIds.put(R.id.tvAccount, 13);
    sViewsWithIds.put(R.id.tvNickName, 14);
    sViewsWithIds.put(R.id.tvTransferAmountTitle, 15);
    sViewsWithIds.put(R.id.etTransferAmount, 16);
    sViewsWithIds.put(R.id.tvPwdTitle, 17);
    sViewsWithIds.put(R.id.etPwd, 18);
    sViewsWithIds.put(R.id.tvSj, 19);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * mapBindings walks root once and fills a 20-entry array from the include and id tables above;
   * the private constructor then unpacks it.
   */
  public ActivityCloudsBuySjWorldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private ActivityCloudsBuySjWorldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields, and only the header (local field 0) is
    // watched. Each cast follows the slot map: bindings[8] is the view with id btn450, and
    // bindings[1] is the header binding.
    super(bindingComponent, root, 1
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[5]
        , (com.belvivo.view.ResizableCheckBox) bindings[7]
        , (com.belvivo.view.ResizableCheckBox) bindings[9]
        , (com.belvivo.view.ResizableCheckBox) bindings[11]
        , (com.belvivo.view.ResizableCheckBox) bindings[2]
        , (com.belvivo.view.ResizableCheckBox) bindings[4]
        , (android.widget.EditText) bindings[18]
        , (com.belvivo.view.MoneyEditText) bindings[16]
        , (com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[15]
        );
    // Marks the header as contained in this binding, so its rebinds are driven from here.
    setContainedBinding(this.includeHeader);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on root so later lookups of that view find this instance.
    setRootTag(root);
    // mDirtyFlags is all ones from its field initialiser at this point, and invalidateAll replaces
    // that with 0x2.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is flag 1, the catch-all bit; assignment replaces any pending header bit rather than
        // adding to it.
        mDirtyFlags = 0x2L;
    }
    // The header keeps its own flags in its own binding, so it is invalidated separately.
    includeHeader.invalidateAll();
    requestRebind();
  }

  /**
   * Returns true if any bit here is set or the header has pending work. After executeBindings
   * leaves 0 and the header is clean, it returns false.
   */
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

  /**
   * Stores nothing: every variable id is accepted, ignored and answered with true.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  /**
   * Passes the owner down so the header follows the same lifecycle.
   */
  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeHeader.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Only local field 0, the header, is tracked; any other id returns false, so no rebind is
   * requested.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeIncludeHeader((com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 sets flag 0 (0x1); other field ids leave the flags alone and return false.
   * Starting from 0, a header change gives 0x1, so hasPendingBindings becomes true.
   */
  private boolean onChangeIncludeHeader(com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBinding IncludeHeader, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  /**
   * Clears the bits under the lock before running the header, so a change raised during that
   * rebind sets a fresh bit and is kept for the next pass.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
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
