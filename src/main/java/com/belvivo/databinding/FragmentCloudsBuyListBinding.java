/*
 * Abstract binding that exposes the fragment_clouds_buy_list layout's empty-list include, a
 * SmartRefreshLayout with a RecyclerView, and a set of search-type TextViews, images and
 * LinearLayouts as final fields. Each inflate and bind overload passes this layout id to
 * ViewDataBinding. The binding the library returns fills these fields through the protected
 * constructor.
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
 * Binding for R.layout.fragment_clouds_buy_list.
 */
public abstract class FragmentCloudsBuyListBinding extends ViewDataBinding {
  /**
   * A child binding rather than a view; it is the only include binding among these fields.
   */
  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  @NonNull
  public final AppCompatImageView ivScrollTop;

  /**
   * The price and sale entries each come as a LinearLayout, an image and a TextView, while
   * tvSearchTypeComposite and tvSearchTypeNewPrd have no container or image field.
   */
  @NonNull
  public final AppCompatImageView ivSearchTypePrice;

  @NonNull
  public final AppCompatImageView ivSearchTypeSale;

  @NonNull
  public final LinearLayout llSearchTypePrice;

  @NonNull
  public final LinearLayout llSearchTypeSale;

  /**
   * refreshLayout and rvList are separate fields, so the RecyclerView is reached directly rather
   * than through the refresh layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvSearchTypeComposite;

  @NonNull
  public final TextView tvSearchTypeNewPrd;

  @NonNull
  public final TextView tvSearchTypePrice;

  @NonNull
  public final TextView tvSearchTypeSale;

  /**
   * Stores the twelve arguments after _localFieldCount as given, with no null checks;
   * _localFieldCount is the count of observable slots the subclass reserves.
   */
  protected FragmentCloudsBuyListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeLayoutEmptyDataListBinding includeEmptyList,
      AppCompatImageView ivScrollTop, AppCompatImageView ivSearchTypePrice,
      AppCompatImageView ivSearchTypeSale, LinearLayout llSearchTypePrice,
      LinearLayout llSearchTypeSale, SmartRefreshLayout refreshLayout, RecyclerView rvList,
      TextView tvSearchTypeComposite, TextView tvSearchTypeNewPrd, TextView tvSearchTypePrice,
      TextView tvSearchTypeSale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmptyList = includeEmptyList;
    this.ivScrollTop = ivScrollTop;
    this.ivSearchTypePrice = ivSearchTypePrice;
    this.ivSearchTypeSale = ivSearchTypeSale;
    this.llSearchTypePrice = llSearchTypePrice;
    this.llSearchTypeSale = llSearchTypeSale;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.tvSearchTypeComposite = tvSearchTypeComposite;
    this.tvSearchTypeNewPrd = tvSearchTypeNewPrd;
    this.tvSearchTypePrice = tvSearchTypePrice;
    this.tvSearchTypeSale = tvSearchTypeSale;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot true, the new tree is added to root.
   */
  @NonNull
  public static FragmentCloudsBuyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudsBuyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCloudsBuyListBinding>inflateInternal(inflater, R.layout.fragment_clouds_buy_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the tree comes back unattached.
   */
  @NonNull
  public static FragmentCloudsBuyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudsBuyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCloudsBuyListBinding>inflateInternal(inflater, R.layout.fragment_clouds_buy_list, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static FragmentCloudsBuyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library's result for this layout id to this binding type.
   */
  @Deprecated
  public static FragmentCloudsBuyListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCloudsBuyListBinding)bind(component, view, R.layout.fragment_clouds_buy_list);
  }
}
