/*
 * Declares the typed handle for the self-support layout. It exposes the top background image, the
 * back button, the banner, the recommend view, the tab layout, the refresh layout and the pager,
 * plus two included child bindings for search and the empty list. Static inflate and bind
 * factories delegate to ViewDataBinding with R.layout.activity_self_support, and the overloads
 * without a component use DataBindingUtil's default component. The fields are final and set once
 * by the constructor.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;
import com.belvivo.view.AutoRatioImage;
import com.belvivo.view.SelfSupportRecommendView;
import com.belvivo.view.RedCustomTabLayout;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

/**
 * Binding for R.layout.activity_self_support.
 */
public abstract class ActivitySelfSupportBinding extends ViewDataBinding {
  @NonNull
  public final AutoRatioImage bgSelfSupportTop;

  @NonNull
  public final FrameLayout flHeaderBack;

  /**
   * includeEmptyList and includeSearch are child bindings of included layouts, not views; the
   * controls inside them are reached through the children's own fields.
   */
  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  @NonNull
  public final LayoutHeaderSearchSelfSupportBinding includeSearch;

  @NonNull
  public final XBanner mSelfSupportBanner;

  @NonNull
  public final SelfSupportRecommendView mSelfSupportCommendView;

  @NonNull
  public final RedCustomTabLayout mSelfSupportTabLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NoScrollViewPager vpSelfSupport;

  /**
   * The parameters follow the alphabetical order of the fields, and the implementation class casts
   * each mapped slot onto the matching parameter.
   */
  protected ActivitySelfSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoRatioImage bgSelfSupportTop, FrameLayout flHeaderBack,
      IncludeLayoutEmptyDataListBinding includeEmptyList,
      LayoutHeaderSearchSelfSupportBinding includeSearch, XBanner mSelfSupportBanner,
      SelfSupportRecommendView mSelfSupportCommendView, RedCustomTabLayout mSelfSupportTabLayout,
      SmartRefreshLayout refreshLayout, NoScrollViewPager vpSelfSupport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgSelfSupportTop = bgSelfSupportTop;
    this.flHeaderBack = flHeaderBack;
    this.includeEmptyList = includeEmptyList;
    this.includeSearch = includeSearch;
    this.mSelfSupportBanner = mSelfSupportBanner;
    this.mSelfSupportCommendView = mSelfSupportCommendView;
    this.mSelfSupportTabLayout = mSelfSupportTabLayout;
    this.refreshLayout = refreshLayout;
    this.vpSelfSupport = vpSelfSupport;
  }

  @NonNull
  public static ActivitySelfSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelfSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_self_support into root, attaching it only when attachToRoot is
    // true, and returns the binding built for the tree.
    return ViewDataBinding.<ActivitySelfSupportBinding>inflateInternal(inflater, R.layout.activity_self_support, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelfSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelfSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned tree is detached and receives no
    // parent layout params.
    return ViewDataBinding.<ActivitySelfSupportBinding>inflateInternal(inflater, R.layout.activity_self_support, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_self_support, using the default component.
   */
  public static ActivitySelfSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelfSupportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the base bind returns the binding class produced for
    // activity_self_support.
    return (ActivitySelfSupportBinding)bind(component, view, R.layout.activity_self_support);
  }
}
