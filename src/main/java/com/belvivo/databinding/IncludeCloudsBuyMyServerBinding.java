/*
 * Declares the binding for the include_clouds_buy_my_server layout, exposing one RecyclerView that
 * the subclass passes to the constructor. Callers obtain it either by inflating the layout or by
 * calling bind on a root view that is already inflated. The inflate overloads that lack a
 * component fall back to DataBindingUtil's default before reaching inflateInternal.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivo.R;

/**
 * Binding for R.layout.include_clouds_buy_my_server.
 */
public abstract class IncludeCloudsBuyMyServerBinding extends ViewDataBinding {
  /**
   * Nothing in the binding configures this list, so calling code must set its adapter and layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvMyShare;

  protected IncludeCloudsBuyMyServerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvMyShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMyShare = rvMyShare;
  }

  @NonNull
  public static IncludeCloudsBuyMyServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the result is appended to root; when it is false, root is only
    // used for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeCloudsBuyMyServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeCloudsBuyMyServerBinding>inflateInternal(inflater, R.layout.include_clouds_buy_my_server, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeCloudsBuyMyServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeCloudsBuyMyServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeCloudsBuyMyServerBinding>inflateInternal(inflater, R.layout.include_clouds_buy_my_server, null, false, component);
  }

  public static IncludeCloudsBuyMyServerBinding bind(@NonNull View view) {
    // This is the same as the two-argument form with the default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCloudsBuyMyServerBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeCloudsBuyMyServerBinding)bind(component, view, R.layout.include_clouds_buy_my_server);
  }
}
