/*
 * Shows a text news article in a WebView. The presenter supplies the URL of an HTML page, and the
 * article detail is requested once that page has finished loading. onDetailLoaded writes the title
 * and a creator/time line into native views and hands the article body to the page by calling the
 * script function setNewsData. After that script returns, and whenever the scroll view reaches its
 * bottom, the fragment decides which of two exam buttons to show; both start the exam through
 * NewsDetailActivity. The WebView pauses and resumes with the fragment and is torn down in
 * onDestroyView.
 */
package com.zallato.lotusCloud.module.news.detail;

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

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.DateUtil;
import com.zallato.lotusCloud.R;
import com.zallato.partner.icac.news.entity.NewsDetailRst;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.lotusCloud.pub.base.BaseRefreshFragment;
import com.zallato.lotusCloud.pub.widget.ScrollBottomScrollView;

public class NewsDetailFragment extends BaseRefreshFragment implements
        NewsDetailView {
    /**
     * news comes from the arguments. newsDetail stays null until a load succeeds, which is why the
     * listeners below check it.
     */
    private NewsRst news;
    private NewsDetailRst newsDetail;

    TextView titleView;
    TextView timeView;
    /**
     * Both buttons share one click listener. The visibility code shows one and hides the other.
     */
    Button inButton;
    Button outButton;
    WebView webView;
    ScrollBottomScrollView scrollView;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public LoadView createViewContract() {
        return getNewsDetailView();
    }

    public static NewsDetailFragment newInstance(NewsRst news) {
        NewsDetailFragment fragment = new NewsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("News", news);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            news = (NewsRst) bundle.getSerializable("News");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_fragment_news_detail;
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.common_layout_swipe_refresh;
    }

    @Override
    protected void initViews(View rootView) {
        setToolbarTitle("新闻详情");
        showToolbarLeftLayout();
        titleView = rootView.findViewById(R.id.tv_news_title);
        timeView = rootView.findViewById(R.id.tv_news_time);
        inButton = rootView.findViewById(R.id.btn_in_ok);
        outButton = rootView.findViewById(R.id.btn_out_ok);
        webView = rootView.findViewById(R.id.wv_news_content);
        scrollView = rootView.findViewById(R.id.sv_news);

        // Makes JsBridge reachable from page script under the global name "app".
        webView.addJavascriptInterface(new JsBridge(), "app");

        WebViewClient client = new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // http and https links load in this WebView. Any other scheme, such as "tel:",
                // returns true and is neither loaded nor opened elsewhere.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The detail is requested only after a page has finished loading, so the
                // setNewsData call in onDetailLoaded runs against a loaded page. Each finished
                // page load in this WebView triggers a new request.
                if (news != null) {
                    showLoading("");
                    ((NewsDetailPresenter) presenter).loadNewsDetail(news.getId());
                }
            }
        };
        setupWebView(client);
        scrollView.setListener(new ScrollBottomScrollView.ScrollBottomListener() {
            @Override
            public void onBottomReached() {
                // Uses the same lexicographic test as elsewhere: "5" sorts after "0" and passes,
                // while "0" itself does not.
                if (newsDetail != null && !TextUtils.isEmpty(newsDetail.getExaminationId())
                        && "0".compareTo(newsDetail.getExaminationId()) < 0) {
                    inButton.setVisibility(View.VISIBLE);
                    outButton.setVisibility(View.GONE);
                }
            }
        });
        // Pull-to-refresh is switched off for this screen.
        refreshLayout.setEnabled(false);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click needs only a non-empty id, not the check against "0".
                if (newsDetail != null &&
                        !TextUtils.isEmpty(newsDetail.getExaminationId()) && getActivity() != null) {
                    ((NewsDetailActivity) getActivity()).startExam(newsDetail.getExaminationId());
                }
            }
        };
        inButton.setOnClickListener(clickListener);
        outButton.setOnClickListener(clickListener);
        // Starts the chain: page load, then onPageFinished, then the detail request, then
        // onDetailLoaded.
        webView.loadUrl(((NewsDetailPresenter) presenter).getNewsHtmlUrl());
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(WebViewClient client) {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        // 禁用网页放大
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDisplayZoomControls(false);
        // Ignores the HTTP cache, so the page is fetched from the network every time.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAllowFileAccess(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setBlockNetworkImage(false);
        // A fixed 100 percent text zoom stops the system font-size setting from rescaling the
        // page.
        webSetting.setTextZoom(100);

        // setMixedContentMode exists only from API 21. Compatibility mode lets a secure page load
        // some insecure content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        WebChromeClient webChromeClient = new WebChromeClient();
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(client);
    }

    private void setMetaInfo(String creatorName, String time, String webSite) {
        if (timeView != null) {
            // With the empty site passed by onDetailLoaded, the line reads creator, four tabs,
            // time, then two trailing tabs.
            timeView.setText(String.format("%s\t\t\t\t%s\t\t%s", creatorName, time, webSite));
        }
    }

    public NewsDetailPresenter newPresenter() {
        return new NewsDetailPresenter();
    }

    @Override
    public void onDetailLoaded(boolean isSuccess, NewsDetailRst rst, String msg) {
        detachView();
        if (isSuccess) {
            newsDetail = rst;
            titleView.setText(newsDetail.getTitle());
            // In the script call below, backslashes are doubled before quotes are escaped;
            // otherwise the backslash added in front of each quote would be doubled too. For
            // example, it's becomes it\'s and a\b becomes a\\b. Line breaks are removed because a
            // raw newline cannot appear inside a JS string literal.
            setMetaInfo(newsDetail.getCreator(), DateUtil.convertDateFormat(newsDetail.getGmtCreate(),
                    "yyyy年MM月dd日  HH:mm"), "");
            // Escaped so the content stays inside the single-quoted JS string
            evaluateScript("setNewsData('" + newsDetail.getContent()
                    .replace("\n", "")
                    .replace("\t", "")
                    .replace("\r", "")
                    .replace("\\", "\\\\")
                    .replace("'", "\\'") + "')");
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, so onResume must
        // call resumeTimers to balance it.
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.resumeTimers();
        webView.onResume();
    }

    @Override
    public void onViewStateChanged() {

    }

    public NewsDetailView getNewsDetailView() {
        return this;
    }

    @Override
    public void onDestroyView() {
        // The view is detached from its parent before destroy. JavaScript is turned off and a
        // blank page is loaded so the page stops running. The field is then nulled so later
        // evaluateScript calls are skipped.
        if (this.webView != null) {
            ViewParent parent = this.webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.webView);
            }
            this.webView.stopLoading();
            this.webView.getSettings().setJavaScriptEnabled(false);
            this.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null); // 清空数据
            this.webView.clearHistory();
            this.webView.removeAllViews();
            this.webView.destroy();
            this.webView = null;
        }
        if (scrollView != null) {
            // Drops the listener so bottom-reached callbacks no longer reach this fragment once
            // its views are gone.
            scrollView.clearListener();
        }
        super.onDestroyView();
    }

    public class JsBridge {
        @JavascriptInterface
        public void photoBrowser(final String images) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Runs on the WebView's thread via post, because evaluateJavascript must be called on the UI
     * thread. The result is passed on to onEvaluated as a String.
     */
    private void evaluateScript(final String code) {
        Log.e("sjg", code);
        if (webView != null) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    String js = "javascript:" + code;
                    webView.evaluateJavascript(js, new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object data) {
                            onEvaluated((String) (data));
                        }

                        public void onEvaluated(String result) {
                            // js执行完毕后调用
                            new Handler(Looper.getMainLooper())
                                    .postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // This runs 100 ms after the script returns. For an id
                                            // that sorts after "0", a scroll view that can scroll
                                            // shows inButton and one that cannot shows outButton.
                                            // Reaching the bottom later switches to inButton.
                                            if (newsDetail != null && !TextUtils.isEmpty(newsDetail.getExaminationId())) {
                                                if ("0".compareTo(newsDetail.getExaminationId()) < 0) {
                                                    if (scrollView.isScrollable()) {
                                                        inButton.setVisibility(View.VISIBLE);
                                                        outButton.setVisibility(View.GONE);
                                                    } else {
                                                        inButton.setVisibility(View.GONE);
                                                        outButton.setVisibility(View.VISIBLE);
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

}
