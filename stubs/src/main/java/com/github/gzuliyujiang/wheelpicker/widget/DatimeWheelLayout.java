// Small working replacement of the gzuliyujiang wheel picker: year, month, day, hour and minute wheels (NumberPickers),
// kept within the range; the labels follow the numbers.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;

import java.util.Calendar;

public class DatimeWheelLayout extends LinearLayout {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private final NumberPicker[] wheels = new NumberPicker[5];
    private final String[] labels = {"", "", "", "", ""};
    private Calendar start, end;
    private final Calendar selected = Calendar.getInstance();

    public DatimeWheelLayout(Context context) {
        this(context, null);
    }

    public DatimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < wheels.length; i++) {
            final int index = i;
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setWrapSelectorWheel(false);
            wheels[i].setFormatter(value -> (value < 10 ? "0" : "") + value + labels[index]);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                // 先把日放到 1 号再改年月，避免 31 号跨到下个月
                int day = index == 2 ? newVal : selected.get(Calendar.DAY_OF_MONTH);
                selected.set(Calendar.DAY_OF_MONTH, 1);
                if (index != 2) selected.set(FIELDS[index], index == 1 ? newVal - 1 : newVal);
                selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
                refresh();
            });
            addView(wheels[i], new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        selected.set(Calendar.SECOND, 0);
        refresh();
    }

    public void setRange(DatimeEntity startValue, DatimeEntity endValue, DatimeEntity defaultValue) {
        start = startValue == null ? null : startValue.toCalendar();
        end = endValue == null ? null : endValue.toCalendar();
        if (defaultValue != null) {
            selected.setTimeInMillis(defaultValue.toCalendar().getTimeInMillis());
        } else if (start != null) {
            selected.setTimeInMillis(start.getTimeInMillis());
        }
        refresh();
    }

    private void refresh() {
        if (start != null && selected.before(start)) selected.setTimeInMillis(start.getTimeInMillis());
        if (end != null && selected.after(end)) selected.setTimeInMillis(end.getTimeInMillis());
        int[] min = {start != null ? start.get(Calendar.YEAR) : 1970, 1, 1, 0, 0};
        int[] max = {end != null ? end.get(Calendar.YEAR) : 2100, 12, selected.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setMinValue(min[i]);
            wheels[i].setMaxValue(max[i]);
            wheels[i].setValue(i == 1 ? selected.get(Calendar.MONTH) + 1 : selected.get(FIELDS[i]));
        }
    }

    /** year, month (1-12), day, hour, minute, second (always 0) */
    public int[] getSelected() {
        return new int[]{selected.get(Calendar.YEAR), selected.get(Calendar.MONTH) + 1, selected.get(Calendar.DAY_OF_MONTH),
                selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE), 0};
    }

    public void setSelectedTextColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            for (NumberPicker wheel : wheels) wheel.setTextColor(color);
        }
    }

    /** 0 = year, month and day */
    public void setDateMode(int dateMode) {
    }

    /** 0 = 24-hour hour and minute */
    public void setTimeMode(int timeMode) {
    }

    /**
     * setDateMode and setTimeMode have empty bodies in this stub, so any mode still shows all five
     * wheels in 24-hour form. The library shows only the wheels the mode names and can add seconds
     * or a 12-hour clock.
     */
    public void setDateLabel(String year, String month, String day) {
        labels[0] = year;
        labels[1] = month;
        labels[2] = day;
        refresh();
    }

    /**
     * The second label is ignored because this stub has no second wheel.
     */
    public void setTimeLabel(String hour, String minute, String second) {
        labels[3] = hour;
        labels[4] = minute;
        refresh();
    }
}
