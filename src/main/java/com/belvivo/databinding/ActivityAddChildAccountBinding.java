/*
 * Gives typed, final access to the add-child-account layout's views: three text fields, the
 * send-code and submit texts, and the included header as its own binding. The inflate and bind
 * overloads all reach ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_add_child_account, using DataBindingUtil's default component when none is
 * given.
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
 * Binding for R.layout.activity_add_child_account.
 */
public abstract class ActivityAddChildAccountBinding extends ViewDataBinding {
  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etInvitationCode;

  @NonNull
  public final EditText etPhoneCode;

  /**
   * A nested binding, so header views are reached through includeHeader rather than directly.
   */
  @NonNull
  public final HeaderLayoutIncludeTransBgBackWhiteBinding includeHeader;

  @NonNull
  public final TextView tvAddChildAccount;

  @NonNull
  public final TextView tvSendPhoneCode;

  /**
   * Parameters follow field-name order, not the slot order the subclass uses. The three EditText
   * arguments and the two TextView arguments can be swapped without a compile error, so each must
   * go in its named position.
   */
  protected ActivityAddChildAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etEmail, EditText etInvitationCode, EditText etPhoneCode,
      HeaderLayoutIncludeTransBgBackWhiteBinding includeHeader, TextView tvAddChildAccount,
      TextView tvSendPhoneCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.etInvitationCode = etInvitationCode;
    this.etPhoneCode = etPhoneCode;
    this.includeHeader = includeHeader;
    this.tvAddChildAccount = tvAddChildAccount;
    this.tvSendPhoneCode = tvSendPhoneCode;
  }

  @NonNull
  public static ActivityAddChildAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddChildAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<ActivityAddChildAccountBinding>inflateInternal(inflater, R.layout.activity_add_child_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddChildAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddChildAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attaching: the caller must add the root view.
    return ViewDataBinding.<ActivityAddChildAccountBinding>inflateInternal(inflater, R.layout.activity_add_child_account, null, false, component);
  }

  public static ActivityAddChildAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddChildAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from this layout; the result is cast to this type.
    return (ActivityAddChildAccountBinding)bind(component, view, R.layout.activity_add_child_account);
  }
}
