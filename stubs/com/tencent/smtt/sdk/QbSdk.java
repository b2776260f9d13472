/* Stand-in for the Tencent X5 web view SDK (not served): there is no X5 core here, the system WebView is used,
 * so initialising reports at once that the core is ready and that the X5 view is not (false). */
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
