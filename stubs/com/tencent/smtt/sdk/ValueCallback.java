/* Stand-in for the Tencent X5 web view SDK (not served; a browser core downloaded at run time): here a thin
 * layer over android.webkit. A value handed back to the page's engine. */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
