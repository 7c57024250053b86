/*
 * A two-level tree: each department has an id, a name and a list of ChildrenBean sub-departments.
 * Everything is read-only here, and the list stays null until filled.
 */
package com.quaretor.doctor.model;

import java.util.List;

/**
 * A department with its sub-departments.
 */
public class DepartmentResListBean {
    private String id;
    private String name;
    private List<ChildrenBean> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    /**
     * Sub-departments have no children list, so the tree stops at two levels.
     */
    public static class ChildrenBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
