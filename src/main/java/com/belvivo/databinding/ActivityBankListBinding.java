/*
 * Exposes the four handles of the activity_bank_list layout and static ways to obtain them: a
 * TextView, the included header binding, a SmartRefreshLayout and a SwipeRecyclerView. Every
 * inflate and bind overload funnels into ViewDataBinding with R.layout.activity_bank_list. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent().
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvivo.R;
import com.belvivo.swipe.recyclerview.SwipeRecyclerView;

public abstract class ActivityBankListBinding extends ViewDataBinding {
  @NonNull
  public final TextView addBank;

  /**
   * This is a nested binding object, not a view; its views are reached through its own fields.
   */
  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final SwipeRecyclerView rvCartList;

  /**
   * Each value is stored once into a final field. The subclass passes views already located in the
   * inflated tree.
   */
  protected ActivityBankListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addBank, HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader,
      SmartRefreshLayout mRefreshLayout, SwipeRecyclerView rvCartList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBank = addBank;
    this.includeHeader = includeHeader;
    this.mRefreshLayout = mRefreshLayout;
    this.rvCartList = rvCartList;
  }

  @NonNull
  public static ActivityBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root; when false, root only provides
    // layout parameters.
    return ViewDataBinding.<ActivityBankListBinding>inflateInternal(inflater, R.layout.activity_bank_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBankListBinding>inflateInternal(inflater, R.layout.activity_bank_list, null, false, component);
  }

  public static ActivityBankListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBankListBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an existing view of this layout instead of inflating a new one.
    return (ActivityBankListBinding)bind(component, view, R.layout.activity_bank_list);
  }
}
