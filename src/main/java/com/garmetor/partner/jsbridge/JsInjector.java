package com.garmetor.partner.jsbridge;

import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Puts the bridge script into a page, and reads the page's answers, which come back as
 * oblabex://return/{function}/{data}.
 */
class JsInjector {
    private static final String RETURN_PREFIX = "oblabex://return/";

    /**
     * Runs the script of the assets file in the page.
     */
    static void injectAssetJs(WebView view, String assetName) {
        try (InputStream in = view.getContext().getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            view.loadUrl("javascript:" + out.toString("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * "oblabex://return/_fetchQueue/[...]" gives "_fetchQueue".
     */
    static String parseFunctionId(String url) {
        String rest = url.substring(RETURN_PREFIX.length());
        int slash = rest.indexOf('/');
        return slash < 0 ? rest : rest.substring(0, slash);
    }

    /**
     * "oblabex://return/_fetchQueue/[...]" gives "[...]"; nothing after the function gives null.
     */
    static String parseData(String url) {
        String rest = url.substring(RETURN_PREFIX.length());
        int slash = rest.indexOf('/');
        return slash < 0 || slash == rest.length() - 1 ? null : rest.substring(slash + 1);
    }

    /**
     * "javascript:WebViewJavascriptBridge._fetchQueue();" gives "_fetchQueue", the function whose answer
     * comes back under that name.
     */
    static String parseFunctionName(String js) {
        return js.replace("javascript:WebViewJavascriptBridge.", "").replaceAll("\\(.*\\);?", "");
    }
}
