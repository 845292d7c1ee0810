/*
 * Declares the typed handle for the payment-zone layout: a background image, a search bar with an
 * EditText and icon, a header back area and title, an XBanner, a SmartRefreshLayout, a
 * RedCustomTabLayout over a NoScrollViewPager, and an included empty-list binding. The constructor
 * stores each of the eleven references once in a final field. Every inflate and bind overload
 * resolves R.layout.activity_payment_zone through ViewDataBinding, the shorter forms adding
 * DataBindingUtil's default component, and casts the result to this type.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;
import com.belvivo.view.RedCustomTabLayout;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

/**
 * Binding for R.layout.activity_payment_zone.
 */
public abstract class ActivityPaymentZoneBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bgPaymentImg;

  @NonNull
  public final EditText etItemSearch;

  /**
   * The header here is made of plain views, flHeaderBack and tvHeaderTitle, not a nested header
   * binding as in the other screens.
   */
  @NonNull
  public final FrameLayout flHeaderBack;

  /**
   * This is the only nested binding in this layout; the empty-state views are reached through its
   * fields.
   */
  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  @NonNull
  public final AppCompatImageView ivItemSearch;

  @NonNull
  public final LinearLayout llSearchBar;

  /**
   * The m prefix is part of the public field name, and callers use it as written.
   */
  @NonNull
  public final RedCustomTabLayout mPaymentZoneTabLayout;

  @NonNull
  public final XBanner paymentBanner;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvHeaderTitle;

  /**
   * The pager is a NoScrollViewPager from the base library, paired by the layout with
   * mPaymentZoneTabLayout.
   */
  @NonNull
  public final NoScrollViewPager vpPaymentZone;

  /**
   * Takes eleven references in fixed order. The two AppCompatImageView parameters, bgPaymentImg
   * and ivItemSearch, can be swapped without a compile error, so their order must match the
   * subclass call.
   */
  protected ActivityPaymentZoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView bgPaymentImg, EditText etItemSearch, FrameLayout flHeaderBack,
      IncludeLayoutEmptyDataListBinding includeEmptyList, AppCompatImageView ivItemSearch,
      LinearLayout llSearchBar, RedCustomTabLayout mPaymentZoneTabLayout, XBanner paymentBanner,
      SmartRefreshLayout refreshLayout, TextView tvHeaderTitle, NoScrollViewPager vpPaymentZone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgPaymentImg = bgPaymentImg;
    this.etItemSearch = etItemSearch;
    this.flHeaderBack = flHeaderBack;
    this.includeEmptyList = includeEmptyList;
    this.ivItemSearch = ivItemSearch;
    this.llSearchBar = llSearchBar;
    this.mPaymentZoneTabLayout = mPaymentZoneTabLayout;
    this.paymentBanner = paymentBanner;
    this.refreshLayout = refreshLayout;
    this.tvHeaderTitle = tvHeaderTitle;
    this.vpPaymentZone = vpPaymentZone;
  }

  @NonNull
  public static ActivityPaymentZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaymentZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_payment_zone against root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ActivityPaymentZoneBinding>inflateInternal(inflater, R.layout.activity_payment_zone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaymentZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaymentZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the root is returned detached and without
    // parent layout params.
    return ViewDataBinding.<ActivityPaymentZoneBinding>inflateInternal(inflater, R.layout.activity_payment_zone, null, false, component);
  }

  public static ActivityPaymentZoneBinding bind(@NonNull View view) {
    // Uses the default component; view must be the root of a tree inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentZoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding for the layout id to the payment-zone type.
    return (ActivityPaymentZoneBinding)bind(component, view, R.layout.activity_payment_zone);
  }
}
