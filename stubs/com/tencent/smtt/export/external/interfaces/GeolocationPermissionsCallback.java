/* Stand-in for the Tencent X5 web view SDK (not served): a thin layer over android.webkit. Answers a page's
 * location request. */
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
