// Stand-in for AndroidPdfViewer 2.x (not served by Maven Central): the scroll handle a PDFView moves along
// with its scroll position and page number.
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

public interface ScrollHandle {
    /** position: 0 at the top of the document, 1 at the bottom. */
    void setScroll(float position);

    /** Adds the handle to the PDFView. */
    void setupLayout(PDFView pdfView);

    /** Takes the handle out of the PDFView. */
    void destroyLayout();

    /** pageNum counts from 1. */
    void setPageNum(int pageNum);

    boolean shown();

    void show();

    void hide();

    void hideDelayed();
}
