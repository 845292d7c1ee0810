/*
 * Declares typed handles for the views of the activity_bag_bag layout, and the static methods that
 * inflate or bind that layout into an instance. Every inflate and bind call ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_bag_bag. The concrete subclass
 * built there fills the twelve final fields through the protected constructor. The three-argument
 * and one-argument inflate overloads pass DataBindingUtil.getDefaultComponent() to their
 * component-taking twins, so both paths reach the same layout.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calrolix.lib.base.view.CanScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvivo.R;
import com.belvivo.view.AppWrapHeightXBanner;
import com.belvivo.view.XEditTextWithClear;

public abstract class ActivityBagBagBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppWrapHeightXBanner bagBagBanner;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final XEditTextWithClear etItemSearch;

  @NonNull
  public final AppCompatImageView icHeaderShare;

  /**
   * Holds the binding of the included header layout rather than a plain view, so callers reach the
   * header's own views through it.
   */
  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final AppCompatImageView ivItemSearch;

  @NonNull
  public final LinearLayout llSearchBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final CanScrollViewPager vpHandbagPrd;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sizes the set of observed fields. The
   * view arguments must already be the instances found in the inflated tree, because the fields
   * are final and are assigned only here.
   */
  protected ActivityBagBagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, AppWrapHeightXBanner bagBagBanner,
      CollapsingToolbarLayout collapsingToolbarLayout, CoordinatorLayout coordinatorLayout,
      XEditTextWithClear etItemSearch, AppCompatImageView icHeaderShare,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader, AppCompatImageView ivItemSearch,
      LinearLayout llSearchBar, SmartRefreshLayout refreshLayout, SlidingTabLayout tabLayout,
      CanScrollViewPager vpHandbagPrd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.bagBagBanner = bagBagBanner;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.etItemSearch = etItemSearch;
    this.icHeaderShare = icHeaderShare;
    this.includeHeader = includeHeader;
    this.ivItemSearch = ivItemSearch;
    this.llSearchBar = llSearchBar;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.vpHandbagPrd = vpHandbagPrd;
  }

  @NonNull
  public static ActivityBagBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBagBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: when true the inflated tree is added to root, and
    // when false root only supplies layout parameters.
    return ViewDataBinding.<ActivityBagBagBinding>inflateInternal(inflater, R.layout.activity_bag_bag, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBagBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBagBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view has no parent and no
    // parent-derived layout parameters until the caller adds it.
    return ViewDataBinding.<ActivityBagBagBinding>inflateInternal(inflater, R.layout.activity_bag_bag, null, false, component);
  }

  public static ActivityBagBagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBagBagBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from activity_bag_bag instead of inflating a new one;
    // the cast assumes that this layout id resolves to this binding type.
    return (ActivityBagBagBinding)bind(component, view, R.layout.activity_bag_bag);
  }
}
