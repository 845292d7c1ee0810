/*
 * Typed holder for the activity_business_college_chapter layout, exposing the header and
 * empty-list include bindings, a scroll-to-top image, a refresh container, a chapter list and a
 * chapter-count text view as final fields. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, either under a given parent or detached. The bind overloads
 * wrap a tree that is already inflated. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent(), and a concrete subclass supplies the field values through
 * the protected constructor.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_business_college_chapter.
 */
public abstract class ActivityBusinessCollegeChapterBinding extends ViewDataBinding {
  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final AppCompatImageView ivScrollTop;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final RecyclerView rvBusinessCollegeChapterList;

  @NonNull
  public final TextView tvBusinessCollegeChapterCount;

  /**
   * Parameters come in alphabetical field-name order; several views share general types, so a
   * subclass that swaps two arguments of one type would still compile but would bind the wrong
   * views.
   */
  protected ActivityBusinessCollegeChapterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeLayoutEmptyDataListBinding includeEmptyList,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader, AppCompatImageView ivScrollTop,
      SmartRefreshLayout mRefreshLayout, RecyclerView rvBusinessCollegeChapterList,
      TextView tvBusinessCollegeChapterCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmptyList = includeEmptyList;
    this.includeHeader = includeHeader;
    this.ivScrollTop = ivScrollTop;
    this.mRefreshLayout = mRefreshLayout;
    this.rvBusinessCollegeChapterList = rvBusinessCollegeChapterList;
    this.tvBusinessCollegeChapterCount = tvBusinessCollegeChapterCount;
  }

  @NonNull
  public static ActivityBusinessCollegeChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBusinessCollegeChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBusinessCollegeChapterBinding>inflateInternal(inflater, R.layout.activity_business_college_chapter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBusinessCollegeChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBusinessCollegeChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and its layout parameters are not
    // resolved against any container.
    return ViewDataBinding.<ActivityBusinessCollegeChapterBinding>inflateInternal(inflater, R.layout.activity_business_college_chapter, null, false, component);
  }

  public static ActivityBusinessCollegeChapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBusinessCollegeChapterBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from activity_business_college_chapter, since the result is
    // cast by that layout id.
    return (ActivityBusinessCollegeChapterBinding)bind(component, view, R.layout.activity_business_college_chapter);
  }
}
