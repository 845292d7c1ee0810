/*
 * Declares the typed view fields of R.layout.activity_invite_rank and the ways to inflate or
 * attach that layout. The fields cover a header include, an empty-list include, three ranked
 * entries each with an avatar, nickname and fans count, a content container and a RecyclerView. A
 * subclass fills them by passing the views in constructor order. The inflate overloads without a
 * component use DataBindingUtil's default one and all end in inflateInternal with this layout id,
 * while bind wraps a view that is already inflated.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivo.R;

/**
 * Binding for R.layout.activity_invite_rank.
 */
public abstract class ActivityInviteRankBinding extends ViewDataBinding {
  /**
   * Child binding for the included empty-list layout; its own views are reached through this
   * field.
   */
  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  /**
   * Avatar for rank 1; ranks 2 and 3 follow the same avatar, nickname and fans count pattern.
   */
  @NonNull
  public final AppCompatImageView ivInviteRankNo1Avatar;

  @NonNull
  public final AppCompatImageView ivInviteRankNo2Avatar;

  @NonNull
  public final AppCompatImageView ivInviteRankNo3Avatar;

  @NonNull
  public final LinearLayout llInviteRankContent;

  @NonNull
  public final RecyclerView rvInviteRank;

  @NonNull
  public final TextView tvInviteRankNo1FansCount;

  @NonNull
  public final TextView tvInviteRankNo1NickName;

  @NonNull
  public final TextView tvInviteRankNo2FansCount;

  @NonNull
  public final TextView tvInviteRankNo2NickName;

  @NonNull
  public final TextView tvInviteRankNo3FansCount;

  @NonNull
  public final TextView tvInviteRankNo3NickName;

  /**
   * Each argument is stored unchanged; positions are fixed, so a subclass must pass each view in
   * its exact place, for example the rank 2 avatar as the fourth view after the local field count.
   */
  protected ActivityInviteRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeLayoutEmptyDataListBinding includeEmptyList,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader,
      AppCompatImageView ivInviteRankNo1Avatar, AppCompatImageView ivInviteRankNo2Avatar,
      AppCompatImageView ivInviteRankNo3Avatar, LinearLayout llInviteRankContent,
      RecyclerView rvInviteRank, TextView tvInviteRankNo1FansCount,
      TextView tvInviteRankNo1NickName, TextView tvInviteRankNo2FansCount,
      TextView tvInviteRankNo2NickName, TextView tvInviteRankNo3FansCount,
      TextView tvInviteRankNo3NickName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmptyList = includeEmptyList;
    this.includeHeader = includeHeader;
    this.ivInviteRankNo1Avatar = ivInviteRankNo1Avatar;
    this.ivInviteRankNo2Avatar = ivInviteRankNo2Avatar;
    this.ivInviteRankNo3Avatar = ivInviteRankNo3Avatar;
    this.llInviteRankContent = llInviteRankContent;
    this.rvInviteRank = rvInviteRank;
    this.tvInviteRankNo1FansCount = tvInviteRankNo1FansCount;
    this.tvInviteRankNo1NickName = tvInviteRankNo1NickName;
    this.tvInviteRankNo2FansCount = tvInviteRankNo2FansCount;
    this.tvInviteRankNo2NickName = tvInviteRankNo2NickName;
    this.tvInviteRankNo3FansCount = tvInviteRankNo3FansCount;
    this.tvInviteRankNo3NickName = tvInviteRankNo3NickName;
  }

  @NonNull
  public static ActivityInviteRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInviteRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When given, root supplies layout parameters, and attachToRoot decides whether the new view
    // is added to it.
    return ViewDataBinding.<ActivityInviteRankBinding>inflateInternal(inflater, R.layout.activity_invite_rank, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInviteRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInviteRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the view is neither attached nor given parent layout parameters.
    return ViewDataBinding.<ActivityInviteRankBinding>inflateInternal(inflater, R.layout.activity_invite_rank, null, false, component);
  }

  public static ActivityInviteRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteRankBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_invite_rank for the cast to succeed.
    return (ActivityInviteRankBinding)bind(component, view, R.layout.activity_invite_rank);
  }
}
