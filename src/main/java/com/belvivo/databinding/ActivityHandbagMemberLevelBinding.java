/*
 * Gives typed access to the two bound parts of the activity_handbag_member_level layout: the
 * included header binding and the RecyclerView. The static inflate and bind overloads all reach
 * ViewDataBinding with R.layout.activity_handbag_member_level. Overloads without a component
 * argument supply DataBindingUtil's default component.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivo.R;

/**
 * Binding for R.layout.activity_handbag_member_level.
 */
public abstract class ActivityHandbagMemberLevelBinding extends ViewDataBinding {
  /**
   * The only included binding in this layout. It is exposed as a binding object so the header's
   * own views are reached through it.
   */
  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final RecyclerView rvHandbagLevel;

  /**
   * Only subclasses call this. The subclass below passes 1 as _localFieldCount, one slot for the
   * header child.
   */
  protected ActivityHandbagMemberLevelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader,
      RecyclerView rvHandbagLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeHeader = includeHeader;
    this.rvHandbagLevel = rvHandbagLevel;
  }

  @NonNull
  public static ActivityHandbagMemberLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the global default DataBindingComponent for adapter lookups.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHandbagMemberLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. With attachToRoot false, root is used only for layout parameters.
    return ViewDataBinding.<ActivityHandbagMemberLevelBinding>inflateInternal(inflater, R.layout.activity_handbag_member_level, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHandbagMemberLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching it to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHandbagMemberLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<ActivityHandbagMemberLevelBinding>inflateInternal(inflater, R.layout.activity_handbag_member_level, null, false, component);
  }

  public static ActivityHandbagMemberLevelBinding bind(@NonNull View view) {
    // Binds an existing tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHandbagMemberLevelBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting is valid only for the root of an activity_handbag_member_level tree.
    return (ActivityHandbagMemberLevelBinding)bind(component, view, R.layout.activity_handbag_member_level);
  }
}
