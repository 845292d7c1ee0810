/*
 * Gives typed entry points that create or attach the data binding for the fragment_handbag_fans
 * layout. Each inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. The overloads that take no component pass
 * DataBindingUtil's default one.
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
 * Binding for R.layout.fragment_handbag_fans.
 */
public abstract class FragmentHandbagFansBinding extends ViewDataBinding {
  /**
   * Declares no view fields, so only the local field count reaches the base class.
   */
  protected FragmentHandbagFansBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentHandbagFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root and attaches the result only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHandbagFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHandbagFansBinding>inflateInternal(inflater, R.layout.fragment_handbag_fans, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHandbagFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHandbagFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the inflated root comes back unattached and its layout params
    // are not resolved against any parent.
    return ViewDataBinding.<FragmentHandbagFansBinding>inflateInternal(inflater, R.layout.fragment_handbag_fans, null, false, component);
  }

  public static FragmentHandbagFansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHandbagFansBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view of this layout that is already inflated instead of inflating a new one, and
    // casts the result to this type.
    return (FragmentHandbagFansBinding)bind(component, view, R.layout.fragment_handbag_fans);
  }
}
