/*
 * Gives the public inflate and bind entry points for the include_layout_empty_data_list layout and
 * exposes its two views as final fields. All overloads pass that layout id to ViewDataBinding, and
 * the shorter ones supply DataBindingUtil's default component. The constructor only stores what
 * the concrete subclass hands in, so the fields are set once and never reassigned.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

/**
 * Binding for R.layout.include_layout_empty_data_list.
 */
public abstract class IncludeLayoutEmptyDataListBinding extends ViewDataBinding {
  /**
   * The root container of the layout; the implementation fills it from binding slot 0.
   */
  @NonNull
  public final LinearLayout llEmptyList;

  /**
   * The empty-state text view, found by its id and placed in slot 1.
   */
  @NonNull
  public final TextView tvDataEmptyTip;

  protected IncludeLayoutEmptyDataListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llEmptyList, TextView tvDataEmptyTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmptyList = llEmptyList;
    this.tvDataEmptyTip = tvDataEmptyTip;
  }

  @NonNull
  public static IncludeLayoutEmptyDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is false, root still supplies layout
    // params to the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeLayoutEmptyDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeLayoutEmptyDataListBinding>inflateInternal(inflater, R.layout.include_layout_empty_data_list, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLayoutEmptyDataListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeLayoutEmptyDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must attach the returned root to a container
    // itself.
    return ViewDataBinding.<IncludeLayoutEmptyDataListBinding>inflateInternal(inflater, R.layout.include_layout_empty_data_list, null, false, component);
  }

  public static IncludeLayoutEmptyDataListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLayoutEmptyDataListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding is built, so view should be the root of
    // include_layout_empty_data_list.
    return (IncludeLayoutEmptyDataListBinding)bind(component, view, R.layout.include_layout_empty_data_list);
  }
}
