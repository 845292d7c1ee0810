/*
 * Holds handles for the activity_become_handbag_vip layout, which are four AppCompatImageViews and
 * the included header binding. It also provides static inflate and bind entry points. Each
 * overload ends in ViewDataBinding with R.layout.activity_become_handbag_vip, and those without a
 * component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

public abstract class ActivityBecomeHandbagVipBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bgBecomeHandbagVip;

  @NonNull
  public final AppCompatImageView imgBecomeHandbagVip01;

  @NonNull
  public final AppCompatImageView imgBecomeHandbagVip02;

  @NonNull
  public final AppCompatImageView imgBecomeHandbagVip03;

  /**
   * The field type is the header's binding class, so the header's views sit one level down.
   */
  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  /**
   * Arguments arrive in field order, each already located in the inflated tree; all five fields
   * are final and written only here.
   */
  protected ActivityBecomeHandbagVipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView bgBecomeHandbagVip,
      AppCompatImageView imgBecomeHandbagVip01, AppCompatImageView imgBecomeHandbagVip02,
      AppCompatImageView imgBecomeHandbagVip03,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgBecomeHandbagVip = bgBecomeHandbagVip;
    this.imgBecomeHandbagVip01 = imgBecomeHandbagVip01;
    this.imgBecomeHandbagVip02 = imgBecomeHandbagVip02;
    this.imgBecomeHandbagVip03 = imgBecomeHandbagVip03;
    this.includeHeader = includeHeader;
  }

  @NonNull
  public static ActivityBecomeHandbagVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBecomeHandbagVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root supplies only layout
    // parameters.
    return ViewDataBinding.<ActivityBecomeHandbagVipBinding>inflateInternal(inflater, R.layout.activity_become_handbag_vip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBecomeHandbagVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBecomeHandbagVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is unattached.
    return ViewDataBinding.<ActivityBecomeHandbagVipBinding>inflateInternal(inflater, R.layout.activity_become_handbag_vip, null, false, component);
  }

  public static ActivityBecomeHandbagVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBecomeHandbagVipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast assumes this layout id maps to this
    // binding type.
    return (ActivityBecomeHandbagVipBinding)bind(component, view, R.layout.activity_become_handbag_vip);
  }
}
