/*
 * Typed holder for the activity_clouds_buy_center layout: it exposes a top background image, the
 * header and server include bindings, four LinearLayout rows with a TextView each, three user text
 * views and a refresh container. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, either under a parent or detached, and bind wraps an existing
 * tree. Overloads without a component argument use DataBindingUtil.getDefaultComponent(). A
 * concrete subclass supplies every field through the protected constructor.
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

import com.belvivo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_clouds_buy_center.
 */
public abstract class ActivityCloudsBuyCenterBinding extends ViewDataBinding {
  /**
   * Image at the top of the screen content.
   */
  @NonNull
  public final AppCompatImageView bgMineTop;

  /**
   * Header include with its own binding; its lifecycle and rebinds are managed by the concrete
   * subclass.
   */
  @NonNull
  public final HeaderLayoutIncludeTransBgBackGrayBinding includeHeader;

  @NonNull
  public final IncludeCloudsBuyMyServerBinding includeServer;

  /**
   * Row container; the text inside it is tvDhq. The same pairing holds for llFe with tvFe, llThq
   * with tvThq and llXfq with tvXfq.
   */
  @NonNull
  public final LinearLayout llDhq;

  @NonNull
  public final LinearLayout llFe;

  @NonNull
  public final LinearLayout llThq;

  @NonNull
  public final LinearLayout llXfq;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvDhq;

  @NonNull
  public final TextView tvFe;

  @NonNull
  public final TextView tvThq;

  @NonNull
  public final TextView tvUserAccount;

  @NonNull
  public final TextView tvUserLabel;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final TextView tvXfq;

  /**
   * Parameters run in alphabetical field-name order: one image, two includes, four LinearLayouts,
   * the refresh container and seven TextViews. Because eleven of them share the LinearLayout or
   * TextView type, an argument passed out of order still compiles but puts a view in the wrong
   * field.
   */
  protected ActivityCloudsBuyCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView bgMineTop,
      HeaderLayoutIncludeTransBgBackGrayBinding includeHeader,
      IncludeCloudsBuyMyServerBinding includeServer, LinearLayout llDhq, LinearLayout llFe,
      LinearLayout llThq, LinearLayout llXfq, SmartRefreshLayout refreshLayout, TextView tvDhq,
      TextView tvFe, TextView tvThq, TextView tvUserAccount, TextView tvUserLabel,
      TextView tvUserPhone, TextView tvXfq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgMineTop = bgMineTop;
    this.includeHeader = includeHeader;
    this.includeServer = includeServer;
    this.llDhq = llDhq;
    this.llFe = llFe;
    this.llThq = llThq;
    this.llXfq = llXfq;
    this.refreshLayout = refreshLayout;
    this.tvDhq = tvDhq;
    this.tvFe = tvFe;
    this.tvThq = tvThq;
    this.tvUserAccount = tvUserAccount;
    this.tvUserLabel = tvUserLabel;
    this.tvUserPhone = tvUserPhone;
    this.tvXfq = tvXfq;
  }

  @NonNull
  public static ActivityCloudsBuyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudsBuyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCloudsBuyCenterBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudsBuyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudsBuyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root view comes back detached.
    return ViewDataBinding.<ActivityCloudsBuyCenterBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_center, null, false, component);
  }

  public static ActivityCloudsBuyCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudsBuyCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_clouds_buy_center, since the result is cast by that layout
    // id.
    return (ActivityCloudsBuyCenterBinding)bind(component, view, R.layout.activity_clouds_buy_center);
  }
}
