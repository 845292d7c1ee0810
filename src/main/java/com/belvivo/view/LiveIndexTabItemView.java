/*
 * Centered text tab whose color, weight and size all follow its selected state. init starts it
 * unselected, so a new tab shows grey 14 dp text.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 直播首页顶部的文字标签：选中为红色粗体大字，未选中为灰色常规字
 */
public class LiveIndexTabItemView extends AppCompatTextView {

    public LiveIndexTabItemView(Context context) {
        super(context);
        init();
    }

    public LiveIndexTabItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setItemSelected(false);
    }

    public void setItemSelected(boolean selected) {
        setSelected(selected);
        setTextColor(selected ? 0XFFFF0000 : 0XFF666666);
        setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // Switching between 14 and 16 dp changes the text size, so the tab is measured again
        // whenever its selection changes.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, selected ? 16 : 14);
    }
}
