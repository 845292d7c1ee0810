/*
 * Holds typed references to the views of activity_clouds_buy_ltqzs: a header include, two
 * EditTexts, a MoneyEditText and three TextViews. The static inflate overloads create the layout,
 * and bind attaches to a view already inflated from it. In both cases ViewDataBinding produces the
 * concrete subclass.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;
import com.belvivo.view.MoneyEditText;

/**
 * Binding for R.layout.activity_clouds_buy_ltqzs.
 */
public abstract class ActivityCloudsBuyLtqzsBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final MoneyEditText etTransferAmount;

  /**
   * The header include is exposed as its binding, not as a view.
   */
  @NonNull
  public final HeaderLayoutIncludeTransBgBackGrayBinding includeHeader;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvZhhz;

  /**
   * The parameter order is alphabetical by field name, and a subclass must supply each view from
   * the slot its id maps to.
   */
  protected ActivityCloudsBuyLtqzsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etAccount, EditText etPwd, MoneyEditText etTransferAmount,
      HeaderLayoutIncludeTransBgBackGrayBinding includeHeader, TextView tvAmount,
      TextView tvNickName, TextView tvZhhz) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.etPwd = etPwd;
    this.etTransferAmount = etTransferAmount;
    this.includeHeader = includeHeader;
    this.tvAmount = tvAmount;
    this.tvNickName = tvNickName;
    this.tvZhhz = tvZhhz;
  }

  /**
   * This overload uses the default component. Passing attachToRoot true with a non-null root adds
   * the inflated layout to that root.
   */
  @NonNull
  public static ActivityCloudsBuyLtqzsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudsBuyLtqzsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCloudsBuyLtqzsBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_ltqzs, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudsBuyLtqzsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that inflates with no parent and an explicit component.
   */
  @Deprecated
  @NonNull
  public static ActivityCloudsBuyLtqzsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCloudsBuyLtqzsBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_ltqzs, null, false, component);
  }

  /**
   * For a view already inflated from this layout, so no new inflation occurs.
   */
  public static ActivityCloudsBuyLtqzsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudsBuyLtqzsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCloudsBuyLtqzsBinding)bind(component, view, R.layout.activity_clouds_buy_ltqzs);
  }
}
