/*
 * Wraps a single group id string, which is null until set.
 */
package com.quaretor.doctor.model;

public class CreateImResultBean {

    String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
