/*
 * One section's labels: the section name and a list of labels that can be selected.
 */
package com.quaretor.doctor.model;

import java.util.List;

/**
 * The expertise labels of one section.
 */
public class SectionOfficeListBean {
    private String parentName;
    private List<ChildrenListBean> childrenList;

    public String getParentName() {
        return parentName;
    }

    public List<ChildrenListBean> getChildrenList() {
        return childrenList;
    }

    public static class ChildrenListBean {
        private String id;
        private String name;
        /**
         * Starts false, so every label is unselected until setChecked is called. It is the only
         * field that holds selection state.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
