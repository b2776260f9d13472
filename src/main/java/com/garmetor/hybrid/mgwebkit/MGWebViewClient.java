/*
 * Navigation client for the com.tencent.smtt WebView. It shows the progress indicator while a page
 * loads, then hides it and refreshes the back button. After each load it sends the page's share
 * meta tags to the bridge. It opens tel: links in the dialer and refuses pages with certificate
 * errors. Other non-web schemes are offered to the bridge's onRoute.
 */
package com.garmetor.hybrid.mgwebkit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class MGWebViewClient extends WebViewClient {

    private WebActivityView bridgeWebView;

    public MGWebViewClient(WebActivityView node) {
        bridgeWebView = node;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        // These scripts call back into JsBridgeHandler's setShareDescription and setShareImage. If
        // a page lacks the meta tag, querySelector returns null, the script throws inside the
        // page, and that value never reaches native code.
        webView.loadUrl("javascript:window.JSMessageDispatcher.setShareDescription(document.querySelector('meta[name=\"share-description\"]').getAttribute('content'))");
        webView.loadUrl("javascript:window.JSMessageDispatcher.setShareImage(document.querySelector('meta[name=\"share-image\"]').getAttribute('content'))");
	      bridgeWebView.setProgressVisible(View.GONE);
	      bridgeWebView.updateBackButton();
    }

  @Override
  public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
    super.onPageStarted(webView, s, bitmap);
    bridgeWebView.setProgressVisible(View.VISIBLE);
  }

  @Override
  public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
    // Every SSL error cancels the load, so a page with an invalid certificate does not open.
    sslErrorHandler.cancel();
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView webView, String url) {
    Log.d("MGWebViewClient", "shouldOverrideUrlLoading:" + url);
    // Dispatch is by scheme. tel opens the dialer; file, http and https take the default path; any
    // other scheme, such as mogoevent:, goes to the bridge when one exists. Returning false lets
    // the WebView load the URL itself. A URL with no scheme gives null here and falls to the
    // bridge branch.
    Uri uri = Uri.parse(url);
    String scheme = uri.getScheme();
    if ("tel".equalsIgnoreCase(scheme)) {
      Intent intent = new Intent(Intent.ACTION_DIAL);
      intent.setData(uri);
      webView.getContext().startActivity(intent);
      return true;
    }
    else if  ("file".equalsIgnoreCase(scheme) ||
      "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
      return super.shouldOverrideUrlLoading(webView, url);
    } else if (bridgeWebView.getBridge() != null && bridgeWebView.getBridge().onRoute(url)) {
      return true;
    }

    return false;
  }

}
