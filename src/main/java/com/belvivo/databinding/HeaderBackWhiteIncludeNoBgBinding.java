/*
 * Gives typed ways to get a binding for the header_back_white_include_no_bg layout, which exposes
 * no view fields. The inflate overloads that take no component fill in DataBindingUtil's default
 * component. They then forward to the overloads that call inflateInternal with this layout id.
 * bind wraps a view that is already inflated and uses the same default component.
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
 * Binding for R.layout.header_back_white_include_no_bg.
 */
public abstract class HeaderBackWhiteIncludeNoBgBinding extends ViewDataBinding {
  protected HeaderBackWhiteIncludeNoBgBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HeaderBackWhiteIncludeNoBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root; when it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderBackWhiteIncludeNoBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderBackWhiteIncludeNoBgBinding>inflateInternal(inflater, R.layout.header_back_white_include_no_bg, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderBackWhiteIncludeNoBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderBackWhiteIncludeNoBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root view is detached, and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<HeaderBackWhiteIncludeNoBgBinding>inflateInternal(inflater, R.layout.header_back_white_include_no_bg, null, false, component);
  }

  public static HeaderBackWhiteIncludeNoBgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderBackWhiteIncludeNoBgBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses this layout id, so the view passed in should be the root of this layout for
    // the cast to this type to hold.
    return (HeaderBackWhiteIncludeNoBgBinding)bind(component, view, R.layout.header_back_white_include_no_bg);
  }
}
