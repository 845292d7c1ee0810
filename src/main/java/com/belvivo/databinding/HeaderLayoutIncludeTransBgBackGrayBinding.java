/*
 * Declares the binding type for the header_layout_include_trans_bg_back_gray layout, exposing a
 * FrameLayout and a TextView from it as public fields. The constructor only stores the two views
 * it receives; the concrete subclass finds them in the inflated tree. The static inflate overloads
 * add DataBindingUtil's default component when none is given and inflate the layout through
 * inflateInternal. bind attaches to a view that was already inflated from this layout.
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
 * Binding for R.layout.header_layout_include_trans_bg_back_gray.
 */
public abstract class HeaderLayoutIncludeTransBgBackGrayBinding extends ViewDataBinding {
  /**
   * This field is final and set once in the constructor, so it refers to the same view for the
   * whole life of the binding.
   */
  @NonNull
  public final FrameLayout flHeaderBack;

  @NonNull
  public final TextView tvHeaderTitle;

  protected HeaderLayoutIncludeTransBgBackGrayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flHeaderBack, TextView tvHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHeaderBack = flHeaderBack;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @NonNull
  public static HeaderLayoutIncludeTransBgBackGrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the view is added to root; when it is false, root is used only to
    // build layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderLayoutIncludeTransBgBackGrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderLayoutIncludeTransBgBackGrayBinding>inflateInternal(inflater, R.layout.header_layout_include_trans_bg_back_gray, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderLayoutIncludeTransBgBackGrayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderLayoutIncludeTransBgBackGrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater builds no layout parameters for the root element, so the
    // caller must provide them when adding the view.
    return ViewDataBinding.<HeaderLayoutIncludeTransBgBackGrayBinding>inflateInternal(inflater, R.layout.header_layout_include_trans_bg_back_gray, null, false, component);
  }

  public static HeaderLayoutIncludeTransBgBackGrayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderLayoutIncludeTransBgBackGrayBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeaderLayoutIncludeTransBgBackGrayBinding)bind(component, view, R.layout.header_layout_include_trans_bg_back_gray);
  }
}
