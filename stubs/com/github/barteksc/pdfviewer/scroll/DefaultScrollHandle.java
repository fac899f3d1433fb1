// Stand-in for the AndroidPdfViewer library (not served by any registry): a plain PDF viewer that
// renders pages with android.graphics.pdf.PdfRenderer where the platform can, else labels them.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * A small label at the right edge of the viewer showing the current page number.
 */
public class DefaultScrollHandle extends TextView implements ScrollHandle {

    private PDFView pdfView;

    public DefaultScrollHandle(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.argb(200, 238, 238, 238));
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    @Override
    public void setupLayout(PDFView pdfView) {
        this.pdfView = pdfView;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Pinned at the top right and never moved. In AndroidPdfViewer the handle follows the
        // scroll position and can be dragged to scroll.
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        pdfView.addView(this, lp);
    }

    @Override
    public void destroyLayout() {
        if (pdfView != null) {
            pdfView.removeView(this);
            pdfView = null;
        }
    }

    @Override
    public void setPageNum(int pageNum) {
        setText(String.valueOf(pageNum));
    }
}
