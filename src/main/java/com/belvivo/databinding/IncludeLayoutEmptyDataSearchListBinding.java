/*
 * Gives callers the ways to create or attach a binding for the
 * include_layout_empty_data_search_list layout. The four inflate overloads and two bind overloads
 * all end in ViewDataBinding with this layout id, and those without a component use
 * DataBindingUtil's default. No child view is exposed, so only the root is reachable.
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
 * Binding for R.layout.include_layout_empty_data_search_list.
 */
public abstract class IncludeLayoutEmptyDataSearchListBinding extends ViewDataBinding {
  /**
   * The local field count sets how many observer slots ViewDataBinding reserves.
   */
  protected IncludeLayoutEmptyDataSearchListBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeLayoutEmptyDataSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root can give layout params to the inflated view even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeLayoutEmptyDataSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeLayoutEmptyDataSearchListBinding>inflateInternal(inflater, R.layout.include_layout_empty_data_search_list, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLayoutEmptyDataSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeLayoutEmptyDataSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflated root is unattached and gets no parent layout params.
    return ViewDataBinding.<IncludeLayoutEmptyDataSearchListBinding>inflateInternal(inflater, R.layout.include_layout_empty_data_search_list, null, false, component);
  }

  public static IncludeLayoutEmptyDataSearchListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLayoutEmptyDataSearchListBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of the search-list layout, because its id drives which
    // binding is returned.
    return (IncludeLayoutEmptyDataSearchListBinding)bind(component, view, R.layout.include_layout_empty_data_search_list);
  }
}
