/*
 * Gives typed access to the views of the activity_my_child_account layout, so callers can reach
 * them without looking each one up by id. Every static factory ends in
 * ViewDataBinding.inflateInternal or the base bind with the same layout id, and a subclass's
 * constructor fills the final fields. The included header is exposed as its own binding object,
 * not a plain view, so its inner views are reached through includeHeader. Use an inflate overload
 * to build a new view tree, or bind to wrap one that already exists.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.view.NoPaddingTextView;
import com.belvivo.R;
import com.belvivo.view.DrawableTextView;
import com.belvivo.view.RoundedConstraintLayout;
import com.belvivo.view.RoundedFrameLayout;

/**
 * Abstract because only a subclass knows which mapped view goes into which field; each field is
 * final and assigned exactly once, in the constructor.
 */
public abstract class ActivityMyChildAccountBinding extends ViewDataBinding {
  @NonNull
  public final RoundedConstraintLayout clTopInfo;

  @NonNull
  public final RoundedConstraintLayout clTopInfo2;

  @NonNull
  public final AppCompatImageView commonFzdlBgN;

  /**
   * A nested binding rather than a View; the header's own views are its fields.
   */
  @NonNull
  public final HeaderLayoutIncludeTransBgBackWhiteBinding includeHeader;

  @NonNull
  public final AppCompatImageView ivCartListEmpty;

  @NonNull
  public final AppCompatImageView ivChildAccount;

  @NonNull
  public final LinearLayout llCartListEmpty;

  @NonNull
  public final RoundedFrameLayout llCurrenAc;

  @NonNull
  public final DrawableTextView opensubAc;

  @NonNull
  public final RecyclerView rvHandbagDetail;

  @NonNull
  public final NoPaddingTextView tvChildAccount;

  @NonNull
  public final NoPaddingTextView tvName;

  /**
   * Parameters run in alphabetical field order, not in layout order; _localFieldCount tells the
   * base class how many observable slots to track, and the subclass passes 1, for the header.
   */
  protected ActivityMyChildAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedConstraintLayout clTopInfo, RoundedConstraintLayout clTopInfo2,
      AppCompatImageView commonFzdlBgN, HeaderLayoutIncludeTransBgBackWhiteBinding includeHeader,
      AppCompatImageView ivCartListEmpty, AppCompatImageView ivChildAccount,
      LinearLayout llCartListEmpty, RoundedFrameLayout llCurrenAc, DrawableTextView opensubAc,
      RecyclerView rvHandbagDetail, NoPaddingTextView tvChildAccount, NoPaddingTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTopInfo = clTopInfo;
    this.clTopInfo2 = clTopInfo2;
    this.commonFzdlBgN = commonFzdlBgN;
    this.includeHeader = includeHeader;
    this.ivCartListEmpty = ivCartListEmpty;
    this.ivChildAccount = ivChildAccount;
    this.llCartListEmpty = llCartListEmpty;
    this.llCurrenAc = llCurrenAc;
    this.opensubAc = opensubAc;
    this.rvHandbagDetail = rvHandbagDetail;
    this.tvChildAccount = tvChildAccount;
    this.tvName = tvName;
  }

  @NonNull
  public static ActivityMyChildAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to whatever default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyChildAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params and may be null.
    return ViewDataBinding.<ActivityMyChildAccountBinding>inflateInternal(inflater, R.layout.activity_my_child_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyChildAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyChildAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<ActivityMyChildAccountBinding>inflateInternal(inflater, R.layout.activity_my_child_account, null, false, component);
  }

  public static ActivityMyChildAccountBinding bind(@NonNull View view) {
    // Wraps a view tree that was already inflated from this layout, rather than inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyChildAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the base lookup returns a binding made for activity_my_child_account.
    return (ActivityMyChildAccountBinding)bind(component, view, R.layout.activity_my_child_account);
  }
}
