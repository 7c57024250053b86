/*
 * Stand-in for Android-PickerView's date picker (not served): year, month and day wheels within
 * the allowed range; confirm reports the chosen date.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final PickerDialog mPicker;

    public TimePickerView(Context context, final OnTimeSelectListener listener, Calendar start, Calendar end) {
        mPicker = new PickerDialog(context, "", 3);
        final Calendar now = end != null ? (Calendar) end.clone() : Calendar.getInstance();
        int firstYear = start != null ? start.get(Calendar.YEAR) : now.get(Calendar.YEAR) - 100;
        int lastYear = end != null ? end.get(Calendar.YEAR) : now.get(Calendar.YEAR) + 100;
        range(0, firstYear, lastYear, now.get(Calendar.YEAR));
        range(1, 1, 12, now.get(Calendar.MONTH) + 1);
        // The day wheel always spans 1 to 31 and confirm clamps the day (31 in April gives 30
        // April); the library instead sizes the wheel to each month.
        range(2, 1, 31, now.get(Calendar.DAY_OF_MONTH));
        mPicker.confirm.setOnClickListener(v -> {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(mPicker.wheels[0].getValue(), mPicker.wheels[1].getValue() - 1, 1);
            chosen.set(Calendar.DAY_OF_MONTH, Math.min(mPicker.wheels[2].getValue(), chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
            if (end != null && chosen.after(end)) {
                chosen = (Calendar) end.clone();
            }
            listener.onTimeSelect(chosen.getTime(), v);
            mPicker.dialog.dismiss();
        });
    }

    private void range(int wheel, int min, int max, int value) {
        mPicker.wheels[wheel].setMinValue(min);
        mPicker.wheels[wheel].setMaxValue(max);
        mPicker.wheels[wheel].setValue(value);
    }

    public void show() {
        mPicker.dialog.show();
    }
}
