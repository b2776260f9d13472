/*
 * WebChromeClient for the bridge web view that grants geolocation requests without a prompt. The
 * other overrides only delegate to the default implementation, so subclasses can hook into them.
 */
package com.garmetor.partner.jsbridge;

import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class BridgeChromeClient extends WebChromeClient
{


    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissions.Callback callback)
    {

        // allow is true and retain is false, so each origin is granted this request without
        // WebView remembering the decision.
        callback.invoke(origin, true, false);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title)
    {
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID)
    {

        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage)
    {

        return super.onConsoleMessage(consoleMessage);
    }

}
