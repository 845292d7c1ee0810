/*
 * Typed holder for the activity_business_college layout: it exposes the header and empty-list
 * include bindings, the scroll-to-top image, the refresh container and the list as final fields.
 * The static inflate overloads create the layout through ViewDataBinding.inflateInternal, while
 * bind wraps a view tree that is already inflated. The overloads without a component argument
 * forward DataBindingUtil.getDefaultComponent(). A concrete subclass fills the fields through the
 * protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.belvivo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_business_college.
 */
public abstract class ActivityBusinessCollegeBinding extends ViewDataBinding {
  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final AppCompatImageView ivScrollTop;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final RecyclerView rvBusinessCollegeList;

  /**
   * Arguments follow the alphabetical order of the field names, not their order in the layout, so
   * a subclass must pass the views in exactly this order. Each value is stored as given, and
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityBusinessCollegeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeLayoutEmptyDataListBinding includeEmptyList,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader, AppCompatImageView ivScrollTop,
      SmartRefreshLayout mRefreshLayout, RecyclerView rvBusinessCollegeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmptyList = includeEmptyList;
    this.includeHeader = includeHeader;
    this.ivScrollTop = ivScrollTop;
    this.mRefreshLayout = mRefreshLayout;
    this.rvBusinessCollegeList = rvBusinessCollegeList;
  }

  @NonNull
  public static ActivityBusinessCollegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the new tree; with true,
    // the tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBusinessCollegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBusinessCollegeBinding>inflateInternal(inflater, R.layout.activity_business_college, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBusinessCollegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBusinessCollegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and has
    // no parent layout parameters.
    return ViewDataBinding.<ActivityBusinessCollegeBinding>inflateInternal(inflater, R.layout.activity_business_college, null, false, component);
  }

  public static ActivityBusinessCollegeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBusinessCollegeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_business_college tree; the cast depends on
    // that layout id.
    return (ActivityBusinessCollegeBinding)bind(component, view, R.layout.activity_business_college);
  }
}
