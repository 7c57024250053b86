package com.quaretor.doctor.model;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A region (province, city or district) of the region picker.
 */
public class AreaResModel {

    public static class DataBean implements IPickerViewData {
        private String id;
        private String parentId;
        private String regionName;

        public String getId() {
            return id;
        }

        public String getParentId() {
            return parentId;
        }

        public String getRegionName() {
            return regionName;
        }

        @Override
        public String getPickerViewText() {
            return regionName;
        }
    }
}
