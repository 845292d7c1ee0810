// Small working replacement of Android-PickerView (bigkoo): a date/time picker with one wheel per shown field
// (type = year, month, day, hour, minute, second), kept within the range.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final Calendar date = Calendar.getInstance();
    private final Calendar start, end;
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(PickerOptions options, OnTimeSelectListener listener, boolean[] type, Calendar start, Calendar end, Calendar date) {
        super(options);
        this.listener = listener;
        this.start = start;
        this.end = end;
        for (int i = 0; i < 6; i++) {
            if (type[i]) {
                wheels[i] = addWheel();
                final int field = i;
                wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                    date.set(FIELDS[field], field == 1 ? newVal - 1 : newVal);
                    refresh();
                });
            }
        }
        setDate(date);
    }

    public void setDate(Calendar calendar) {
        if (calendar != null) date.setTimeInMillis(calendar.getTimeInMillis());
        refresh();
    }

    private void refresh() {
        if (start != null && date.before(start)) date.setTimeInMillis(start.getTimeInMillis());
        if (end != null && date.after(end)) date.setTimeInMillis(end.getTimeInMillis());
        int[] max = {end != null ? end.get(Calendar.YEAR) : 2100, 12, date.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        int[] min = {start != null ? start.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) continue;
            wheels[i].setMinValue(min[i]);
            wheels[i].setMaxValue(max[i]);
            wheels[i].setValue(i == 1 ? date.get(Calendar.MONTH) + 1 : date.get(FIELDS[i]));
        }
    }

    @Override
    public void returnData() {
        // The view is always null here, whereas the library passes the view that was clicked.
        if (listener != null) listener.onTimeSelect(date.getTime(), null);
    }
}
