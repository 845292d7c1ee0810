/*
 * Holds typed references to activity_ysy_my_kehu: a header include, a search row (background, icon
 * and clearable edit text), an add action, a refresh container with a list, and an empty-list
 * include. Static factories inflate the layout or wrap a view already inflated from it. Both paths
 * go through the base class, which builds the concrete subclass and fills these final fields
 * through the protected constructor.
 */
package com.belvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvivo.R;
import com.belvivo.view.DrawableTextView;
import com.belvivo.view.XEditTextWithClear;

public abstract class ActivityYsyMyKehuBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout bgItemSearch;

  @NonNull
  public final XEditTextWithClear etItemSearch;

  /**
   * A binding of an included layout rather than a plain view; the views inside it are reached
   * through this binding.
   */
  @NonNull
  public final IncludeLayoutEmptyDataListYsyBinding includeEmptyList;

  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final AppCompatImageView ivItemSearch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHandbagDetail;

  @NonNull
  public final DrawableTextView tvAddKehu;

  /**
   * Parameters follow the alphabetical order of the field names, not their order in the layout.
   * The subclass passes each from its slot in the mapped bindings array, so a wrong order would
   * put a view in a field of a different type or meaning.
   */
  protected ActivityYsyMyKehuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bgItemSearch, XEditTextWithClear etItemSearch,
      IncludeLayoutEmptyDataListYsyBinding includeEmptyList,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader, AppCompatImageView ivItemSearch,
      SmartRefreshLayout refreshLayout, RecyclerView rvHandbagDetail,
      DrawableTextView tvAddKehu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgItemSearch = bgItemSearch;
    this.etItemSearch = etItemSearch;
    this.includeEmptyList = includeEmptyList;
    this.includeHeader = includeHeader;
    this.ivItemSearch = ivItemSearch;
    this.refreshLayout = refreshLayout;
    this.rvHandbagDetail = rvHandbagDetail;
    this.tvAddKehu = tvAddKehu;
  }

  /**
   * Uses the default binding component; with attachToRoot false the parent only supplies layout
   * params, and the caller must add the root view.
   */
  @NonNull
  public static ActivityYsyMyKehuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYsyMyKehuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityYsyMyKehuBinding>inflateInternal(inflater, R.layout.activity_ysy_my_kehu, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, leaving the detached root view for the caller
   * to install.
   */
  @NonNull
  public static ActivityYsyMyKehuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYsyMyKehuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityYsyMyKehuBinding>inflateInternal(inflater, R.layout.activity_ysy_my_kehu, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_ysy_my_kehu instead of inflating anew.
   */
  public static ActivityYsyMyKehuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYsyMyKehuBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityYsyMyKehuBinding)bind(component, view, R.layout.activity_ysy_my_kehu);
  }
}
