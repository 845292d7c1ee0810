/*
 * A compound view that inflates the view_home_1_2 layout into itself when constructed and keeps a
 * reference to that layout's tvTitle text view.
 */
package com.belvivo.ui2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvivo.R;

public class Home1_2View extends FrameLayout {
    private Context context;
    private TextView tvTitle;

    public Home1_2View(Context context) {
        this(context, null);
    }

    public Home1_2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Home1_2View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's children directly, so findViewById on
        // the next line can find tvTitle among them.
        inflate(context, R.layout.view_home_1_2, this);
        tvTitle = findViewById(R.id.tvTitle);
    }
}
