/*
 * Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc:android-pdf-viewer, not served; a
 * renderer). It reads the file: a file without the PDF header goes to onError; otherwise its page
 * count goes to onLoad and page 0 to onPageChange. It shows one line per page and one per link
 * URI in the file; tapping a link line hands it to the link handler.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends ScrollView {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern URI = Pattern.compile("/URI\\s*\\(([^)]*)\\)");
    private final LinearLayout mPages;
    private int mPageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPages = new LinearLayout(context);
        mPages.setOrientation(LinearLayout.VERTICAL);
        addView(mPages);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return mPageCount;
    }

    public void recycle() {
        mPages.removeAllViews();
        mPageCount = 0;
    }

    public class Configurator {
        private final File file;
        private OnPageChangeListener onPageChange;
        private OnLoadCompleteListener onLoad;
        private OnErrorListener onError;
        private LinkHandler linkHandler;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        /**
         * Annotation rendering, the scroll handle and the page-error listener are ignored here,
         * unlike the library.
         */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle handle) {
            return this;
        }

        public Configurator spacing(int spacing) {
            // Divider padding shows only with a divider drawable, which is never set, so no gap
            // appears between pages as the library's spacing gives.
            mPages.setDividerPadding(spacing);
            return this;
        }

        public Configurator linkHandler(LinkHandler handler) {
            linkHandler = handler;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            return this;
        }

        public void load() {
            recycle();
            String text;
            try {
                text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            } catch (IOException e) {
                report(e);
                return;
            }
            if (!text.startsWith("%PDF-")) {
                report(new IOException("File is not a PDF: " + file.getName()));
                return;
            }
            // Pages are counted from /Type /Page entries in the raw text rather than by decoding
            // the document as the library does, so pages in compressed object streams are missed
            // and none is drawn.
            for (Matcher m = PAGE.matcher(text); m.find(); ) {
                TextView page = new TextView(getContext());
                page.setText("Page " + (++mPageCount));
                mPages.addView(page);
            }
            for (Matcher m = URI.matcher(text); m.find(); ) {
                final String uri = m.group(1);
                TextView link = new TextView(getContext());
                link.setText(uri);
                link.setOnClickListener(v -> {
                    if (linkHandler != null) {
                        linkHandler.handleLinkEvent(new LinkTapEvent(uri));
                    }
                });
                mPages.addView(link);
            }
            if (onLoad != null) {
                onLoad.loadComplete(mPageCount);
            }
            if (onPageChange != null) {
                onPageChange.onPageChanged(0, mPageCount);
            }
        }

        private void report(Throwable t) {
            if (onError != null) {
                onError.onError(t);
            }
        }
    }
}
