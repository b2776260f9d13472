/*
 * Wraps an observable web view and an error panel in one frame, inflated at construction, and
 * switches between the two. While attached to a window it listens on the shared event bus. A
 * load-failure event 20006 for the URL last passed to loadUrl hides the web view and shows the
 * error panel. A retry event 20007 hides the panel, shows the web view, and asks it to reload and
 * retry. Callers can also show errors directly, with or without the retry button, and must not
 * touch the web view after destroyWebView.
 */
package com.oblabex.android.hybrid.jsbridge.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;

import com.oblabex.android.hybrid.jsbridge.BridgeWebView;
import com.oblabex.android.hybrid.jsbridge.BridgeWebViewClient;
import com.oblabex.android.hybrid.jsbridge.ObservableWebView;
import com.oblabex.android.hybrid.jsbridge.R;
import com.oblabex.android.hybrid.jsbridge.event.BridgeEventBus;

import org.greenrobot.eventbus.Subscribe;

public class BridgeManagerView extends FrameLayout {
    private ObservableWebView webView;
    private BridgeErrorView errorView;

    public BridgeManagerView(Context context) {
        super(context);
        initView();
    }

    public BridgeManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BridgeManagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Each constructor calls this, so both child views exist before any other method runs.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.core_bridge_webview, this, true);
        webView = (ObservableWebView) findViewById(R.id.mywebview);
        errorView = (BridgeErrorView) findViewById(R.id.bridge_err_view);
    }

    /**
     * Last URL handed to loadUrl; failure events reporting any other URL are ignored.
     */
    private String url;

    public void loadUrl(String url) {
        Log.e("BridgeViewManager", "传入到library的url: " +url);
        this.url = url;
        webView.loadUrl(url);
    }

    public void reload() {
        getCurrentWebView().reloadPage();
    }

    public void retry() {
        getCurrentWebView().retryPage();
    }

    /**
     * Forces the error panel to inflate first so the returned button is not null; a click listener
     * set on it replaces the one that posts event 20007.
     */
    public Button getRetryButton() {
        errorView.init();
        return errorView.subMsgButton;
    }

    // Registered on attach and unregistered on detach, so a view that is detached
    // and re-attached receives events again.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BridgeEventBus.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        BridgeEventBus.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    // 20006: page load failed, 20007: retry requested
    @Subscribe
    public void onEventMainThread(BridgeEventBus.BridgeEvent bridgeEvent) {
        // Reads bridgeEvent.data without a null check, so a 20006 event must carry data with a
        // loadedurl entry.
        if (bridgeEvent.type == 20006) {
            if(TextUtils.equals(url,bridgeEvent.data.getString("loadedurl"))){
                // Always parses code 0, so the message shown does not depend on anything in the
                // event.
                BridgeWebView.LoadError loadError = BridgeWebView.LoadError.parse(0);
                errorView.showError(loadError.message);
                errorView.setVisibility(VISIBLE);
                webView.setVisibility(GONE);
            }
        } else if (bridgeEvent.type == 20007) {
            onRetry();
        }
    }

    /**
     * Shows a fixed failure message with the retry button visible, unlike showError, which hides
     * it.
     */
    public void showLoadError() {
        errorView.showError("加载失败");
        errorView.setVisibility(VISIBLE);
        errorView.setSubMsgVisible(true);
        webView.setVisibility(GONE);
    }

    public void showError(String err) {
        // Only the empty string falls back to the default text. A null err passes through, and
        // BridgeErrorView.showError then keeps its current title.
        if (TextUtils.equals("", err)) {
            errorView.showError("加载失败");
        } else {
            errorView.showError(err);
        }
        errorView.setVisibility(VISIBLE);
        errorView.setSubMsgVisible(false);
        webView.setVisibility(GONE);
    }

    /**
     * Swaps the views back before asking the web view to load, so the page, not the error panel,
     * is on screen; reload and retry both act on the same web view.
     */
    public void onRetry() {
        errorView.setVisibility(GONE);
        webView.setVisibility(VISIBLE);
        reload();
        retry();
    }

    public ObservableWebView getCurrentWebView() {
        return webView;
    }

    public void setWebViewClient(BridgeWebViewClient webViewClient) {
        webView.setWebViewClient(webViewClient);
    }

    /**
     * Must be the last call on this view, since every method that touches webView needs it
     * non-null.
     */
    public void destroyWebView() {
        webView.destroy();
        webView=null;
    }
}
