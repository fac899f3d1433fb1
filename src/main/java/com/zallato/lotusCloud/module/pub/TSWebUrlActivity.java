/*
 * Shows one address passed in the launching intent. onReady strips U+FEFF characters and checks a
 * percent-encoded copy against the web-URL pattern. A match configures the WebView and loads the
 * unencoded url, and the toolbar takes the page title when loading finishes. Anything else is
 * shown as plain text in the message view. start builds the intent that onReady reads, and
 * configureWebView has to run before the first loadUrl. The WebView follows the activity through
 * pause, resume and destroy, and the back key walks page history before leaving.
 */
package com.zallato.lotusCloud.module.pub;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.news.detail.NewsDetailPresenter;
import com.zallato.lotusCloud.module.news.detail.NewsDetailView;
import com.zallato.lotusCloud.pub.base.BaseActivity;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The route path lets the router open this activity by path as well as through start.
 */
@Route(path = "/Web/WebUrlActivity", name = "H5页面跳转")
public class TSWebUrlActivity extends BaseActivity{
    WebView webView;
    TextView messageView3;
    /**
     * Read from the WebUrl extra. It stays null when the extra is absent, and onReady strips
     * U+FEFF from it before it is loaded or shown.
     */
    private String url;
    private String title;

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_activity_ts_web_news;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected void onReady() {
        if (getIntent() != null) {
            title = getIntent().getStringExtra("WebTitle");
            url = getIntent().getStringExtra("WebUrl");
        }
        // The views are looked up before the empty-url return because onPause, onResume and
        // onKeyDown call webView without a null check.
        webView = (WebView) findViewById(R.id.view_web);
        messageView3 = (TextView) findViewById(R.id.tv_message);

        // A missing or empty WebUrl ends setup here and leaves both views as the layout defines
        // them.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Removes U+FEFF (byte-order mark) characters so they play no part in the match below or
        // in the loaded address.
        url = url.replace("\uFEFF", "");
        // Uri.encode escapes everything except letters, digits, its unreserved marks and the
        // listed characters, so "a b" becomes "a%20b" and non-ASCII text becomes %XX escapes. The
        // encoded copy is used only for the check, and the unencoded url is what gets loaded.
        String safeUrl = Uri.encode(url, ":/-![].,%?&=");
        if (Patterns.WEB_URL.matcher(safeUrl).matches()) { // 如果参数传递的是有效的 url 则加载该 url，否则仅提示文本内容
            webView.setVisibility(View.VISIBLE);
            // A placeholder title that onPageFinished replaces once the page reports a title.
            setToolbarTitle("加载中...");
            configureWebView();
            webView.loadUrl(url);
        } else {
            // Text that isn't an address is shown verbatim with an empty toolbar title, and the
            // WebView is never configured.
            setToolbarTitle("");
            messageView3.setVisibility(View.VISIBLE);
            messageView3.setText(url);
        }

    }

    @Override
    public BasePresenter createPresenter() {
        return getNewsDetailPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return getNewsDetailView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers and resumeTimers are kept paired across onPause and onResume so timers
        // paused here start again on return.
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    protected void onDestroy() {
        // Teardown replaces the content with an empty document, drops history and detaches the
        // view from its parent before stopping, clearing children and destroying it. The ViewGroup
        // cast assumes the view is still attached. Nulling the field lets a repeated call skip the
        // block.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is taken by the page only while canGoBack() is true; otherwise the activity handles
        // it as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Runs before the first load in onReady, and only for URLs that pass the match.
     */
    private void configureWebView() {
        WebSettings settings = webView.getSettings();

        // JavaScript and DOM storage are turned on for the loaded page, and script may open
        // windows without a user gesture.
        settings.setJavaScriptEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom works through the built-in controls while the on-screen zoom buttons stay
        // hidden.
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(2);

        // A wide viewport together with overview mode lays the page out by its viewport meta tag
        // and zooms out to fit the screen width.
        settings.setUseWideViewPort(true);

        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");

        // Text zoom is fixed at 100 percent, so the system font-size setting doesn't rescale page
        // text.
        settings.setTextZoom(100);
        settings.setCacheMode(2);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // getTitle can be null while no title is known, and the loading placeholder then
                // stays in the toolbar.
                if (webView.getTitle() != null) {
                    setToolbarTitle(webView.getTitle());
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient());

        // 通过反射关闭文件 URL 的跨源访问权限
        try {
            // The two file-URL setters are looked up by name at runtime. Any exception is only
            // logged, which leaves those two settings as they were while the general file access
            // above stays enabled.
            if (Build.VERSION.SDK_INT >= 16) {
                Class<?> clazz = webView.getSettings().getClass();
                Method method = clazz.getMethod(
                        "setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(webView.getSettings(), false);
                }
                method = clazz.getMethod("setAllowFileAccessFromFileURLs",
                        boolean.class);
                if (method != null) {
                    method.invoke(webView.getSettings(), false);
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * These extra keys must match the ones read in onReady.
     */
    public static void start(Activity activity, String webUrl, String webTitle) {
        // The explicit intent names this class directly, so no route lookup takes place.
        Intent intent = new Intent(activity, TSWebUrlActivity.class);
        intent.putExtra("WebUrl", webUrl);
        intent.putExtra("WebTitle", webTitle);
        activity.startActivity(intent);
    }


    /**
     * Returns null, and createPresenter hands that null to the base activity.
     */
    public NewsDetailPresenter getNewsDetailPresenter() {
        return null;
    }

    /**
     * Returns null, and getPresenterView hands that null to the base activity.
     */
    public NewsDetailView getNewsDetailView() {
        return null;
    }
}
