// Stand-in for AndroidPdfViewer 2.x (not served by Maven Central): called once the document's pages are
// first laid out and drawn; the sizes are those of the first page on screen, in pixels.
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight);
}
