/*
 * Gives typed, final access to the subsidies layout's views: a banner, a refresh container, a tab
 * strip with its pager, and two included layouts, header and empty list, each as a nested binding.
 * The inflate and bind overloads reach ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_billions_subsidies, using DataBindingUtil's default component when none is
 * given.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

/**
 * Binding for R.layout.activity_billions_subsidies.
 */
public abstract class ActivityBillionsSubsidiesBinding extends ViewDataBinding {
  @NonNull
  public final XBanner billionsSubsidiesBanner;

  /**
   * A nested binding for the empty-list include, reached through this field rather than as a View.
   */
  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SlidingTabLayout tbBillionsSubsidies;

  @NonNull
  public final NoScrollViewPager vpBillionsSubsidies;

  /**
   * Arguments come in field-name order, so the two nested bindings arrive between the banner and
   * the refresh layout.
   */
  protected ActivityBillionsSubsidiesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XBanner billionsSubsidiesBanner,
      IncludeLayoutEmptyDataListBinding includeEmptyList,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader, SmartRefreshLayout refreshLayout,
      SlidingTabLayout tbBillionsSubsidies, NoScrollViewPager vpBillionsSubsidies) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billionsSubsidiesBanner = billionsSubsidiesBanner;
    this.includeEmptyList = includeEmptyList;
    this.includeHeader = includeHeader;
    this.refreshLayout = refreshLayout;
    this.tbBillionsSubsidies = tbBillionsSubsidies;
    this.vpBillionsSubsidies = vpBillionsSubsidies;
  }

  @NonNull
  public static ActivityBillionsSubsidiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBillionsSubsidiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true, and returns the new layout's
    // binding.
    return ViewDataBinding.<ActivityBillionsSubsidiesBinding>inflateInternal(inflater, R.layout.activity_billions_subsidies, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBillionsSubsidiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBillionsSubsidiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attaching; the caller adds the returned root view.
    return ViewDataBinding.<ActivityBillionsSubsidiesBinding>inflateInternal(inflater, R.layout.activity_billions_subsidies, null, false, component);
  }

  public static ActivityBillionsSubsidiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBillionsSubsidiesBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding of a view already inflated from this layout and casts it to this type.
    return (ActivityBillionsSubsidiesBinding)bind(component, view, R.layout.activity_billions_subsidies);
  }
}
