// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview.view): a one-column options picker showing each item's toString().
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        wheel = addWheel(null);
        wheel.setWrapSelectorWheel(false);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (mPickerOptions.optionsSelectChangeListener != null)
                mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(newVal, 0, 0);
        });
    }

    public void setPicker(List<T> optionsItems) {
        String[] shown = new String[optionsItems == null ? 0 : optionsItems.size()];
        // Each item shows its String.valueOf text, while the library's wheel uses
        // getPickerViewText() for items that implement IPickerViewData.
        for (int i = 0; i < shown.length; i++) shown[i] = String.valueOf(optionsItems.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, shown.length - 1));
        if (shown.length > 0) wheel.setDisplayedValues(shown);
        wheel.setValue(Math.min(mPickerOptions.option1, wheel.getMaxValue()));
        wheel.setWrapSelectorWheel(false);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null)
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, clickView);
    }
}
