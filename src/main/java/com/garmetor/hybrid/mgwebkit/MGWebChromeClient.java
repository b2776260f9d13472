/*
 * Chrome client for the com.tencent.smtt WebView. It reports load progress and page titles to the
 * owning WebActivityView and always denies geolocation. File-chooser requests go to a
 * FileChooserHost when one is set. A window the page opens never shows its own content: its first
 * navigation starts an MGWebActivity for that URL.
 */
package com.garmetor.hybrid.mgwebkit;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class MGWebChromeClient extends WebChromeClient {

  /**
   * Null until setFileChooserListener is called; until then both chooser paths do nothing.
   */
  private FileChooserHost fileChooserListener;

  private WebActivityView bridgeWebView;

  public MGWebChromeClient(WebActivityView node) {
    bridgeWebView = node;
  }

	public void openChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
		if (null != fileChooserListener) {
			fileChooserListener.openFileChooser(uploadMsg, acceptType);
		}
	}

	public void setFileChooserListener(FileChooserHost fileChooserListener) {
		this.fileChooserListener = fileChooserListener;
	}

  @Override
  public boolean onCreateWindow(WebView webView, boolean b, boolean b1, Message msg) {
    // The new MGWebView only serves as the handoff target: its client turns the window's first URL
    // into an MGWebActivity start and returns true, so nothing loads inside it.
    MGWebView newWindow = new MGWebView(webView.getContext());
    newWindow.setWebChromeClient(new MGWebChromeClient(bridgeWebView));
    MGWebViewClient webViewClient = new MGWebViewClient(bridgeWebView) {
      @Override
      public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Intent intent = new Intent(webView.getContext(), MGWebActivity.class);
        intent.putExtra("url", url);
        webView.getContext().startActivity(intent);
        return true;
      }
    };
    newWindow.setWebViewClient(webViewClient);
    // The WebView expects the new view to be placed in the transport carried by msg and the
    // message sent back; returning true then confirms a window was supplied.
    WebView.WebViewTransport transport = (WebView.WebViewTransport) msg.obj;
    transport.setWebView(newWindow);
    msg.sendToTarget();

    return true;
  }

  @Override
  public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
    // Denies location access for the origin without remembering the choice, so each later request
    // is denied again the same way.
    callback.invoke(origin, false, false);
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    super.onProgressChanged(view, newProgress);
    bridgeWebView.setLoadingProgress(newProgress);
  }


  @Override
  public void onReceivedTitle(WebView view, String title) {
    super.onReceivedTitle(view, title);
    bridgeWebView.setDefaultTitle(title);
  }

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		// Returning true hands the callback to the host, which must then deliver a result through
		// it. Returning false, when no host is set, lets the WebView treat the request as
		// declined.
		if (null != fileChooserListener) {
			fileChooserListener.onShowFileChooser(filePathCallback,fileChooserParams);
			return true;
		}
		return false;
	}

	@Override
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		// Older single-file chooser entry; the capture hint is dropped and only the accept type is
		// passed on.
		openChooser(uploadMsg, acceptType);
	}
}
