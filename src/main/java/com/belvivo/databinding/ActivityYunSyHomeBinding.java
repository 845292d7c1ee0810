/*
 * Abstract binding that exposes the activity_yun_sy_home layout's header include, a FrameLayout,
 * three AppCompatImageViews and seven TextViews as final fields. Every static factory passes this
 * layout id to ViewDataBinding inflateInternal or bind. The resulting binding's protected
 * constructor stores each view.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

/**
 * Binding for R.layout.activity_yun_sy_home.
 */
public abstract class ActivityYunSyHomeBinding extends ViewDataBinding {
  /**
   * The only container among the fields; the others are images, text views or the header binding.
   */
  @NonNull
  public final FrameLayout flkh;

  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final AppCompatImageView ivDqjf;

  @NonNull
  public final AppCompatImageView ivDqjf1;

  @NonNull
  public final AppCompatImageView ivYsyMsg;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvBuyYsyPrd;

  @NonNull
  public final TextView tvDqjf;

  @NonNull
  public final TextView tvJfTitle;

  @NonNull
  public final TextView tvKhSj;

  @NonNull
  public final TextView tvSysMyData;

  @NonNull
  public final TextView tvYsyMsg;

  /**
   * Stores the twelve arguments after _localFieldCount as given, with no null checks; their order
   * here fixes the order the subclass must pass them in.
   */
  protected ActivityYunSyHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flkh, HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader,
      AppCompatImageView ivDqjf, AppCompatImageView ivDqjf1, AppCompatImageView ivYsyMsg,
      TextView tvApply, TextView tvBuyYsyPrd, TextView tvDqjf, TextView tvJfTitle, TextView tvKhSj,
      TextView tvSysMyData, TextView tvYsyMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flkh = flkh;
    this.includeHeader = includeHeader;
    this.ivDqjf = ivDqjf;
    this.ivDqjf1 = ivDqjf1;
    this.ivYsyMsg = ivYsyMsg;
    this.tvApply = tvApply;
    this.tvBuyYsyPrd = tvBuyYsyPrd;
    this.tvDqjf = tvDqjf;
    this.tvJfTitle = tvJfTitle;
    this.tvKhSj = tvKhSj;
    this.tvSysMyData = tvSysMyData;
    this.tvYsyMsg = tvYsyMsg;
  }

  /**
   * Uses the default DataBindingComponent; attachToRoot decides whether the new tree joins root.
   */
  @NonNull
  public static ActivityYunSyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload that takes an explicit component; both the three-argument and the two-argument
   * inflate paths end in inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ActivityYunSyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityYunSyHomeBinding>inflateInternal(inflater, R.layout.activity_yun_sy_home, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the tree is returned unattached.
   */
  @NonNull
  public static ActivityYunSyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityYunSyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityYunSyHomeBinding>inflateInternal(inflater, R.layout.activity_yun_sy_home, null, false, component);
  }

  public static ActivityYunSyHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library's result for this layout id to this binding type.
   */
  @Deprecated
  public static ActivityYunSyHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityYunSyHomeBinding)bind(component, view, R.layout.activity_yun_sy_home);
  }
}
