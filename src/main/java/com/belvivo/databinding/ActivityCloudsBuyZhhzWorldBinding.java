/*
 * Typed access to the eleven views of the activity_clouds_buy_zhhz_world layout: the header
 * include binding, two EditTexts, a MoneyEditText and seven TextViews, all final and set once by a
 * subclass. The inflate overloads end in ViewDataBinding.inflateInternal, and the bind overloads
 * in ViewDataBinding.bind, each with this layout id and a cast to this type. The fields share
 * names with those in ActivityCloudsBuyZhhzBinding but the types are unrelated, so code that
 * handles one binding cannot take the other.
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

import com.belvivo.R;
import com.belvivo.view.MoneyEditText;

/**
 * Binding for R.layout.activity_clouds_buy_zhhz_world.
 */
public abstract class ActivityCloudsBuyZhhzWorldBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final MoneyEditText etTransferAmount;

  /**
   * Binding object of the header include; its fields expose the header's own views.
   */
  @NonNull
  public final HeaderLayoutIncludeTransBgBackGrayBinding includeHeader;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTypeXfq;

  @NonNull
  public final TextView tvTypeZcb;

  @NonNull
  public final TextView tvZhhz;

  /**
   * wdxfq and zcxfqX are bound from view ids of the same names; their spelling must match those
   * ids.
   */
  @NonNull
  public final TextView wdxfq;

  @NonNull
  public final TextView zcxfqX;

  /**
   * Parameters follow alphabetical field order, so the subclass's slot indices jump around;
   * tvTypeXfq comes from slot 2, but tvZhhz from slot 11.
   */
  protected ActivityCloudsBuyZhhzWorldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etAccount, EditText etPwd, MoneyEditText etTransferAmount,
      HeaderLayoutIncludeTransBgBackGrayBinding includeHeader, TextView tvAmount,
      TextView tvNickName, TextView tvTypeXfq, TextView tvTypeZcb, TextView tvZhhz, TextView wdxfq,
      TextView zcxfqX) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.etPwd = etPwd;
    this.etTransferAmount = etTransferAmount;
    this.includeHeader = includeHeader;
    this.tvAmount = tvAmount;
    this.tvNickName = tvNickName;
    this.tvTypeXfq = tvTypeXfq;
    this.tvTypeZcb = tvTypeZcb;
    this.tvZhhz = tvZhhz;
    this.wdxfq = wdxfq;
    this.zcxfqX = zcxfqX;
  }

  @NonNull
  public static ActivityCloudsBuyZhhzWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudsBuyZhhzWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new root to root; false uses root only for layout parameters.
    return ViewDataBinding.<ActivityCloudsBuyZhhzWorldBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_zhhz_world, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudsBuyZhhzWorldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudsBuyZhhzWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root's layout_ attributes take effect only once the caller adds
    // the view somewhere.
    return ViewDataBinding.<ActivityCloudsBuyZhhzWorldBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_zhhz_world, null, false, component);
  }

  public static ActivityCloudsBuyZhhzWorldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudsBuyZhhzWorldBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast works only for a view inflated from activity_clouds_buy_zhhz_world; a view from the
    // similar zhhz layout has a different binder.
    return (ActivityCloudsBuyZhhzWorldBinding)bind(component, view, R.layout.activity_clouds_buy_zhhz_world);
  }
}
