/*
 * Gives typed access to the views of the activity_my_handbag layout: a profile strip with avatar
 * and nickname, a level card with a ProgressBar and several descriptions, three income figures
 * each in its own LinearLayout, and three SettingBar rows. The header include is exposed as a
 * nested binding and the rest as concrete view types. Every factory ends in inflateInternal or the
 * base bind with R.layout.activity_my_handbag, and the protected constructor lets only a subclass
 * fill the final fields.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calrolix.lib.base.view.NoPaddingTextView;
import com.belvivo.R;
import com.belvivo.view.SettingBar;

/**
 * Holds 26 final references in all, 25 views and one nested binding, and each is assigned once by
 * the constructor.
 */
public abstract class ActivityMyHandbagBinding extends ViewDataBinding {
  /**
   * The three SettingBar fields use the app's own row view type, so callers reach its API without
   * casting.
   */
  @NonNull
  public final SettingBar barSurplusMember;

  @NonNull
  public final SettingBar barSurplusQuantity;

  @NonNull
  public final SettingBar barVipFans;

  @NonNull
  public final ConstraintLayout clHandbagLevel;

  @NonNull
  public final ConstraintLayout clIncomeDetail;

  /**
   * A ProgressBar, so its range and progress are set through the standard ProgressBar API.
   */
  @NonNull
  public final ProgressBar durationHandbagVip;

  @NonNull
  public final FrameLayout flHandbagLevel0;

  @NonNull
  public final AppCompatImageView imgOpenHandbagVip;

  /**
   * A nested binding; the header's views are fields of this object, and it is not itself a View.
   */
  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final ConstraintLayout itemIncomeDetail;

  @NonNull
  public final AppCompatImageView ivHandbagAvatar;

  @NonNull
  public final AppCompatImageView ivHandbagCurrentLevel;

  @NonNull
  public final LinearLayout llCanWithdrawal;

  @NonNull
  public final LinearLayout llCumulativeIncome;

  @NonNull
  public final LinearLayout llHandbagAvatar;

  @NonNull
  public final LinearLayout llHandbagNickName;

  @NonNull
  public final LinearLayout llWaitSettle;

  @NonNull
  public final TextView tvCanWithdrawal;

  @NonNull
  public final TextView tvCumulativeIncome;

  /**
   * Some labels are typed NoPaddingTextView and others plain TextView; the declared type limits
   * which methods callers can use without a cast.
   */
  @NonNull
  public final NoPaddingTextView tvDiffFans;

  @NonNull
  public final NoPaddingTextView tvHandbagCurrentLevel;

  @NonNull
  public final NoPaddingTextView tvHandbagLevelDesc;

  @NonNull
  public final TextView tvHandbagLevelTitle;

  @NonNull
  public final NoPaddingTextView tvHandbagNickName;

  @NonNull
  public final TextView tvWaitSettle;

  /**
   * Kept as a plain View, so only base View methods are available on it.
   */
  @NonNull
  public final View vIncomeDetailLine;

  /**
   * The 26 view parameters follow alphabetical field order, so a subclass must pass its views in
   * exactly this order; a mismatch between two fields of the same type would compile yet link the
   * wrong view.
   */
  protected ActivityMyHandbagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingBar barSurplusMember, SettingBar barSurplusQuantity, SettingBar barVipFans,
      ConstraintLayout clHandbagLevel, ConstraintLayout clIncomeDetail,
      ProgressBar durationHandbagVip, FrameLayout flHandbagLevel0,
      AppCompatImageView imgOpenHandbagVip, HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader,
      ConstraintLayout itemIncomeDetail, AppCompatImageView ivHandbagAvatar,
      AppCompatImageView ivHandbagCurrentLevel, LinearLayout llCanWithdrawal,
      LinearLayout llCumulativeIncome, LinearLayout llHandbagAvatar,
      LinearLayout llHandbagNickName, LinearLayout llWaitSettle, TextView tvCanWithdrawal,
      TextView tvCumulativeIncome, NoPaddingTextView tvDiffFans,
      NoPaddingTextView tvHandbagCurrentLevel, NoPaddingTextView tvHandbagLevelDesc,
      TextView tvHandbagLevelTitle, NoPaddingTextView tvHandbagNickName, TextView tvWaitSettle,
      View vIncomeDetailLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barSurplusMember = barSurplusMember;
    this.barSurplusQuantity = barSurplusQuantity;
    this.barVipFans = barVipFans;
    this.clHandbagLevel = clHandbagLevel;
    this.clIncomeDetail = clIncomeDetail;
    this.durationHandbagVip = durationHandbagVip;
    this.flHandbagLevel0 = flHandbagLevel0;
    this.imgOpenHandbagVip = imgOpenHandbagVip;
    this.includeHeader = includeHeader;
    this.itemIncomeDetail = itemIncomeDetail;
    this.ivHandbagAvatar = ivHandbagAvatar;
    this.ivHandbagCurrentLevel = ivHandbagCurrentLevel;
    this.llCanWithdrawal = llCanWithdrawal;
    this.llCumulativeIncome = llCumulativeIncome;
    this.llHandbagAvatar = llHandbagAvatar;
    this.llHandbagNickName = llHandbagNickName;
    this.llWaitSettle = llWaitSettle;
    this.tvCanWithdrawal = tvCanWithdrawal;
    this.tvCumulativeIncome = tvCumulativeIncome;
    this.tvDiffFans = tvDiffFans;
    this.tvHandbagCurrentLevel = tvHandbagCurrentLevel;
    this.tvHandbagLevelDesc = tvHandbagLevelDesc;
    this.tvHandbagLevelTitle = tvHandbagLevelTitle;
    this.tvHandbagNickName = tvHandbagNickName;
    this.tvWaitSettle = tvWaitSettle;
    this.vIncomeDetailLine = vIncomeDetailLine;
  }

  @NonNull
  public static ActivityMyHandbagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's current default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyHandbagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout params, and root
    // may be null.
    return ViewDataBinding.<ActivityMyHandbagBinding>inflateInternal(inflater, R.layout.activity_my_handbag, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyHandbagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyHandbagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller is responsible for adding getRoot() to a container.
    return ViewDataBinding.<ActivityMyHandbagBinding>inflateInternal(inflater, R.layout.activity_my_handbag, null, false, component);
  }

  public static ActivityMyHandbagBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from activity_my_handbag, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyHandbagBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base lookup returning a binding made for this layout.
    return (ActivityMyHandbagBinding)bind(component, view, R.layout.activity_my_handbag);
  }
}
