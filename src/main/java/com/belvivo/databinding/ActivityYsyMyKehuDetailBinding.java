/*
 * Holds typed references to activity_ysy_my_kehu_detail: a header include, two constraint groups,
 * and title/value text pairs for name, phone, address, level and number. It also holds an amount
 * text, an ok text, and three copy texts, each with a plain View line. Static factories inflate
 * the layout or wrap an existing view. Both paths go through the base class, which creates the
 * concrete subclass and fills these final fields through the protected constructor.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

public abstract class ActivityYsyMyKehuDetailBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clInfo1;

  @NonNull
  public final ConstraintLayout clInfo2;

  /**
   * A binding of an included layout; the header's own views are reached through it, not directly.
   */
  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCopyAddr;

  /**
   * Typed as a plain View rather than a TextView, so only View methods such as visibility are
   * available without a cast.
   */
  @NonNull
  public final View tvCopyAddrLine;

  @NonNull
  public final TextView tvCopyName;

  @NonNull
  public final View tvCopyNameLine;

  @NonNull
  public final TextView tvCopyPhone;

  @NonNull
  public final View tvCopyPhoneLine;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitleAddress;

  @NonNull
  public final TextView tvTitleLevel;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final TextView tvTitleNum;

  @NonNull
  public final TextView tvTitlePhone;

  /**
   * The 21 view arguments follow the alphabetical order of the field names, and each is stored
   * unchanged. Many share the TextView type, so a swapped argument from a subclass would still
   * compile but fill the wrong field.
   */
  protected ActivityYsyMyKehuDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clInfo1, ConstraintLayout clInfo2,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader, TextView tvAddress,
      TextView tvAmount, TextView tvCopyAddr, View tvCopyAddrLine, TextView tvCopyName,
      View tvCopyNameLine, TextView tvCopyPhone, View tvCopyPhoneLine, TextView tvLevel,
      TextView tvName, TextView tvNum, TextView tvOk, TextView tvPhone, TextView tvTitleAddress,
      TextView tvTitleLevel, TextView tvTitleName, TextView tvTitleNum, TextView tvTitlePhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clInfo1 = clInfo1;
    this.clInfo2 = clInfo2;
    this.includeHeader = includeHeader;
    this.tvAddress = tvAddress;
    this.tvAmount = tvAmount;
    this.tvCopyAddr = tvCopyAddr;
    this.tvCopyAddrLine = tvCopyAddrLine;
    this.tvCopyName = tvCopyName;
    this.tvCopyNameLine = tvCopyNameLine;
    this.tvCopyPhone = tvCopyPhone;
    this.tvCopyPhoneLine = tvCopyPhoneLine;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvOk = tvOk;
    this.tvPhone = tvPhone;
    this.tvTitleAddress = tvTitleAddress;
    this.tvTitleLevel = tvTitleLevel;
    this.tvTitleName = tvTitleName;
    this.tvTitleNum = tvTitleNum;
    this.tvTitlePhone = tvTitlePhone;
  }

  /**
   * Uses the default binding component; with attachToRoot false the parent only supplies layout
   * params and the caller adds the root.
   */
  @NonNull
  public static ActivityYsyMyKehuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYsyMyKehuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityYsyMyKehuDetailBinding>inflateInternal(inflater, R.layout.activity_ysy_my_kehu_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, returning a detached root for the caller to
   * install.
   */
  @NonNull
  public static ActivityYsyMyKehuDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYsyMyKehuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityYsyMyKehuDetailBinding>inflateInternal(inflater, R.layout.activity_ysy_my_kehu_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_ysy_my_kehu_detail, using the default component.
   */
  public static ActivityYsyMyKehuDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; the non-deprecated overloads pass
   * DataBindingUtil.getDefaultComponent() instead.
   */
  @Deprecated
  public static ActivityYsyMyKehuDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityYsyMyKehuDetailBinding)bind(component, view, R.layout.activity_ysy_my_kehu_detail);
  }
}
