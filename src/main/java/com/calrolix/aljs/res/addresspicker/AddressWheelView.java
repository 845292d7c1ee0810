/*
 * Builds the picker in code: a cancel/OK bar above a row of NumberPicker wheels with equal weight,
 * one per level. The tree is walked without fixed types, since nameOf and childrenOf switch on the
 * bean class and levels holds the list each wheel shows. Subclasses call setTopLevel to load data,
 * read the choice through getSelectedItem, getSelectedName or getAddress, and implement onOk and
 * onCancel. A wheel's range is set only in refresh, from the same list stored in levels.
 */
package com.calrolix.aljs.res.addresspicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shared body of the address pickers, built in code: a bar with cancel and OK, and one wheel per
 * level of a region tree (AddressBean or QddAddressBean). Turning a wheel refills the wheels below
 * it with the children of its new item, each starting at its first item. An empty level shows
 * one blank item.
 */
abstract class AddressWheelView extends LinearLayout {
    /**
     * wheels[i] shows levels[i], and each wheel's value is an index into that list.
     */
    private final NumberPicker[] wheels;
    /**
     * levels[0] is the top list; levels[i] holds the children of the item picked at level i - 1.
     */
    protected final List<?>[] levels;

    /**
     * Every level starts as an empty list, and the wheels are not filled until a subclass calls
     * setTopLevel.
     */
    AddressWheelView(Context context, AttributeSet attrs, int levelCount) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = barButton(context, android.R.string.cancel, Gravity.START);
        TextView ok = barButton(context, android.R.string.ok, Gravity.END);
        cancel.setOnClickListener(v -> onCancel());
        ok.setOnClickListener(v -> onOk());
        // Width 0 with weight 1 gives each button half of the bar.
        bar.addView(cancel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        wheels = new NumberPicker[levelCount];
        levels = new List<?>[levelCount];
        for (int i = 0; i < levelCount; i++) {
            final int level = i;
            NumberPicker wheel = new NumberPicker(context);
            // Blocking descendant focus keeps the wheel's inner text field from taking focus and
            // bringing up the keyboard.
            wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            // Turning wheel i refills only the wheels below it. For the last wheel, level + 1
            // equals the wheel count, so refresh does nothing.
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> refresh(level + 1));
            wheels[i] = wheel;
            levels[i] = Collections.emptyList();
            row.addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static TextView barButton(Context context, int text, int gravity) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(gravity | Gravity.CENTER_VERTICAL);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 12 dp in pixels, e.g. 36 px at density 3.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    protected abstract void onOk();

    protected abstract void onCancel();

    protected void setTopLevel(List<?> top) {
        levels[0] = top == null ? Collections.emptyList() : top;
        refresh(0);
    }

    /**
     * Refills the wheels from level on, each at its first item.
     */
    private void refresh(int level) {
        for (int i = level; i < wheels.length; i++) {
            // Level 0 keeps the list set by setTopLevel. Each lower level reads the wheel above,
            // which this loop has just reset to its first item, so the loop's order matters.
            if (i > 0) {
                Object parent = getSelectedItem(i - 1);
                List<?> children = parent == null ? null : childrenOf(parent);
                levels[i] = children == null ? Collections.emptyList() : children;
            }
            List<String> names = new ArrayList<>();
            for (Object item : levels[i]) {
                names.add(nameOf(item));
            }
            // A blank item gives the wheel one value to show, so the maximum never drops below the
            // minimum.
            if (names.isEmpty()) {
                names.add("");
            }
            NumberPicker wheel = wheels[i];
            // Clearing the old labels first stops the previous array, which may be shorter than
            // the new range, from being used while min and max change.
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(names.size() - 1);
            wheel.setDisplayedValues(names.toArray(new String[0]));
            // setValue does not fire the value-change listener, so the cascade to lower wheels
            // comes from this loop, not from the listener.
            wheel.setValue(0);
        }
    }

    /**
     * The item the wheel of level shows, or null when that level is empty.
     */
    protected Object getSelectedItem(int level) {
        int index = wheels[level].getValue();
        // An empty level shows only the blank item at index 0, which is past the end of its list,
        // so this returns null.
        return index < levels[level].size() ? levels[level].get(index) : null;
    }

    protected String getSelectedName(int level) {
        Object item = getSelectedItem(level);
        return item == null ? "" : nameOf(item);
    }

    /**
     * The picked names of all levels joined with separator; empty levels are left out.
     */
    protected String getAddress(String separator) {
        StringBuilder address = new StringBuilder();
        for (int i = 0; i < wheels.length; i++) {
            String name = getSelectedName(i);
            if (!name.isEmpty()) {
                // Example: names "P", "" and "C" with "," give "P,C"; the separator goes only
                // between kept names.
                address.append(address.length() > 0 ? separator : "").append(name);
            }
        }
        return address.toString();
    }

    private static String nameOf(Object item) {
        String name = null;
        if (item instanceof AddressBean) {
            name = ((AddressBean) item).getName();
        } else if (item instanceof AddressBean.CityChildsBean) {
            name = ((AddressBean.CityChildsBean) item).getName();
        } else if (item instanceof AddressBean.CityChildsBean.CountyChildsBean) {
            name = ((AddressBean.CityChildsBean.CountyChildsBean) item).getName();
        } else if (item instanceof AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean) {
            name = ((AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean) item).getName();
        } else if (item instanceof QddAddressBean) {
            name = ((QddAddressBean) item).getName();
        } else if (item instanceof QddAddressBean.CityListBean) {
            name = ((QddAddressBean.CityListBean) item).getName();
        } else if (item instanceof QddAddressBean.CityListBean.AreaListBean) {
            name = ((QddAddressBean.CityListBean.AreaListBean) item).getName();
        }
        // Any other type, or a null name, shows as a blank label.
        return name == null ? "" : name;
    }

    /**
     * Streets and QddAddressBean areas have no children, so they fall through to null, and refresh
     * turns that into an empty level.
     */
    private static List<?> childrenOf(Object item) {
        if (item instanceof AddressBean) {
            return ((AddressBean) item).getChilds();
        } else if (item instanceof AddressBean.CityChildsBean) {
            return ((AddressBean.CityChildsBean) item).getChilds();
        } else if (item instanceof AddressBean.CityChildsBean.CountyChildsBean) {
            return ((AddressBean.CityChildsBean.CountyChildsBean) item).getChilds();
        } else if (item instanceof QddAddressBean) {
            return ((QddAddressBean) item).getCityList();
        } else if (item instanceof QddAddressBean.CityListBean) {
            return ((QddAddressBean.CityListBean) item).getAreaList();
        }
        return null;
    }
}
