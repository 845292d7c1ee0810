/*
 * A single-line, centred, ellipsized label chip that holds an id and a value and draws itself as
 * selected, unselected or unavailable. setItemEnable only records availability. The look changes
 * on the next setItemSelected call, which also decides whether the view is enabled.
 */
package com.belvivo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;

public class CheckAreaLabelItemView extends AppCompatTextView {

    private String itemId;
    private String value;
    // 是否可用
    private boolean enable = true;

    public CheckAreaLabelItemView(Context context) {
        super(context);
        init();
    }

    public CheckAreaLabelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CheckAreaLabelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Starts with the unselected look, using the same background and text colour that
        // setItemSelected uses for false.
        setBackgroundResource(R.drawable.label_radius_8_f9f9f9);
        setTextColor(0xFF333333);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setIncludeFontPadding(false);
        setGravity(Gravity.CENTER);
        // Short values still fill the sw_px_108 by sw_px_34 minimum size.
        setMinHeight(ResourceUtil.getPx(R.dimen.sw_px_34));
        setMinWidth(ResourceUtil.getPx(R.dimen.sw_px_108));
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        // Keeps the stored value and the shown text the same.
        setText(value);
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemEnable(boolean enable) {
        this.enable = enable;
    }

    public void setItemSelected(boolean isSelected) {
        if (this.enable) {
            if (isSelected) {
                setEnabled(true);
                setBackgroundResource(R.drawable.label_radius_8_ff8a36);
                setTextColor(0xFFFFFFFF);
            } else {
                setEnabled(true);
                setBackgroundResource(R.drawable.label_radius_8_f9f9f9);
                setTextColor(0xFF333333);
            }
        } else {
            // An unavailable item ignores isSelected: it is disabled and its text is dimmed to
            // half-alpha grey, while the background stays as it was last set.
            setEnabled(false);
            setTextColor(0x80999999);
        }
    }

}
