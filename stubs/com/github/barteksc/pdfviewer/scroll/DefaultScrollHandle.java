/*
 * Stand-in for AndroidPdfViewer's scroll handle (com.github.barteksc:android-pdf-viewer, not
 * served): the stand-in view scrolls without a handle.
 */
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {

    public DefaultScrollHandle(Context context) {
    }
}
