/*
 * Holds typed, final references to the views in the activity_clouds_buy_qian_bao layout and to the
 * binding of its included header. It also provides static factories that either inflate that
 * layout or attach to a view that is already inflated. Every factory ends in inflateInternal or
 * bind with the same layout id. The constructor here only stores the views that the concrete
 * subclass has already located.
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

public abstract class ActivityCloudsBuyQianBaoBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etTransferAddress;

  /**
   * A nested binding rather than a view, so the header's own views are reached through this
   * object.
   */
  @NonNull
  public final HeaderLayoutIncludeTransBgBackGrayBinding includeHeader;

  @NonNull
  public final TextView tvBindAddress;

  @NonNull
  public final TextView tvDeleteAddress;

  /**
   * The arguments arrive in a fixed order from the subclass. etPwd and etTransferAddress share a
   * type, so swapping them would still type-check but bind the wrong views.
   */
  protected ActivityCloudsBuyQianBaoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPwd, EditText etTransferAddress, HeaderLayoutIncludeTransBgBackGrayBinding includeHeader,
      TextView tvBindAddress, TextView tvDeleteAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPwd = etPwd;
    this.etTransferAddress = etTransferAddress;
    this.includeHeader = includeHeader;
    this.tvBindAddress = tvBindAddress;
    this.tvDeleteAddress = tvDeleteAddress;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only supplies layout
   * params.
   */
  @NonNull
  public static ActivityCloudsBuyQianBaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudsBuyQianBaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCloudsBuyQianBaoBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_qian_bao, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned views are detached and get no parent layout params.
   */
  @NonNull
  public static ActivityCloudsBuyQianBaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudsBuyQianBaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCloudsBuyQianBaoBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_qian_bao, null, false, component);
  }

  /**
   * The view must come from this layout. The two-argument bind casts the result on that
   * assumption.
   */
  public static ActivityCloudsBuyQianBaoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudsBuyQianBaoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCloudsBuyQianBaoBinding)bind(component, view, R.layout.activity_clouds_buy_qian_bao);
  }
}
