/*
 * Gives the public inflate and bind entry points for the include_layout_handbag_month_icon_item
 * layout without exposing any child view. Every overload passes this layout id to ViewDataBinding,
 * and those lacking a component use DataBindingUtil's default one. Callers reach the views only
 * through the root.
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
 * Binding for R.layout.include_layout_handbag_month_icon_item.
 */
public abstract class IncludeLayoutHandbagMonthIconItemBinding extends ViewDataBinding {
  /**
   * The field count is forwarded so ViewDataBinding can size its observer slots.
   */
  protected IncludeLayoutHandbagMonthIconItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeLayoutHandbagMonthIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root can lend layout params to the inflated view even when it is
    // not attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeLayoutHandbagMonthIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeLayoutHandbagMonthIconItemBinding>inflateInternal(inflater, R.layout.include_layout_handbag_month_icon_item, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLayoutHandbagMonthIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeLayoutHandbagMonthIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root unattached, and the caller must add it somewhere.
    return ViewDataBinding.<IncludeLayoutHandbagMonthIconItemBinding>inflateInternal(inflater, R.layout.include_layout_handbag_month_icon_item, null, false, component);
  }

  public static IncludeLayoutHandbagMonthIconItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLayoutHandbagMonthIconItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of the month icon item layout, because its id
    // selects the binding.
    return (IncludeLayoutHandbagMonthIconItemBinding)bind(component, view, R.layout.include_layout_handbag_month_icon_item);
  }
}
