// Stand-in for the AndroidPdfViewer library (not served by any registry): a plain PDF viewer that
// renders pages with android.graphics.pdf.PdfRenderer where the platform can, else labels them.
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * A handle beside the pages that shows the current page number.
 */
public interface ScrollHandle {

    /** Adds the handle to the viewer. */
    void setupLayout(PDFView pdfView);

    /** Removes the handle from the viewer. */
    void destroyLayout();

    /** Shows the page number; pages count from 1 here. */
    void setPageNum(int pageNum);
}
