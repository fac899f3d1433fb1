// Stand-in for the AndroidPdfViewer library (not served by any registry): a plain PDF viewer that
// renders pages with android.graphics.pdf.PdfRenderer where the platform can, else labels them.
package com.github.barteksc.pdfviewer.listener;

/**
 * Told when the page shown changes; pages count from 0.
 */
public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
