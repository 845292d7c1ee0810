/*
 * Binding for activity_check_area_buy that declares no view fields, so callers get only the root
 * view and the common ViewDataBinding behaviour. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, with or without a parent. The bind overloads wrap an already
 * inflated view. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.activity_check_area_buy.
 */
public abstract class ActivityCheckAreaBuyBinding extends ViewDataBinding {
  /**
   * No views or includes are held here; the local field count goes straight to ViewDataBinding.
   */
  protected ActivityCheckAreaBuyBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityCheckAreaBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the tree is added to root or root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCheckAreaBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckAreaBuyBinding>inflateInternal(inflater, R.layout.activity_check_area_buy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckAreaBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCheckAreaBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false give a detached root view.
    return ViewDataBinding.<ActivityCheckAreaBuyBinding>inflateInternal(inflater, R.layout.activity_check_area_buy, null, false, component);
  }

  public static ActivityCheckAreaBuyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckAreaBuyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_check_area_buy.
    return (ActivityCheckAreaBuyBinding)bind(component, view, R.layout.activity_check_area_buy);
  }
}
