/*
 * Stand-in for Android-PickerView's item text interface (com.contrarywind:Android-PickerView, not
 * served).
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
