/*
 * Stand-in for Android-PickerView's options picker (not served): three wheels showing the items'
 * picker text; moving a wheel reports the three positions to the change listener, confirm reports
 * them to the select listener.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final PickerDialog mPicker;
    private final List<List<T>> mColumns = new ArrayList<>();

    public OptionsPickerView(Context context, String title, final OnOptionsSelectListener selectListener,
                             final OnOptionsSelectChangeListener changeListener) {
        mPicker = new PickerDialog(context, title, 3);
        for (NumberPicker wheel : mPicker.wheels) {
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                if (changeListener != null) {
                    changeListener.onOptionsSelectChanged(mPicker.wheels[0].getValue(), mPicker.wheels[1].getValue(), mPicker.wheels[2].getValue());
                }
            });
        }
        // Confirm only reports the positions and leaves the dialog open, whereas the library
        // dismisses the picker after confirm.
        mPicker.confirm.setOnClickListener(v -> selectListener.onOptionsSelect(
                mPicker.wheels[0].getValue(), mPicker.wheels[1].getValue(), mPicker.wheels[2].getValue(), v));
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        mColumns.clear();
        mColumns.add(options1Items);
        mColumns.add(options2Items);
        mColumns.add(options3Items);
        setSelectOptions(mPicker.wheels[0].getValue(), mPicker.wheels[1].getValue(), mPicker.wheels[2].getValue());
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        int[] selected = {option1, option2, option3};
        for (int i = 0; i < mColumns.size(); i++) {
            // A null list gives an empty, invisible wheel that keeps its space in the row, where
            // the library hides that column.
            List<T> items = mColumns.get(i) == null ? new ArrayList<>() : mColumns.get(i);
            String[] texts = new String[items.size()];
            for (int j = 0; j < texts.length; j++) {
                T item = items.get(j);
                texts[j] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            PickerDialog.fill(mPicker.wheels[i], texts, selected[i]);
        }
    }

    public void show() {
        mPicker.dialog.show();
    }

    public void dismiss() {
        mPicker.dialog.dismiss();
    }
}
