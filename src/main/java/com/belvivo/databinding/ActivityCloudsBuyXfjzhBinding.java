/*
 * Holds typed references to the views of the activity_clouds_buy_xfjzh layout: two editable
 * fields, one of them a MoneyEditText, several text views and an included header binding. Static
 * factories either inflate that layout or bind to a view already inflated from it. Every factory
 * resolves through ViewDataBinding with this single layout id. The concrete subclass fills the
 * public final fields once, in the constructor.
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

public abstract class ActivityCloudsBuyXfjzhBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPwd;

  /**
   * Amount entry view of the custom MoneyEditText type.
   */
  @NonNull
  public final MoneyEditText etTransferAmount;

  /**
   * Nested binding of the included header layout; the header's own views are reached through it.
   */
  @NonNull
  public final HeaderLayoutIncludeTransBgBackGrayBinding includeHeader;

  /**
   * Text view of the NoPaddingTextView type, distinct from the plain TextView below.
   */
  @NonNull
  public final NoPaddingTextView tvAmount;

  @NonNull
  public final TextView tvXfjzh;

  @NonNull
  public final DrawableTextView tvYjgNickName;

  @NonNull
  public final DrawableTextView tvYjgPhone;

  /**
   * Stores each resolved view exactly as passed; the field count is forwarded to the base class,
   * which tracks that many observed local fields.
   */
  protected ActivityCloudsBuyXfjzhBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etPwd, MoneyEditText etTransferAmount,
      HeaderLayoutIncludeTransBgBackGrayBinding includeHeader, NoPaddingTextView tvAmount,
      TextView tvXfjzh, DrawableTextView tvYjgNickName, DrawableTextView tvYjgPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPwd = etPwd;
    this.etTransferAmount = etTransferAmount;
    this.includeHeader = includeHeader;
    this.tvAmount = tvAmount;
    this.tvXfjzh = tvXfjzh;
    this.tvYjgNickName = tvYjgNickName;
    this.tvYjgPhone = tvYjgPhone;
  }

  @NonNull
  public static ActivityCloudsBuyXfjzhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; attachToRoot decides whether the new tree joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use data binding.
   * default components
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityCloudsBuyXfjzhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by this layout's id; the result is cast to this type, so the id and the class must
    // belong together.
    return ViewDataBinding.<ActivityCloudsBuyXfjzhBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_xfjzh, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudsBuyXfjzhBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving placement of the root to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use data binding.
   * default components
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityCloudsBuyXfjzhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the root view is not attached anywhere.
    return ViewDataBinding.<ActivityCloudsBuyXfjzhBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_xfjzh, null, false, component);
  }

  @NonNull
  public static ActivityCloudsBuyXfjzhBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use data binding.
   * default components
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static ActivityCloudsBuyXfjzhBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_clouds_buy_xfjzh tree, because the base lookup is
    // keyed by that layout id.
    return (ActivityCloudsBuyXfjzhBinding)bind(component, view, R.layout.activity_clouds_buy_xfjzh);
  }
}
