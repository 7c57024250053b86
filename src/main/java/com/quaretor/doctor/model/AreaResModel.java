package com.quaretor.doctor.model;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A region (province, city or district) of the region picker.
 */
public class AreaResModel {

    public static class DataBean extends LocationBean implements IPickerViewData {

        @Override
        public String getPickerViewText() {
            return getRegionName();
        }
    }
}
