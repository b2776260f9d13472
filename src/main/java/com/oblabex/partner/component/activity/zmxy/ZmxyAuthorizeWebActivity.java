/*
 * Shows the authorization page from the "url" extra in a WebView with JavaScript turned on, using
 * the "title" extra as the toolbar title. The page answers through the "zmCredit" JavaScript
 * bridge. Its JSON is parsed into RespFindZhimaScore, handed to the caller under result code 0x47,
 * and the activity then finishes. A WebViewClient shows and hides the progress bar around each
 * page load. A WebChromeClient updates the bar's progress and the title bar. onCreate calls
 * loadIntentExtras, setupWebView and loadUrl in that order; all three are protected, so subclasses
 * can replace them.
 */
package com.oblabex.partner.component.activity.zmxy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.utils.ToastUtils;
import com.oblabex.partner.component.activity.zmxy.jsbridge.ZmxyJsBridge;
import com.oblabex.partner.model.zmxy.RespFindZhimaScore;

/**
 * Describe: 芝麻信用授权页
 */

public class ZmxyAuthorizeWebActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.ly_web)
    protected RelativeLayout lyWeb;
    @BindView(R.id.web)
    protected WebView webView;
    @BindView(R.id.pb)
    protected ProgressBar progressBar;
    @BindColor(R.color.green_zmxy)
    int color;

    protected String pageUrl;
    protected String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        ButterKnife.bind(this);
        setToolbar(toolbar);

        // The extras must be read first, because initToolBar needs pageTitle and loadUrl needs
        // pageUrl.
        loadIntentExtras();
        initToolBar(pageTitle, toolbar);

        // The clients and the bridge have to be attached before the first page loads, or that page
        // could not call "zmCredit" and its progress would not be shown.
        setupWebView();
        loadUrl();
    }

    protected void loadIntentExtras() {
        Intent intent = getIntent();
        pageUrl = intent.getStringExtra("url");
        pageTitle = intent.getStringExtra("title");
        // A missing title becomes an empty string, so initToolBar never receives null.
        if (pageTitle == null) {
            pageTitle = "";
        }
    }

    protected void loadUrl() {
        if (!TextUtils.isEmpty(pageUrl) && isWebUrl(pageUrl)) {
            webView.loadUrl(pageUrl);
        } else {
            webView.loadUrl("file:///android_asset/web_url_error.html");
        }
    }

    private static boolean isWebUrl(String url) {
        // A string with no scheme parses to a null scheme, and equalsIgnoreCase returns false for
        // null, so such URLs count as not web.
        String scheme = Uri.parse(url).getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void setupWebView() {
        WebSettings setting = webView.getSettings();
        setting.setAllowContentAccess(true);
        setting.setAllowFileAccess(false);
        setting.setDatabaseEnabled(true);
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("UTF-8");
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, compatibility mode lets an https page load some http subresources.
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!progressBar.isShown()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressBar.isShown()) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }
        });

        webView.addJavascriptInterface(new ZmxyJsBridge(new ZmxyJsBridge.ZmxyJsCallback() {

            @Override
            public void onAuthorizeResult(String result) {
                Log.d(TAG, "onAuthorizeResult: " + result);
                // Gson returns null for null or empty input, so nothing happens in that case.
                // Malformed JSON throws from here.
                RespFindZhimaScore zhimaScore = getGson().fromJson(result, RespFindZhimaScore.class);
                if (zhimaScore != null) {
                    ToastUtils.show(zhimaScore.errorMessage);
                    Intent intent = new Intent();
                    // The putExtra overload used here needs RespFindZhimaScore to be Serializable
                    // or Parcelable.
                    intent.putExtra("ZmxyAuthorizeString", zhimaScore);
                    // The caller tells this result apart by the code 0x47 (71), and the object
                    // sits under "ZmxyAuthorizeString".
                    setResult(0x47, intent);
                    finish();
                }
            }
        }), "zmCredit");

        // Below API level 17, three interface names are removed from the WebView, so only
        // "zmCredit" stays added by this code.
        if (Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }

        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                updateProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title replaces the toolbar title only when a title bar exists.
                if (getTitleBar() != null) {
                    getTitleBar().setTitle(title);
                }
            }
        };
        if (webView instanceof WebView) {
            WebView view = (WebView) webView;
            VdsAgent.setWebChromeClient(view, (WebChromeClient) chromeClient);
        } else {
            webView.setWebChromeClient((WebChromeClient) chromeClient);
        }
    }

    private synchronized void updateProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's page history. It leaves the activity only when no
        // earlier page remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
