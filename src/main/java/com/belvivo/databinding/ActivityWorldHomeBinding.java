/*
 * Exposes the views of the activity_world_home layout as final typed fields and offers static
 * factories that inflate that layout or bind an already inflated view to it. Each factory ends in
 * a data binding library call keyed on R.layout.activity_world_home. That call builds the concrete
 * subclass, which locates every view and passes it to the protected constructor. Callers then read
 * views straight from the fields instead of looking them up by id. The class declares no variable
 * getters or setters, so it only holds view references.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvivo.R;
import com.belvivo.view.WorldHomeItemViewWeek2;

public abstract class ActivityWorldHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSearchHomeBar;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final FrameLayout flHeaderBack;

  @NonNull
  public final AppCompatImageView ivHeaderBack;

  @NonNull
  public final AppCompatImageView ivHomeSearchIcon;

  /**
   * The three item views share one type and differ only by their numeric suffix, which matches the
   * msHomeItem1 to msHomeItem3 ids the subclass maps.
   */
  @NonNull
  public final WorldHomeItemViewWeek2 msHomeItem1;

  @NonNull
  public final WorldHomeItemViewWeek2 msHomeItem2;

  @NonNull
  public final WorldHomeItemViewWeek2 msHomeItem3;

  @NonNull
  public final View qqBgDtN;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvDefaultKeyword;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvWorldTitle;

  @NonNull
  public final View vPlaceHolder;

  /**
   * Receives views the subclass has already located. The argument order is alphabetical by field
   * name and differs from the slot order in the subclass's bindings array, so a new view must go
   * at the matching position in both places.
   */
  protected ActivityWorldHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSearchHomeBar, FrameLayout flHeader, FrameLayout flHeaderBack,
      AppCompatImageView ivHeaderBack, AppCompatImageView ivHomeSearchIcon,
      WorldHomeItemViewWeek2 msHomeItem1, WorldHomeItemViewWeek2 msHomeItem2,
      WorldHomeItemViewWeek2 msHomeItem3, View qqBgDtN, SmartRefreshLayout refreshLayout,
      TextView tvDefaultKeyword, TextView tvSearch, TextView tvWorldTitle, View vPlaceHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSearchHomeBar = clSearchHomeBar;
    this.flHeader = flHeader;
    this.flHeaderBack = flHeaderBack;
    this.ivHeaderBack = ivHeaderBack;
    this.ivHomeSearchIcon = ivHomeSearchIcon;
    this.msHomeItem1 = msHomeItem1;
    this.msHomeItem2 = msHomeItem2;
    this.msHomeItem3 = msHomeItem3;
    this.qqBgDtN = qqBgDtN;
    this.refreshLayout = refreshLayout;
    this.tvDefaultKeyword = tvDefaultKeyword;
    this.tvSearch = tvSearch;
    this.tvWorldTitle = tvWorldTitle;
    this.vPlaceHolder = vPlaceHolder;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil. With a parent and attachToRoot
   * false, the layout takes that parent's layout params without being added to it.
   */
  public static ActivityWorldHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWorldHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the concrete binding that the library picks
    // for this layout id, rather than a plain view.
    return ViewDataBinding.<ActivityWorldHomeBinding>inflateInternal(inflater, R.layout.activity_world_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against a container.
   */
  public static ActivityWorldHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWorldHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWorldHomeBinding>inflateInternal(inflater, R.layout.activity_world_home, null, false, component);
  }

  public static ActivityWorldHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWorldHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_world_home, because the
    // library chooses the binding class from the layout id.
    return (ActivityWorldHomeBinding)bind(component, view, R.layout.activity_world_home);
  }
}
