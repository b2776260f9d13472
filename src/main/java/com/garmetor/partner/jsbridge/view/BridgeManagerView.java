/*
 * Hosts the bridge WebView and its error view from one inflated layout, and switches between the
 * two. Callers load URLs, set the client and show or hide errors directly. While the view is
 * attached it also listens on the shared event bus: code 20006 shows a load error for the current
 * URL, and code 20007, posted by the error view's retry button, restores and reloads the content.
 */
package com.garmetor.partner.jsbridge.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.BridgeWebViewClient;
import com.garmetor.partner.jsbridge.ObservableWebView;
import com.garmetor.partner.jsbridge.R;
import com.garmetor.partner.jsbridge.event.BridgeEventBus;

import org.greenrobot.eventbus.Subscribe;

public class BridgeManagerView extends FrameLayout {

    private ObservableWebView webView;
    private BridgeErrorView errorView;

    /**
     * The last URL passed to loadUrl; a 20006 event is ignored unless its loadedurl matches it.
     */
    private String currentUrl;

    public BridgeManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.core_bridge_webview, this, true);
        webView = findViewById(R.id.mywebview);
        errorView = findViewById(R.id.bridge_err_view);
    }

    public void reload() {
        getCurrentWebView().reloadPage();
    }

    public void destroyWebView() {
        webView.destroy();
        webView = null;
    }

    public void setWebViewClient(BridgeWebViewClient client) {
        webView.setWebViewClient(client);
    }

    public void loadUrl(String url) {
        Log.e("BridgeViewManager", "传入到library的url: " + url);
        this.currentUrl = url;
        webView.loadUrl(url);
    }

    public void stopLoading() {
        this.getCurrentWebView().stopLoading();
    }

    public void showContent() {
        errorView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // Any load in progress is stopped before the page is reloaded.
        stopLoading();
        reload();
    }

    public void showLoadError() {
        errorView.showError("加载失败");
        errorView.setVisibility(View.VISIBLE);
        errorView.setRetryVisible(true);
        webView.setVisibility(View.GONE);
    }

    public ObservableWebView getCurrentWebView() {
        return webView;
    }

    public Button getRetryButton() {
        // init runs first so the button exists even if no error has been shown yet.
        errorView.init();
        return errorView.subMsgButton;
    }

    public void showErrorMessage(final String message) {
        // A null message is not equal to the empty string, so it reaches showError, which keeps
        // the current title; only an empty string gets the default text. Unlike showLoadError,
        // this hides the retry button.
        if(TextUtils.equals("",message)) {
            errorView.showError("加载失败");
        }else{
            errorView.showError(message);
        }
        errorView.setVisibility(View.VISIBLE);
        errorView.setRetryVisible(false);
        webView.setVisibility(View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This registration pairs with the unregistration on detach, so events arrive only while
        // the view is attached.
        BridgeEventBus.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        BridgeEventBus.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe
    public void onEventMainThread(BridgeEventBus.BridgeEvent event) {

        switch (event.code) {
            case 20006: // 页面加载出错
                if (TextUtils.equals(currentUrl, event.data.getString("loadedurl"))) {
                    BridgeWebView.LoadError error = BridgeWebView.LoadError.parse(0);
                    errorView.showError(error.message);
                    errorView.setVisibility(VISIBLE);
                    webView.setVisibility(View.GONE);
                }
                break;
            case 20007: // 重新显示内容
                showContent();
                break;
            default:
                break;
        }
    }

}
