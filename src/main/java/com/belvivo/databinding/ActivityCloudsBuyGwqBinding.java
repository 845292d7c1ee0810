/*
 * Exposes the views of the activity_clouds_buy_gwq layout as final fields: an AppCompatImageView,
 * two included bindings, a SmartRefreshLayout and a RecyclerView. It also provides static inflate
 * and bind entry points. Overloads without a component take DataBindingUtil's default component
 * and forward to the deprecated forms, which give the layout id to ViewDataBinding. The concrete
 * subclass that comes back fills every field once through the protected constructor.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvivo.R;

public abstract class ActivityCloudsBuyGwqBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView commonBgJbN;

  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  @NonNull
  public final HeaderLayoutIncludeTransBgBackGrayBinding includeHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHandbagDetail;

  /**
   * Arguments follow field order, with commonBgJbN first; includeEmptyList and includeHeader are
   * child bindings whose own fields reach the included layouts' views.
   */
  protected ActivityCloudsBuyGwqBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView commonBgJbN,
      IncludeLayoutEmptyDataListBinding includeEmptyList,
      HeaderLayoutIncludeTransBgBackGrayBinding includeHeader, SmartRefreshLayout refreshLayout,
      RecyclerView rvHandbagDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonBgJbN = commonBgJbN;
    this.includeEmptyList = includeEmptyList;
    this.includeHeader = includeHeader;
    this.refreshLayout = refreshLayout;
    this.rvHandbagDetail = rvHandbagDetail;
  }

  @NonNull
  public static ActivityCloudsBuyGwqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudsBuyGwqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends layout params and becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<ActivityCloudsBuyGwqBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_gwq, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudsBuyGwqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudsBuyGwqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached tree, so the caller must add getRoot() to a parent.
    return ViewDataBinding.<ActivityCloudsBuyGwqBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_gwq, null, false, component);
  }

  @NonNull
  public static ActivityCloudsBuyGwqBinding bind(@NonNull View view) {
    // The view must be the root inflated from activity_clouds_buy_gwq, because the lookup uses
    // that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudsBuyGwqBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCloudsBuyGwqBinding)bind(component, view, R.layout.activity_clouds_buy_gwq);
  }
}
