/*
 * Stand-in for AndroidPdfViewer's link handler (com.github.barteksc:android-pdf-viewer, not served).
 */
package com.github.barteksc.pdfviewer.link;

import com.github.barteksc.pdfviewer.model.LinkTapEvent;

public interface LinkHandler {
    void handleLinkEvent(LinkTapEvent event);
}
