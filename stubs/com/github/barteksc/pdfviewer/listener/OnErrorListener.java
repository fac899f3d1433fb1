// Stand-in for the AndroidPdfViewer library (not served by any registry): a plain PDF viewer that
// renders pages with android.graphics.pdf.PdfRenderer where the platform can, else labels them.
package com.github.barteksc.pdfviewer.listener;

/**
 * Told when a document cannot be loaded at all.
 */
public interface OnErrorListener {

    void onError(Throwable t);
}
