/*
 * Exposes the views of the activity_clouds_buy_fe layout as final fields: two included bindings, a
 * SmartRefreshLayout and a RecyclerView. It also provides static inflate and bind entry points.
 * Overloads without a component use DataBindingUtil's default component and forward to the
 * deprecated forms, which pass the layout id to ViewDataBinding. The object returned is a concrete
 * subclass that fills the fields through the protected constructor.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvivo.R;

public abstract class ActivityCloudsBuyFeBinding extends ViewDataBinding {
  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHandbagDetail;

  /**
   * includeEmptyList and includeHeader are child bindings, not views; the included layouts' views
   * are reached through their own fields.
   */
  protected ActivityCloudsBuyFeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeLayoutEmptyDataListBinding includeEmptyList,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader, SmartRefreshLayout refreshLayout,
      RecyclerView rvHandbagDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmptyList = includeEmptyList;
    this.includeHeader = includeHeader;
    this.refreshLayout = refreshLayout;
    this.rvHandbagDetail = rvHandbagDetail;
  }

  @NonNull
  public static ActivityCloudsBuyFeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudsBuyFeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<ActivityCloudsBuyFeBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_fe, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudsBuyFeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudsBuyFeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is returned unattached; the caller adds getRoot() to a parent itself.
    return ViewDataBinding.<ActivityCloudsBuyFeBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_fe, null, false, component);
  }

  @NonNull
  public static ActivityCloudsBuyFeBinding bind(@NonNull View view) {
    // The view must be the root inflated from activity_clouds_buy_fe, since the lookup uses that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudsBuyFeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCloudsBuyFeBinding)bind(component, view, R.layout.activity_clouds_buy_fe);
  }
}
