/*
 * Receives a scan's text and format, optionally with a location.
 */
package com.garmetor.hybrid.mgscancode.tools.callback;

public interface ScanResultCallback {

    void onResult(String result, String format);

    void onResultWithExtra(String result, String format, String location);
}
