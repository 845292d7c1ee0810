/*
 * Gives typed access to the activity_handbag_prd layout: a search EditText with its icon, a share
 * icon, an XBanner, an included icon-item block, an included header, a SmartRefreshLayout and a
 * NoScrollViewPager. The inflate overloads build the tree from R.layout.activity_handbag_prd. The
 * bind overloads wrap a tree that was inflated elsewhere, and both kinds pass through
 * ViewDataBinding. The eight fields are final, and the constructor assigns them once from the
 * arguments in the order given.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

/**
 * Binding for R.layout.activity_handbag_prd.
 */
public abstract class ActivityHandbagPrdBinding extends ViewDataBinding {
  /**
   * The search input. ivItemSearch is the separate icon next to it.
   */
  @NonNull
  public final EditText etItemSearch;

  @NonNull
  public final XBanner handbagPrdBanner;

  @NonNull
  public final AppCompatImageView icHeaderShare;

  /**
   * Holds the included icon-item layout as its own binding, so its inner views are reached through
   * this object.
   */
  @NonNull
  public final IncludeLayoutHandbagIconItemBinding includeHandbagIconItem;

  /**
   * The shared header include, the same binding type used by the other handbag screens.
   */
  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final AppCompatImageView ivItemSearch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The NoScrollViewPager type comes from an external library class, and nothing in this binding
   * changes its behaviour.
   */
  @NonNull
  public final NoScrollViewPager vpHandbagPrd;

  /**
   * Only subclasses call this. The order of the arguments after _localFieldCount decides which
   * view lands in which field, so callers must match it exactly.
   */
  protected ActivityHandbagPrdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etItemSearch, XBanner handbagPrdBanner, AppCompatImageView icHeaderShare,
      IncludeLayoutHandbagIconItemBinding includeHandbagIconItem,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader, AppCompatImageView ivItemSearch,
      SmartRefreshLayout refreshLayout, NoScrollViewPager vpHandbagPrd) {
    // _localFieldCount reserves the observed slots that the subclass handles in its field-change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.etItemSearch = etItemSearch;
    this.handbagPrdBanner = handbagPrdBanner;
    this.icHeaderShare = icHeaderShare;
    this.includeHandbagIconItem = includeHandbagIconItem;
    this.includeHeader = includeHeader;
    this.ivItemSearch = ivItemSearch;
    this.refreshLayout = refreshLayout;
    this.vpHandbagPrd = vpHandbagPrd;
  }

  @NonNull
  public static ActivityHandbagPrdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component for adapter lookups.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHandbagPrdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree joins root. Otherwise root is used only for layout
    // parameters.
    return ViewDataBinding.<ActivityHandbagPrdBinding>inflateInternal(inflater, R.layout.activity_handbag_prd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHandbagPrdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHandbagPrdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root must be added to a container by the
    // caller.
    return ViewDataBinding.<ActivityHandbagPrdBinding>inflateInternal(inflater, R.layout.activity_handbag_prd, null, false, component);
  }

  public static ActivityHandbagPrdBinding bind(@NonNull View view) {
    // Wraps an already inflated tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHandbagPrdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_handbag_prd tree.
    return (ActivityHandbagPrdBinding)bind(component, view, R.layout.activity_handbag_prd);
  }
}
