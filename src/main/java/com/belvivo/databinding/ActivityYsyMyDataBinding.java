/*
 * Holds typed references to the views of the activity_ysy_my_data layout: a header include, an
 * empty-list include, a refresh container and a list. Static factories either inflate that layout
 * or wrap a view that is already inflated. Both paths end in base-class machinery that builds the
 * concrete subclass for this layout and fills these final fields through the protected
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvivo.R;

public abstract class ActivityYsyMyDataBinding extends ViewDataBinding {

  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHandbagDetail;

  /**
   * The subclass passes each argument from its slot in the mapped bindings array, and each is
   * stored unchanged; _localFieldCount tells the base class how many observed fields to track.
   */
  protected ActivityYsyMyDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Uses the default binding component; with attachToRoot false the parent only supplies layout
   * params, and the caller must add the returned root view itself.
   */
  @NonNull
  public static ActivityYsyMyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYsyMyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityYsyMyDataBinding>inflateInternal(inflater, R.layout.activity_ysy_my_data, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so the root view comes back detached and the
   * caller has to install it, for example as content.
   */
  @NonNull
  public static ActivityYsyMyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYsyMyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityYsyMyDataBinding>inflateInternal(inflater, R.layout.activity_ysy_my_data, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_ysy_my_data instead of inflating a new one.
   */
  public static ActivityYsyMyDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYsyMyDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityYsyMyDataBinding)bind(component, view, R.layout.activity_ysy_my_data);
  }
}
