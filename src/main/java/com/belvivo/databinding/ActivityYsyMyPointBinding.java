/*
 * Abstract binding that exposes the activity_ysy_my_point layout's header and empty-list include
 * bindings, its SmartRefreshLayout and its RecyclerView as final fields. Each inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with this layout id. The library builds
 * the binding, which fills the fields through the protected constructor.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_ysy_my_point.
 */
public abstract class ActivityYsyMyPointBinding extends ViewDataBinding {
  /**
   * The two include fields hold child bindings, not views; their views are reached through those
   * bindings.
   */
  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHandbagDetail;

  /**
   * Stores each argument as given, with no null checks; _localFieldCount is the number of
   * observable slots the subclass reserves.
   */
  protected ActivityYsyMyPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeLayoutEmptyDataListBinding includeEmptyList,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader, SmartRefreshLayout refreshLayout,
      RecyclerView rvHandbagDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmptyList = includeEmptyList;
    this.includeHeader = includeHeader;
    this.refreshLayout = refreshLayout;
    this.rvHandbagDetail = rvHandbagDetail;
  }

  /**
   * Passes the default DataBindingComponent; attachToRoot decides whether the new tree is added to
   * root.
   */
  @NonNull
  public static ActivityYsyMyPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityYsyMyPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityYsyMyPointBinding>inflateInternal(inflater, R.layout.activity_ysy_my_point, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the result is not attached anywhere.
   */
  @NonNull
  public static ActivityYsyMyPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityYsyMyPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityYsyMyPointBinding>inflateInternal(inflater, R.layout.activity_ysy_my_point, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout instead of inflating a new one.
   */
  public static ActivityYsyMyPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYsyMyPointBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityYsyMyPointBinding)bind(component, view, R.layout.activity_ysy_my_point);
  }
}
