/*
 * Gives typed access to the activity_handbag_month_get layout: a FrameLayout container and the
 * included header binding. The static inflate and bind overloads all resolve to
 * R.layout.activity_handbag_month_get through ViewDataBinding. The concrete subclass fills both
 * fields once in the constructor.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

/**
 * Binding for R.layout.activity_handbag_month_get.
 */
public abstract class ActivityHandbagMonthGetBinding extends ViewDataBinding {
  /**
   * The FrameLayout is exposed directly. The header is exposed only through its nested binding.
   */
  @NonNull
  public final FrameLayout flHandbagMonthGet;

  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  /**
   * Parameter order puts the FrameLayout before the header. The subclass below follows this order
   * when it passes bindings[2] and then bindings[1].
   */
  protected ActivityHandbagMonthGetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flHandbagMonthGet,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHandbagMonthGet = flHandbagMonthGet;
    this.includeHeader = includeHeader;
  }

  @NonNull
  public static ActivityHandbagMonthGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHandbagMonthGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only contributes layout parameters.
    return ViewDataBinding.<ActivityHandbagMonthGetBinding>inflateInternal(inflater, R.layout.activity_handbag_month_get, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHandbagMonthGetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHandbagMonthGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller must attach the returned root, because inflation uses a null parent and
    // attachToRoot false.
    return ViewDataBinding.<ActivityHandbagMonthGetBinding>inflateInternal(inflater, R.layout.activity_handbag_month_get, null, false, component);
  }

  public static ActivityHandbagMonthGetBinding bind(@NonNull View view) {
    // Binds an existing tree with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHandbagMonthGetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the root of an activity_handbag_month_get tree.
    return (ActivityHandbagMonthGetBinding)bind(component, view, R.layout.activity_handbag_month_get);
  }
}
