/*
 * Wraps WebView with a thin horizontal progress bar over its top edge and bundled fallback pages
 * for failed loads. fetchUrl first probes the address with an OkHttp request on a background
 * thread, and its callbacks post a 0x111 message to a Handler. That Handler runs on the thread
 * that built the view and loads the real address, the bundled 404 page or the bundled error page.
 * The WebViewClient also swaps in the error page on load errors and sends tel: links to the
 * dialer. The chrome client moves the bar and hides it at 100.
 */
package com.oblabex.partner.business.webkit;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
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
    ProgressBar progressBar;
    private Context context;
    /**
     * Address stored by fetchUrl and read later by the handler once the probe finishes.
     */
    private String url;
    /**
     * Filled from the probe response on the OkHttp callback thread.
     */
    private String responseBody;
    private String error404Url = "file:///android_asset/web_404.html";
    private String errorUrl="file:///android_asset/web_error.html";

    /**
     * Built with the constructing thread's looper, so loadUrl runs on the view's own thread rather
     * than on the OkHttp thread that sends the message.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0x111) {
                Object obj=msg.obj;
                if(obj instanceof Response){//服务端有响应
                    // A 500 or any other non-404 status still goes on to load the original
                    // address.
                    if(((Response) obj).code()!=404){//非404时加载原地址，404时加载本地404页面
                        loadUrl(url);
                    }else{
                        loadUrl(error404Url);
                    }
                }else if(obj instanceof IOException){
                    loadUrl(errorUrl);
                }else {
                    loadUrl(url);
                }
            }
            // Returning false lets Handler fall through to its own handleMessage, which does
            // nothing by default.
            return false;
        }
    });

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initProgressBar also applies the settings, so they are in place before both clients are
        // set.
        initProgressBar();
        setWebViewClient(new ProgressWebViewClient());
        setWebChromeClient(new ProgressWebChromeClient());
    }

    private void initProgressBar() {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Full width, 20 px tall, at x 0 and y -6, so part of the bar sits above the top edge;
        // onScrollChanged keeps the same -6 offset.
        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                20, 0, -6);

        progressBar.setLayoutParams(layoutParams);
        // WebView is itself an AbsoluteLayout, which is why AbsoluteLayout params position this
        // child.
        addView(progressBar);

        initSettings();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        //允许访问Content Provider
        settings.setAllowContentAccess(true);
        //设置WebView可以调用JavaScript脚本
        settings.setJavaScriptEnabled(true);
        //启用数据库存储API
        settings.setDatabaseEnabled(true);
        //允许访问文件。允许WebView使用File协议
        settings.setAllowFileAccess(true);
        //设置WebView默认编码类型
        settings.setDefaultTextEncodingName("UTF-8");
        //允许JavaScript自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Mixed content modes exist only from API 21, so older devices keep the platform default.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }


    /**
     * Builds a new client per call and enqueues a request tagged with this view; the page itself
     * is loaded later by the handler. url is overwritten on each call and read only when a message
     * arrives, so with overlapping calls every message loads the latest address.
     */
    public void fetchUrl(String url) {
        this.url = url;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder().url(url).tag(this).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Message message = handler.obtainMessage();
                message.what = 0x111;
                message.obj = e;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the OkHttp thread because string() does blocking I/O
                // and a body can be consumed once only.
                if(response!=null&&response.body()!=null){
                   responseBody= response.body().string();
                }
                Message message = handler.obtainMessage();
                message.what = 0x111;
                // The Response is passed so handleMessage can check its status code.
                message.obj = response;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        //webView.getScrollY()与progressBar布局的y对应
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        // l and t are the new scroll offsets, so the bar follows the visible area; scrolled to y
        // 300, the bar sits at y 294.
        lp.x = l;
        //progressBar滚动时一直在屏幕的左上角
        lp.y = t - 6;
        progressBar.setLayoutParams(lp);
        getPaddingTop();
    }

    private class ProgressWebViewClient extends WebViewClient {

        /**
         * From API 23 this also fires for failed subresources; only a main-frame failure replaces
         * the whole page with the local error page.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                loadUrl(errorUrl);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: links open the dialer instead of loading, and returning true marks the URL as
            // handled; with no dialer app the exception is only logged.
            if (url.startsWith("tel:")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
            // Every other URL loads in this same view, so links stay inside the app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Older overload, used before API 23; it has no main-frame check, so any error it
            // reports replaces the page with the error page.
            loadUrl(errorUrl);
        }


    }


    private class ProgressWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, final int newProgress) {
            // Hidden at 100; any lower value shows the bar again, so the next navigation brings it
            // back.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                if (progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }


    }
}
