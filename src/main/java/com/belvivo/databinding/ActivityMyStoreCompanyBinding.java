/*
 * Declares the typed handle for the store-company layout: a white-background header binding named
 * layoutHeader, a wrap-height banner, and five TextViews for name, level, phone, opening time and
 * address. Each reference is stored once in a final field by the constructor. Every inflate and
 * bind overload resolves R.layout.activity_my_store_company through ViewDataBinding, the shorter
 * ones adding DataBindingUtil's default component, and casts the result to this type.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;
import com.belvivo.view.AppWrapHeightXBanner;

/**
 * Binding for R.layout.activity_my_store_company.
 */
public abstract class ActivityMyStoreCompanyBinding extends ViewDataBinding {
  /**
   * Named layoutHeader here rather than includeHeader; the header's own views are reached through
   * this nested binding.
   */
  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding layoutHeader;

  /**
   * The banner is an app-specific AppWrapHeightXBanner, not a plain View.
   */
  @NonNull
  public final AppWrapHeightXBanner storeCompanyBanner;

  @NonNull
  public final TextView tvDetailedAddress;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvOpenShopTime;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvStorePhone;

  /**
   * The five TextView parameters share one type, so their order, not the compiler, decides which
   * field each view fills.
   */
  protected ActivityMyStoreCompanyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeaderLayoutIncludeWhiteBgBackGrayBinding layoutHeader,
      AppWrapHeightXBanner storeCompanyBanner, TextView tvDetailedAddress, TextView tvLevelName,
      TextView tvOpenShopTime, TextView tvStoreName, TextView tvStorePhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHeader = layoutHeader;
    this.storeCompanyBanner = storeCompanyBanner;
    this.tvDetailedAddress = tvDetailedAddress;
    this.tvLevelName = tvLevelName;
    this.tvOpenShopTime = tvOpenShopTime;
    this.tvStoreName = tvStoreName;
    this.tvStorePhone = tvStorePhone;
  }

  @NonNull
  public static ActivityMyStoreCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyStoreCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout against root and returns the binding for its new root view.
    return ViewDataBinding.<ActivityMyStoreCompanyBinding>inflateInternal(inflater, R.layout.activity_my_store_company, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyStoreCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyStoreCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the caller receives an unattached root view.
    return ViewDataBinding.<ActivityMyStoreCompanyBinding>inflateInternal(inflater, R.layout.activity_my_store_company, null, false, component);
  }

  public static ActivityMyStoreCompanyBinding bind(@NonNull View view) {
    // Uses the default component for a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyStoreCompanyBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding for the layout id to the store-company type.
    return (ActivityMyStoreCompanyBinding)bind(component, view, R.layout.activity_my_store_company);
  }
}
