/*
 * An immutable id and display-value pair for a sex choice.
 */
package it.sylera.com.commonlib.dialog.model;

public class SexBean {
    private String id;
    private String value;

    public SexBean(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
