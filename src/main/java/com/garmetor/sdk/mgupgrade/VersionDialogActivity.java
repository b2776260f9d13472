/*
 * Activity that reads VersionParams from its intent and shows an alert with the update message. On
 * confirmation it downloads the package on a background thread. Progress and the outcome come back
 * through a main-thread Handler to the ProgressListener and StatusListener that startDownload
 * builds, and these forward them to the optional DownloadListener. Once the activity is finishing,
 * the copy loop stops and the result is reported as a cancellation.
 */
package com.garmetor.sdk.mgupgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.garmetor.sdk.mgupgrade.listener.DialogDismissListener;
import com.garmetor.sdk.mgupgrade.listener.DownloadListener;
import com.garmetor.sdk.mgupgrade.listener.ProgressListener;
import com.garmetor.sdk.mgupgrade.listener.StatusListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 升级界面：显示更新说明，确认后下载安装包并报告进度。参数为 intent 中 VERSION_PARAMS_KEY 下的 VersionParams。
 */
public class VersionDialogActivity extends Activity {

    /**
     * Without a VersionParams extra under this key, onCreate shows no dialog.
     */
    public static final String VERSION_PARAMS_KEY = "VERSION_PARAMS_KEY";

    /**
     * 下载失败的原因：网络或服务器错误、文件写入失败
     */
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_FILE = 2;

    /**
     * Protected, so a subclass that overrides showVersionDialog can store its own dialog here and
     * still have it dismissed in onDestroy.
     */
    protected Dialog dialog;

    private VersionParams versionParams;
    private DialogDismissListener dialogDismissListener;
    private DownloadListener downloadListener;
    /**
     * The download thread posts every progress and status callback through this handler, so the
     * listeners run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is missing; the activity then shows no dialog.
        versionParams = (VersionParams) getIntent().getSerializableExtra(VERSION_PARAMS_KEY);
        if (versionParams != null) {
            showVersionDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing a showing dialog before destruction avoids leaking its window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    public VersionParams getVersionParams() {
        return versionParams;
    }

    public String getVersionContent() {
        // Empty string when no params were given; otherwise updateMsg as it stands, which may be
        // null.
        return versionParams == null ? "" : versionParams.updateMsg;
    }

    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * 显示更新说明，确认即开始下载
     */
    protected void showVersionDialog() {
        // A forced update makes the dialog non-cancelable: back and outside touches do nothing,
        // and OK, which always starts the download, is the only button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(getVersionContent())
                .setCancelable(!versionParams.isForceUpdate)
                .setPositiveButton(android.R.string.ok, (d, which) -> startDownload());
        // Only optional updates get a cancel button, and only that button calls the
        // DialogDismissListener; other dismissals do not.
        if (!versionParams.isForceUpdate) {
            builder.setNegativeButton(android.R.string.cancel, (d, which) -> {
                if (dialogDismissListener != null) dialogDismissListener.onDialogDismiss(d);
            });
        }
        dialog = builder.create();
        dialog.show();
    }

    /**
     * 下载安装包，进度与结果在主线程报告给 DownloadListener
     */
    protected void startDownload() {
        // The directory string is joined directly to the file name, with no separator added: a
        // directory of /data/dl/ gives /data/dl/ followed by the name.
        final File apkFile = new File(versionParams.getDownloadAPKPath()
                + getString(R.string.versionchecksdk_download_apkname, getPackageName()));
        download(versionParams.getDownloadUrl(), apkFile, new ProgressListener() {
            @Override
            public void onStart() {
                if (downloadListener != null) downloadListener.onDownloadStart();
            }

            @Override
            public void onProgress(int progress) {
                if (downloadListener != null) downloadListener.onDownloading(progress);
            }

            // Success reaches the DownloadListener through StatusListener.onSuccess, which runs
            // right after this.
            @Override
            public void onComplete(File file) {
            }
        }, new StatusListener() {
            @Override
            public void onSuccess(File file) {
                if (downloadListener != null) downloadListener.onDownloadSuccess(file);
            }

            @Override
            public void onError(int errorCode) {
                if (downloadListener != null) downloadListener.onDownloadFailed(errorCode);
            }

            @Override
            public void onFinish() {
            }

            // Neither cancellation nor onFinish is forwarded, so a DownloadListener hears nothing
            // after a cancelled download.
            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 在后台线程把 url 下载到 apkFile：进度（百分比）报告给 ProgressListener，结果（成功、失败原因，
     * 界面关闭时取消）与结束报告给 StatusListener，均在主线程
     */
    protected void download(final String url, final File apkFile, final ProgressListener progressListener, final StatusListener statusListener) {
        // onStart runs synchronously on the caller's thread; every later callback is posted to the
        // main thread.
        progressListener.onStart();
        // Each call starts its own thread and builds a new OkHttpClient.
        new Thread(() -> {
            // 0 means success; ERROR_NETWORK and ERROR_FILE are both non-zero.
            int error = 0;
            // Reassigned from isFinishing() before every read, so it ends true only when the loop
            // stopped for that reason.
            boolean cancelled = false;
            Request request = new Request.Builder().url(url).build();
            // The blocking execute runs on this worker thread; try-with-resources closes the
            // Response and its body on every path.
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                File dir = apkFile.getParentFile();
                // A non-2xx status or a missing body is a network error; a missing directory is
                // created, and failure to create it is a file error.
                if (!response.isSuccessful() || body == null) {
                    error = ERROR_NETWORK;
                } else if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    error = ERROR_FILE;
                } else {
                    // contentLength is -1 when the length is unknown, and then progress stays 0.
                    long total = body.contentLength();
                    long done = 0;
                    // -1 makes the first chunk always post a value, even 0.
                    int lastProgress = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apkFile)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        // The finishing check comes before each read, so a finishing activity
                        // stops the copy at once and leaves the partly written file on disk.
                        while (!(cancelled = isFinishing()) && (n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // done * 100 is computed in long arithmetic, so it cannot overflow int
                            // past about 21 MB; 3,000,000 of 12,000,000 bytes gives 25.
                            final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            // Only changed percentages are posted, not one per 8 KB chunk.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                handler.post(() -> progressListener.onProgress(progress));
                            }
                        }
                    } catch (IOException e) {
                        // Read failures while streaming, such as a dropped connection, land here
                        // too and count as ERROR_FILE.
                        error = ERROR_FILE;
                    }
                }
            } catch (IOException | IllegalArgumentException e) {
                // Request.Builder.url throws IllegalArgumentException for a malformed URL, so that
                // also becomes ERROR_NETWORK.
                error = ERROR_NETWORK;
            }
            // Copied into final locals because the posted lambda cannot capture the mutable error
            // and cancelled.
            final int code = error;
            final boolean cancel = cancelled;
            handler.post(() -> {
                // Cancellation takes precedence over an error, and an error over success; onFinish
                // follows whichever callback ran.
                if (cancel) {
                    statusListener.onCancel();
                } else if (code != 0) {
                    statusListener.onError(code);
                } else {
                    // On success, onComplete comes first and onSuccess second, both with the same
                    // file.
                    progressListener.onComplete(apkFile);
                    statusListener.onSuccess(apkFile);
                }
                statusListener.onFinish();
            });
        }).start();
    }

}
