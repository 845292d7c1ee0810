/*
 * Locates the 44 slots of the activity_clouds_buy_sj layout, hands them to the parent constructor,
 * and keeps the included header in step. Slot 0 is the root ConstraintLayout, slot 1 is the
 * header, and slots 2 to 43 are views found by id through sViewsWithIds. State lives in one long
 * of dirty flags: invalidateAll sets 0x2, and a whole-object change from the header ORs in 0x1.
 * hasPendingBindings checks those flags and the header. executeBindings zeroes them before
 * rebinding the header, which is the only work a rebind does here.
 */
package com.belvivo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivo.BR;
import com.belvivo.R;

public class ActivityCloudsBuySjBindingImpl extends ActivityCloudsBuySjBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Sized to the 44 slots that mapBindings fills below, and every slot index put in
    // sViewsWithIds must stay under this count.
    sIncludes = new ViewDataBinding.IncludedLayouts(44);
    sIncludes.setIncludes(0, 
        new String[] {"header_layout_include_trans_bg_back_gray"},
        new int[] {1},
        new int[] {R.layout.header_layout_include_trans_bg_back_gray});
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots follow layout order, mostly in groups of three, for example clXfq 2, cbXfq 3, btnXfq
    // 4. cbBank 8 and btnBank 9 are a pair with no ConstraintLayout slot.
    sViewsWithIds.put(R.id.clXfq, 2);
    sViewsWithIds.put(R.id.cbXfq, 3);
    sViewsWithIds.put(R.id.btnXfq, 4);
    sViewsWithIds.put(R.id.clDhq, 5);
    sViewsWithIds.put(R.id.cbDhq, 6);
    sViewsWithIds.put(R.id.btnDhq, 7);
    sViewsWithIds.put(R.id.cbBank, 8);
    sViewsWithIds.put(R.id.btnBank, 9);
    sViewsWithIds.put(R.id.clZzq, 10);
    sViewsWithIds.put(R.id.cbZzq, 11);
    sViewsWithIds.put(R.id.btnZzq, 12);
    sViewsWithIds.put(R.id.clZfb, 13);
    sViewsWithIds.put(R.id.cbZfb, 14);
    sViewsWithIds.put(R.id.btnZfb, 15);
    sViewsWithIds.put(R.id.clYl, 16);
    sViewsWithIds.put(R.id.cbYun, 17);
    sViewsWithIds.put(R.id.btnYun, 18);
    sViewsWithIds.put(R.id.clWx, 19);
    sViewsWithIds.put(R.id.cbWx, 20);
    sViewsWithIds.put(R.id.btnWx, 21);
    sViewsWithIds.put(R.id.llCoupon, 22);
    sViewsWithIds.put(R.id.tvAccountTitle, 23);
    sViewsWithIds.put(R.id.tvAccount, 24);
    sViewsWithIds.put(R.id.tvNickNameTitle, 25);
    sViewsWithIds.put(R.id.tvNickName, 26);
    sViewsWithIds.put(R.id.tvTransferAmountTitle, 27);
    sViewsWithIds.put(R.id.etTransferAmount, 28);
    sViewsWithIds.put(R.id.tvPwdTitle, 29);
    sViewsWithIds.put(R.id.etPwd, 30);
    sViewsWithIds.put(R.id.llBank, 31);
    sViewsWithIds.put(R.id.tvBankAccountTitle, 32);
    sViewsWithIds.put(R.id.tvBankAccount, 33);
    sViewsWithIds.put(R.id.tvBankNickNameTitle, 34);
    sViewsWithIds.put(R.id.tvBankNickName, 35);
    sViewsWithIds.put(R.id.tvBankCodeTitle, 36);
    sViewsWithIds.put(R.id.tvBankCode, 37);
    // Worked example: btnAddBank maps to 38, so bindings[38] is cast to TextView and passed as the
    // first view argument of the parent constructor.
    sViewsWithIds.put(R.id.btnAddBank, 38);
    sViewsWithIds.put(R.id.etBankTransferAmount, 39);
    sViewsWithIds.put(R.id.tvPhoneCodeTitle, 40);
    sViewsWithIds.put(R.id.etPhoneCode, 41);
    sViewsWithIds.put(R.id.btnPhoneCode, 42);
    sViewsWithIds.put(R.id.tvSj, 43);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityCloudsBuySjBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
  }
  private ActivityCloudsBuySjBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent's alphabetical order, so the slot numbers jump around. Each
    // cast must match the view's type in the layout, or construction throws ClassCastException.
    super(bindingComponent, root, 1
      , (android.widget.TextView) bindings[38]
      , (android.view.View) bindings[9]
      , (android.view.View) bindings[7]
      , (android.widget.TextView) bindings[42]
      , (android.view.View) bindings[21]
      , (android.view.View) bindings[4]
      , (android.view.View) bindings[18]
      , (android.view.View) bindings[15]
      , (android.view.View) bindings[12]
      , (com.belvivo.view.ResizableCheckBox) bindings[8]
      , (com.belvivo.view.ResizableCheckBox) bindings[6]
      , (com.belvivo.view.ResizableCheckBox) bindings[20]
      , (com.belvivo.view.ResizableCheckBox) bindings[3]
      , (com.belvivo.view.ResizableCheckBox) bindings[17]
      , (com.belvivo.view.ResizableCheckBox) bindings[14]
      , (com.belvivo.view.ResizableCheckBox) bindings[11]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
      , (com.belvivo.view.MoneyEditText) bindings[39]
      , (android.widget.EditText) bindings[41]
      , (android.widget.EditText) bindings[30]
      , (com.belvivo.view.MoneyEditText) bindings[28]
      , (com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBinding) bindings[1]
      , (android.widget.LinearLayout) bindings[31]
      , (android.widget.LinearLayout) bindings[22]
      , (android.widget.TextView) bindings[24]
      , (android.widget.TextView) bindings[23]
      , (android.widget.TextView) bindings[33]
      , (android.widget.TextView) bindings[32]
      , (android.widget.TextView) bindings[37]
      , (android.widget.TextView) bindings[36]
      , (android.widget.TextView) bindings[35]
      , (android.widget.TextView) bindings[34]
      , (android.widget.TextView) bindings[26]
      , (android.widget.TextView) bindings[25]
      , (android.widget.TextView) bindings[40]
      , (android.widget.TextView) bindings[29]
      , (android.widget.TextView) bindings[43]
      , (android.widget.TextView) bindings[27]
      );
    // Registers the header as local field 0, so its changes reach onFieldChange and
    // executeBindings rebinds it.
    setContainedBinding(this.includeHeader);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // mapBindings has already used this tag to find the root, so it is cleared here.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last because it touches includeHeader and requests a rebind, and both need the fields
    // above to be set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, which replaces the all-ones value set by the field initializer.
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
    // Reports pending work even when only the header is dirty.
    if (includeHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the header observes with the same owner as this binding.
    includeHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeHeader((com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeHeader(com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBinding IncludeHeader, int fieldId) {
    switch (fieldId) {
      // Only a whole-object change sets bit 0x1. Other field ids return false and leave the flags
      // unchanged.
      case BR._all: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing before the header runs means a change raised during that run sets a new bit and
        // schedules another pass.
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
