/*
 * Holds typed references to the views of activity_ysy_message_detail and provides static factories
 * that inflate that layout or bind an existing view to it. Each factory funnels into a data
 * binding library call keyed on R.layout.activity_ysy_message_detail. That call builds the
 * concrete subclass, which passes every located view to the protected constructor. The header
 * comes from an included layout and is stored as its own binding, while the other views are stored
 * directly. The class declares no binding variables, so screen code fills these views in through
 * the fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;
import com.belvivo.view.DrawableTextView;

public abstract class ActivityYsyMessageDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clGoods;

  @NonNull
  public final FrameLayout flTeamTeamHandlingResult;

  /**
   * Nested binding for the included header. Reach its views through this object rather than by
   * searching the root.
   */
  @NonNull
  public final HeaderLayoutIncludeTransBgBackWhiteBinding includeHeader;

  @NonNull
  public final LinearLayout llBottomBtn;

  @NonNull
  public final AppCompatImageView topImg;

  @NonNull
  public final TextView tvAmount;

  /**
   * Two fields, this one and tvTeamHandlingResult, are typed as DrawableTextView rather than
   * TextView. The casts in the subclass must match that type.
   */
  @NonNull
  public final DrawableTextView tvDetailTitle;

  @NonNull
  public final TextView tvHandlingResult;

  @NonNull
  public final TextView tvHandlingResultTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNot;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final DrawableTextView tvTeamHandlingResult;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleNum;

  @NonNull
  public final View vChooseGoodsLine;

  /**
   * Arguments follow alphabetical field order, while the subclass supplies them from slots in
   * layout order; for example, clGoods comes from slot 4 and includeHeader from slot 1. A view
   * added here needs a matching position in both this signature and the subclass call.
   */
  protected ActivityYsyMessageDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clGoods, FrameLayout flTeamTeamHandlingResult,
      HeaderLayoutIncludeTransBgBackWhiteBinding includeHeader, LinearLayout llBottomBtn,
      AppCompatImageView topImg, TextView tvAmount, DrawableTextView tvDetailTitle,
      TextView tvHandlingResult, TextView tvHandlingResultTitle, TextView tvName, TextView tvNot,
      TextView tvNum, TextView tvOk, TextView tvOrder, TextView tvPhone,
      DrawableTextView tvTeamHandlingResult, TextView tvTime, TextView tvTitleNum,
      View vChooseGoodsLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clGoods = clGoods;
    this.flTeamTeamHandlingResult = flTeamTeamHandlingResult;
    this.includeHeader = includeHeader;
    this.llBottomBtn = llBottomBtn;
    this.topImg = topImg;
    this.tvAmount = tvAmount;
    this.tvDetailTitle = tvDetailTitle;
    this.tvHandlingResult = tvHandlingResult;
    this.tvHandlingResultTitle = tvHandlingResultTitle;
    this.tvName = tvName;
    this.tvNot = tvNot;
    this.tvNum = tvNum;
    this.tvOk = tvOk;
    this.tvOrder = tvOrder;
    this.tvPhone = tvPhone;
    this.tvTeamHandlingResult = tvTeamHandlingResult;
    this.tvTime = tvTime;
    this.tvTitleNum = tvTitleNum;
    this.vChooseGoodsLine = vChooseGoodsLine;
  }

  /**
   * Default-component variant. With attachToRoot false, the parent only supplies layout params.
   */
  public static ActivityYsyMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYsyMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the concrete subclass that the library chooses by layout id, with every field
    // already filled.
    return ViewDataBinding.<ActivityYsyMessageDetailBinding>inflateInternal(inflater, R.layout.activity_ysy_message_detail, root, attachToRoot, component);
  }

  public static ActivityYsyMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are dropped until the view is
    // added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYsyMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityYsyMessageDetailBinding>inflateInternal(inflater, R.layout.activity_ysy_message_detail, null, false, component);
  }

  public static ActivityYsyMessageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYsyMessageDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_ysy_message_detail.
    return (ActivityYsyMessageDetailBinding)bind(component, view, R.layout.activity_ysy_message_detail);
  }
}
