/*
 * Shows a web page whose URL and title arrive in the starting intent. If the URL is not a valid
 * web URL, it is shown as plain text instead. The WebView loads with JavaScript on, no cache, and
 * links kept inside the view. Its timers follow the activity lifecycle, and the view is torn down
 * fully when the activity is destroyed.
 */
package com.zallato.lotusCloud.module.news.detail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.pub.base.BaseActivity;

/**
 * 通过url将新闻详情以网页形式展示
 */
public class WebUrlActivity extends BaseActivity {

    WebView webView;

    TextView messageView2;

    private String url, title;

    /**
     * The only way in: the URL and title travel as intent extras that onReady reads back.
     */
    public static void start(Activity activity, String webUrl, String webTitle) {
        Intent intent = new Intent(activity, WebUrlActivity.class);
        intent.putExtra("WebUrl", webUrl);
        intent.putExtra("WebTitle", webTitle);
        activity.startActivity(intent);
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_activity_web_news;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    /**
     * No presenter is used; both presenter hooks return null.
     */
    @Override
    public NewsDetailPresenter createPresenter() {
        return null;
    }

    @Override
    public NewsDetailView getPresenterView() {
        return null;
    }

    @Override
    protected void onReady() {
        if (getIntent() != null) {
            title = getIntent().getStringExtra("WebTitle");
            url = getIntent().getStringExtra("WebUrl");
        }
        webView = (WebView) findViewById(R.id.view_web);
        messageView2 = (TextView) findViewById(R.id.tv_message);
        // With no URL, both the web view and the message keep their layout visibility and nothing
        // loads.
        if(TextUtils.isEmpty(url)){
            return;
        }
        url = url.replace("\ufeff", "");//去除零宽不可见字符
        // Before matching, characters outside the listed set are percent-encoded, so a space
        // becomes %20 rather than failing the match. The unencoded URL is what gets loaded.
        if (Patterns.WEB_URL.matcher(Uri.encode(url, ":/-![].,%?&=")).matches()){
            webView.setVisibility(View.VISIBLE);
            setToolbarTitle("加载中...");
            configureWebView();
            webView.loadUrl(url);
        }else {
            setToolbarTitle("");
            messageView2.setVisibility(View.VISIBLE);
            messageView2.setText(url);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The view is paused before its timers, and onResume restores them in reverse order.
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
    protected void onDestroy() {
        // The view is detached from its parent before it is destroyed, and its content is blanked
        // and its history cleared first. Setting it to null keeps this block from running twice.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    private void configureWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // Every load goes to the network, so pages always reflect the server copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setTextZoom(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an HTTPS page load some HTTP resources on Lollipop and later.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, leaving a blank page.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重写此方法表明点击网页里面的链接还是在当前的webview里跳转，跳转拒绝使用系统浏览器打开
                return !url.startsWith("http:") && !url.startsWith("https:");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The toolbar switches from the loading text to the page's own title once loading
                // finishes.
                setToolbarTitle(view.getTitle());
            }

        });
    }
}
