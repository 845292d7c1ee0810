/*
 * Binds activity_ysy_message_detail, whose root includes one header layout and carries eighteen
 * other mapped views. The constructor maps the inflated tree into a twenty-slot array, hands each
 * slot to the parent's fields and registers the header binding as observed field 0. From then on,
 * a 64-bit dirty mask under the instance lock tracks pending work: bit 0x2 for a full invalidation
 * and bit 0x1 for a change the header reports. Invalidation, pending checks, rebinds and the
 * lifecycle owner are all forwarded to the header binding.
 */
package com.belvivo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivo.R;

public class ActivityYsyMessageDetailBindingImpl extends ActivityYsyMessageDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are twenty slots: root 0, header 1 and views 2 to 19 from the id table below.
        // Layout index 0 includes header_layout_include_trans_bg_back_white, and its binding goes
        // into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"header_layout_include_trans_bg_back_white"},
            new int[] {1},
            new int[] {R.layout.header_layout_include_trans_bg_back_white});
        // Slot numbers follow view order in the layout, not field names. Adding a view means a new
        // slot here, a larger count in both places that use 20 and a matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topImg, 2);
        sViewsWithIds.put(R.id.tvDetailTitle, 3);
        sViewsWithIds.put(R.id.clGoods, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.tvPhone, 6);
        sViewsWithIds.put(R.id.vChooseGoodsLine, 7);
        sViewsWithIds.put(R.id.tvTitleNum, 8);
        sViewsWithIds.put(R.id.tvNum, 9);
        sViewsWithIds.put(R.id.tvAmount, 10);
        sViewsWithIds.put(R.id.tvTime, 11);
        sViewsWithIds.put(R.id.tvOrder, 12);
        sViewsWithIds.put(R.id.tvHandlingResult, 13);
        sViewsWithIds.put(R.id.tvHandlingResultTitle, 14);
        sViewsWithIds.put(R.id.flTeamTeamHandlingResult, 15);
        sViewsWithIds.put(R.id.tvTeamHandlingResult, 16);
        sViewsWithIds.put(R.id.llBottomBtn, 17);
        sViewsWithIds.put(R.id.tvNot, 18);
        sViewsWithIds.put(R.id.tvOk, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityYsyMessageDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityYsyMessageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the declared types; for example, slots 3 and 16 are DrawableTextView.
        // The count 1 reserves observed field 0 for the header.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[15]
            , (com.belvivo.databinding.HeaderLayoutIncludeTransBgBackWhiteBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (com.belvivo.view.DrawableTextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (com.belvivo.view.DrawableTextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[7]
            );
        // Runs after super has assigned includeHeader and links the header to this binding, so its
        // rebinds and changes come through here.
        setContainedBinding(this.includeHeader);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag. setRootTag then stores this binding on the root so lookups
        // on that view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-refresh bit, kept apart from the header bit 0x1. The header is invalidated
                // as well, and requestRebind schedules one pass for both.
                mDirtyFlags = 0x2L;
        }
        includeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A header that is still dirty keeps this binding pending even when its own mask is zero.
        if (includeHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the header binding follows the same lifecycle as this one.
        includeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header, is observed; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHeader((com.belvivo.databinding.HeaderLayoutIncludeTransBgBackWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHeader(com.belvivo.databinding.HeaderLayoutIncludeTransBgBackWhiteBinding IncludeHeader, int fieldId) {
        // Field id 0 is the all-properties id. Any other header property leaves the mask alone and
        // returns false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings after the mask is cleared. This layout binds no views
        // itself, so a rebind here only cascades to the header.
        executeBindingsOn(includeHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
