/* Stand-in for the Tencent X5 web view SDK (not served): a thin layer over android.webkit. Goes on or stops
 * after an SSL error. */
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
