/*
 * Shows one web page whose address and title arrive as intent extras, in a WebView built in code
 * and added to the layout. initView does nothing further if either extra is missing. Otherwise it
 * sets the title, builds the WebView, loads the URL and drives the progress bar from load
 * progress. buildWebView holds back network images until loading reaches 100, and onDestroy
 * releases the view through webDestroy.
 */
package com.sytenia.xiaomi.core.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.sytenia.xiaomi.R;
import com.sytenia.xiaomi.core.AppActivity;
import com.hjq.bar.TitleBar;

/**
 * 网页展示 Activity
 */
public class WebActivity extends AppActivity {

    private final String TAG = WebActivity.class.getSimpleName();

    /**
     * Extra keys read by initView; both values must be non-empty for any page to load.
     */
    public static final String TITLE = "title";
    public static final String URL = "url";



    private WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra(WebActivity.URL);
        String title = intent.getStringExtra(WebActivity.TITLE);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(title)) {
            return;
        }
        TitleBar tb_title = findViewById(R.id.tb_title);
        tb_title.setTitle(title);
        try {
            // Built with the application context. Any exception from here on, including a failure
            // to create the WebView, is only logged and the page stays empty.
            mWebView = buildWebView(getApplicationContext());
            // Local file pages and addresses containing "policyhost" are shown at 80 percent text
            // size; all other pages keep the default of 100.
            if (url.startsWith("file:") || url.contains("policyhost")) {
                WebSettings webSettings = mWebView.getSettings();
                webSettings.setTextZoom(80);//80%
            }
            ProgressBar pb_loading = findViewById(R.id.pb_loading);
            pb_loading.setVisibility(View.VISIBLE);
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    pb_loading.setProgress(newProgress);
                    // At 100 the bar is hidden and the image block set in buildWebView is lifted;
                    // the isFinishing check skips touching views once the activity is closing.
                    if (newProgress == 100) {
                        if (WebActivity.this.isFinishing()) {
                            return;
                        }
                        pb_loading.setVisibility(View.GONE);
                        mWebView.getSettings().setBlockNetworkImage(false);
                    }
                }
            });
            mWebView.loadUrl(url);
            LinearLayout ll_web = findViewById(R.id.ll_web);
            ll_web.addView(mWebView);
        } catch (Exception e) {
            Log.e(TAG, "initView: " + e.getMessage());
        }
    }

    /**
     * 获取 WebView 实例
     * @param context context
     * @return WebView
     */
    public WebView buildWebView(Context context) {
        WebView webView = new WebView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        webView.setVerticalFadingEdgeEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(true);

        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // Remote images stay blocked until onProgressChanged reports 100, so pages render without
        // them until then.
        webSettings.setBlockNetworkImage(true);

        // A cached copy is used whenever present, even if expired; the network is used only on a
        // cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadsImagesAutomatically(true);
        // Together with overview mode, pages with a viewport wider than the screen start zoomed
        // out to fit.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }
        });
        return webView;
    }

    /**
     * 销毁 WebView
     * @param webView 要销毁的 WebView
     */
    public void webDestroy(WebView webView) {
        if (webView == null) {
            return;
        }
        // Detaches first, then stops loading, turns off JavaScript, clears and destroys; the
        // instance must not be used after destroy.
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.stopLoading();
        WebSettings settings = webView.getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(false);
        }
        webView.clearHistory();
        webView.clearView();
        webView.removeAllViews();
        webView.destroy();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When initView returned early, mWebView is still null and webDestroy returns at once.
        webDestroy(mWebView);
    }

    @Override
    protected void initData() {

    }
}
