/*
 * Shows a PDF, either a news item's attachment or a file given directly by URL, and offers an exam
 * button once the reader reaches the last page. With a news argument the presenter loads the
 * detail first, and showDetail downloads the file at its getVideoUrl. With only a URL the download
 * starts at once from initViews. Both paths use CacheDownloader with the shared loadCallback,
 * whose success hands the stream to loadPdf. For articles with an exam, the page being read is
 * saved per file name and reopened next time.
 */
package com.zallato.partner.icac.news.detail;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.R;
import com.zallato.partner.icac.news.entity.NewsDetailRst;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.core.base.ui.IBaseFragment;
import com.zallato.partner.pub.util.CacheDownloader;

import java.io.IOException;
import java.io.InputStream;

public class PDFNewsDetailFragment extends IBaseFragment<NewsDetailView, NewsDetailPresenter> implements NewsDetailView {

    /**
     * Filled from arguments in onAttach; newsRst takes priority over pdfUrl in initViews, and
     * pdfTitle only matters on the URL path.
     */
    private NewsRst newsRst;
    private String pdfUrl;
    private String pdfTitle;

    @Bind(R.id.pdfView) PDFView mPdfVp;
    @Bind(R.id.btn_start_exam) Button mExamBtn;

    public static PDFNewsDetailFragment newInstanceByUrl(String url) {
        PDFNewsDetailFragment fragment = new PDFNewsDetailFragment();
        Bundle args = new Bundle();
        args.putString("PDFUrl", url);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Same as newInstanceByUrl plus a toolbar title; a null or empty title falls back to the
     * generic file title in initViews.
     */
    public static PDFNewsDetailFragment newInstanceWithTitle(String url, String title) {
        PDFNewsDetailFragment fragment = new PDFNewsDetailFragment();
        Bundle args = new Bundle();
        args.putString("PDFUrl", url);
        args.putString("PDFTitle", title);
        fragment.setArguments(args);
        return fragment;
    }
    public static PDFNewsDetailFragment newInstance(NewsRst param1) {
        PDFNewsDetailFragment fragment = new PDFNewsDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("News", param1);
        fragment.setArguments(args);
        return fragment;
    }

    public PDFNewsDetailFragment() {
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            newsRst = (NewsRst) args.getSerializable("News");
            pdfUrl = args.getString("PDFUrl");
            pdfTitle = args.getString("PDFTitle");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anti_corruption_pdf_news_detail;
    }

    @Override
    protected void initViews(View contentView) {
        setToolbarTitle("资讯详情");
        showToolbarLeftLayout();

        // Built before any download can start, because both initViews and showDetail pass this
        // field to the downloader. On success the stream goes to loadPdf before detachView runs;
        // progress is ignored.
        loadCallback = new CacheDownloader.DownloadListener() {
            @Override
            public void onProgress(int progress) { }
            @Override
            public void onSuccess(String fileName, InputStream data) {
                loadPdf(fileName, data);
                detachView();
            }
            @Override
            public void onError(String msg) {
                detachView();
                showToast(msg);
            }
        };
        //开始答题
        mExamBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs only a non-empty exam id, and the host must be
                // AntiCorruptionNewsDetailActivity or the cast fails; on the URL-only path
                // newsDetail stays null, so the button does nothing.
                if (newsDetail != null && !TextUtils.isEmpty(newsDetail.getExaminationId()) && getActivity() != null) {
                    ((AntiCorruptionNewsDetailActivity) getActivity()).startExam(newsDetail.getExaminationId());
                }
            }
        });

        // A news argument wins even if a URL was also supplied; when neither is set nothing is
        // loaded.
        if (newsRst != null) {
            showLoading("");
            presenter.loadDetail(newsRst.getId());
        } else if (!TextUtils.isEmpty(pdfUrl)) {
            if (TextUtils.isEmpty(pdfTitle)) {
                setToolbarTitle("文件详情");
            } else {
                setToolbarTitle(pdfTitle);
            }
            showLoading("加载中...");
            new CacheDownloader.DownloaderBuilder(activity)
                    .setListener(loadCallback)
                    .setUrl(pdfUrl).build()
                    .startDownload();

        }
    }

    private void loadPdf(final String url, final InputStream stream) {
        // defaultPage reopens at the page stored under this file name, or page 0 when nothing is
        // stored.
        mPdfVp.fromStream(stream).defaultPage(getSavedPage(url))
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // Runs only for articles whose exam id sorts after "0" as a string, e.g.
                        // "7" passes and "0" does not; otherwise the button is left unchanged and
                        // no page is saved.
                        if (newsDetail != null&& !TextUtils.isEmpty(newsDetail.getExaminationId())
                                && "0".compareTo(newsDetail.getExaminationId()) < 0) {
                            // Pages count from 0, so with pageCount 5 only page 4 shows the
                            // button, and moving back to page 3 hides it again.
                            if (page >= pageCount - 1) {//如果滑到底部，显示“开始答题”按钮
                                mExamBtn.setVisibility(View.VISIBLE);
                            } else {
                                mExamBtn.setVisibility(View.GONE);
                            }
                            savePage(mPdfVp.getCurrentPage(), url);
                        }
                    }
                }).enableAnnotationRendering(true)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int page) {
                        // The stream is closed only after the document has loaded, since the
                        // viewer reads from it until then; an IOException on close is printed and
                        // otherwise ignored.
                        try {
                            if (null != stream) {
                                stream.close();
                            }
                        } catch (IOException e) { e.printStackTrace(); }
                    }
                })
                .scrollHandle(new DefaultScrollHandle(activity))
                .spacing(10)
                .onPageError(new OnPageErrorListener() {
                    @Override
                    public void onPageError(int page, Throwable t) { }
                })
                .load();
    }

    /**
     * The downloaded file name is the preference key as is, so two files with the same name share
     * one saved page.
     */
    public int getSavedPage(String url) {
        return PreferenceUtil.getInstance().getInt(url, 0);
    }

    public void savePage(int page, String url) {
        PreferenceUtil.getInstance().putInt(url, page);
    }

    private CacheDownloader.DownloadListener loadCallback;

    @Override
    public NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter();
    }

    @Override
    public NewsDetailView createViewContract() {
        return this;
    }

    /**
     * Set before the download starts so the page listener already sees the exam id when the PDF
     * opens.
     */
    private NewsDetailRst newsDetail;
    @Override
    public void showDetail(boolean success, NewsDetailRst data, String msg) {
        detachView();
        if (success) {
            // A successful result with null data does nothing: no download and no toast.
            if (data != null) {
                newsDetail = data;
                showLoading("加载中...");

                new CacheDownloader.DownloaderBuilder(activity)
                        .setListener(loadCallback)
                        .setUrl(data.getVideoUrl()).build()
                        .startDownload();
            }
        } else {
            showToast(msg);
        }
    }

}
