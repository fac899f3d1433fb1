/*
 * Shows a news item as a PDF. It either fetches the detail first and then downloads the file it
 * points to, or downloads a given URL directly. Both paths share one download listener, which
 * feeds the stream to the PDF viewer. The last page read is stored per download path and restored
 * on reopen. When the detail has an exam attached, reaching the last page reveals the exam button.
 */
package com.zallato.lotusCloud.module.news.detail;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.zallato.core.util.FileDownloader;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.lotusCloud.R;
import com.zallato.partner.icac.news.entity.NewsDetailRst;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.lotusCloud.pub.base.BaseFragment;

import java.io.IOException;
import java.io.InputStream;

public class PDFNewsDetailFragment extends BaseFragment<NewsDetailView, NewsDetailPresenter> implements NewsDetailView {

    /**
     * Set only by newInstance; when present, initViews fetches the detail before downloading.
     */
    private NewsRst news;

    /**
     * Set only by newInstanceFromUrl; used only when no news item was passed.
     */
    private String pdfUrl;

    /**
     * Filled by onDetailLoaded. It stays null on the direct-URL path, so the page-change logic
     * then neither shows the exam button nor saves progress.
     */
    private NewsDetailRst newsDetail;

    /**
     * Built in initViews and shared by both download paths, so it must exist before either
     * download starts.
     */
    private FileDownloader.DownloadListener loadCallback;

    PDFView pdfView;

    Button examButton;

    @Override
    public NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter();
    }

    @Override
    public NewsDetailView createViewContract() {
        return this;
    }

    public static PDFNewsDetailFragment newInstanceFromUrl(String pdfUrl){
        PDFNewsDetailFragment fragment = new PDFNewsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PDFUrl", pdfUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PDFNewsDetailFragment newInstance(NewsRst news) {
        PDFNewsDetailFragment fragment = new PDFNewsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("News", news);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Arguments are read here rather than in initViews so that both fields are ready before
        // the views are built.
        Bundle bundle = getArguments();
        if (null != bundle) {
            news = (NewsRst) bundle.getSerializable("News");
            pdfUrl = bundle.getString("PDFUrl");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_fragment_pdf_news_detail;
    }

    @Override
    protected void initViews(View convertView) {
        setToolbarTitle("资讯详情");
        showToolbarLeftLayout();
        pdfView = convertView.findViewById(R.id.pdfView);
        examButton = convertView.findViewById(R.id.btn_start_exam);
        loadCallback = new FileDownloader.DownloadListener() {
            @Override
            public void onSuccess(final String downloadPath, final InputStream inputStream) {
                // The viewer takes over the stream and closes it once loading completes.
                loadPdf(downloadPath, inputStream);
                detachView();
            }
            @Override
            public void onProgress(final int progress) {
            }
            @Override
            public void onError(final String msg) {
                detachView();
                showToast(msg);
            }
        };
        examButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host is cast to NewsDetailActivity, so this fragment must live inside that
                // activity.
                if (getActivity() != null) {
                    ((NewsDetailActivity) getActivity()).startExam(newsDetail.getExaminationId());
                }
            }
        });
        // A news item takes priority over a direct URL. If neither is set, nothing loads and only
        // the toolbar is shown.
        if (news != null) {
            showLoading("");
            presenter.loadNewsDetail(news.getId());
        } else if(!TextUtils.isEmpty(pdfUrl)){
            setToolbarTitle("文件详情");
            showLoading("加载中...");
            new FileDownloader.Builder(activity)
                    .setListener(loadCallback)
                    .setUrl(pdfUrl)
                    .build()
                    .download();
        }
    }

    /**
     * Renders the downloaded stream with annotations, a scroll handle and 10-unit page spacing,
     * opening on the page saved for this download path.
     */
    private void loadPdf(final String downloadPath, final InputStream inputStream) {
        pdfView.fromStream(inputStream)
                .defaultPage(getSavedPage(downloadPath)) // 初始页面位置
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // The exam check compares strings, not numbers. "12".compareTo("0") is
                        // positive because '1' comes after '0', so the exam is enabled; an ID of
                        // "0" gives 0 and is ignored.
                        if ((newsDetail != null) && !TextUtils.isEmpty(newsDetail.getExaminationId())
                                && (newsDetail.getExaminationId().compareTo("0") > 0)) {
                            // Pages are zero-based, so with 10 pages the button appears on page 9
                            // and hides again if the reader scrolls back.
                            if (page >= pageCount - 1) {
                                examButton.setVisibility(View.VISIBLE);
                            } else {
                                examButton.setVisibility(View.GONE);
                            }
                            //  存储读取进度
                            savePage(pdfView.getCurrentPage(), downloadPath);
                        }
                    }
                })
                .enableAnnotationRendering(true)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int page) {
                        // Closing here releases the downloaded stream once the viewer no longer
                        // needs it.
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .scrollHandle(new DefaultScrollHandle(activity))
                .spacing(10)
                .onPageError(new OnPageErrorListener() {
                    @Override
                    public void onPageError(int page, Throwable t) {
                        // 在pdf打开错误时调用
                    }
                })
                .load();
    }

    /**
     * The key is the download path, so each file keeps its own position; a file never opened
     * before starts at page 0.
     */
    public int getSavedPage(String pdfUrl) {
        return PreferenceUtil.getInstance().getInt(pdfUrl, 0);
    }

    public void savePage(int page, String pdfUrl) {
        PreferenceUtil.getInstance().putInt(pdfUrl, page);
    }

    /**
     * On success with a non-null detail, the PDF download starts; otherwise the loading indicator
     * is hidden.
     */
    @Override
    public void onDetailLoaded(final boolean isSuccess, final NewsDetailRst detail, final String msg) {
        // The download URL comes from the detail's video URL field, and the same listener as the
        // direct-URL path handles the result.
        detachView();
        if (isSuccess) {
            if (null != detail) {
                newsDetail = detail;
                showLoading("加载中...");
                new FileDownloader.Builder(activity)
                        .setListener(loadCallback)
                        .setUrl(detail.getVideoUrl())
                        .build()
                        .download();
            }
        } else {
            showToast(msg);
        }
    }
}
