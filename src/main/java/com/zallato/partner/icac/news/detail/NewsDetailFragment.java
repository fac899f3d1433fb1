/*
 * Shows one news article in a WebView. The HTML template from presenter.getHtmlUrl() loads first,
 * and only when it finishes is the article requested by the id from the fragment arguments; the
 * presenter answers through showDetail. showDetail fills the title and meta line, then passes the
 * body to the page's setNewsData script. The exam buttons are shown or hidden once that script
 * returns, and again when the scroll view reaches its bottom. Both buttons start the exam through
 * the host activity, and the WebView follows the fragment's pause, resume and view teardown.
 */
package com.zallato.partner.icac.news.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.zallato.partner.R;
import com.zallato.partner.icac.news.entity.NewsDetailRst;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.core.base.ui.IBaseRefreshFragment;
import com.zallato.partner.pub.util.DateUtil;
import com.zallato.partner.pub.widget.ScrollBottomScrollView;

public class NewsDetailFragment extends IBaseRefreshFragment<NewsDetailView, NewsDetailPresenter> implements NewsDetailView {

    /**
     * Read once in onAttach from the "News" argument; if it stays null no detail is ever requested
     * and the page remains empty.
     */
    private NewsRst newsRst;

    @Bind(R.id.sv_news) ScrollBottomScrollView mNewsSv;
    @Bind(R.id.tv_news_title) TextView mNewsTitleTv;
    @Bind(R.id.tv_news_time) TextView mNewsTimeTv;
    @Bind(R.id.btn_in_ok) Button mStartQuestionInBtn;
    @Bind(R.id.btn_out_ok) Button mStartQuestionOutBtn;
    @Bind(R.id.wv_news_content) WebView mNewsContentWv;

    public static NewsDetailFragment newInstance(NewsRst param1) {
        NewsDetailFragment fragment = new NewsDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("News", param1);
        fragment.setArguments(args);
        return fragment;
    }

