/*
 * Gives typed access to the views of the activity_my_fans layout: a list inside a
 * SmartRefreshLayout, a grade selector row, a count label and a popup backdrop view. Two included
 * layouts, the header and an empty-list placeholder, are exposed as nested bindings. All factories
 * end in inflateInternal or the base bind with R.layout.activity_my_fans, and a subclass fills the
 * fields.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvivo.R;

/**
 * Abstract so a subclass can map views to fields; every field is final and set once.
 */
public abstract class ActivityMyFansBinding extends ViewDataBinding {
  /**
   * A nested binding for the empty-list placeholder; reach its views through this object, not
   * through the root.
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
  public final RecyclerView rvFansList;

  @NonNull
  public final TextView tvFansAll;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvFansGrade;

  /**
   * Kept as a plain View because only its base View behaviour is exposed here.
   */
  @NonNull
  public final View vPopupBg;

  /**
   * Parameters follow alphabetical field order; _localFieldCount is the number of observed
   * included bindings, and the subclass passes 2.
   */
  protected ActivityMyFansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeLayoutEmptyDataListBinding includeEmptyList,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader, AppCompatImageView ivFansGrade,
      ConstraintLayout llFansGrade, SmartRefreshLayout refreshLayout, RecyclerView rvFansList,
      TextView tvFansAll, TextView tvFansCount, TextView tvFansGrade, View vPopupBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmptyList = includeEmptyList;
    this.includeHeader = includeHeader;
    this.ivFansGrade = ivFansGrade;
    this.llFansGrade = llFansGrade;
    this.refreshLayout = refreshLayout;
    this.rvFansList = rvFansList;
    this.tvFansAll = tvFansAll;
    this.tvFansCount = tvFansCount;
    this.tvFansGrade = tvFansGrade;
    this.vPopupBg = vPopupBg;
  }

  @NonNull
  public static ActivityMyFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's current default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root or root only supplies layout
    // params.
    return ViewDataBinding.<ActivityMyFansBinding>inflateInternal(inflater, R.layout.activity_my_fans, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds a detached tree with no parent layout params; the caller adds getRoot() to a
    // container.
    return ViewDataBinding.<ActivityMyFansBinding>inflateInternal(inflater, R.layout.activity_my_fans, null, false, component);
  }

  public static ActivityMyFansBinding bind(@NonNull View view) {
    // For a view tree already inflated from activity_my_fans.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyFansBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base lookup returning a binding made for this layout.
    return (ActivityMyFansBinding)bind(component, view, R.layout.activity_my_fans);
  }
}
