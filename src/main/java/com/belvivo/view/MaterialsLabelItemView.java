/*
 * Single-line, centered text label for a material category. It stores a value and switches
 * background and text color with its selected state. init applies the unselected look, and
 * setItemSelected swaps the look and the view's selected flag together, using radius-8
 * backgrounds.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;

/**
 * 素材分类标签：选中为橙底白字，未选中为灰底
 */
public class MaterialsLabelItemView extends AppCompatTextView {

    private String value;

    public MaterialsLabelItemView(@NonNull Context context) {
        super(context);
        init();
    }

    public MaterialsLabelItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Matches setItemSelected(false), so a new label starts out looking unselected.
        setBackgroundResource(R.drawable.label_radius_8_f9f9f9);
        setTextColor(0XFF333333);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setIncludeFontPadding(false);
        setGravity(Gravity.CENTER);
        // Padding is horizontal only. The minimum height and width keep very short values from
        // shrinking the label below a fixed size.
        int padding = ResourceUtil.getPx(R.dimen.sw_px_15);
        setPadding(padding, 0, padding, 0);
        setMinHeight(ResourceUtil.getPx(R.dimen.sw_px_30));
        setMinWidth(ResourceUtil.getPx(R.dimen.sw_px_50));
    }

    public String getValue() {
        return value;
    }

    /**
     * 同时设置显示的文字
     */
    public void setValue(String value) {
        // The raw value is kept apart from the shown text, so getValue returns it in full even
        // when the text is cut with an ellipsis.
        this.value = value;
        setText(value);
    }

    public void setItemSelected(boolean selected) {
        // The view's selected flag is updated along with the background and color, so isSelected()
        // matches the look.
        setSelected(selected);
        if (selected) {
            setBackgroundResource(R.drawable.label_radius_8_ff8a36);
            setTextColor(Color.WHITE);
        } else {
            setBackgroundResource(R.drawable.label_radius_8_f9f9f9);
            setTextColor(0XFF333333);
        }
    }
}