    public NewsDetailFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            newsRst = (NewsRst) args.getSerializable("News");
        }
    }

    @Override
    protected void initViews(View contentView) {

        setToolbarTitle("新闻详情");
        showToolbarLeftLayout();

        // Exposes JsBridge to page script as the global app; it is registered before loadUrl so
        // the first page load already has it.
        mNewsContentWv.addJavascriptInterface(new JsBridge(), "app");
        setupWebView(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding, leaving the page
                // blank.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // False lets the WebView follow http and https links itself; any other scheme
                // returns true, which stops the load, and nothing here handles it, so such links
                // do nothing.
                if (url.startsWith("http:") || url.startsWith("https:") ) {
                    return false;
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The request waits for the template because showDetail calls setNewsData, which
                // must already exist in the page when the script runs.
                if (newsRst != null) {
                    showLoading("");
                    presenter.loadDetail(newsRst.getId());
                }

            }

        });

        mNewsSv.setBottomListener(new ScrollBottomScrollView.BottomReachedListener() {
            @Override
            public void onBottomReached() {
                // This is a string comparison, not a numeric one: "12" sorts after "0", so
                // compareTo is negative and the in button appears; "0" gives 0 and "-1" sorts
                // before "0", so neither shows it. The button is not hidden again when scrolling
                // back up.
                if (newsDetail != null &&!TextUtils.isEmpty(newsDetail.getExaminationId())
                        && "0".compareTo(newsDetail.getExaminationId()) < 0) {
                    mStartQuestionInBtn.setVisibility(View.VISIBLE);
                    mStartQuestionOutBtn.setVisibility(View.GONE);
                }
            }
        });

        // Pull-to-refresh is off, so the article is fetched only once.
        refreshLayout.setEnabled(false);
        //开始答题
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the visibility checks this only needs a non-empty id; the host must be
                // AntiCorruptionNewsDetailActivity or the cast throws.
                if (newsDetail != null && !TextUtils.isEmpty(newsDetail.getExaminationId()) && getActivity() != null) {
                    ((AntiCorruptionNewsDetailActivity) getActivity()).startExam(newsDetail.getExaminationId());
                }
            }
        };
        mStartQuestionInBtn.setOnClickListener(clickListener);
        mStartQuestionOutBtn.setOnClickListener(clickListener);

        mNewsContentWv.loadUrl(presenter.getHtmlUrl());

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(WebViewClient webViewClient) {
        //support javascript
        WebSettings settings = mNewsContentWv.getSettings();
        settings.setJavaScriptEnabled(true);

        // fit content to the view, zoom disabled
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
        settings.setAllowFileAccess(true);// 设置可以访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true);// 支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");// 设置编码格式
        settings.setTextZoom(100);

        // setMixedContentMode exists from API 21; compatibility mode lets an https page load some
        // http content such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //https 与 http 同源
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mNewsContentWv.setWebChromeClient(new WebChromeClient());

        //events
        mNewsContentWv.setWebViewClient(webViewClient);
    }

    /**
     * showDetail passes the formatted creation time as publisher and an empty orgName, so the line
     * reads creator, four tabs, the time, then two trailing tabs.
     */
    private void setMetaInfo(String creator, String publisher, String orgName) {
        if (mNewsTimeTv != null) {
            mNewsTimeTv.setText(String.format("%s\t\t\t\t%s\t\t%s", creator, publisher, orgName));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers is process-wide and halts JavaScript timers of every WebView in the app, so
        // onResume must call resumeTimers to undo it.
        mNewsContentWv.onPause();
        mNewsContentWv.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        mNewsContentWv.resumeTimers();
        mNewsContentWv.onResume();
    }

    @Override
    public void onDestroyView() {

        // The WebView is detached, emptied and stripped of JavaScript before destroy so nothing
        // keeps running during teardown; nulling the field afterwards makes runJavascript's null
        // check drop any later script.
        if (mNewsContentWv != null) {
            ViewParent parent = mNewsContentWv.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mNewsContentWv);
            }

            mNewsContentWv.stopLoading();
            mNewsContentWv.getSettings().setJavaScriptEnabled(false);
            mNewsContentWv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mNewsContentWv.clearHistory();

            mNewsContentWv.removeAllViews();
            mNewsContentWv.destroy();
            mNewsContentWv = null;
        }

        if (mNewsSv != null) {
            mNewsSv.clearBottomListener();
        }
        super.onDestroyView();
    }

    public class JsBridge {
        @JavascriptInterface
        public void photoBrowser(String img) {

            mNewsContentWv.post(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }

    @Override
    public void onViewStateChanged() {}

    @Override
    public NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter();
    }

    @Override
    public NewsDetailView createViewContract() {
        return this;
    }

    /**
     * Null until a successful result arrives; the button checks and the click listener do nothing
     * while it is null.
     */
    private NewsDetailRst newsDetail;

    @Override
    public void showDetail(boolean success, NewsDetailRst data, String msg) {
        detachView();
        if (success) {
            newsDetail = data;

            mNewsTitleTv.setText(newsDetail.getTitle());
            setMetaInfo(newsDetail.getCreator(), DateUtil.formatDate(newsDetail.getGmtCreate(), "yyyy年MM月dd日  HH:mm"), "");

            //load html
            // Backslashes are doubled before quotes get theirs, so the content stays inside the
            // single-quoted JS string.
            String content = newsDetail.getContent().replace("\n", "").replace("\t", "").replace("\r", "")
                    .replace("\\", "\\\\").replace("'", "\\'");

            // Line breaks are stripped because a raw newline would end the single-quoted literal;
            // for example it's<br> followed by a newline becomes setNewsData('it\'s<br>').
            // getContent() must not be null.
            runJavascript("setNewsData('" + content + "')");

        } else {
            // On failure only a toast appears; newsDetail keeps whatever value it had before.
            showToast(msg);
        }
    }

    private void runJavascript(final String script) {
        Log.e("sjg", script);
        if (mNewsContentWv != null) {
            // Posting runs evaluateJavascript on the thread that owns the WebView, and the null
            // check above skips the call once the view is destroyed.
            mNewsContentWv.post(new Runnable() {
                @Override
                public void run() {
                    String js = "javascript:" + script;
                    mNewsContentWv.evaluateJavascript(js, new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object value) {
                            updateButtonVisibility((String) value);
                        }

                        //更新答题按钮状态（存在异步）
                        public void updateButtonVisibility(String message) {
                            // The fixed 100 ms wait gives the injected content time to lay out
                            // before canScroll is asked; it is a delay, not a completion signal.
                            Handler delayHandler = new Handler(Looper.getMainLooper());
                            /* 参数一：Runnable 参数二：需要延迟的时间*/
                            delayHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (newsDetail != null &&!TextUtils.isEmpty(newsDetail.getExaminationId())) {
                                        if ("0".compareTo(newsDetail.getExaminationId()) < 0) {
                                            // When the content fits without scrolling, the bottom
                                            // listener may never fire, so the out button is shown
                                            // instead of the in one.
                                            if (mNewsSv.canScroll()) {
                                                mStartQuestionInBtn.setVisibility(View.VISIBLE);
                                                mStartQuestionOutBtn.setVisibility(View.GONE);
                                            } else {
                                                mStartQuestionInBtn.setVisibility(View.GONE);
                                                mStartQuestionOutBtn.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }
                            }, 100);
                        }

                    });
                }
            });
        }
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.common_layout_swipe_refresh;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anti_corruption_news_detail;
    }
}
