/*
 * Declares the four typed views of the fragment_tutor_visit_card layout, an image and three text
 * views, as public final fields, along with static entry points that inflate or bind that layout
 * through ViewDataBinding. A subclass passes the views it found to the protected constructor,
 * which stores each one. Overloads that take no component use DataBindingUtil's default one.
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

/**
 * Binding for R.layout.fragment_tutor_visit_card.
 */
public abstract class FragmentTutorVisitCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivTutorUserIcon;

  @NonNull
  public final TextView tvCopyTutorWx;

  @NonNull
  public final TextView tvTutorName;

  @NonNull
  public final TextView tvTutorWx;

  /**
   * The three TextView arguments share a type, so only their order, tvCopyTutorWx then tvTutorName
   * then tvTutorWx, tells them apart; passing them in another order compiles but wires the wrong
   * views.
   */
  protected FragmentTutorVisitCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivTutorUserIcon, TextView tvCopyTutorWx,
      TextView tvTutorName, TextView tvTutorWx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTutorUserIcon = ivTutorUserIcon;
    this.tvCopyTutorWx = tvCopyTutorWx;
    this.tvTutorName = tvTutorName;
    this.tvTutorWx = tvTutorWx;
  }

  @NonNull
  public static FragmentTutorVisitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTutorVisitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTutorVisitCardBinding>inflateInternal(inflater, R.layout.fragment_tutor_visit_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTutorVisitCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTutorVisitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, so the caller must place the returned root.
    return ViewDataBinding.<FragmentTutorVisitCardBinding>inflateInternal(inflater, R.layout.fragment_tutor_visit_card, null, false, component);
  }

  public static FragmentTutorVisitCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTutorVisitCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view of this layout that already exists and casts the result to this type.
    return (FragmentTutorVisitCardBinding)bind(component, view, R.layout.fragment_tutor_visit_card);
  }
}
