/*
 * Abstract binding that exposes the activity_ysy_new_apply layout's header include, an EditText
 * named tvNum and the TextViews around it as final fields. The static factories pass this layout
 * id to ViewDataBinding. The library builds the binding, which fills the fields through the
 * protected constructor.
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

/**
 * Binding for R.layout.activity_ysy_new_apply.
 */
public abstract class ActivityYsyNewApplyBinding extends ViewDataBinding {
  /**
   * Typed as TextView despite the btn prefix, so only TextView methods are available without a
   * cast.
   */
  @NonNull
  public final TextView btnSkuQuantityMinus;

  @NonNull
  public final TextView btnSkuQuantityPlus;

  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final TextView tvName;

  /**
   * The only editable field; every other view here is a TextView or the header binding.
   */
  @NonNull
  public final EditText tvNum;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPhone;

  /**
   * Stores each argument as given, in parameter order, with no null checks; the subclass decides
   * which slot feeds each one.
   */
  protected ActivityYsyNewApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSkuQuantityMinus, TextView btnSkuQuantityPlus,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader, TextView tvName, EditText tvNum,
      TextView tvOk, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSkuQuantityMinus = btnSkuQuantityMinus;
    this.btnSkuQuantityPlus = btnSkuQuantityPlus;
    this.includeHeader = includeHeader;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvOk = tvOk;
    this.tvPhone = tvPhone;
  }

  /**
   * Passes the default DataBindingComponent to the overload that takes one.
   */
  @NonNull
  public static ActivityYsyNewApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityYsyNewApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityYsyNewApplyBinding>inflateInternal(inflater, R.layout.activity_ysy_new_apply, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned tree is attached nowhere.
   */
  @NonNull
  public static ActivityYsyNewApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityYsyNewApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityYsyNewApplyBinding>inflateInternal(inflater, R.layout.activity_ysy_new_apply, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new one.
   */
  public static ActivityYsyNewApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYsyNewApplyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityYsyNewApplyBinding)bind(component, view, R.layout.activity_ysy_new_apply);
  }
}
