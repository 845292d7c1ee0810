/*
 * Declares the typed handle for the red-packet-zone layout, holding the included header binding
 * and the ViewPager. Static factories either inflate the layout or wrap a view that is already
 * inflated. Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_red_packet_zone, and the overloads without a component pass DataBindingUtil's
 * default component.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.belvivo.R;

/**
 * Binding for R.layout.activity_red_packet_zone.
 */
public abstract class ActivityRedPacketZoneBinding extends ViewDataBinding {
  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount tells the base class how many observable slots to allocate, and the
   * implementation class passes 1.
   */
  protected ActivityRedPacketZoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeHeader = includeHeader;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityRedPacketZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRedPacketZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRedPacketZoneBinding>inflateInternal(inflater, R.layout.activity_red_packet_zone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRedPacketZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRedPacketZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned view tree is detached, and no parent
    // layout params are applied to its root.
    return ViewDataBinding.<ActivityRedPacketZoneBinding>inflateInternal(inflater, R.layout.activity_red_packet_zone, null, false, component);
  }

  public static ActivityRedPacketZoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRedPacketZoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding class produced for
    // activity_red_packet_zone, and it fails if the view came from another layout.
    return (ActivityRedPacketZoneBinding)bind(component, view, R.layout.activity_red_packet_zone);
  }
}
