package com.garmetor.sdk.mgupgrade.listener;

import java.io.File;

/**
 * Gets the download's start, percentage progress, saved file, or failure code (ERROR_NETWORK or
 * ERROR_FILE).
 */
public interface DownloadListener {
    void onDownloadStart();

    void onDownloading(int progress);

    void onDownloadSuccess(File file);

    void onDownloadFailed(int code);
}
