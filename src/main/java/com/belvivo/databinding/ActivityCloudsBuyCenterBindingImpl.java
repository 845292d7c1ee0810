/*
 * Concrete binding for activity_clouds_buy_center that turns the inflated tree into a 17-slot
 * array and passes the entries to the parent fields. Slots 0 and 1 are the outer and inner
 * LinearLayouts, slots 2 and 3 the header and server includes, and slots 4 to 16 the views found
 * by id. A dirty-flag word tracks pending work: include changes set 0x1 or 0x2, invalidateAll sets
 * 0x4, and executeBindings clears it and then runs both includes. Invalidation and the lifecycle
 * owner are passed down to the includes so they refresh with this binding.
 */
package com.belvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

public class ActivityCloudsBuyCenterBindingImpl extends ActivityCloudsBuyCenterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Seventeen slots, equal to the count given to mapBindings: 2 plain layouts, 2 includes and 13
    // id views. View 0 contains the header include at slot 2, and view 1 contains the server
    // include at slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    sIncludes.setIncludes(0, 
        new String[] {"header_layout_include_trans_bg_back_gray"},
        new int[] {2},
        new int[] {R.layout.header_layout_include_trans_bg_back_gray});
    sIncludes.setIncludes(1, 
        new String[] {"include_clouds_buy_my_server"},
        new int[] {3},
        new int[] {R.layout.include_clouds_buy_my_server});
    // Id-to-slot table; each row container sits just before its text, e.g. llFe at 9 and tvFe at
    // 10, llDhq at 13 and tvDhq at 14.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refreshLayout, 4);
    sViewsWithIds.put(R.id.bgMineTop, 5);
    sViewsWithIds.put(R.id.tvUserAccount, 6);
    sViewsWithIds.put(R.id.tvUserPhone, 7);
    sViewsWithIds.put(R.id.tvUserLabel, 8);
    sViewsWithIds.put(R.id.llFe, 9);
    sViewsWithIds.put(R.id.tvFe, 10);
    sViewsWithIds.put(R.id.llXfq, 11);
    sViewsWithIds.put(R.id.tvXfq, 12);
    sViewsWithIds.put(R.id.llDhq, 13);
    sViewsWithIds.put(R.id.tvDhq, 14);
    sViewsWithIds.put(R.id.llThq, 15);
    sViewsWithIds.put(R.id.tvThq, 16);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public ActivityCloudsBuyCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and returns an Object[17] indexed by the two tables above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivityCloudsBuyCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order differs from the parameter order: for example, the fourth view argument,
    // llDhq, comes from slot 13, while llFe, the next, comes from slot 9. A new id view needs both
    // a table entry and a cast here at the matching position.
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBinding) bindings[2]
        , (com.belvivo.databinding.IncludeCloudsBuyMyServerBinding) bindings[3]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[11]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[12]
        );
    // Makes this binding the container of both includes so their rebind requests go through this
    // binding.
    setContainedBinding(this.includeHeader);
    setContainedBinding(this.includeServer);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the marker tag that mapBindings used to find the view, since the view is now held in
    // a field.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Records this binding on the root view for later lookup by that view.
    setRootTag(root);
    // Runs last because it calls into includeHeader and includeServer, which are set only when the
    // parent constructor returns.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 names no variable and only makes the word non-zero; the include bits are reset
        // because both includes are invalidated right after.
        mDirtyFlags = 0x4L;
    }
    includeHeader.invalidateAll();
    includeServer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending work is reported if this binding's flags or either include still needs a bind.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (includeHeader.hasPendingBindings()) {
        return true;
    }
    if (includeServer.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // The header and server includes get the same owner, so lifecycle-aware data in them follows
    // this screen.
    super.setLifecycleOwner(lifecycleOwner);
    includeHeader.setLifecycleOwner(lifecycleOwner);
    includeServer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0 is the header and 1 the server include; any other id returns false.
    switch (localFieldId) {
        case 0 :
            return onChangeIncludeHeader((com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBinding) object, fieldId);
        case 1 :
            return onChangeIncludeServer((com.belvivo.databinding.IncludeCloudsBuyMyServerBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeHeader(com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBinding IncludeHeader, int fieldId) {
    // Only fieldId 0, a change to the whole include, sets bit 0x1; other field ids are not treated
    // as changes.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeIncludeServer(com.belvivo.databinding.IncludeCloudsBuyMyServerBinding IncludeServer, int fieldId) {
    // Same rule for the server include, recorded in bit 0x2.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Reset before the include passes, so a change arriving during them sets a bit again and
        // triggers another bind.
        mDirtyFlags = 0;
    }
    executeBindingsOn(includeHeader);
    executeBindingsOn(includeServer);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeHeader
      flag 1 (0x2L): includeServer
      flag 2 (0x4L): null
  flag mapping end*/
}
