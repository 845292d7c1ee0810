/*
 * Shows a horizontally scrolling tab strip whose items each hold a label and an image indicator,
 * and keeps that strip in step with a ViewPager. setTabView inflates one item per label, styles
 * the item at mSelectedPosition as selected and swaps its page-change listener on the pager. From
 * then on, a page selection or a tab click restyles every item, records lastView and scrolls the
 * chosen tab toward the screen centre. Clicks reach the optional OnTabClickListener, which is how
 * the caller can switch the pager; page changes do not call that listener.
 */
package com.belvivo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;

import java.util.List;

public class RedCustomTabLayout extends HorizontalScrollView {
    private TabViewLinearLayout tab;
    private OnTabClickListener tabClickListener;
    private int mSelectedPosition;
    /**
     * The item last selected. The click handler and the page listener share it, so that a click on
     * the current item is ignored.
     */
    private View lastView;
    private Context mContext;
    /**
     * Kept so the next setTabView can unregister it; without it, each rebuild would add another
     * listener restyling the same strip.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Rebuilds the tabs and registers a page-change listener on viewPager in place of the one from
     * the previous call. tabName must not be null. Set mSelectedPosition before calling.
     */
    public RedCustomTabLayout setTabView(List<String> tabName, ViewPager viewPager) {
        // Only the views are cleared and lastView is not set here, so the first click on the
        // initially selected tab passes the lastView check and reaches the listener.
        tab.removeAllViews();
        LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < tabName.size(); i++) {
            LinearLayout childAt = (LinearLayout) View.inflate(mContext, R.layout.red_custom_tablayout_item, null);
            TextView tabLayoutText = childAt.findViewById(R.id.tabLayoutText);
            AppCompatImageView tabLayoutImage = childAt.findViewById(R.id.tabLayoutImage);
            ViewUtil.setText(tabLayoutText, tabName.get(i));
            // The selected style is red 16dip text with the image shown; the others get grey 14dip
            // text with the image gone, which takes it out of layout, so unselected items are
            // narrower.
            if (mSelectedPosition == i) {
                tabLayoutText.setTextColor(0XFFFF0000);
                tabLayoutText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                ViewUtil.showViews(tabLayoutImage);
            } else {
                tabLayoutText.setTextColor(0XFF666666);
                tabLayoutText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                ViewUtil.goneViews(tabLayoutImage);
            }
            if (tab != null) {
                tab.addView(childAt, margin);
            }
        }
        // Removing the old listener before creating the new one keeps at most one of these
        // registered on a pager that is passed again.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change first dismisses the keyboard through KeyboardUtil, then
                // restyles the tabs.
                KeyboardUtil.hideKeyboard(tab);
                for (int i = 0; i < tab.getChildCount(); i++) {
                    LinearLayout childAt = (LinearLayout) tab.getChildAt(i);
                    TextView tabLayoutText = childAt.findViewById(R.id.tabLayoutText);
                    AppCompatImageView tabLayoutImage = childAt.findViewById(R.id.tabLayoutImage);
                    // The pager position maps directly to a tab index, so pages and labels must
                    // have the same order and count.
                    if (position == i) {
                        tabLayoutText.setTextColor(0XFFFF0000);
                        tabLayoutText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        ViewUtil.showViews(tabLayoutImage);
                    } else {
                        tabLayoutText.setTextColor(0XFF666666);
                        tabLayoutText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        ViewUtil.goneViews(tabLayoutImage);
                    }
                }
                // A position with no tab gives null here, and scrollToFocus then does nothing.
                lastView = tab.getChildAt(position);
                scrollToFocus(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        return this;
    }

    public RedCustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setTabViewLinear(context);
    }

    public RedCustomTabLayout(Context context) {
        super(context);
        setTabViewLinear(context);
    }


    /**
     * Protected and called from both constructors, so a subclass override runs during
     * construction, before the subclass's own fields are initialised.
     */
    protected void setTabViewLinear(Context context) {
        setHorizontalScrollBarEnabled(false);
        tab = new TabViewLinearLayout(context);
        mContext = context;
        addView(tab);
    }

    public RedCustomTabLayout setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
        return this;
    }


    public RedCustomTabLayout setOnTabClickListener(OnTabClickListener onTabClickListener) {
        tabClickListener = onTabClickListener;
        return this;
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }


    class TabViewLinearLayout extends LinearLayout implements View.OnClickListener {

        public TabViewLinearLayout(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            setBackgroundColor(0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Setting the listener on each measure pass gives tabs added by setTabView their click
            // handling once they are laid out.
            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                childAt.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            int selectedPosition = indexOfChild(v);
            if (lastView == v) {
                return;
            }
            // The click scrolls only when a listener is set; the restyling below runs either way.
            if (tabClickListener != null) {
                tabClickListener.onTabClick(selectedPosition);
                scrollToFocus(selectedPosition);
            }
            // The restyling happens here instead of waiting for onPageSelected, so a click updates
            // the strip even when the listener does not change the page.
            for (int i = 0; i < getChildCount(); i++) {
                LinearLayout childAt = (LinearLayout) getChildAt(i);
                TextView tabLayoutText = childAt.findViewById(R.id.tabLayoutText);
                AppCompatImageView tabLayoutImage = childAt.findViewById(R.id.tabLayoutImage);
                if (selectedPosition == i) {
                    tabLayoutText.setTextColor(0XFFFF0000);
                    tabLayoutText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    ViewUtil.showViews(tabLayoutImage);
                } else {
                    tabLayoutText.setTextColor(0XFF666666);
                    tabLayoutText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    ViewUtil.goneViews(tabLayoutImage);
                }
            }
            lastView = v;
        }
    }

    /**
     * Centres the tab against the screen width. For example, a 720-pixel screen with a tab at left
     * 600 and width 120 scrolls to 600 - 360 + 60 = 300.
     */
    public void scrollToFocus(int selectedPosition) {
        ViewGroup tabStrip = (ViewGroup) getChildAt(0);
        View childAt = tabStrip.getChildAt(selectedPosition);
        if (childAt == null) {
            return;
        }
        int screenWidth = DisplayUtil.getScreenWidth();
        int width = childAt.getWidth();
        int scrollX = childAt.getLeft() - screenWidth / 2 + width / 2;
        smoothScrollTo(scrollX, 0);
    }
}
