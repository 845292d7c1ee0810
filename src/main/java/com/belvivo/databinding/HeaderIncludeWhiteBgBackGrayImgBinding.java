/*
 * Offers typed factories for the binding of the header_include_white_bg_back_gray_img layout,
 * which has no public view fields. Each short overload substitutes DataBindingUtil's default
 * component and delegates to its longer sibling. That sibling inflates the layout through
 * inflateInternal. bind instead attaches a binding to a view that is already inflated.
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
 * Binding for R.layout.header_include_white_bg_back_gray_img.
 */
public abstract class HeaderIncludeWhiteBgBackGrayImgBinding extends ViewDataBinding {
  protected HeaderIncludeWhiteBgBackGrayImgBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HeaderIncludeWhiteBgBackGrayImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root and attachToRoot arguments follow LayoutInflater: true appends the result to root,
    // while false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderIncludeWhiteBgBackGrayImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderIncludeWhiteBgBackGrayImgBinding>inflateInternal(inflater, R.layout.header_include_white_bg_back_gray_img, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderIncludeWhiteBgBackGrayImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderIncludeWhiteBgBackGrayImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used here, so LayoutInflater builds no layout parameters for the root element,
    // and the view starts detached.
    return ViewDataBinding.<HeaderIncludeWhiteBgBackGrayImgBinding>inflateInternal(inflater, R.layout.header_include_white_bg_back_gray_img, null, false, component);
  }

  public static HeaderIncludeWhiteBgBackGrayImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderIncludeWhiteBgBackGrayImgBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by this layout id and the result is cast to this type.
    return (HeaderIncludeWhiteBgBackGrayImgBinding)bind(component, view, R.layout.header_include_white_bg_back_gray_img);
  }
}
