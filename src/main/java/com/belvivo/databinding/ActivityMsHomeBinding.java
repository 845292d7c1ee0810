/*
 * Declares the typed view fields of R.layout.activity_ms_home and the ways to inflate or attach
 * that layout. The fields cover an AppBarLayout, two MsHomeItemViewWeek items, a
 * SmartRefreshLayout, a NoScrollViewPager, header containers, a placeholder view and several
 * images and texts, with no included layouts. A subclass fills them through the constructor in its
 * fixed order. Every inflate overload ends in inflateInternal with this layout id, the ones
 * without a component using DataBindingUtil's default, and bind wraps a view that is already
 * inflated.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;
import com.belvivo.view.MsHomeItemViewWeek;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_ms_home.
 */
public abstract class ActivityMsHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView commonBgMlxyN;

  @NonNull
  public final TextView commonIconTjN;

  @NonNull
  public final FrameLayout flHeaderBack;

  @NonNull
  public final AppCompatImageView ivScrollTop;

  @NonNull
  public final LinearLayout llCommonIconTjN;

  @NonNull
  public final LinearLayout llHeaderBtn;

  @NonNull
  public final MsHomeItemViewWeek msHomeItem1;

  @NonNull
  public final MsHomeItemViewWeek msHomeItem2;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Typed as a plain View, so no widget-specific calls are available through it.
   */
  @NonNull
  public final View vPlaceHolder;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Each argument is stored unchanged; positions are fixed, so msHomeItem1 and msHomeItem2 must be
   * the 8th and 9th views after the local field count.
   */
  protected ActivityMsHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, AppCompatImageView commonBgMlxyN, TextView commonIconTjN,
      FrameLayout flHeaderBack, AppCompatImageView ivScrollTop, LinearLayout llCommonIconTjN,
      LinearLayout llHeaderBtn, MsHomeItemViewWeek msHomeItem1, MsHomeItemViewWeek msHomeItem2,
      SmartRefreshLayout refreshLayout, View vPlaceHolder, NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.commonBgMlxyN = commonBgMlxyN;
    this.commonIconTjN = commonIconTjN;
    this.flHeaderBack = flHeaderBack;
    this.ivScrollTop = ivScrollTop;
    this.llCommonIconTjN = llCommonIconTjN;
    this.llHeaderBtn = llHeaderBtn;
    this.msHomeItem1 = msHomeItem1;
    this.msHomeItem2 = msHomeItem2;
    this.refreshLayout = refreshLayout;
    this.vPlaceHolder = vPlaceHolder;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When given, root supplies layout parameters, and attachToRoot decides whether the new view
    // is added to it.
    return ViewDataBinding.<ActivityMsHomeBinding>inflateInternal(inflater, R.layout.activity_ms_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the new view is not attached anywhere.
    return ViewDataBinding.<ActivityMsHomeBinding>inflateInternal(inflater, R.layout.activity_ms_home, null, false, component);
  }

  public static ActivityMsHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMsHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_ms_home for the cast to succeed.
    return (ActivityMsHomeBinding)bind(component, view, R.layout.activity_ms_home);
  }
}
