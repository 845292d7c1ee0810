/*
 * Gives typed access to the views of activity_clouds_buy_sj_world: five plain views named btn,
 * five ResizableCheckBox fields named cb, an EditText, a MoneyEditText, a header include, the
 * LinearLayout llCoupon and five TextViews. Instances come from inflate, which inflates the layout
 * resource, or from bind, which wraps a view already inflated from it. Each path reaches
 * ViewDataBinding, which returns the concrete subclass for this layout.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;
import com.belvivo.view.MoneyEditText;
import com.belvivo.view.ResizableCheckBox;

/**
 * Binding for R.layout.activity_clouds_buy_sj_world.
 */
public abstract class ActivityCloudsBuySjWorldBinding extends ViewDataBinding {
  /**
   * Declared as a plain View, so only View methods such as setting a click listener are available
   * without a cast.
   */
  @NonNull
  public final View btn450;

  @NonNull
  public final View btn500;

  @NonNull
  public final View btnOther;

  @NonNull
  public final View btnXfq;

  @NonNull
  public final View btnZcb;

  /**
   * Each cb field shares its suffix with a btn field, but nothing in this class connects the two.
   */
  @NonNull
  public final ResizableCheckBox cb450;

  @NonNull
  public final ResizableCheckBox cb500;

  @NonNull
  public final ResizableCheckBox cbOther;

  @NonNull
  public final ResizableCheckBox cbXfq;

  @NonNull
  public final ResizableCheckBox cbZcb;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final MoneyEditText etTransferAmount;

  /**
   * The header is reached through its own binding object.
   */
  @NonNull
  public final HeaderLayoutIncludeTransBgBackGrayBinding includeHeader;

  /**
   * Typed as LinearLayout, so its children can be added or read directly.
   */
  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPwdTitle;

  @NonNull
  public final TextView tvSj;

  @NonNull
  public final TextView tvTransferAmountTitle;

  /**
   * The parameters are in alphabetical order of field name, with nineteen views after the field
   * count, and a subclass must pass each view in exactly this order.
   */
  protected ActivityCloudsBuySjWorldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View btn450, View btn500, View btnOther, View btnXfq, View btnZcb,
      ResizableCheckBox cb450, ResizableCheckBox cb500, ResizableCheckBox cbOther,
      ResizableCheckBox cbXfq, ResizableCheckBox cbZcb, EditText etPwd,
      MoneyEditText etTransferAmount, HeaderLayoutIncludeTransBgBackGrayBinding includeHeader,
      LinearLayout llCoupon, TextView tvAccount, TextView tvNickName, TextView tvPwdTitle,
      TextView tvSj, TextView tvTransferAmountTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn450 = btn450;
    this.btn500 = btn500;
    this.btnOther = btnOther;
    this.btnXfq = btnXfq;
    this.btnZcb = btnZcb;
    this.cb450 = cb450;
    this.cb500 = cb500;
    this.cbOther = cbOther;
    this.cbXfq = cbXfq;
    this.cbZcb = cbZcb;
    this.etPwd = etPwd;
    this.etTransferAmount = etTransferAmount;
    this.includeHeader = includeHeader;
    this.llCoupon = llCoupon;
    this.tvAccount = tvAccount;
    this.tvNickName = tvNickName;
    this.tvPwdTitle = tvPwdTitle;
    this.tvSj = tvSj;
    this.tvTransferAmountTitle = tvTransferAmountTitle;
  }

  /**
   * The default-component overload, which callers normally use.
   */
  @NonNull
  public static ActivityCloudsBuySjWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudsBuySjWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true with a non-null root adds the inflated layout to that root before
    // the binding is returned.
    return ViewDataBinding.<ActivityCloudsBuySjWorldBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_sj_world, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudsBuySjWorldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, using the given component.
   */
  @Deprecated
  @NonNull
  public static ActivityCloudsBuySjWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCloudsBuySjWorldBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_sj_world, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_clouds_buy_sj_world without inflating it again.
   */
  public static ActivityCloudsBuySjWorldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudsBuySjWorldBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCloudsBuySjWorldBinding)bind(component, view, R.layout.activity_clouds_buy_sj_world);
  }
}
