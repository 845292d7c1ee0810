/*
 * Gives typed, final access to the live-preparation layout's views: background, cover and time
 * images, the theme container and its text field, three texts, and the back header as a nested
 * binding. The inflate and bind overloads reach ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_add_live_prepare, using DataBindingUtil's default component when none is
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

/**
 * Binding for R.layout.activity_add_live_prepare.
 */
public abstract class ActivityAddLivePrepareBinding extends ViewDataBinding {
  /**
   * Three fields share AppCompatImageView and three share TextView, so only the constructor
   * argument order tells them apart.
   */
  @NonNull
  public final AppCompatImageView bgAddLivePrepare;

  @NonNull
  public final ConstraintLayout clPrepareRoomTheme;

  @NonNull
  public final EditText etRoomTheme;

  /**
   * The header is exposed as includeBack, a binding whose own views are reached through it.
   */
  @NonNull
  public final HeaderLayoutIncludeTransBgBackWhiteBinding includeBack;

  @NonNull
  public final AppCompatImageView ivLiveCover;

  @NonNull
  public final AppCompatImageView ivLivePrepareTime;

  @NonNull
  public final TextView tvAddLivePrepare;

  @NonNull
  public final TextView tvChooseCover;

  @NonNull
  public final TextView tvLivePrepareTime;

  /**
   * Arguments come in field-name order; passing two image views or two text views in each other's
   * place would compile and swap the fields.
   */
  protected ActivityAddLivePrepareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView bgAddLivePrepare,
      ConstraintLayout clPrepareRoomTheme, EditText etRoomTheme,
      HeaderLayoutIncludeTransBgBackWhiteBinding includeBack, AppCompatImageView ivLiveCover,
      AppCompatImageView ivLivePrepareTime, TextView tvAddLivePrepare, TextView tvChooseCover,
      TextView tvLivePrepareTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgAddLivePrepare = bgAddLivePrepare;
    this.clPrepareRoomTheme = clPrepareRoomTheme;
    this.etRoomTheme = etRoomTheme;
    this.includeBack = includeBack;
    this.ivLiveCover = ivLiveCover;
    this.ivLivePrepareTime = ivLivePrepareTime;
    this.tvAddLivePrepare = tvAddLivePrepare;
    this.tvChooseCover = tvChooseCover;
    this.tvLivePrepareTime = tvLivePrepareTime;
  }

  @NonNull
  public static ActivityAddLivePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddLivePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true, and returns the new layout's
    // binding.
    return ViewDataBinding.<ActivityAddLivePrepareBinding>inflateInternal(inflater, R.layout.activity_add_live_prepare, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddLivePrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddLivePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root view.
    return ViewDataBinding.<ActivityAddLivePrepareBinding>inflateInternal(inflater, R.layout.activity_add_live_prepare, null, false, component);
  }

  public static ActivityAddLivePrepareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddLivePrepareBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding of a view already inflated from this layout and casts it to this type.
    return (ActivityAddLivePrepareBinding)bind(component, view, R.layout.activity_add_live_prepare);
  }
}
