/*
 * Declares the typed views of the fragment_self_support_prd_list layout as public final fields,
 * together with entry points that inflate or bind that layout. The protected constructor receives
 * views that a subclass has already found and cast, and stores each one as given. The inflate and
 * bind overloads delegate to ViewDataBinding with the layout id and use DataBindingUtil's default
 * component when none is passed. Callers reach the sort controls, the refresh layout, the list and
 * the scroll-top image through these fields.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_self_support_prd_list.
 */
public abstract class FragmentSelfSupportPrdListBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor, so the same view reference holds for the
   * binding's whole life.
   */
  @NonNull
  public final AppCompatImageView ivScrollTop;

  @NonNull
  public final AppCompatImageView ivSelfSupportSortTypePrice;

  @NonNull
  public final AppCompatImageView ivSelfSupportSortTypeSale;

  @NonNull
  public final LinearLayout llSelfSupportSortTypePrice;

  @NonNull
  public final LinearLayout llSelfSupportSortTypeSale;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final RecyclerView rvPrdSelfSupportList;

  @NonNull
  public final TextView tvSelfSupportSortTypeComposite;

  @NonNull
  public final TextView tvSelfSupportSortTypePrice;

  @NonNull
  public final TextView tvSelfSupportSortTypeSale;

  /**
   * Views arrive in the order declared here, and a subclass must pass its mapped views in that
   * order; swapping two views of the same type would compile but wire the wrong view.
   */
  protected FragmentSelfSupportPrdListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivScrollTop,
      AppCompatImageView ivSelfSupportSortTypePrice, AppCompatImageView ivSelfSupportSortTypeSale,
      LinearLayout llSelfSupportSortTypePrice, LinearLayout llSelfSupportSortTypeSale,
      SmartRefreshLayout mRefreshLayout, RecyclerView rvPrdSelfSupportList,
      TextView tvSelfSupportSortTypeComposite, TextView tvSelfSupportSortTypePrice,
      TextView tvSelfSupportSortTypeSale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivScrollTop = ivScrollTop;
    this.ivSelfSupportSortTypePrice = ivSelfSupportSortTypePrice;
    this.ivSelfSupportSortTypeSale = ivSelfSupportSortTypeSale;
    this.llSelfSupportSortTypePrice = llSelfSupportSortTypePrice;
    this.llSelfSupportSortTypeSale = llSelfSupportSortTypeSale;
    this.mRefreshLayout = mRefreshLayout;
    this.rvPrdSelfSupportList = rvPrdSelfSupportList;
    this.tvSelfSupportSortTypeComposite = tvSelfSupportSortTypeComposite;
    this.tvSelfSupportSortTypePrice = tvSelfSupportSortTypePrice;
    this.tvSelfSupportSortTypeSale = tvSelfSupportSortTypeSale;
  }

  @NonNull
  public static FragmentSelfSupportPrdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so that callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelfSupportPrdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; with attachToRoot false, the caller adds the
    // returned root to a parent later.
    return ViewDataBinding.<FragmentSelfSupportPrdListBinding>inflateInternal(inflater, R.layout.fragment_self_support_prd_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelfSupportPrdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelfSupportPrdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the root is returned detached and without layout params derived from a
    // parent.
    return ViewDataBinding.<FragmentSelfSupportPrdListBinding>inflateInternal(inflater, R.layout.fragment_self_support_prd_list, null, false, component);
  }

  public static FragmentSelfSupportPrdListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelfSupportPrdListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view of this layout that already exists, casting the shared result to this type.
    return (FragmentSelfSupportPrdListBinding)bind(component, view, R.layout.fragment_self_support_prd_list);
  }
}
