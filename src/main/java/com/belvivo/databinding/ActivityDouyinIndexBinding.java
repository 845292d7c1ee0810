/*
 * Exposes the views of its layout as typed fields, along with the binding of an included white
 * header. The views include an app bar, a banner, a sliding tab strip, a pager and a refresh
 * container. An implementing subclass assigns each field once through the protected constructor.
 * Callers get an instance from inflate, which creates the layout, or from bind, which wraps a view
 * already inflated from it. The overloads without a component supply the default binding component
 * and delegate.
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

import com.belvivo.R;
import com.belvivo.view.AppWrapHeightXBanner;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_douyin_index.
 */
public abstract class ActivityDouyinIndexBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppWrapHeightXBanner dyBanner;

  @NonNull
  public final AppCompatImageView ivSearch;

  /**
   * A binding for the included header layout, not a view; the header's own views are reached
   * through it.
   */
  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding layoutHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final NoScrollViewPager vpHandbagPrd;

  /**
   * The subclass passes 1 as _localFieldCount, since the header is its only observed field.
   */
  protected ActivityDouyinIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, AppWrapHeightXBanner dyBanner, AppCompatImageView ivSearch,
      HeaderLayoutIncludeWhiteBgBackGrayBinding layoutHeader, SmartRefreshLayout refreshLayout,
      SlidingTabLayout tabLayout, NoScrollViewPager vpHandbagPrd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.dyBanner = dyBanner;
    this.ivSearch = ivSearch;
    this.layoutHeader = layoutHeader;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.vpHandbagPrd = vpHandbagPrd;
  }

  @NonNull
  public static ActivityDouyinIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and resolves to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDouyinIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Chooses the layout by its id; when attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<ActivityDouyinIndexBinding>inflateInternal(inflater, R.layout.activity_douyin_index, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDouyinIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDouyinIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached.
    return ViewDataBinding.<ActivityDouyinIndexBinding>inflateInternal(inflater, R.layout.activity_douyin_index, null, false, component);
  }

  public static ActivityDouyinIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDouyinIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from this layout; bind resolves the binding by the layout id, and the result
    // is cast to this type.
    return (ActivityDouyinIndexBinding)bind(component, view, R.layout.activity_douyin_index);
  }
}
