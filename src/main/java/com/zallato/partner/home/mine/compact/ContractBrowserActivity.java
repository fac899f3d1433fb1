/*
 * Shows a web page whose address comes from the "url" extra. The toolbar starts with the "title"
 * extra, which the page's own title later replaces. onReady runs initWebView, which configures the
 * view and starts loading, and then installs a chrome client for progress and alerts and a web
 * client that intercepts links. One link pattern opens in the system browser, and an e-sign
 * success link posts an EventBus event and closes the screen. The back key walks the WebView
 * history before leaving.
 */
package com.zallato.partner.home.mine.compact;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;

import cn.finalteam.rxgalleryfinal.utils.Logger;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

public class ContractBrowserActivity extends IBaseActivity implements ContractBrowserView {
    @Bind(R.id.pb_top)
    ProgressBar mProgressBar;

    private WebView webView;

    private String url;
    private String title;

    private boolean loaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contract_browser;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    public BasePresenter createPresenter() {
        return this.providePresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return this.provideView();
    }

    public ContractBrowserPresenter providePresenter() {
        return null;
    }

    public ContractBrowserView provideView() {
        return null;
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void onReady() {
        this.webView = (WebView) this.findViewById(R.id.webview);
        this.url = getIntent().getStringExtra("url");
        this.title = getIntent().getStringExtra("title");
        this.setToolbarTitle(this.title);


        this.initWebView();
        // The activity is registered as the page's "android" JavaScript object only on API 17 and
        // above.
        if (Build.VERSION.SDK_INT >= 17) {
            this.webView.addJavascriptInterface(this, "android");
        }
        // Set after initWebView, so webViewClient replaces the plain client installed there and
        // handles every later navigation.
        this.webView.setWebChromeClient(chromeClient);
        this.webView.setWebViewClient(webViewClient);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
    }

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Logger.i("url = " + url);
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message)
                    .setPositiveButton("确定", null);
            builder.setCancelable(false);
            builder.create().show();
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            Logger.i("======》 " + title);
            setToolbarTitle(title);

            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mProgressBar.setProgress(newProgress);
            if (newProgress < 100) {
                mProgressBar.setVisibility(View.VISIBLE);
            } else {
                mProgressBar.setVisibility(View.GONE);
            }
        }
    };

    private void initWebView() {
        // JavaScript, no caching and DOM storage are set before loadUrl, so the first load already
        // uses them. onReady must assign url before calling this.
        this.webView.setScrollBarStyle(0);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        this.webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        webView.loadUrl(this.url);

        // Remote WebView debugging is enabled only when the app is built debuggable.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Logger.i("shouldOverrideUrlLoading ---> " + request.getUrl());

            // 处理安装包点击,使用系统浏览器去打开
            if (request.getUrl().toString().contains("https://www.pgyer.com/app/install")) {
                openInExternalBrowser(request.getUrl().toString());
                return true;
            // 签署成功后发送事件并关闭当前页面
            }else if(request.getUrl().toString().contains("esignsucceed")) {
                EventBus.getDefault().post("EVENT_E_SIGN_SUCCESSED");
                ContractBrowserActivity.this.finish();
                return true;
            }
            return !isUnsupportedUrl(request.getUrl().toString(),"") || super.shouldOverrideUrlLoading(view, request);

        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return !isUnsupportedUrl(url,"") || super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.i("onPageFinished = " + url);
            super.onPageFinished(view, url);
        }
    };

    /**
     * Hands the URL to any activity that can view browsable links. startActivity throws if there
     * is none.
     */
    private void openInExternalBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
    }

    private boolean isUnsupportedUrl(String clickPath, String title) {
        Logger.d("页面解析：clickPath = " + clickPath + ", title = " + title);

        Intent intent = new Intent();


        if (clickPath.startsWith("snt://")) {


        } else {
            Logger.w("点击链接无法解析");
            return true;
        }

        return false;
    }

    /**
     * Escapes each '%' that is not followed by two hex digits, then decodes as UTF-8. For example,
     * "50%off" becomes "50%25off" and decodes back to "50%off", while "a%20b" gives "a b". Returns
     * "" if the decode throws.
     */
    public static String decodeUrl(String sourceUrl) {
        // escape lone '%' characters so that URLDecoder accepts them
        String url = sourceUrl.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
        String ret = "";
        try {
            ret = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//重写onKeyDown，当浏览网页，WebView可以后退时执行后退操作
        // Back steps through the WebView history first. Only when there is no earlier page does
        // the key reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
