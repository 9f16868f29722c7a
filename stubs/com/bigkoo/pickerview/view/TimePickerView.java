// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview.view): a date and time picker with one wheel per chosen field, kept within the given range.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar initial;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        initial = pickerOptions.date != null ? (Calendar) pickerOptions.date.clone() : Calendar.getInstance();
        int startYear = pickerOptions.startDate != null ? pickerOptions.startDate.get(Calendar.YEAR) : 1900;
        int endYear = pickerOptions.endDate != null ? pickerOptions.endDate.get(Calendar.YEAR) : 2100;
        // Only the range's years limit a wheel here; months and days at either end of the range
        // are not narrowed as in the library, and returnData clamps the chosen date to the range
        // instead.
        int[][] ranges = {{startYear, endYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (!pickerOptions.type[i]) continue;
            wheels[i] = addWheel(pickerOptions.labels[i]);
            wheels[i].setMinValue(ranges[i][0]);
            wheels[i].setMaxValue(ranges[i][1]);
            wheels[i].setValue(i == 1 ? initial.get(Calendar.MONTH) + 1 : initial.get(FIELDS[i]));
            wheels[i].setWrapSelectorWheel(pickerOptions.cyclic);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
        }
        updateDays();
    }

    /** The date the wheels show; fields without a wheel keep the initial date's values. */
    private Calendar selected() {
        Calendar c = (Calendar) initial.clone();
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && i != 2) c.set(FIELDS[i], i == 1 ? wheels[i].getValue() - 1 : wheels[i].getValue());
        }
        int day = wheels[2] != null ? wheels[2].getValue() : initial.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    private void updateDays() {
        if (wheels[2] != null) wheels[2].setMaxValue(selected().getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void returnData() {
        Calendar c = selected();
        if (mPickerOptions.startDate != null && c.before(mPickerOptions.startDate)) c = (Calendar) mPickerOptions.startDate.clone();
        if (mPickerOptions.endDate != null && c.after(mPickerOptions.endDate)) c = (Calendar) mPickerOptions.endDate.clone();
        if (mPickerOptions.timeSelectListener != null) mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), clickView);
    }
}
