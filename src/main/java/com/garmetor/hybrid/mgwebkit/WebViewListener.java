/*
 * Receives page start with its URL, page finish, and load errors.
 */
package com.garmetor.hybrid.mgwebkit;

public interface WebViewListener {
    void onPageFinished();

    void onReceivedError(int code, String description);

    void onPageStarted(String url);
}
