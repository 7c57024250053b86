/*
 * Assigns PdfFilePreviewActivity's pdfView field from the layout by id and clears it again on
 * unbind. The single-argument constructor searches the window's decor view, and a second call to
 * unbind throws.
 */
package com.quaretor.doctor.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.quaretor.doctor.R;

public class PdfFilePreviewActivity_ViewBinding implements Unbinder {
  private PdfFilePreviewActivity target;

  public PdfFilePreviewActivity_ViewBinding(PdfFilePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PdfFilePreviewActivity_ViewBinding(PdfFilePreviewActivity target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    PdfFilePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
  }
}
