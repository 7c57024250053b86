/*
 * Stand-in for AndroidPdfViewer's link tap (com.github.barteksc:android-pdf-viewer, not served).
 */
package com.github.barteksc.pdfviewer.model;

/**
 * Carries only a URI, unlike the library's event, which also holds tap coordinates.
 */
public class LinkTapEvent {
    private final Link link;

    public LinkTapEvent(String uri) {
        link = new Link(uri);
    }

    public Link getLink() {
        return link;
    }

    public static class Link {
        private final String uri;

        Link(String uri) {
            this.uri = uri;
        }

        public String getUri() {
            return uri;
        }
    }
}
