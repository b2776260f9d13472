/*
 * Decides how page navigations in a bridge WebView are handled, and prepares each page when it
 * finishes loading. shouldOverrideUrlLoading tries these in order: the bridge's response and
 * message-fetch prefixes, the partner routing scheme, other non-HTTP schemes, then the subclass's
 * handleUrl and the platform default. onPageFinished notifies listeners, injects the bridge script
 * and dispatches the bridge's startup messages.
 */
package com.garmetor.partner.jsbridge;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garmetor.partner.jsbridge.view.PageFinishedCallback;
import com.garmetor.router.core.Router;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * js对native的调用路由器，处理mogoroom两种协议的请求、mogopartner路由协议以及其它非http协议<br>
 * 需要重写{@link #handleUrl(String url)}处理其它协议或者url规则<br>
 *
 */
public abstract class BridgeWebViewClient extends WebViewClient {
    private BridgeWebView bridge;
    private OnFinishedListener finishedListener;
    /**
     * Told on every page finish, in list order and after the finished listener; null entries are
     * skipped.
     */
    public List<PageFinishedCallback> viewListeners = new ArrayList<>();

    public BridgeWebViewClient(BridgeWebView bridge) {
        super();
        this.bridge = bridge;
    }

    /**
     * 页面加载结束回调：通知监听者，注入桥接脚本并发送启动消息
     */
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (finishedListener != null) {
            finishedListener.onFinished();
        }
        for(PageFinishedCallback callback : viewListeners){
            if(callback != null){
                callback.onPageFinished(view);
            }
        }
        // The bridge script is injected on every finish, before any queued startup messages are
        // dispatched.
        JsInjector.injectAssetJs(view, "WebViewJavascriptBridge.js");
        if (bridge.getStartupMessage() != null) {
            for (BridgeMessage m : bridge.getStartupMessage()) {
                bridge.dispatchMessage(m);
            }
            // Clearing the queue means startup messages go out only on the first finish that finds
            // them set.
            bridge.setStartupMessage(null);
        }

    }

    /**
     * 页面开始加载回调
     *
     * @param favicon 暂不使用
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    /**
     * 出错时的回调
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * Any certificate error abandons the request instead of letting it proceed.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // 证书校验失败时不继续加载
        handler.cancel();
    }

    /*
     * 加载策略：
     * 依次处理mogoroom返回数据、mogoroom消息拉取、mogopartner路由，
     * 其它非http协议交给系统打开，最后交由handleUrl处理
     *
     * @return boolean 是否有handler处理该请求
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 类似于原生app中的message消息类型交互（jsbridge），h5网页中的某处超链接的跳转最终是通过如下方法拦截处理的
        String decodedUrl = url;
        // The prefix checks and handleUrl use the decoded form, and if decoding throws, the raw
        // URL is used as it is. Scheme detection below still parses the raw url.
        try {
            decodedUrl = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The return prefix must be tested first, because such URLs also start with the general
        // bridge prefix and would otherwise only trigger a queue flush.
        if (decodedUrl.startsWith("oblabex://return/")) {// if is return data
            bridge.handleResponse(decodedUrl);
            return true;
        } else if (decodedUrl.startsWith("oblabex://")) {// if is fetch message
            bridge.flushMessageQueue();
            return true;
        } else {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if(!TextUtils.isEmpty(scheme)){
                boolean isPartnerSchema = scheme.equalsIgnoreCase("mogopartner");
                // Partner-scheme URLs, matched without regard to case, go to the router with the
                // WebView's context and are never loaded by the WebView.
                if(isPartnerSchema){
                    Router.getInstance().build(uri).navigate(view.getContext());
                    return true;
                }
                boolean isHttpUrl = scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https");
                if(!isHttpUrl){
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        view.getContext().startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException iee) {
                            iee.printStackTrace();
                        }
                    }
                }
            }
            // The subclass sees the decoded URL, and only if it declines does the platform default
            // decide, using the raw URL.
            return handleUrl(decodedUrl) || super.shouldOverrideUrlLoading(view,url);
        }
    }

    /**
     * 除了mogoroom提供的协议，其它协议的预处理器，让子类实现
     *
     * @param url
     * @return
     */
    protected abstract boolean handleUrl(String url);



    public interface OnFinishedListener {
        public void onFinished();
    }
}
