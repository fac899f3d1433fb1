// Stand-in for the AndroidPdfViewer library (not served by any registry): a plain PDF viewer that
// renders pages with android.graphics.pdf.PdfRenderer where the platform can, else labels them.
package com.github.barteksc.pdfviewer.listener;

/**
 * Told on the main thread when a document has been loaded.
 */
public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
