// Stand-in for the AndroidPdfViewer library (not served by any registry): a plain PDF viewer that
// renders pages with android.graphics.pdf.PdfRenderer where the platform can, else labels them.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the pages of a PDF one below the other in a vertical scroll. The document is read on a
 * background thread; the listeners are called on the main thread. Pages are drawn with the
 * platform's PdfRenderer; where that is not available, each page is shown as a labelled box.
 */
public class PDFView extends RelativeLayout {

    private static final String TAG = "PDFView";
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "pdf-loader");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern PAGE_COUNT = Pattern.compile("/Count\\s+(\\d+)");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ScrollView scrollView;
    private final LinearLayout pagesLayout;
    private final List<View> pageViews = new ArrayList<>();
    private final List<Bitmap> bitmaps = new ArrayList<>();

    private int loadGeneration = 0;
    private int pageCount = 0;
    private int currentPage = 0;
    private File documentFile;
    private ScrollHandle scrollHandle;
    private OnPageChangeListener pageChangeListener;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new ScrollView(context);
        pagesLayout = new LinearLayout(context);
        pagesLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(pagesLayout, new ScrollView.LayoutParams(
                ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Pages sit in a plain ScrollView, so there is no pinch or double-tap zoom and no
        // horizontal swipe. AndroidPdfViewer itself zooms on both gestures by default.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                updateCurrentPage(scrollView.getScrollY() + scrollView.getHeight() / 2);
            }
        });
    }

    /**
     * Starts configuring the display of a document read from this stream. The stream is read on
     * load() and is not closed here.
     */
    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    /**
     * The page shown, counting from 0.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Drops the document shown and frees its pages. A load still running is not delivered.
     */
    public void recycle() {
        loadGeneration++;
        pagesLayout.removeAllViews();
        pageViews.clear();
        for (Bitmap bitmap : bitmaps) {
            bitmap.recycle();
        }
        bitmaps.clear();
        if (scrollHandle != null) {
            scrollHandle.destroyLayout();
            scrollHandle = null;
        }
        if (documentFile != null) {
            documentFile.delete();
            documentFile = null;
        }
        pageChangeListener = null;
        pageCount = 0;
        currentPage = 0;
    }

    /**
     * Jumps to a page, counting from 0.
     */
    public void jumpTo(int page) {
        if (pageCount == 0) {
            return;
        }
        final int target = Math.max(0, Math.min(page, pageCount - 1));
        setCurrentPage(target);
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (target < pageViews.size()) {
                    scrollView.scrollTo(0, pageViews.get(target).getTop());
                }
            }
        });
    }

    private void setCurrentPage(int page) {
        boolean changed = page != currentPage;
        currentPage = page;
        if (scrollHandle != null) {
            scrollHandle.setPageNum(page + 1);
        }
        if (pageChangeListener != null && changed) {
            pageChangeListener.onPageChanged(page, pageCount);
        }
    }

    private void updateCurrentPage(int y) {
        for (int i = 0; i < pageViews.size(); i++) {
            View page = pageViews.get(i);
            if (y >= page.getTop() && y < page.getBottom() + pagesSpacing(i)) {
                if (i != currentPage) {
                    setCurrentPage(i);
                }
                return;
            }
        }
    }

    private int pagesSpacing(int index) {
        View page = pageViews.get(index);
        return ((LinearLayout.LayoutParams) page.getLayoutParams()).bottomMargin;
    }

    /**
     * What a background load produced: the page count and the rendered pages (null entries for
     * pages that could not be rendered, or no list where the platform renderer is unavailable).
     */
    private static final class LoadedDocument {
        int pageCount;
        List<Bitmap> pages;
        List<Throwable> pageErrors;
    }

    private void load(final Configurator config) {
        recycle();
        final int generation = loadGeneration;
        final File file = new File(getContext().getCacheDir(), "pdfview-" + System.identityHashCode(this) + ".pdf");
        final int renderWidth = getResources().getDisplayMetrics().widthPixels;
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final LoadedDocument document;
                try {
                    byte[] bytes = readAll(config.stream);
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        out.write(bytes);
                    } finally {
                        out.close();
                    }
                    document = openDocument(file, bytes, renderWidth);
                } catch (final Throwable t) {
                    Log.e(TAG, "load pdf error", t);
                    file.delete();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (generation == loadGeneration && config.onError != null) {
                                config.onError.onError(t);
                            }
                        }
                    });
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != loadGeneration) {
                            file.delete();
                            return;
                        }
                        documentFile = file;
                        show(config, document);
                    }
                });
            }
        });
    }

    private static byte[] readAll(InputStream stream) throws IOException {
        if (stream == null) {
            throw new IOException("no input stream");
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int read;
        while ((read = stream.read(chunk)) != -1) {
            buffer.write(chunk, 0, read);
        }
        return buffer.toByteArray();
    }

    /**
     * Opens the document with the platform renderer and renders every page at the given width.
     * Where the renderer is not available, the pages are counted from the file's page objects.
     */
    private static LoadedDocument openDocument(File file, byte[] bytes, int width) throws IOException {
        LoadedDocument document = new LoadedDocument();
        PdfRenderer renderer = null;
        ParcelFileDescriptor descriptor = null;
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            document.pageCount = renderer.getPageCount();
            document.pages = new ArrayList<>();
            document.pageErrors = new ArrayList<>();
            // Every page is rendered up front into one full-width bitmap, and all of them stay in
            // memory until recycle. AndroidPdfViewer itself renders only the visible parts, in
            // tiles, as the view scrolls and zooms.
            for (int i = 0; i < document.pageCount; i++) {
                try {
                    PdfRenderer.Page page = renderer.openPage(i);
                    int height = Math.max(1, (int) ((float) width * page.getHeight() / Math.max(1, page.getWidth())));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    page.close();
                    document.pages.add(bitmap);
                    document.pageErrors.add(null);
                } catch (Exception e) {
                    document.pages.add(null);
                    document.pageErrors.add(e);
                }
            }
        } catch (Throwable rendererUnavailable) {
            Log.w(TAG, "PdfRenderer unavailable, pages are shown as labels: " + rendererUnavailable);
            document.pageCount = countPages(bytes);
            document.pages = null;
            document.pageErrors = null;
        } finally {
            if (renderer != null) {
                try {
                    renderer.close();
                } catch (Throwable ignored) {
                    // the renderer is dropped either way
                }
            }
            if (descriptor != null) {
                descriptor.close();
            }
        }
        if (document.pageCount <= 0) {
            throw new IOException("not a PDF document or it has no pages");
        }
        return document;
    }

    /**
     * Counts the page objects of a PDF; where they are compressed, takes the largest page-tree
     * count instead.
     */
    static int countPages(byte[] bytes) {
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) {
            return 0;
        }
        int pages = 0;
        Matcher m = PAGE_OBJECT.matcher(text);
        while (m.find()) {
            pages++;
        }
        if (pages > 0) {
            return pages;
        }
        Matcher count = PAGE_COUNT.matcher(text);
        while (count.find()) {
            pages = Math.max(pages, Integer.parseInt(count.group(1)));
        }
        return pages;
    }

    private void show(Configurator config, LoadedDocument document) {
        pageCount = document.pageCount;
        pageChangeListener = config.onPageChange;
        float density = getResources().getDisplayMetrics().density;
        int spacing = (int) (config.spacing * density);
        for (int i = 0; i < pageCount; i++) {
            View pageView;
            Bitmap bitmap = document.pages == null ? null : document.pages.get(i);
            if (bitmap != null) {
                ImageView image = new ImageView(getContext());
                image.setAdjustViewBounds(true);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setImageBitmap(bitmap);
                bitmaps.add(bitmap);
                pageView = image;
            } else {
                TextView label = new TextView(getContext());
                label.setGravity(Gravity.CENTER);
                label.setBackgroundColor(Color.WHITE);
                label.setTextColor(Color.DKGRAY);
                label.setText("PDF " + (i + 1) + " / " + pageCount);
                label.setMinHeight((int) (400 * density));
                pageView = label;
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = i < pageCount - 1 ? spacing : 0;
            pagesLayout.addView(pageView, lp);
            pageViews.add(pageView);
        }
        if (config.scrollHandle != null) {
            scrollHandle = config.scrollHandle;
            scrollHandle.setupLayout(this);
        }
        if (config.onLoad != null) {
            config.onLoad.loadComplete(pageCount);
        }
        currentPage = -1;
        jumpTo(config.defaultPage);
        if (document.pageErrors != null && config.onPageError != null) {
            for (int i = 0; i < document.pageErrors.size(); i++) {
                Throwable error = document.pageErrors.get(i);
                if (error != null) {
                    config.onPageError.onPageError(i, error);
                }
            }
        }
    }

    /**
     * How a document is shown; load() starts reading it.
     */
    public class Configurator {

        private final InputStream stream;
        private int defaultPage = 0;
        private OnPageChangeListener onPageChange;
        private boolean annotationRendering = false;
        private OnLoadCompleteListener onLoad;
        private ScrollHandle scrollHandle;
        private int spacing = 0;
        private OnPageErrorListener onPageError;
        private OnErrorListener onError;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        /**
         * The page shown first, counting from 0.
         */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChange = listener;
            return this;
        }

        /**
         * Whether annotations are drawn. The platform renderer draws a page as displayed; the choice
         * is kept.
         */
        public Configurator enableAnnotationRendering(boolean enable) {
            // The flag is stored but never read. AndroidPdfViewer itself draws annotations only
            // when it is set.
            this.annotationRendering = enable;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoad = listener;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        /**
         * Space between pages, in dp.
         */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            this.onPageError = listener;
            return this;
        }

        /**
         * Told on the main thread when the document cannot be read or has no pages.
         */
        public Configurator onError(OnErrorListener listener) {
            this.onError = listener;
            return this;
        }

        /**
         * Reads the document in the background and shows it; the load listener is told the page
         * count when it is shown.
         */
        public void load() {
            PDFView.this.load(this);
        }
    }
}
