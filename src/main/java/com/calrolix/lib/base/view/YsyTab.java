/*
 * Builds a horizontal strip of tabs from item_ysy_tab rows and marks the selected one with a
 * larger title and a visible underline. An inner TabViewLinearLayout holds the rows. setPosition
 * chooses the index that setTabView highlights, and a tap restyles every row through onClick and
 * reports the index to an OnTabClickListener. lastView is set only in onClick and makes repeated
 * taps on the same row do nothing, so the row highlighted at build time still fires the listener
 * on its first tap.
 */
package com.calrolix.lib.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrolix.lib.base.ItemView;
import com.calrolix.lib.base.R;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

public class YsyTab extends LinearLayout {

    public ItemView getCurrentItemView() {
        return currentItemView;
    }

    private ItemView currentItemView;
    private OnTabClickListener tabClickListener;
    private Context mContext;
    private TabViewLinearLayout tab;
    /**
     * Read only inside setTabView, so call setPosition first; defaults to 0.
     */
    private int mPosition;
    private View lastView;

    public YsyTab(Context context) {
        super(context);
        setTabViewLinear(context);
    }

    public YsyTab(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        setTabViewLinear(context);
    }

    protected void setTabViewLinear(Context context) {
        tab = new TabViewLinearLayout(context);
        mContext = context;
        addView(tab);
    }

    @SuppressLint("ResourceAsColor")
    public YsyTab setTabView(List<String> titles) {
        LayoutParams ll = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Sizes here match onClick, 19 dp for the selected row and 16 dp for the others. Text
        // color is not set until a tap sets it, and each call appends rows to those already
        // present.
        for (int i = 0; i < titles.size(); i++) {
            ConstraintLayout layout = (ConstraintLayout) View.inflate(mContext, R.layout.item_ysy_tab, null);
            TextView tvTabTitle = layout.findViewById(R.id.tvDetailTabTitle);
            View lineView = layout.findViewById(R.id.vDetailTabLine);
            ViewUtil.setText(tvTabTitle, titles.get(i));
            if (mPosition == i) {
                tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
                ViewUtil.showViews(lineView);
            } else {
                tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                ViewUtil.hideViews(lineView);
            }
            if (tab != null) {
                tab.addView(layout, ll);
            }
        }
        return this;
    }

    /**
     * paddingRadio selects a compact variant: sizes drop to 16 and 13 dp and horizontal padding to
     * sw_px_6 instead of sw_px_26, with vertical padding staying at sw_px_10. onClick still
     * applies 19 and 16 dp, so tapping a compact strip sets its titles to the regular sizes.
     */
    public YsyTab setTabView(List<String> titles, boolean paddingRadio) {
        LayoutParams ll = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < titles.size(); i++) {
            ConstraintLayout layout = (ConstraintLayout) View.inflate(mContext, R.layout.item_ysy_tab, null);
            TextView tvTabTitle = layout.findViewById(R.id.tvDetailTabTitle);
            View lineView = layout.findViewById(R.id.vDetailTabLine);
            ViewUtil.setText(tvTabTitle, titles.get(i));
            if (mPosition == i) {
                tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, paddingRadio ? 16 :19);
                ViewUtil.showViews(lineView);
            } else {
                tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, paddingRadio ? 13 : 16);
                ViewUtil.hideViews(lineView);
            }
            if (paddingRadio) {
                tvTabTitle.setPadding(ResourceUtil.getPx(R.dimen.sw_px_6), ResourceUtil.getPx(R.dimen.sw_px_10), ResourceUtil.getPx(R.dimen.sw_px_6), ResourceUtil.getPx(R.dimen.sw_px_10));
            } else {
                tvTabTitle.setPadding(ResourceUtil.getPx(R.dimen.sw_px_26), ResourceUtil.getPx(R.dimen.sw_px_10), ResourceUtil.getPx(R.dimen.sw_px_26), ResourceUtil.getPx(R.dimen.sw_px_10));
            }
            if (tab != null) {
                tab.addView(layout, ll);
            }
        }
        return this;
    }

    public YsyTab setPosition(int mPosition) {
        this.mPosition = mPosition;
        return this;
    }

    public YsyTab setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
        return this;
    }

    class TabViewLinearLayout extends LinearLayout implements OnClickListener {

        public TabViewLinearLayout(Context context) {
            super(context);
            setOrientation(LinearLayout.HORIZONTAL);
            setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Listeners are attached again on every measure pass, so rows added after construction
            // get this handler once they are laid out.
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                view.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (lastView == v) {
                return;
            }
            // indexOfChild gives the tapped row's position, for example 1 for the second title,
            // which is passed to the listener before the restyle.
            int position = indexOfChild(v);
            if (tabClickListener != null) {
                tabClickListener.onTabClick(v, position);
            }
            for (int i = 0; i < getChildCount(); i++) {
                // The cast requires every child to be a ConstraintLayout, as the item_ysy_tab rows
                // added by setTabView are.
                ConstraintLayout currentLayout = (ConstraintLayout) getChildAt(i);
                TextView currentTabTitle = currentLayout.findViewById(R.id.tvDetailTabTitle);
                View lineView = currentLayout.findViewById(R.id.vDetailTabLine);
                if (position == i) {
                    // Only the selected title's color is set here, from R.color._222; the other
                    // branch changes only the size and the underline.
                    currentTabTitle.setTextColor(ResourceUtil.getColor(R.color._222));
                    currentTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
                    ViewUtil.showViews(lineView);
                } else {
                    currentTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    ViewUtil.hideViews(lineView);
                }
            }
            // Recorded after the restyle, so a second tap on this row returns early.
            lastView = v;
        }
    }

    public interface OnTabClickListener {
        void onTabClick(View child, int position);
    }
}
