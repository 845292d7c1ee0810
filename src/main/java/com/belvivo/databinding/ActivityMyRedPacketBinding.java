/*
 * Declares the typed handle for the red-packet layout: a sliding tab strip, an amount label, a
 * ViewPager and the included white-background header binding, each stored once in a final field.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_my_red_packet. The shorter overloads fill in
 * DataBindingUtil's default component, and the object returned is cast to this type.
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
import androidx.viewpager.widget.ViewPager;

import com.belvivo.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binding for R.layout.activity_my_red_packet.
 */
public abstract class ActivityMyRedPacketBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout bbsHomeTabType;

  /**
   * The header is a nested binding, not a View; the header's own views are reached through its
   * fields.
   */
  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final TextView tvRedPacketAmount;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The fields are final, so a subclass must supply every reference in this order.
   * _localFieldCount is the number of observer slots the superclass prepares.
   */
  protected ActivityMyRedPacketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout bbsHomeTabType, HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader,
      TextView tvRedPacketAmount, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bbsHomeTabType = bbsHomeTabType;
    this.includeHeader = includeHeader;
    this.tvRedPacketAmount = tvRedPacketAmount;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMyRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params, and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyRedPacketBinding>inflateInternal(inflater, R.layout.activity_my_red_packet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, so the inflated root view has no parent layout params.
    return ViewDataBinding.<ActivityMyRedPacketBinding>inflateInternal(inflater, R.layout.activity_my_red_packet, null, false, component);
  }

  public static ActivityMyRedPacketBinding bind(@NonNull View view) {
    // Uses the default component; view is expected to be the root of a view tree inflated from
    // this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyRedPacketBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns a general binding for the layout id, and this cast
    // narrows it to the red-packet type.
    return (ActivityMyRedPacketBinding)bind(component, view, R.layout.activity_my_red_packet);
  }
}
