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
import com.tencent.smtt.export.external.interfaces.s;
import com.tencent.smtt.export.external.interfaces.t;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@Route(path = "/Web/WebUrlActivity", name = "H5页面跳转")
public class TSWebUrlActivity extends BaseActivity{
    WebView webView;
    TextView messageView3;
    private String url;
    private String title;

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_activity_ts_web_news;
    }

    @Override
    protected String[] getPermissions() {
        return new String[0];
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            title = getIntent().getStringExtra("WebTitle");
            url = getIntent().getStringExtra("WebUrl");
        }
        webView = (WebView) findViewById(R.id.view_web);
        messageView3 = (TextView) findViewById(R.id.tv_message);

        // A null or empty URL returns here, so neither the web view nor the message view is made
        // visible and the WebView is never configured.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // U+FEFF would break the match; it is stripped from the URL that gets loaded, not only
        // from the checked copy.
        url = url.replace("\uFEFF", "");
        String safeUrl = Uri.encode(url, ":/-![].,%?&=");
        if (Patterns.WEB_URL.matcher(safeUrl).matches()) { // 如果参数传递的是有效的 url 则加载该 url，否则仅提示文本内容
            webView.setVisibility(View.VISIBLE);
            setToolbarTitle("加载中...");
            configureWebView();
            webView.b(url);
        } else {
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
    public LoadView createView() {
        return getNewsDetailView();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.q();
        webView.o();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.p();
        webView.r();
    }

    @Override
    protected void onDestroy() {
        // The parent is cast without a check, so this block expects the view to still be attached;
        // the field is nulled last.
        if (webView != null) {
            webView.a(null, "", "text/html", "utf-8", null);
            webView.u();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.f();
            webView.removeAllViews();
            webView.c();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is taken by the page only while h() is true; otherwise the activity handles it as
        // usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.h()) {
            webView.i();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Runs before the first load in initView, and only for URLs that pass the match.
     */
    private void configureWebView() {
        WebSettings settings = webView.getSettings();

        settings.r(true);

        settings.m(true);
        settings.g(true);
        settings.b(true);
        settings.c(true);
        settings.d(false);
        settings.g(2);

        settings.e(true);

        settings.z(true);
        settings.o(true);
        settings.m("utf-8");

        settings.b(100);
        settings.g(2);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void a(WebView view, t handler, s error) {
                super.a(view, handler, error);
            }

            @Override
            public boolean a(WebView webView, String s) {
                webView.b(s);
                return super.a(webView, s);
            }

            // Replaces the "加载中..." placeholder whenever the page reports a non-null title.
            @Override
            public void b(WebView webView, String s) {
                super.b(webView, s);
                if (webView.getTitle() != null) {
                    setToolbarTitle(webView.getTitle());
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient());

        // 通过反射关闭文件 URL 的跨源访问权限
        try {
            // A missing setter throws NoSuchMethodException, which is caught, so the first setter
            // can take effect while the second is skipped.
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
     * These extra keys must match the ones read in initView.
     */
    public static void start(Activity activity, String webUrl, String webTitle) {
        Intent intent = new Intent(activity, TSWebUrlActivity.class);
        intent.putExtra("WebUrl", webUrl);
        intent.putExtra("WebTitle", webTitle);
        activity.startActivity(intent);
    }


    /**
     * Returns null, so createPresenter gives this screen no presenter.
     */
    public NewsDetailPresenter getNewsDetailPresenter() {
        return null;
    }

    public NewsDetailView getNewsDetailView() {
        return null;
    }
}
