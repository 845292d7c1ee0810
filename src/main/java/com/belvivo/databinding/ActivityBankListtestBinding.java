/*
 * Binding type for the activity_bank_listtest layout. It exposes no view fields, so callers obtain
 * it only through the static inflate and bind methods. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(), and all of them end at ViewDataBinding with
 * R.layout.activity_bank_listtest.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

public abstract class ActivityBankListtestBinding extends ViewDataBinding {
  /**
   * Only the root and the local field count reach the superclass, because there are no named views
   * to store.
   */
  protected ActivityBankListtestBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityBankListtestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBankListtestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root; when false, root supplies only layout
    // parameters.
    return ViewDataBinding.<ActivityBankListtestBinding>inflateInternal(inflater, R.layout.activity_bank_listtest, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBankListtestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBankListtestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is returned unattached and has no layout
    // parameters from a parent.
    return ViewDataBinding.<ActivityBankListtestBinding>inflateInternal(inflater, R.layout.activity_bank_listtest, null, false, component);
  }

  public static ActivityBankListtestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBankListtestBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_bank_listtest rather than inflating a new one.
    return (ActivityBankListtestBinding)bind(component, view, R.layout.activity_bank_listtest);
  }
}
