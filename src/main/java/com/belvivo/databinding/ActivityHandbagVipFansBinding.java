/*
 * Creates or attaches the binding for R.layout.activity_handbag_vip_fans, a layout whose binding
 * exposes no views as fields. Every inflate overload ends in inflateInternal with that layout id,
 * and the overloads without a component pass DataBindingUtil's default one; bind does the same for
 * a view that is already inflated.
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
 * Binding for R.layout.activity_handbag_vip_fans.
 */
public abstract class ActivityHandbagVipFansBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observed fields a subclass tracks; the concrete class passes
   * 0.
   */
  protected ActivityHandbagVipFansBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityHandbagVipFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When given, root supplies layout parameters, and attachToRoot decides whether the new view
    // is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHandbagVipFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHandbagVipFansBinding>inflateInternal(inflater, R.layout.activity_handbag_vip_fans, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHandbagVipFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHandbagVipFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the new view is not attached anywhere.
    return ViewDataBinding.<ActivityHandbagVipFansBinding>inflateInternal(inflater, R.layout.activity_handbag_vip_fans, null, false, component);
  }

  public static ActivityHandbagVipFansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHandbagVipFansBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_handbag_vip_fans for the cast to succeed.
    return (ActivityHandbagVipFansBinding)bind(component, view, R.layout.activity_handbag_vip_fans);
  }
}
