/*
 * Read-only pair of a title and URL with no setters.
 */
package com.quaretor.doctor.model;

public class PdfBean {
    String title;
    String url;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
