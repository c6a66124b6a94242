/*
 * Finds the required PDFView and ProgressBar in source and stores them in the fields of
 * PdfActivity. unbind sets both fields and its own target to null. A second unbind throws
 * IllegalStateException because target is already cleared.
 */
package com.dorrefen.investment.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.dorrefen.investment.R;

public class PdfActivity_ViewBinding<T extends PdfActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PdfActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.pdfView = null;
    target.progressbar = null;

    this.target = null;
  }
}
