/*
 * Exposes the about-ours layout's views as typed final fields and offers static ways to inflate
 * that layout or bind to a view already inflated from it. Every entry point ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_about_ours; overloads without a
 * component pass DataBindingUtil's default one.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

/**
 * Binding for R.layout.activity_about_ours.
 */
public abstract class ActivityAboutOursBinding extends ViewDataBinding {
  /**
   * A nested binding for the included header, so its views are reached through it.
   */
  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final TextView tvAppVersionName;

  /**
   * Only subclasses call this, with the views already located.
   */
  protected ActivityAboutOursBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader, TextView tvAppVersionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeHeader = includeHeader;
    this.tvAppVersionName = tvAppVersionName;
  }

  @NonNull
  public static ActivityAboutOursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutOursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true, and returns this layout's
    // binding.
    return ViewDataBinding.<ActivityAboutOursBinding>inflateInternal(inflater, R.layout.activity_about_ours, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutOursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutOursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root view.
    return ViewDataBinding.<ActivityAboutOursBinding>inflateInternal(inflater, R.layout.activity_about_ours, null, false, component);
  }

  public static ActivityAboutOursBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutOursBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from this layout; the result is cast to this type.
    return (ActivityAboutOursBinding)bind(component, view, R.layout.activity_about_ours);
  }
}
