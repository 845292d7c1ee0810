/*
 * Gives typed entry points that inflate or bind the data binding for the
 * fragment_payment_zone_prd_list layout. Each overload delegates to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. Overloads that take
 * no component use DataBindingUtil's default one.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

/**
 * Binding for R.layout.fragment_payment_zone_prd_list.
 */
public abstract class FragmentPaymentZonePrdListBinding extends ViewDataBinding {
  /**
   * Declares no view fields, so only the local field count is forwarded to ViewDataBinding.
   */
  protected FragmentPaymentZonePrdListBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentPaymentZonePrdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root and attaches the result only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPaymentZonePrdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentZonePrdListBinding>inflateInternal(inflater, R.layout.fragment_payment_zone_prd_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentZonePrdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPaymentZonePrdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, so the caller must place the returned root, and its layout
    // params are not resolved against a parent.
    return ViewDataBinding.<FragmentPaymentZonePrdListBinding>inflateInternal(inflater, R.layout.fragment_payment_zone_prd_list, null, false, component);
  }

  public static FragmentPaymentZonePrdListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentZonePrdListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view of this layout that is already inflated instead of making a new one, and casts
    // the result to this type.
    return (FragmentPaymentZonePrdListBinding)bind(component, view, R.layout.fragment_payment_zone_prd_list);
  }
}
