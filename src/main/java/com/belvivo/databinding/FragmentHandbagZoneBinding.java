/*
 * Gives typed entry points that create or attach the data binding for the fragment_handbag_zone
 * layout. Every overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout id. Overloads without a component use DataBindingUtil's default one.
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
 * Binding for R.layout.fragment_handbag_zone.
 */
public abstract class FragmentHandbagZoneBinding extends ViewDataBinding {
  /**
   * No view fields are declared, so only the local field count is passed up.
   */
  protected FragmentHandbagZoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentHandbagZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root and attaches the result only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHandbagZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHandbagZoneBinding>inflateInternal(inflater, R.layout.fragment_handbag_zone, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHandbagZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHandbagZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and has no layout params
    // taken from a parent.
    return ViewDataBinding.<FragmentHandbagZoneBinding>inflateInternal(inflater, R.layout.fragment_handbag_zone, null, false, component);
  }

  public static FragmentHandbagZoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHandbagZoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view of this layout that already exists rather than inflating a new one, and casts
    // the result to this type.
    return (FragmentHandbagZoneBinding)bind(component, view, R.layout.fragment_handbag_zone);
  }
}
