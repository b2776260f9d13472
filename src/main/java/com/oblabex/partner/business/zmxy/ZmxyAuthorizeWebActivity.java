/*
 * Shows an authorization web page in a WebView, taking url and title from the launching intent and
 * falling back to a bundled error page when url is empty. A progress bar follows page loading
 * through the WebViewClient and WebChromeClient, and a received page title replaces the action bar
 * title. The page reports its outcome through a script object named zmCredit. The JSON it passes
 * is parsed into RespFindZhimaScore, its errorMessage is toasted, the object is returned with
 * result code 71 under ZmxyAuthorizeString, and the activity finishes. Back steps through the
 * WebView history before leaving.
 */
package com.oblabex.partner.business.zmxy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.business.zmxy.api.ZhimaJsBridge;
import com.oblabex.partner.model.zmxy.RespFindZhimaScore;

/**
 * 网页授权类
 */
public class ZmxyAuthorizeWebActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.web)
    protected WebView wv;

    @BindView(R.id.pb)
    protected ProgressBar pb;
    @BindColor(R.color.green_zmxy)
    int color;

    @BindView(R.id.ly_web)
    protected RelativeLayout lyWeb;

    /**
     * Filled by readIntentExtras: title becomes "" when absent, while url stays null.
     */
    protected String title, url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        ButterKnife.bind(this);
        // Order matters here. Extras must be read before setupToolbar uses title and before
        // loadPage uses url, and init must configure the WebView before the first load.
        setSupportActionBar(toolbar);
        readIntentExtras();
        setupToolbar(title, toolbar);
        init();
        loadPage();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the WebView history first and leaves the activity only when no history
        // remains.
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 更新布局中的进度条
     *
     * @param i 新的进度
     */
    private synchronized void updateProgress(int i) {
        pb.setProgress(i);
    }

    /**
     * 读取启动Activity时传入的参数
     */
    protected void readIntentExtras() {
        Intent in = getIntent();
        url = in.getStringExtra("url");
        title = in.getStringExtra("title");
        if (title == null) {
            title = "";
        }
    }

    /**
     * 加载指定页面
     */
    protected void loadPage() {
        // TextUtils.isEmpty treats null and "" alike, so a missing url extra also loads
        // web_url_error.html.
        if (!TextUtils.isEmpty(url)) {
            wv.loadUrl(url);
        } else {
            wv.loadUrl("file:///android_asset/web_url_error.html");
        }
    }

    /**
     * 初始化web的设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void init() {
        WebSettings webSettings = wv.getSettings();
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // This mode exists only from Lollipop on; there, insecure subresources are blocked on
        // secure pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The bar is hidden when a page finishes and shown again when the next one starts,
                // so it appears for each navigation.
                if (pb.isShown()) {
                    pb.setVisibility(View.GONE);
                }

                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!pb.isShown()) {
                    pb.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }
        });
        // 增加与JS的交互
        wv.addJavascriptInterface(new ZhimaJsBridge(new ZhimaJsBridge.Callback2() {
            @Override
            public void onResult(String result) {
                Log.d(tag, "onAuthorizeResult: " + result);

                // A null parse result leaves the activity open with no toast. Any non-null result
                // finishes it, whatever its content.
                RespFindZhimaScore respFindZhimaScore = getGson().fromJson(result, RespFindZhimaScore.class);
                if (respFindZhimaScore != null) {
                    ToastUtils.showToast(respFindZhimaScore.errorMessage);
                    Intent intent = new Intent();
                    intent.putExtra("ZmxyAuthorizeString", respFindZhimaScore);
                    // The caller receives result code 71 with the parsed object under the
                    // ZmxyAuthorizeString extra.
                    setResult(71, intent);

                    finish();
                }
            }
        }), "zmCredit");
        // 移除系统默认注入的 JS 接口
        if (Build.VERSION.SDK_INT < 17) {
            wv.removeJavascriptInterface("searchBoxJavaBridge_");
            wv.removeJavascriptInterface("accessibility");
            wv.removeJavascriptInterface("accessibilityTraversal");
        }
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // WebChromeClient reports progress from 0 to 100, which is passed straight to the
                // bar.
                updateProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title replaces the one taken from the intent; the null check
                // guards against a missing action bar.
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(title);
                }
            }


        });
    }
}
