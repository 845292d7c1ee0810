/*
 * A single-line, centred text chip for search labels that holds a display value and an item id.
 * Its look switches between a selected and an unselected style through setItemSelected, unless
 * setItemEnable turned it off. init sets the unselected grey style in every constructor.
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

public class SearchLabelItemView extends AppCompatTextView {

    /**
     * Stored separately from the displayed text; only setValue updates both together.
     */
    private String value;
    private String itemId;
    private boolean enable = true;

    public SearchLabelItemView(@NonNull Context context) {
        super(context);
        init();
    }

    public SearchLabelItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchLabelItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.label_radius_18_f5f5f5);
        setTextColor(0XFF505050);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setIncludeFontPadding(false);
        setGravity(Gravity.CENTER);
        // The minimum sizes come from dimension resources, so short labels still get a chip of at
        // least that size.
        setMinHeight(ResourceUtil.getPx(R.dimen.sw_px_35));
        setMinWidth(ResourceUtil.getPx(R.dimen.sw_px_50));
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        setText(value);
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Only records the flag; nothing changes on screen until setItemSelected is called.
     */
    public void setItemEnable(boolean enable) {
        this.enable = enable;
    }

    public void setItemSelected(boolean selected) {
        // When enabled, a selected chip gets the tinted background with red text and an unselected
        // one gets back the style from init. When disabled, the chip stops being enabled and its
        // text becomes grey with alpha 0x80, while the background stays as it was.
        if (enable) {
            if (selected) {
                setEnabled(true);
                setBackgroundResource(R.drawable.label_radius_18_ffeeee);
                setTextColor(Color.RED);
            } else {
                setEnabled(true);
                setBackgroundResource(R.drawable.label_radius_18_f5f5f5);
                setTextColor(0XFF505050);
            }
        } else {
            setEnabled(false);
            setTextColor(0X80999999);
        }
    }
}
