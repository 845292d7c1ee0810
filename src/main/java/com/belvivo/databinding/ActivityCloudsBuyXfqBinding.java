/*
 * Holds typed references to the views of the activity_clouds_buy_xfq layout, with static factories
 * that inflate the layout or bind to a view already inflated from it. Each factory resolves
 * through ViewDataBinding using that single layout id. The concrete subclass fills the public
 * final fields once, from its constructor. The header and empty-list members are nested bindings
 * of included layouts rather than plain views.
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

public abstract class ActivityCloudsBuyXfqBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView commonBgJbN;

  /**
   * Nested binding of the included empty-state layout; reach its inner views through it.
   */
  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  /**
   * Nested binding of the included header layout.
   */
  @NonNull
  public final HeaderLayoutIncludeTransBgBackGrayBinding includeHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHandbagDetail;

  /**
   * Saves each resolved view as passed; _localFieldCount sets how many observed local fields the
   * base class tracks.
   */
  protected ActivityCloudsBuyXfqBinding(Object _bindingComponent, View _root,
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
  public static ActivityCloudsBuyXfqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; with attachToRoot true the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use data binding.
   * default components
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityCloudsBuyXfqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by this layout's id and casts the result, so the id and this class must belong
    // together.
    return ViewDataBinding.<ActivityCloudsBuyXfqBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_xfq, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudsBuyXfqBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must place the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use data binding.
   * default components
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityCloudsBuyXfqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the root view unattached.
    return ViewDataBinding.<ActivityCloudsBuyXfqBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_xfq, null, false, component);
  }

  @NonNull
  public static ActivityCloudsBuyXfqBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use data binding.
   * default components
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static ActivityCloudsBuyXfqBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_clouds_buy_xfq tree, since the base lookup is keyed
    // by that layout id.
    return (ActivityCloudsBuyXfqBinding)bind(component, view, R.layout.activity_clouds_buy_xfq);
  }
}
