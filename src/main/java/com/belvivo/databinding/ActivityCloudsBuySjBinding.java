/*
 * Holds typed, final references to each id-bearing view in the activity_clouds_buy_sj layout,
 * along with the binding of its included header. Static factories inflate that layout or bind to a
 * view that is already inflated, and all of them end in inflateInternal or bind with
 * R.layout.activity_clouds_buy_sj. The concrete subclass locates the views and passes them to the
 * constructor here. Many fields come in groups that share a suffix, such as clXfq, cbXfq and
 * btnXfq.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;
import com.belvivo.view.MoneyEditText;
import com.belvivo.view.ResizableCheckBox;

public abstract class ActivityCloudsBuySjBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAddBank;

  /**
   * Typed as plain View, unlike the TextView buttons, so only View members are available without a
   * cast. The same applies to btnDhq, btnWx, btnXfq, btnYun, btnZfb and btnZzq.
   */
  @NonNull
  public final View btnBank;

  @NonNull
  public final View btnDhq;

  @NonNull
  public final TextView btnPhoneCode;

  @NonNull
  public final View btnWx;

  @NonNull
  public final View btnXfq;

  @NonNull
  public final View btnYun;

  @NonNull
  public final View btnZfb;

  @NonNull
  public final View btnZzq;

  /**
   * All seven check boxes use the app's ResizableCheckBox type. cbBank has no ConstraintLayout
   * field alongside it.
   */
  @NonNull
  public final ResizableCheckBox cbBank;

  @NonNull
  public final ResizableCheckBox cbDhq;

  @NonNull
  public final ResizableCheckBox cbWx;

  @NonNull
  public final ResizableCheckBox cbXfq;

  @NonNull
  public final ResizableCheckBox cbYun;

  @NonNull
  public final ResizableCheckBox cbZfb;

  @NonNull
  public final ResizableCheckBox cbZzq;

  @NonNull
  public final ConstraintLayout clDhq;

  @NonNull
  public final ConstraintLayout clWx;

  @NonNull
  public final ConstraintLayout clXfq;

  /**
   * Named clYl, while its check box and button are cbYun and btnYun. The subclass places these
   * three in slots 16 to 18.
   */
  @NonNull
  public final ConstraintLayout clYl;

  @NonNull
  public final ConstraintLayout clZfb;

  @NonNull
  public final ConstraintLayout clZzq;

  /**
   * The two amount inputs use MoneyEditText, while the password and phone-code inputs are plain
   * EditText.
   */
  @NonNull
  public final MoneyEditText etBankTransferAmount;

  @NonNull
  public final EditText etPhoneCode;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final MoneyEditText etTransferAmount;

  /**
   * A nested binding rather than a view. Its rebinding is driven by the subclass, not by callers
   * of this field.
   */
  @NonNull
  public final HeaderLayoutIncludeTransBgBackGrayBinding includeHeader;

  /**
   * llBank and llCoupon are the only LinearLayout containers held here.
   */
  @NonNull
  public final LinearLayout llBank;

  @NonNull
  public final LinearLayout llCoupon;

  /**
   * Most text fields pair a title with a value, for example tvAccountTitle with tvAccount and
   * tvBankCodeTitle with tvBankCode.
   */
  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvBankAccount;

  @NonNull
  public final TextView tvBankAccountTitle;

  @NonNull
  public final TextView tvBankCode;

  @NonNull
  public final TextView tvBankCodeTitle;

  @NonNull
  public final TextView tvBankNickName;

  @NonNull
  public final TextView tvBankNickNameTitle;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNickNameTitle;

  @NonNull
  public final TextView tvPhoneCodeTitle;

  @NonNull
  public final TextView tvPwdTitle;

  @NonNull
  public final TextView tvSj;

  @NonNull
  public final TextView tvTransferAmountTitle;

  /**
   * The arguments follow the alphabetical order of the fields, not layout order. Many share a
   * type, so a view added here must take the same position in this list, in the assignments and in
   * the subclass call, or type checking will not catch the swap.
   */
  protected ActivityCloudsBuySjBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAddBank, View btnBank, View btnDhq, TextView btnPhoneCode, View btnWx, View btnXfq,
      View btnYun, View btnZfb, View btnZzq, ResizableCheckBox cbBank, ResizableCheckBox cbDhq,
      ResizableCheckBox cbWx, ResizableCheckBox cbXfq, ResizableCheckBox cbYun,
      ResizableCheckBox cbZfb, ResizableCheckBox cbZzq, ConstraintLayout clDhq, ConstraintLayout clWx,
      ConstraintLayout clXfq, ConstraintLayout clYl, ConstraintLayout clZfb, ConstraintLayout clZzq,
      MoneyEditText etBankTransferAmount, EditText etPhoneCode, EditText etPwd,
      MoneyEditText etTransferAmount, HeaderLayoutIncludeTransBgBackGrayBinding includeHeader,
      LinearLayout llBank, LinearLayout llCoupon, TextView tvAccount, TextView tvAccountTitle,
      TextView tvBankAccount, TextView tvBankAccountTitle, TextView tvBankCode,
      TextView tvBankCodeTitle, TextView tvBankNickName, TextView tvBankNickNameTitle,
      TextView tvNickName, TextView tvNickNameTitle, TextView tvPhoneCodeTitle, TextView tvPwdTitle,
      TextView tvSj, TextView tvTransferAmountTitle) {
    // The subclass passes 1 for _localFieldCount, covering the header.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddBank = btnAddBank;
    this.btnBank = btnBank;
    this.btnDhq = btnDhq;
    this.btnPhoneCode = btnPhoneCode;
    this.btnWx = btnWx;
    this.btnXfq = btnXfq;
    this.btnYun = btnYun;
    this.btnZfb = btnZfb;
    this.btnZzq = btnZzq;
    this.cbBank = cbBank;
    this.cbDhq = cbDhq;
    this.cbWx = cbWx;
    this.cbXfq = cbXfq;
    this.cbYun = cbYun;
    this.cbZfb = cbZfb;
    this.cbZzq = cbZzq;
    this.clDhq = clDhq;
    this.clWx = clWx;
    this.clXfq = clXfq;
    this.clYl = clYl;
    this.clZfb = clZfb;
    this.clZzq = clZzq;
    this.etBankTransferAmount = etBankTransferAmount;
    this.etPhoneCode = etPhoneCode;
    this.etPwd = etPwd;
    this.etTransferAmount = etTransferAmount;
    this.includeHeader = includeHeader;
    this.llBank = llBank;
    this.llCoupon = llCoupon;
    this.tvAccount = tvAccount;
    this.tvAccountTitle = tvAccountTitle;
    this.tvBankAccount = tvBankAccount;
    this.tvBankAccountTitle = tvBankAccountTitle;
    this.tvBankCode = tvBankCode;
    this.tvBankCodeTitle = tvBankCodeTitle;
    this.tvBankNickName = tvBankNickName;
    this.tvBankNickNameTitle = tvBankNickNameTitle;
    this.tvNickName = tvNickName;
    this.tvNickNameTitle = tvNickNameTitle;
    this.tvPhoneCodeTitle = tvPhoneCodeTitle;
    this.tvPwdTitle = tvPwdTitle;
    this.tvSj = tvSj;
    this.tvTransferAmountTitle = tvTransferAmountTitle;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only supplies layout
   * params.
   */
  @NonNull
  public static ActivityCloudsBuySjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudsBuySjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCloudsBuySjBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_sj, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned views are detached.
   */
  @NonNull
  public static ActivityCloudsBuySjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudsBuySjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCloudsBuySjBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_sj, null, false, component);
  }

  /**
   * The view must come from activity_clouds_buy_sj, because the two-argument bind casts the result
   * on that assumption.
   */
  public static ActivityCloudsBuySjBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudsBuySjBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCloudsBuySjBinding)bind(component, view, R.layout.activity_clouds_buy_sj);
  }
}
