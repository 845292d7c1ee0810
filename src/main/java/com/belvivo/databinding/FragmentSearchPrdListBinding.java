/*
 * Gives typed entry points that inflate or bind the data binding for the fragment_search_prd_list
 * layout. Each overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout id. Overloads that take no component pass DataBindingUtil's default one.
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
 * Binding for R.layout.fragment_search_prd_list.
 */
public abstract class FragmentSearchPrdListBinding extends ViewDataBinding {
  /**
   * There are no view fields, so only the local field count goes to the base class.
   */
  protected FragmentSearchPrdListBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentSearchPrdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root and attaches the result only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchPrdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchPrdListBinding>inflateInternal(inflater, R.layout.fragment_search_prd_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchPrdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchPrdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the root comes back unattached and without layout params
    // resolved from a parent.
    return ViewDataBinding.<FragmentSearchPrdListBinding>inflateInternal(inflater, R.layout.fragment_search_prd_list, null, false, component);
  }

  public static FragmentSearchPrdListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchPrdListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view of this layout that already exists instead of inflating a new one, and casts
    // the result to this type.
    return (FragmentSearchPrdListBinding)bind(component, view, R.layout.fragment_search_prd_list);
  }
}
