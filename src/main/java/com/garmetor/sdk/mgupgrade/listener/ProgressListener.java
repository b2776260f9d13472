/*
 * Callbacks for a start, integer progress values and a completed File.
 */
package com.garmetor.sdk.mgupgrade.listener;

import java.io.File;

public interface ProgressListener {
    void onStart();
    void onProgress(int progress);
    void onComplete(File file);
}
