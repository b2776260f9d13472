/*
 * A WebView that runs a message bridge with the page's JavaScript. Calls from callHandler and send
 * become BridgeMessage objects, which wait in startupMessages while that list is non-null and
 * otherwise are dispatched at once as javascript: URLs. flushMessageQueue pulls the page's queued
 * messages: replies resolve callbacks stored in responseCallbacks by id, and requests go to the
 * handler registered under their name or to the default handler. Unless BridgeEnv disables
 * caching, the last outgoing data, handler name and callback are kept so resendCachedMessage can
 * repeat that call. Page start, finish, progress and title are forwarded to a BridgeCallback
 * listener.
 */
package com.garmetor.partner.jsbridge;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Scroller;

import com.garmetor.partner.jsbridge.event.BridgeEnv;
import com.garmetor.partner.jsbridge.event.BridgeEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebView extends SafeWebView
{
    /**
     * Pending callbacks keyed by callback id, or by JS function name for callJavascript; an entry
     * is removed when its reply is handled, and resendCachedMessage clears the map.
     */
    private Map<String, ResponseCallback> responseCallbacks = new HashMap<>();
    private Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultBridgeHandler();
    /**
     * While non-null, enqueueMessage appends to this list; after setStartupMessage(null) it
     * dispatches immediately. Messages already held are exposed through getStartupMessage and are
     * not dispatched from this class.
     */
    private List<BridgeMessage> startupMessages = new ArrayList<>();
    Scroller scroller;
    private BridgeCallback webViewEventListener;
    /**
     * Counter that keeps callback ids distinct within this view.
     */
    private long uniqueId = 0;

    private String cachedData, cachedHandlerName, cachedCallbackId;//JS 调用native的callback 只缓存最后的就可以了
    private ResponseCallback cachedCallback;
    /**
     * webview加载失败的错误码
     */
    public enum LoadError
    {
        /**
         * 无网络
         */
        NETWORK_ERROR(0, "加载失败"),
        /**
         * 未知
         */
        UNKNOWN(10, "unknown");
        public int type;
        public String message;

        LoadError(int type, String msg)
        {
            this.type = type;
            this.message = msg;
        }

        /**
         * Maps 0 to NETWORK_ERROR and every other code, including 10, to UNKNOWN.
         */
        public static LoadError parse(int type)
        {
            switch (type)
            {
                case 0:
                    return NETWORK_ERROR;
            }
            return UNKNOWN;
        }
    }

    /**
     * 添加url拦截
     */
    private BridgeWebViewClient webViewClient = new BridgeWebViewClient(this)
    {
        @Override
        protected boolean handleUrl(String url)
        {
            // Returns true only when a listener exists and claims the URL; false leaves the URL to
            // BridgeWebViewClient.
            return webViewEventListener != null && webViewEventListener.shouldOverride(url);
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            if (webViewEventListener != null)
            {
                webViewEventListener.hideLoading();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
            if (webViewEventListener != null)
            {
                webViewEventListener.showLoading();
            }
        }
    };


    private BridgeChromeClient webChromeClient = new BridgeChromeClient()
    {
        @Override
        public void onProgressChanged(WebView view, int progress)
        {
            super.onProgressChanged(view, progress);

            if (webViewEventListener != null)
            {
                webViewEventListener.setProgress(progress);
            }
        }


        @Override
        public void onReceivedTitle(WebView view, String title)
        {
            super.onReceivedTitle(view, title);
            if (webViewEventListener != null)
            {
                // The page title is passed to the listener's loadUrl method.
                webViewEventListener.loadUrl(title);
            }
        }

    };
    /**
     * Each cached field is overwritten only when its new value is present. For example, reloadPage
     * sets cachedHandlerName to "reload" but keeps the earlier cachedData and cachedCallback.
     */
    private void buildAndEnqueue(String handlerName, String data, ResponseCallback responseCallback)
    {
        BridgeMessage message = new BridgeMessage();
        if (!TextUtils.isEmpty(data))
        {
            message.setData(data);
            if (!BridgeEnv.isCacheDisabled(getContext())) {
                Log.e("缓存data",data);
                cachedData=data;
            }
        }
        if (responseCallback != null)
        {
            uniqueId += 1;
            // The id combines the counter with the thread's CPU time in milliseconds: the third
            // callback at 1520 ms gives JAVA_CB_3_1520. The callback stays in responseCallbacks
            // until a reply carries this id as its responseId.
            String callbackId = String.format("JAVA_CB_%s", uniqueId+"_"+SystemClock.currentThreadTimeMillis());

            responseCallbacks.put(callbackId, responseCallback);
            message.setCallbackId(callbackId);
            if (!BridgeEnv.isCacheDisabled(getContext())) {
                Log.e("缓存mCallbackStr",callbackId);
                cachedCallback=responseCallback;
                cachedCallbackId=callbackId;
            }
        }
        if (!TextUtils.isEmpty(handlerName))
        {
            message.setHandlerName(handlerName);
            if (!BridgeEnv.isCacheDisabled(getContext())) {
                Log.e("缓存handlerName",handlerName);
                cachedHandlerName=handlerName;
            }
        }
        enqueueMessage(message);
    }

    private void enqueueMessage(BridgeMessage message)
    {
        if (startupMessages != null)
        {
            startupMessages.add(message);
        } else
        {
            dispatchMessage(message);
        }
    }

    public BridgeWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        scroller = new Scroller(getContext(), new LinearInterpolator());
        initWebView();
    }


    @Override
    public void computeScroll()
    {
        // While the Scroller animation runs, each frame scrolls to its current position and
        // postInvalidate schedules the next frame.
        if (scroller.computeScrollOffset())
        {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }




    /**
     * 从SDK发送信息给指定的JS方法。
     */
    public void callHandler(String name, String data, ResponseCallback responseCallback)
    {
        buildAndEnqueue(name, data, responseCallback);
    }

    public List<BridgeMessage> getStartupMessage()
    {
        return startupMessages;
    }

    /**
     * After this call, resendCachedMessage builds a message with no data, handler name or
     * callback.
     */
    public void clearCachedData()
    {
        cachedData=null;
        cachedHandlerName=null;
        cachedCallbackId=null;
        cachedCallback=null;
    }

    void dispatchMessage(BridgeMessage message)
    {
        // The first replace turns a backslash that is not followed by u, t, r or n into three
        // backslashes, so \" in the JSON becomes \\\" and reads back as \" inside the
        // single-quoted JS literal. The next two replaces put a backslash before any double or
        // single quote not already preceded by one, so a bare ' cannot end the literal.
        String messageJSON = message.toJson();

        // 用于处理在String字符串中处理单引号和双引号，需要处理反斜杠即 \，替换成 \\，这里用了正则
        String javascriptCommand = String.format("javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');",
                messageJSON.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2")
                        .replaceAll("(?<=[^\\\\])(\")", "\\\\\"")
                        .replaceAll("(?<=[^\\\\])(\')", "\\\\\'"));
        Log.e("JS日志：", javascriptCommand);

        // The URL is loaded only on the main thread; from any other thread the message is dropped
        // without an error.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            loadUrl(javascriptCommand);
        }
    }
    /**
     * Rebuilds the last cached call and sends it again. All pending callbacks except the cached
     * one are discarded.
     */
    public void resendCachedMessage()
    {
        BridgeMessage message = new BridgeMessage();
        if (!TextUtils.isEmpty(cachedData))
        {
            message.setData(cachedData);
        }
        if (cachedCallback != null)
        {
            responseCallbacks.clear();//先清空只缓存当前使用的callback
            responseCallbacks.put(cachedCallbackId, cachedCallback);
            message.setCallbackId(cachedCallbackId);
        }
        if (!TextUtils.isEmpty(cachedHandlerName))
        {
            message.setHandlerName(cachedHandlerName);
        }
        // Held messages are discarded so only the resent message waits; if the queue has already
        // been released, it is dispatched at once.
        if (startupMessages != null)
        {
            startupMessages.clear();
        }
        enqueueMessage(message);
    }
    /**
     * 从JS端取出消息队列并分发
     */
    public void flushMessageQueue()
    {
        // Off the main thread this method does nothing.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            String js = "javascript:WebViewJavascriptBridge._fetchQueue();";
            // The queue comes back through handleResponse, which finds this callback under the
            // function name that callJavascript stored.
            callJavascript(js, new ResponseCallback()
            {
                @Override
                public void onResponse(String data)
                {
                    List<BridgeMessage> list=null;
                    try
                    {
                        // Data that cannot be parsed is printed and the whole batch is dropped.
                        list = BridgeMessage.toArrayList(data);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        return;
                    }
                    if (list == null || list.size() == 0)
                    {
                        return;
                    }
                    for (int i = 0; i < list.size(); i++)
                    {
                        BridgeMessage m = list.get(i);
                        String responseId = m.getResponseId();
                        // A message with a responseId answers an earlier native call: its callback
                        // runs once with the response data and is then removed, even if no
                        // callback was pending.
                        if (!TextUtils.isEmpty(responseId))
                        {
                            ResponseCallback function = responseCallbacks.get(responseId);
                            String responseData = m.getResponseData();
                            if (function != null)
                            {
                                function.onResponse(responseData);
                            }
                            responseCallbacks.remove(responseId);

                        } else
                        {
                            final String callbackStr = m.getCallbackId();
                            ResponseCallback responseCallback;
                            // For a JS request with a callbackId, the handler's reply is queued as
                            // a new message whose responseId is that id. Without a callbackId,
                            // replies are discarded.
                            if (!TextUtils.isEmpty(callbackStr))
                            {
                                responseCallback = new ResponseCallback()
                                {
                                    @Override
                                    public void onResponse(String data)
                                    {
                                        BridgeMessage responseMessage = new BridgeMessage();
                                        responseMessage.setResponseId(callbackStr);
                                        responseMessage.setResponseData(data);
                                        enqueueMessage(responseMessage);
                                    }
                                };
                            } else
                            {
                                responseCallback = new ResponseCallback()
                                {
                                    @Override
                                    public void onResponse(String data)
                                    {
                                    }
                                };
                            }
                            BridgeHandler handler;
                            // A named message goes only to the handler registered under that name,
                            // and an unregistered name is ignored; an unnamed one goes to
                            // defaultHandler.
                            if (!TextUtils.isEmpty(m.getHandlerName()))
                            {
                                handler = messageHandlers.get(m.getHandlerName());
                            } else
                            {
                                handler = defaultHandler;
                            }
                            if (handler != null)
                            {
                                handler.handle(m.getHandlerName(), m.getData(), responseCallback);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void loadUrl(final String url)
    {
        // Unless caching is disabled, posts event 20006 with the URL under "loadedurl" before
        // loading. This includes the javascript: commands built by dispatchMessage and
        // callJavascript.
        if (!BridgeEnv.isCacheDisabled(getContext()))
        {
            Bundle args = new Bundle();
            args.putString("loadedurl", url);
            BridgeEventBus.getInstance().post(new BridgeEventBus.BridgeEvent(20006, args));
        }
        super.loadUrl(url);

    }

    public void handleResponse(String data)
    {
        // The function id and body are parsed from the raw data by JsInjector; an id with no
        // pending callback is ignored, and a matched callback runs once and is removed.
        String funcId = JsInjector.parseFunctionId(data);
        ResponseCallback responseCallback = this.responseCallbacks.get(funcId);
        String body = JsInjector.parseData(data);
        if (responseCallback != null)
        {
            responseCallback.onResponse(body);
            responseCallbacks.remove(funcId);
        }
    }

    /**
     * 调用JS的方法，并且获取回调
     */
    public void callJavascript(String js, ResponseCallback responseCallback)
    {
        // The callback is keyed by the function name parsed from js, so a second call to the same
        // function before the first reply replaces the earlier callback.
        loadUrl(js);
        String key = JsInjector.parseFunctionName(js);
        responseCallbacks.put(key, responseCallback);
    }

    public BridgeWebView registerHandler(String handlerName, BridgeHandler handler)
    {
        // A null handler is ignored; registering an existing name replaces the earlier handler.
        if (handler != null)
        {
            messageHandlers.put(handlerName, handler);
        }
        return this;
    }

    public void reloadPage()
    {
        // Sends a message with only the handler name "reload", so no callback is registered.
        this.callHandler("reload", null, null);
    }

    public void send(String data)
    {
        send(data, null);
    }

    public void send(String data, ResponseCallback responseCallback)
    {
        buildAndEnqueue(null, data, responseCallback);
    }

    /**
     * Hands the app's request head (JSON) to the page's "reqHead" handler, once the page has loaded.
     */
    public void setReqHeadJson(String reqHeadJson)
    {
        // Goes through the same queue as callHandler, so it waits while startupMessages is
        // non-null and updates the cached call.
        callHandler("reqHead", reqHeadJson, null);
    }

    public void setDefaultHandler(BridgeHandler handler)
    {
        // Receives messages with an empty handler name; with null, such messages are ignored.
        this.defaultHandler = handler;
    }

    public void setOnWebViewEvent(BridgeCallback eventListener)
    {
        this.webViewEventListener = eventListener;
    }

    public void setStartupMessage(List<BridgeMessage> messages)
    {
        // Passing null releases the queue, so later messages are dispatched immediately.
        this.startupMessages = messages;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void setupWebSettings(WebSettings settings)
    {
        /**
         * 设置WebView的各种参数
         */
        //设置是否启用应用缓存，默认为false。
        settings.setAppCacheEnabled(true);
        // 设置是否启用缓存模型，即设置不使用缓存。
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //设置WebView属性，运行执行js脚本
        settings.setJavaScriptEnabled(true);
        //设置定位
        settings.setGeolocationEnabled(true);

        //设置启用内置缩放控件。
        settings.setBuiltInZoomControls(true);
        //不显示缩放控件。
        settings.setDisplayZoomControls(false);
        //设置浏览器用户代理字符串。
        settings.setUserAgentString(settings.getUserAgentString() + "ExampleWebkit");

        //设置是否允许WebView使用File协议。
        settings.setAllowFileAccess(true);
        // Access from file URLs to other files and to any origin is enabled only when BridgeEnv
        // allows it.
        if (BridgeEnv.allowFileUrlAccess())
        {
            settings.setAllowFileAccessFromFileURLs(true);
            settings.setAllowUniversalAccessFromFileURLs(true);
        }

        //websetting开启本地存储（才能正常使用localStorge等h5本地存储方式保持会话状态）
        settings.setDomStorageEnabled(true);

        //设置应用缓存内容的最大值
        settings.setAppCacheMaxSize(1024*1024*16);
        // The app cache is capped at 1024*1024*16 = 16,777,216 bytes and stored under the app's
        // private cache directory.
        String appCacheDir = "/data/data/" + this.getContext().getPackageName() + "/cache";
        //设置应用缓存路径
        settings.setAppCachePath(appCacheDir);


        settings.setAllowFileAccess(true);

        // Mixed HTTP content on HTTPS pages is allowed only when BridgeEnv enables it.
        if (BridgeEnv.allowMixedContent())
        {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

    }

    public void initWebView()
    {
        this.setBackgroundColor(Color.WHITE);
        setupWebSettings(getSettings());

        // setWebContentsDebuggingEnabled exists only from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= 19)
        {
            WebView.setWebContentsDebuggingEnabled(false);
        }
        // Instance field initializers run before the constructor body, so both clients already
        // exist when the constructor calls initWebView.
        setWebViewClient(webViewClient);
        setWebChromeClient(webChromeClient);
    }

}
