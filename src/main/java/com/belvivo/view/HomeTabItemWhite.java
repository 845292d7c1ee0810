/*
 * A single tab cell for the home tab bar: a text label above a curved selection mark. One flag
 * picks between two colour schemes. In the black scheme the text is dark grey and the mark is red.
 * In the white scheme both are white. The constructors, setItemSelected and setItemBlackStyle all
 * apply the scheme, and only the two setters switch the mark's visibility.
 */
package com.belvivo.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrolix.lib.base.util.ImageUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.TextViewSpace;
import com.belvivo.R;

public class HomeTabItemWhite extends FrameLayout {
    private TextViewSpace tabLayoutText;
    /**
     * Only the two-argument constructor and setItemBlackStyle set this; the XML constructors keep
     * false and so use the white scheme.
     */
    private boolean blackStyle;
    private AppCompatImageView viewLineSelected;

    public HomeTabItemWhite(Context context, boolean blackStyle) {
        super(context);
        this.blackStyle = blackStyle;
        initView(context);
    }

    public HomeTabItemWhite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public HomeTabItemWhite(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * 初始化View
     */
    private void initView(Context context) {
        // Inflates directly into this FrameLayout, so the label and mark become its children.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_tab_white, this, true);
        viewLineSelected = view.findViewById(R.id.viewLineSelected);
        tabLayoutText = view.findViewById(R.id.tabLayoutText);
        tabLayoutText.setLetterSpacing(2.33f);
        ViewUtil.setTextColor(blackStyle ? 0xff333333 : 0xffffffff, tabLayoutText);
        Drawable drawableSelected = getResources().getDrawable(R.drawable.ic_tab_curved);
        // The mark drawable is loaded fresh and tinted each time, so a scheme change also
        // recolours the mark.
        viewLineSelected.setImageDrawable(ImageUtil.tintDrawable(drawableSelected, ColorStateList.valueOf(blackStyle ? 0xffff0000 : 0xffffffff)));
    }

    /**
     * 设置item 状态
     */
    public void setItemSelected(boolean selected) {
        // Both branches set the same text colour, so selection is shown only by the mark being
        // shown or hidden; the mark is re-tinted in case the scheme changed.
        if (selected) {
            ViewUtil.setTextColor(blackStyle ? 0xff333333 : 0xffffffff, tabLayoutText);
            Drawable drawableSelected = getResources().getDrawable(R.drawable.ic_tab_curved);
            viewLineSelected.setImageDrawable(ImageUtil.tintDrawable(drawableSelected,
                    ColorStateList.valueOf(blackStyle ? 0xffff0000 : 0xffffffff)));
            ViewUtil.showViews(viewLineSelected);
        } else {
            ViewUtil.setTextColor(blackStyle ? 0xff333333 : 0xffffffff, tabLayoutText);
            ViewUtil.hideViews(viewLineSelected);
        }
    }

    /**
     * 设置item是否黑色字体
     */
    public void setItemBlackStyle(boolean selected, boolean blackStyle) {
        // Stores the new scheme first so later setItemSelected calls use it, then restyles the
        // label and mark and restores the mark's visibility from the caller's selection flag.
        this.blackStyle = blackStyle;
        ViewUtil.setTextColor(blackStyle ? 0xff333333 : 0xffffffff, tabLayoutText);
        Drawable drawableSelected = getResources().getDrawable(R.drawable.ic_tab_curved);
        viewLineSelected.setImageDrawable(ImageUtil.tintDrawable(drawableSelected,
                ColorStateList.valueOf(blackStyle ? 0xffff0000 : 0xffffffff)));
        if (selected)
            ViewUtil.showViews(viewLineSelected);
        else
            ViewUtil.hideViews(viewLineSelected);
    }

    /**
     * 设置文字
     */
    public void setItemText(String itemText) {
        ViewUtil.setText(tabLayoutText, itemText);
    }

}
