/*
 * Holds typed references to the views of R.layout.activity_clouds_buy_zzqzs and offers static ways
 * to inflate that layout or bind a view already inflated from it. The protected constructor is the
 * only place the fields are set, so they stay fixed for the life of the binding. The inflate and
 * bind overloads without a component argument supply the default binding component and delegate to
 * the overloads that take one.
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
 * Binding for R.layout.activity_clouds_buy_zzqzs.
 */
public abstract class ActivityCloudsBuyZzqzsBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final MoneyEditText etTransferAmount;

  /**
   * This is a binding object for the included header, not a view; the header's views are reached
   * through it.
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
   * The implementing subclass passes 1 as _localFieldCount, for the header, and one cast slot for
   * each field.
   */
  protected ActivityCloudsBuyZzqzsBinding(Object _bindingComponent, View _root,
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

  @NonNull
  public static ActivityCloudsBuyZzqzsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudsBuyZzqzsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class is created, and the result is cast to this type.
    return ViewDataBinding.<ActivityCloudsBuyZzqzsBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_zzqzs, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudsBuyZzqzsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudsBuyZzqzsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root has no parent.
    return ViewDataBinding.<ActivityCloudsBuyZzqzsBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_zzqzs, null, false, component);
  }

  public static ActivityCloudsBuyZzqzsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudsBuyZzqzsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout; bind resolves the binding by the layout
    // id.
    return (ActivityCloudsBuyZzqzsBinding)bind(component, view, R.layout.activity_clouds_buy_zzqzs);
  }
}
