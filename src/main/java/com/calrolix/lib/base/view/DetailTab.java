package com.calrolix.lib.base.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip of the product detail pages (product / comments / details), an AppTab with its
 * own listener name.
 */
public class DetailTab extends AppTab {

    public DetailTab(Context context) {
        super(context);
    }

    public DetailTab(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public interface OnTabClickListener extends AppTab.OnTabClickListener {
    }
}
