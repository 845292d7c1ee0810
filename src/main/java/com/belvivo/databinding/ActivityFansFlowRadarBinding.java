/*
 * Gives typed access to the views of R.layout.activity_fans_flow_radar and to the bindings of its
 * two included layouts, a white header and an empty-list view. The views include a RecyclerView, a
 * refresh container, text views, a ConstraintLayout row with an image, and a plain View. An
 * implementing subclass sets each field once through the protected constructor. Callers obtain an
 * instance from inflate, which creates the layout, or from bind, which wraps views already
 * inflated from it. Overloads without a component argument delegate using DataBindingUtil's
 * default component.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_fans_flow_radar.
 */
public abstract class ActivityFansFlowRadarBinding extends ViewDataBinding {
  /**
   * The binding of the included empty-list layout, not a view; its views are reached through it.
   */
  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final AppCompatImageView ivFansGrade;

  @NonNull
  public final ConstraintLayout llFansGrade;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFansFlowRadar;

  @NonNull
  public final TextView tvFansAll;

  @NonNull
  public final TextView tvFansGrade;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vPopupBg;

  /**
   * The subclass passes 2 for _localFieldCount, one for each included binding.
   */
  protected ActivityFansFlowRadarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeLayoutEmptyDataListBinding includeEmptyList,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader, AppCompatImageView ivFansGrade,
      ConstraintLayout llFansGrade, SmartRefreshLayout refreshLayout, RecyclerView rvFansFlowRadar,
      TextView tvFansAll, TextView tvFansGrade, View vPopupBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmptyList = includeEmptyList;
    this.includeHeader = includeHeader;
    this.ivFansGrade = ivFansGrade;
    this.llFansGrade = llFansGrade;
    this.refreshLayout = refreshLayout;
    this.rvFansFlowRadar = rvFansFlowRadar;
    this.tvFansAll = tvFansAll;
    this.tvFansGrade = tvFansGrade;
    this.vPopupBg = vPopupBg;
  }

  @NonNull
  public static ActivityFansFlowRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFansFlowRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class is built, and the result is cast to this type.
    return ViewDataBinding.<ActivityFansFlowRadarBinding>inflateInternal(inflater, R.layout.activity_fans_flow_radar, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFansFlowRadarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFansFlowRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the returned root is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<ActivityFansFlowRadarBinding>inflateInternal(inflater, R.layout.activity_fans_flow_radar, null, false, component);
  }

  public static ActivityFansFlowRadarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFansFlowRadarBinding bind(@NonNull View view, @Nullable Object component) {
    // view must belong to this layout; its binding is resolved by the layout id and then cast.
    return (ActivityFansFlowRadarBinding)bind(component, view, R.layout.activity_fans_flow_radar);
  }
}
