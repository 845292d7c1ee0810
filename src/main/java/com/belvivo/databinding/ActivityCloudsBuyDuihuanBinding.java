/*
 * Exposes the views of the activity_clouds_buy_duihuan layout as typed final fields, and offers
 * static ways to get an instance either by inflating that layout or by binding a view already
 * inflated from it. Each inflate or bind overload without a component fills in DataBindingUtil's
 * default component and forwards to its deprecated counterpart, which hands the layout id to the
 * ViewDataBinding base. The object returned is a concrete subclass that pulls the views out of the
 * inflated tree and passes them to the protected constructor.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calrolix.lib.base.view.NoPaddingTextView;
import com.belvivo.R;
import com.belvivo.view.DrawableTextView;
import com.belvivo.view.MoneyEditText;

/**
 * Callers only see the view fields here; the subclass decides which view of the tree fills each
 * one.
 */
public abstract class ActivityCloudsBuyDuihuanBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etTransferAddress;

  @NonNull
  public final MoneyEditText etTransferAmount;

  @NonNull
  public final HeaderLayoutIncludeTransBgBackGrayBinding includeHeader;

  @NonNull
  public final NoPaddingTextView tvAmount;

  @NonNull
  public final TextView tvBili;

  @NonNull
  public final DrawableTextView tvModifyAddress;

  @NonNull
  public final TextView tvXfjzh;

  @NonNull
  public final DrawableTextView tvYjgNickName;

  @NonNull
  public final DrawableTextView tvYjgPhone;

  /**
   * Views arrive in field order, not in tree order, so a caller must match each argument to its
   * parameter type; _localFieldCount tells the base how many observed fields to track.
   */
  protected ActivityCloudsBuyDuihuanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etPwd, EditText etTransferAddress,
      MoneyEditText etTransferAmount, HeaderLayoutIncludeTransBgBackGrayBinding includeHeader,
      NoPaddingTextView tvAmount, TextView tvBili, DrawableTextView tvModifyAddress,
      TextView tvXfjzh, DrawableTextView tvYjgNickName, DrawableTextView tvYjgPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPwd = etPwd;
    this.etTransferAddress = etTransferAddress;
    this.etTransferAmount = etTransferAmount;
    this.includeHeader = includeHeader;
    this.tvAmount = tvAmount;
    this.tvBili = tvBili;
    this.tvModifyAddress = tvModifyAddress;
    this.tvXfjzh = tvXfjzh;
    this.tvYjgNickName = tvYjgNickName;
    this.tvYjgPhone = tvYjgPhone;
  }

  @NonNull
  public static ActivityCloudsBuyDuihuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudsBuyDuihuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated views and becomes their parent only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityCloudsBuyDuihuanBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_duihuan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudsBuyDuihuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudsBuyDuihuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false the tree comes back unattached, so the caller must
    // add getRoot() to a parent itself.
    return ViewDataBinding.<ActivityCloudsBuyDuihuanBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_duihuan, null, false, component);
  }

  @NonNull
  public static ActivityCloudsBuyDuihuanBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from activity_clouds_buy_duihuan, because the
    // lookup is made with that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudsBuyDuihuanBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCloudsBuyDuihuanBinding)bind(component, view, R.layout.activity_clouds_buy_duihuan);
  }
}
