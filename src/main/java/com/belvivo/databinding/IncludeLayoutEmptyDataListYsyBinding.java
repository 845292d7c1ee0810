/*
 * Gives the public inflate and bind entry points for the include_layout_empty_data_list_ysy layout
 * and exposes its root container as the only field. Every overload ends in ViewDataBinding with
 * this layout id, and those without a component argument use DataBindingUtil's default component.
 * The constructor just stores the view the subclass passes in.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

/**
 * Binding for R.layout.include_layout_empty_data_list_ysy.
 */
public abstract class IncludeLayoutEmptyDataListYsyBinding extends ViewDataBinding {
  /**
   * The root LinearLayout; the implementation fills it from mapping slot 0.
   */
  @NonNull
  public final LinearLayout llEmptyList;

  protected IncludeLayoutEmptyDataListYsyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llEmptyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmptyList = llEmptyList;
  }

  @NonNull
  public static IncludeLayoutEmptyDataListYsyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root may supply layout params even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeLayoutEmptyDataListYsyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeLayoutEmptyDataListYsyBinding>inflateInternal(inflater, R.layout.include_layout_empty_data_list_ysy, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLayoutEmptyDataListYsyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeLayoutEmptyDataListYsyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller decides where the returned root is attached.
    return ViewDataBinding.<IncludeLayoutEmptyDataListYsyBinding>inflateInternal(inflater, R.layout.include_layout_empty_data_list_ysy, null, false, component);
  }

  public static IncludeLayoutEmptyDataListYsyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLayoutEmptyDataListYsyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of the ysy layout, because the layout id picks the
    // binding built.
    return (IncludeLayoutEmptyDataListYsyBinding)bind(component, view, R.layout.include_layout_empty_data_list_ysy);
  }
}
