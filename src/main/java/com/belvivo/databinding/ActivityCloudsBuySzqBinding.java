/*
 * Declares typed fields for the activity_clouds_buy_szq layout and the static factories that
 * inflate or bind it. The fields are a header include, an empty-list include, a SmartRefreshLayout
 * and a RecyclerView. Each overload without a component fetches DataBindingUtil's default
 * component and forwards to the overload that takes one. That overload hands the layout id to
 * ViewDataBinding, which builds the concrete subclass and fills these fields through the
 * constructor.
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
 * Binding for R.layout.activity_clouds_buy_szq.
 */
public abstract class ActivityCloudsBuySzqBinding extends ViewDataBinding {
  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  @NonNull
  public final HeaderLayoutIncludeTransBgBackGrayBinding includeHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHandbagDetail;

  /**
   * _localFieldCount is how many observed local fields the subclass tracks; the four references
   * are final and set only here.
   */
  protected ActivityCloudsBuySzqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeLayoutEmptyDataListBinding includeEmptyList,
      HeaderLayoutIncludeTransBgBackGrayBinding includeHeader, SmartRefreshLayout refreshLayout,
      RecyclerView rvHandbagDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmptyList = includeEmptyList;
    this.includeHeader = includeHeader;
    this.refreshLayout = refreshLayout;
    this.rvHandbagDetail = rvHandbagDetail;
  }

  /**
   * Uses the default component; when attachToRoot is true the inflated layout is added to root.
   */
  @NonNull
  public static ActivityCloudsBuySzqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component path that every three-argument inflate call ends in.
   */
  @Deprecated
  @NonNull
  public static ActivityCloudsBuySzqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCloudsBuySzqBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_szq, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout's root layout_ attributes are not resolved against any ViewGroup,
   * and nothing is attached.
   */
  @NonNull
  public static ActivityCloudsBuySzqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, so the result is always detached.
   */
  @Deprecated
  @NonNull
  public static ActivityCloudsBuySzqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCloudsBuySzqBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_szq, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component instead of
   * inflating a new tree.
   */
  public static ActivityCloudsBuySzqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on view having been inflated from activity_clouds_buy_szq.
   */
  @Deprecated
  public static ActivityCloudsBuySzqBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCloudsBuySzqBinding)bind(component, view, R.layout.activity_clouds_buy_szq);
  }
}
