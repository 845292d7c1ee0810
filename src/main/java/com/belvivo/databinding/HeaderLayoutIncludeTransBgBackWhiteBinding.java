/*
 * Defines the binding type for the header_layout_include_trans_bg_back_white layout, with two
 * public views, a FrameLayout and a TextView, handed in by the subclass constructor. Callers get
 * an instance from one of four inflate overloads or from bind. The two inflate overloads without a
 * component supply DataBindingUtil's default one before inflateInternal inflates this layout. bind
 * works on a view already inflated from this layout.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

/**
 * Binding for R.layout.header_layout_include_trans_bg_back_white.
 */
public abstract class HeaderLayoutIncludeTransBgBackWhiteBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flHeaderBack;

  /**
   * Like flHeaderBack, this field is final and assigned once, so callers may keep a reference to
   * it without expecting it to change.
   */
  @NonNull
  public final TextView tvHeaderTitle;

  protected HeaderLayoutIncludeTransBgBackWhiteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flHeaderBack, TextView tvHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHeaderBack = flHeaderBack;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @NonNull
  public static HeaderLayoutIncludeTransBgBackWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is appended to root; when it is false, root
    // only shapes the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderLayoutIncludeTransBgBackWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderLayoutIncludeTransBgBackWhiteBinding>inflateInternal(inflater, R.layout.header_layout_include_trans_bg_back_white, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderLayoutIncludeTransBgBackWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderLayoutIncludeTransBgBackWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This passes null and false, so the view is returned without a parent and without layout
    // parameters derived from a parent.
    return ViewDataBinding.<HeaderLayoutIncludeTransBgBackWhiteBinding>inflateInternal(inflater, R.layout.header_layout_include_trans_bg_back_white, null, false, component);
  }

  public static HeaderLayoutIncludeTransBgBackWhiteBinding bind(@NonNull View view) {
    // This uses the default component, so it is the usual entry point for a view inflated by other
    // code.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderLayoutIncludeTransBgBackWhiteBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeaderLayoutIncludeTransBgBackWhiteBinding)bind(component, view, R.layout.header_layout_include_trans_bg_back_white);
  }
}
