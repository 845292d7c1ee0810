// Small working replacement of Android-PickerView (bigkoo): a one-wheel options picker (items shown by toString()).
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1;

    public OptionsPickerView(PickerOptions options, OnOptionsSelectListener listener) {
        super(options);
        this.listener = listener;
        wheel1 = addWheel();
    }

    public void setPicker(List<T> items) {
        String[] values = new String[Math.max(items.size(), 1)];
        values[0] = "";
        for (int i = 0; i < items.size(); i++) values[i] = String.valueOf(items.get(i));
        wheel1.setDisplayedValues(null);
        wheel1.setMinValue(0);
        wheel1.setMaxValue(values.length - 1);
        wheel1.setDisplayedValues(values);
        wheel1.setValue(Math.min(Math.max(options.option1, 0), values.length - 1));
    }

    public void setSelectOptions(int option1) {
        options.option1 = option1;
        if (option1 >= wheel1.getMinValue() && option1 <= wheel1.getMaxValue()) wheel1.setValue(option1);
    }

    @Override
    public void returnData() {
        // Options2 and options3 are always 0 and the view is always null in this stub, whereas the
        // library passes the current item of each of its three wheels and the clicked view.
        if (listener != null) listener.onOptionsSelect(wheel1.getValue(), 0, 0, null);
    }
}
