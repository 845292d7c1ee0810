/*
 * Exposes the three views of the search header layout (a LinearLayout background, an
 * XEditTextWithClear field and an AppCompatImageView) as final fields of one binding object. Each
 * static inflate overload inflates layout_header_search_self_support through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * ones. Subclasses hand the concrete view instances in through the protected constructor.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;
import com.belvivo.view.XEditTextWithClear;

public abstract class LayoutHeaderSearchSelfSupportBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bgItemSearch;

  @NonNull
  public final XEditTextWithClear etItemSearch;

  @NonNull
  public final AppCompatImageView ivItemSearch;

  /**
   * Stores the views supplied by a subclass; _localFieldCount goes to ViewDataBinding as the
   * number of observed fields.
   */
  protected LayoutHeaderSearchSelfSupportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bgItemSearch, XEditTextWithClear etItemSearch,
      AppCompatImageView ivItemSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgItemSearch = bgItemSearch;
    this.etItemSearch = etItemSearch;
    this.ivItemSearch = ivItemSearch;
  }

  @NonNull
  public static LayoutHeaderSearchSelfSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHeaderSearchSelfSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHeaderSearchSelfSupportBinding>inflateInternal(inflater, R.layout.layout_header_search_self_support, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHeaderSearchSelfSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the overload below passes a null parent and attachToRoot false, so the
    // caller must add the root view to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHeaderSearchSelfSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHeaderSearchSelfSupportBinding>inflateInternal(inflater, R.layout.layout_header_search_self_support, null, false, component);
  }

  public static LayoutHeaderSearchSelfSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHeaderSearchSelfSupportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id and casts the result to this type,
    // so the view must come from this layout.
    return (LayoutHeaderSearchSelfSupportBinding)bind(component, view, R.layout.layout_header_search_self_support);
  }
}
