/*
 * Provides the binding type for the include_handbag_month_icon_item layout, which has no view
 * fields of its own. Its static inflate overloads fill in DataBindingUtil's default component when
 * none is given and pass this layout id to inflateInternal. bind wraps an existing view using the
 * same layout id.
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
 * Binding for R.layout.include_handbag_month_icon_item.
 */
public abstract class IncludeHandbagMonthIconItemBinding extends ViewDataBinding {
  /**
   * Only a subclass can construct this type; callers go through inflate or bind.
   */
  protected IncludeHandbagMonthIconItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeHandbagMonthIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root; when it is false, root is
    // used only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeHandbagMonthIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeHandbagMonthIconItemBinding>inflateInternal(inflater, R.layout.include_handbag_month_icon_item, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeHandbagMonthIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeHandbagMonthIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view comes back detached, and its root element gets no layout parameters
    // from a parent.
    return ViewDataBinding.<IncludeHandbagMonthIconItemBinding>inflateInternal(inflater, R.layout.include_handbag_month_icon_item, null, false, component);
  }

  public static IncludeHandbagMonthIconItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeHandbagMonthIconItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeHandbagMonthIconItemBinding)bind(component, view, R.layout.include_handbag_month_icon_item);
  }
}
