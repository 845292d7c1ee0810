/*
 * Declares typed view fields for R.layout.activity_clouds_buy_zzqdh, along with static factories
 * that inflate that layout or bind a view already inflated from it. An implementing subclass fills
 * every field once through the protected constructor, and callers then read the views directly.
 * The inflate and bind overloads that take no component supply DataBindingUtil's default component
 * and delegate to the deprecated overloads below.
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
 * Binding for R.layout.activity_clouds_buy_zzqdh.
 */
public abstract class ActivityCloudsBuyZzqdhBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPwd;

  @NonNull
  public final MoneyEditText etTransferAmount;

  /**
   * This is the binding of the included header layout, not a view; the header's own views are
   * reached through it.
   */
  @NonNull
  public final HeaderLayoutIncludeTransBgBackGrayBinding includeHeader;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvXfjzh;

  @NonNull
  public final TextView tvYjgNickName;

  @NonNull
  public final TextView tvYjgPhone;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The implementing class
   * passes 1, for the included header.
   */
  protected ActivityCloudsBuyZzqdhBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etPwd, MoneyEditText etTransferAmount,
      HeaderLayoutIncludeTransBgBackGrayBinding includeHeader, TextView tvAmount, TextView tvXfjzh,
      TextView tvYjgNickName, TextView tvYjgPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPwd = etPwd;
    this.etTransferAmount = etTransferAmount;
    this.includeHeader = includeHeader;
    this.tvAmount = tvAmount;
    this.tvXfjzh = tvXfjzh;
    this.tvYjgNickName = tvYjgNickName;
    this.tvYjgPhone = tvYjgPhone;
  }

  @NonNull
  public static ActivityCloudsBuyZzqdhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so the call resolves to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudsBuyZzqdhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding is built, and the result is cast to this type. With a
    // non-null root and attachToRoot false, root is used only for layout parameters.
    return ViewDataBinding.<ActivityCloudsBuyZzqdhBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_zzqdh, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudsBuyZzqdhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudsBuyZzqdhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<ActivityCloudsBuyZzqdhBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_zzqdh, null, false, component);
  }

  public static ActivityCloudsBuyZzqdhBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudsBuyZzqdhBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout; bind resolves its binding by the layout id before the
    // cast.
    return (ActivityCloudsBuyZzqdhBinding)bind(component, view, R.layout.activity_clouds_buy_zzqdh);
  }
}
