/*
 * Extends WebView with a horizontal progress bar laid over the page and a pre-check of URLs before
 * loading. fetchPage requests the URL with OkHttp on a background thread and posts the outcome to
 * a Handler on the constructing thread. That handler then loads a bundled 404 page, a bundled
 * error page or the URL itself. A WebViewClient keeps link navigation inside this view, hands tel:
 * links to the dialer and shows the error page on load failures. A WebChromeClient drives the
 * progress bar until loading completes, and onScrollChanged keeps the bar at the visible top edge.
 */
package com.oblabex.partner.webkit;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ProgressWebView extends WebView {

    private Context context;
    ProgressBar progressBar;
    private String responseBody;
    /**
     * Message code shared by the OkHttp callbacks and the handler's switch.
     */
    private final int loadMessageWhat = 0x111;
    private Handler handler;
    private String currentUrl;
    private String notFoundUrl = "file:///android_asset/web_404.html";
    private String errorUrl = "file:///android_asset/web_error.html";



    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Handler(Callback) binds to the constructing thread's Looper, so loadUrl runs there
        // rather than on OkHttp's callback thread. Example: a 404 response loads the asset 404
        // page, a 200 or 500 loads currentUrl, and an IOException loads the error page. Returning
        // false lets the Handler's own handleMessage run as well.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case loadMessageWhat:
                        if (msg.obj instanceof Response) {
                            Response response = (Response) msg.obj;
                            switch (response.code()) {
                                case 404:
                                    loadUrl(notFoundUrl);
                                    break;
                                default:
                                    loadUrl(currentUrl);
                            }
                        } else if (msg.obj instanceof IOException) {
                            loadUrl(errorUrl);
                        } else {
                            loadUrl(currentUrl);
                        }
                        break;
                }
                return false;
            }
        });
        initProgressBar();
        setWebViewClient(new ProgressWebViewClient());
        setWebChromeClient(new ProgressChromeClient());
    }

    public ProgressWebView(Context context) {
        this(context, null);
    }

    private void initProgressBar() {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Full width and 20px tall, placed at x 0 and y -6 so the bar sits just above the
        // content's top edge.
        AbsoluteLayout.LayoutParams progressBarLayoutParam = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20, 0, -6);
        progressBar.setLayoutParams(progressBarLayoutParam);
        addView(progressBar);
        initWebSettings();
    }

    private void initWebSettings() {
        WebSettings settings = getSettings();
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The mixed-content setting exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Moves the bar with the scroll offset so it stays at the visible top: scrolling to t 300
        // places it at y 294.
        AbsoluteLayout.LayoutParams progressBarLayoutParam = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        progressBarLayoutParam.x = l;
        progressBarLayoutParam.y = t - 6;
        progressBar.setLayoutParams(progressBarLayoutParam);
        super.getPaddingTop();
    }

    /**
     * currentUrl is stored before the request so the handler knows what to load; a later call
     * overwrites it, so the most recent URL wins. The OkHttp callbacks run off the main thread and
     * only post a message.
     */
    public void fetchPage(String url) {
        currentUrl = url;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .tag(this)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Message message = handler.obtainMessage();
                message.what = loadMessageWhat;
                message.obj = e;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null && response.body() != null) {
                    responseBody = response.body().string();
                }
                Message message = handler.obtainMessage();
                message.what = loadMessageWhat;
                message.obj = response;
                handler.sendMessage(message);
            }
        });
    }

    private class ProgressWebViewClient extends WebViewClient {

        /**
         * Always returns true, so the WebView never loads a URL on its own here. tel: links open
         * the dialer through ACTION_DIAL, which shows the number without placing a call, and a
         * missing dialer app is caught. Any other URL loads into this same view without the
         * fetchPage pre-check.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        /**
         * From API 23 failures arrive here, subresources included; only a main-frame failure
         * shows the error page. Older platforms use the overload below.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                loadUrl(errorUrl);
            }
        }

        /**
         * Pre-API 23 overload: every reported error replaces the page with the error page.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            loadUrl(errorUrl);
        }

        /**
         * HTTP status errors get only the default handling, so they leave the page in place.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value shows the bar again if hidden and sets its
            // level; for example, 45 shows the bar at 45.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

}
