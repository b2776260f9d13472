/* Stand-in for the Tencent X5 web view SDK (not served): a thin layer over android.webkit. An SSL error of a page. */
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();

    String getUrl();
}
