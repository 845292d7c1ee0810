/*
 * Exposes the views of activity_ysy_message as final fields and provides static factories that
 * inflate the layout or bind an existing view to it. Each factory resolves through the data
 * binding library on R.layout.activity_ysy_message, which builds the concrete subclass. The
 * included header is held as its own binding object rather than as a view, so its views are
 * reached through includeHeader.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calrolix.lib.base.view.NoScrollViewPager;
import com.calrolix.lib.base.view.YsyTab;
import com.belvivo.R;

public abstract class ActivityYsyMessageBinding extends ViewDataBinding {
  @NonNull
  public final YsyTab detailTab;

  /**
   * The included layout surfaces as a nested binding. The subclass registers it, so its changes
   * and rebinds follow this one.
   */
  @NonNull
  public final HeaderLayoutIncludeTransBgBackGrayBinding includeHeader;

  @NonNull
  public final NoScrollViewPager vpIncome;

  /**
   * Arguments follow field order, which is not the slot order the subclass reads them from.
   */
  protected ActivityYsyMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      YsyTab detailTab, HeaderLayoutIncludeTransBgBackGrayBinding includeHeader,
      NoScrollViewPager vpIncome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailTab = detailTab;
    this.includeHeader = includeHeader;
    this.vpIncome = vpIncome;
  }

  public static ActivityYsyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYsyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is passed through untyped; the non-deprecated overloads supply the default one.
    return ViewDataBinding.<ActivityYsyMessageBinding>inflateInternal(inflater, R.layout.activity_ysy_message, root, attachToRoot, component);
  }

  public static ActivityYsyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYsyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityYsyMessageBinding>inflateInternal(inflater, R.layout.activity_ysy_message, null, false, component);
  }

  public static ActivityYsyMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYsyMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_ysy_message, because the library picks
    // the binding class from the layout id.
    return (ActivityYsyMessageBinding)bind(component, view, R.layout.activity_ysy_message);
  }
}
