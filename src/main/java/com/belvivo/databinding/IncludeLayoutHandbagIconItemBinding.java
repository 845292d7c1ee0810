/*
 * Gives the public inflate and bind entry points for the include_layout_handbag_icon_item layout
 * and exposes its container plus four image views as final fields. All overloads reach
 * ViewDataBinding with this layout id, and the shorter ones supply DataBindingUtil's default
 * component. The constructor stores the views the concrete subclass passes in, in the order of its
 * parameters, so each field is fixed for the binding's life.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

/**
 * Binding for R.layout.include_layout_handbag_icon_item.
 */
public abstract class IncludeLayoutHandbagIconItemBinding extends ViewDataBinding {
  /**
   * The root ConstraintLayout, taken from mapping slot 0 by the implementation.
   */
  @NonNull
  public final ConstraintLayout clIconItem;

  /**
   * The first of the four icons; each is found by its view id and stored in slots 1 to 4.
   */
  @NonNull
  public final AppCompatImageView iconHandbagBrand;

  @NonNull
  public final AppCompatImageView iconHandbagMonth;

  @NonNull
  public final AppCompatImageView iconHandbagVipZone;

  @NonNull
  public final AppCompatImageView iconOpenHandbagVip;

  /**
   * The parameter order must match the cast order in the implementation's super call, or views
   * would land in the wrong fields.
   */
  protected IncludeLayoutHandbagIconItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clIconItem, AppCompatImageView iconHandbagBrand,
      AppCompatImageView iconHandbagMonth, AppCompatImageView iconHandbagVipZone,
      AppCompatImageView iconOpenHandbagVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clIconItem = clIconItem;
    this.iconHandbagBrand = iconHandbagBrand;
    this.iconHandbagMonth = iconHandbagMonth;
    this.iconHandbagVipZone = iconHandbagVipZone;
    this.iconOpenHandbagVip = iconOpenHandbagVip;
  }

  @NonNull
  public static IncludeLayoutHandbagIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. root may still size the inflated view when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeLayoutHandbagIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeLayoutHandbagIconItemBinding>inflateInternal(inflater, R.layout.include_layout_handbag_icon_item, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLayoutHandbagIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeLayoutHandbagIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must place the returned root in a container.
    return ViewDataBinding.<IncludeLayoutHandbagIconItemBinding>inflateInternal(inflater, R.layout.include_layout_handbag_icon_item, null, false, component);
  }

  public static IncludeLayoutHandbagIconItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLayoutHandbagIconItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding to build, so view should be the root of the handbag icon
    // item layout.
    return (IncludeLayoutHandbagIconItemBinding)bind(component, view, R.layout.include_layout_handbag_icon_item);
  }
}
