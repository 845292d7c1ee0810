/*
 * Declares the typed handle for the seeding-list layout. It exposes the search box and icon, the
 * category label, the refresh layout with its RecyclerView, the scroll-to-top icon and two
 * included child bindings. Static inflate and bind factories delegate to ViewDataBinding with
 * R.layout.activity_seeding, and the overloads without a component use DataBindingUtil's default
 * component. The fields are final and are set only once, by the constructor the implementation
 * class calls.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Binding for R.layout.activity_seeding.
 */
public abstract class ActivitySeedingBinding extends ViewDataBinding {
  @NonNull
  public final EditText etTopSearch;

  /**
   * includeEmptyList and includeHeader are child bindings of included layouts, not views; the
   * views inside those includes are reached through the children's own fields.
   */
  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final AppCompatImageView ivScrollTop;

  @NonNull
  public final AppCompatImageView ivTopSearch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSeedingList;

  @NonNull
  public final TextView tvSeedingCategory;

  /**
   * The parameters follow the alphabetical order of the fields, not the layout's slot order, and
   * the implementation class casts each slot onto the matching parameter.
   */
  protected ActivitySeedingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etTopSearch, IncludeLayoutEmptyDataListBinding includeEmptyList,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader, AppCompatImageView ivScrollTop,
      AppCompatImageView ivTopSearch, SmartRefreshLayout refreshLayout, RecyclerView rvSeedingList,
      TextView tvSeedingCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etTopSearch = etTopSearch;
    this.includeEmptyList = includeEmptyList;
    this.includeHeader = includeHeader;
    this.ivScrollTop = ivScrollTop;
    this.ivTopSearch = ivTopSearch;
    this.refreshLayout = refreshLayout;
    this.rvSeedingList = rvSeedingList;
    this.tvSeedingCategory = tvSeedingCategory;
  }

  @NonNull
  public static ActivitySeedingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySeedingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_seeding into root, attaching it only when
    // attachToRoot is true, and returns the binding created for the new tree.
    return ViewDataBinding.<ActivitySeedingBinding>inflateInternal(inflater, R.layout.activity_seeding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySeedingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySeedingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySeedingBinding>inflateInternal(inflater, R.layout.activity_seeding, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_seeding, using the default component.
   */
  public static ActivitySeedingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySeedingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the base bind returns the binding class produced for
    // activity_seeding.
    return (ActivitySeedingBinding)bind(component, view, R.layout.activity_seeding);
  }
}
