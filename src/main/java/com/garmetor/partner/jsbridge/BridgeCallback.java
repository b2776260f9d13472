/*
 * Declares the hooks a host provides for URL overriding, page loading, loading indicators and
 * progress.
 */
package com.garmetor.partner.jsbridge;

public interface BridgeCallback {
    public boolean shouldOverride(String url);
    public void loadUrl(String url);
    public void showLoading();
    public void hideLoading();
    public void setProgress(int progress);
}
