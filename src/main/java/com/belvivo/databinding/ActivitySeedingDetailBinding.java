/*
 * Declares the typed handle for the seeding-detail layout. It exposes the header back button and
 * title, the refresh layout and its content list, the comment view, the share container with its
 * three text actions, and the included empty-list binding. Static inflate and bind factories
 * delegate to ViewDataBinding with R.layout.activity_seeding_detail, and the overloads without a
 * component use DataBindingUtil's default component. The constructor is the only place the fields
 * are assigned.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivo.R;
import com.belvivo.view.SeedingCommentView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_seeding_detail.
 */
public abstract class ActivitySeedingDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clShareSeeding;

  @NonNull
  public final FrameLayout flHeaderBack;

  /**
   * This is the child binding of the included empty-list layout, not a view; its views are reached
   * through its own fields.
   */
  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  @NonNull
  public final SeedingCommentView mSeedingCommentView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final RecyclerView rvSeedingContent;

  @NonNull
  public final TextView tvEvaluateSeeding;

  /**
   * flHeaderBack and tvHeaderTitle come from the ids fl_header_back and tv_header_title, which the
   * implementation class maps to slots 3 and 4.
   */
  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvSendSeedingComment;

  @NonNull
  public final TextView tvShareSeeding;

  /**
   * The parameters follow the alphabetical order of the fields, so the implementation class passes
   * slots in a different order than they were filled.
   */
  protected ActivitySeedingDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clShareSeeding, FrameLayout flHeaderBack,
      IncludeLayoutEmptyDataListBinding includeEmptyList, SeedingCommentView mSeedingCommentView,
      SmartRefreshLayout mSmartRefreshLayout, RecyclerView rvSeedingContent,
      TextView tvEvaluateSeeding, TextView tvHeaderTitle, TextView tvSendSeedingComment,
      TextView tvShareSeeding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clShareSeeding = clShareSeeding;
    this.flHeaderBack = flHeaderBack;
    this.includeEmptyList = includeEmptyList;
    this.mSeedingCommentView = mSeedingCommentView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.rvSeedingContent = rvSeedingContent;
    this.tvEvaluateSeeding = tvEvaluateSeeding;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvSendSeedingComment = tvSendSeedingComment;
    this.tvShareSeeding = tvShareSeeding;
  }

  @NonNull
  public static ActivitySeedingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySeedingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_seeding_detail into root, attaching it only when attachToRoot is
    // true, and returns the binding built for the new tree.
    return ViewDataBinding.<ActivitySeedingDetailBinding>inflateInternal(inflater, R.layout.activity_seeding_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySeedingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySeedingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the tree comes back detached, and the caller adds
    // it to a parent.
    return ViewDataBinding.<ActivitySeedingDetailBinding>inflateInternal(inflater, R.layout.activity_seeding_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_seeding_detail, using the default component.
   */
  public static ActivitySeedingDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySeedingDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the base bind returns the binding class produced for
    // activity_seeding_detail.
    return (ActivitySeedingDetailBinding)bind(component, view, R.layout.activity_seeding_detail);
  }
}
