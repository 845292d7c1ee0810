/*
 * Declares the typed handle for the relationship layout: a transparent-background header binding,
 * a SmartRefreshLayout, and two groups of icon, text, phone-number and copy labels suffixed 1 and
 * 2. The constructor stores every reference once in a final field. Each inflate and bind overload
 * resolves R.layout.activity_my_relationship through ViewDataBinding, the shorter forms supplying
 * DataBindingUtil's default component, and returns the binding cast to this type.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_my_relationship.
 */
public abstract class ActivityMyRelationshipBinding extends ViewDataBinding {
  /**
   * Typed as the trans-bg header binding, unlike the white-bg header type used by the red-packet
   * and store-company screens.
   */
  @NonNull
  public final HeaderLayoutIncludeTransBgBackGrayBinding includeHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCopyPhoneNo1;

  @NonNull
  public final TextView tvCopyPhoneNo2;

  @NonNull
  public final TextView tvPhoneNo1;

  @NonNull
  public final TextView tvPhoneNo2;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  @NonNull
  public final AppCompatImageView userIcon1;

  @NonNull
  public final AppCompatImageView userIcon2;

  /**
   * Takes ten references in a fixed order. Six of them are TextView, so passing two of those in
   * swapped order, such as tvPhoneNo1 and tvCopyPhoneNo1, still compiles but fills the wrong
   * fields.
   */
  protected ActivityMyRelationshipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeaderLayoutIncludeTransBgBackGrayBinding includeHeader,
      SmartRefreshLayout refreshLayout, TextView tvCopyPhoneNo1, TextView tvCopyPhoneNo2,
      TextView tvPhoneNo1, TextView tvPhoneNo2, TextView tvText1, TextView tvText2,
      AppCompatImageView userIcon1, AppCompatImageView userIcon2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeHeader = includeHeader;
    this.refreshLayout = refreshLayout;
    this.tvCopyPhoneNo1 = tvCopyPhoneNo1;
    this.tvCopyPhoneNo2 = tvCopyPhoneNo2;
    this.tvPhoneNo1 = tvPhoneNo1;
    this.tvPhoneNo2 = tvPhoneNo2;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.userIcon1 = userIcon1;
    this.userIcon2 = userIcon2;
  }

  @NonNull
  public static ActivityMyRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument form, which performs the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout against root and returns the binding attached to the new
    // root view.
    return ViewDataBinding.<ActivityMyRelationshipBinding>inflateInternal(inflater, R.layout.activity_my_relationship, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root view is returned unattached and
    // without parent layout params.
    return ViewDataBinding.<ActivityMyRelationshipBinding>inflateInternal(inflater, R.layout.activity_my_relationship, null, false, component);
  }

  public static ActivityMyRelationshipBinding bind(@NonNull View view) {
    // Uses the default component; view must be the root of a tree inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyRelationshipBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding returned for the layout id to this type.
    return (ActivityMyRelationshipBinding)bind(component, view, R.layout.activity_my_relationship);
  }
}
