/*
 * Declares the typed view fields of R.layout.activity_live_personal_center and the ways to inflate
 * or attach that layout. The fields cover a back header include, an empty-list include, a user
 * header image with name and level texts, a SmartRefreshLayout around a RecyclerView, and a
 * scroll-top image. A subclass fills them through the constructor in its fixed order. Every
 * inflate overload ends in inflateInternal with this layout id, the ones without a component using
 * DataBindingUtil's default, and bind wraps a view that is already inflated.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_live_personal_center.
 */
public abstract class ActivityLivePersonalCenterBinding extends ViewDataBinding {
  /**
   * Child binding for the included back header; its views are reached through this field.
   */
  @NonNull
  public final HeaderLayoutIncludeTransBgBackWhiteBinding includeBack;

  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  @NonNull
  public final AppCompatImageView ivScrollTop;

  @NonNull
  public final AppCompatImageView ivUserHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvLivePcList;

  @NonNull
  public final TextView tvLiveLevelName;

  @NonNull
  public final TextView tvLiveUserName;

  /**
   * Each argument is stored unchanged; positions are fixed, so ivScrollTop must come third after
   * the local field count and ivUserHeader fourth.
   */
  protected ActivityLivePersonalCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeaderLayoutIncludeTransBgBackWhiteBinding includeBack,
      IncludeLayoutEmptyDataListBinding includeEmptyList, AppCompatImageView ivScrollTop,
      AppCompatImageView ivUserHeader, SmartRefreshLayout refreshLayout, RecyclerView rvLivePcList,
      TextView tvLiveLevelName, TextView tvLiveUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeBack = includeBack;
    this.includeEmptyList = includeEmptyList;
    this.ivScrollTop = ivScrollTop;
    this.ivUserHeader = ivUserHeader;
    this.refreshLayout = refreshLayout;
    this.rvLivePcList = rvLivePcList;
    this.tvLiveLevelName = tvLiveLevelName;
    this.tvLiveUserName = tvLiveUserName;
  }

  @NonNull
  public static ActivityLivePersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLivePersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When given, root supplies layout parameters, and attachToRoot decides whether the new view
    // is added to it.
    return ViewDataBinding.<ActivityLivePersonalCenterBinding>inflateInternal(inflater, R.layout.activity_live_personal_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLivePersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLivePersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the new view is not attached anywhere.
    return ViewDataBinding.<ActivityLivePersonalCenterBinding>inflateInternal(inflater, R.layout.activity_live_personal_center, null, false, component);
  }

  public static ActivityLivePersonalCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLivePersonalCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_live_personal_center for the cast to succeed.
    return (ActivityLivePersonalCenterBinding)bind(component, view, R.layout.activity_live_personal_center);
  }
}
