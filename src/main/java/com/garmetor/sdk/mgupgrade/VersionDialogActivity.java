package com.garmetor.sdk.mgupgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.garmetor.sdk.mgupgrade.listener.DialogDismissListener;
import com.garmetor.sdk.mgupgrade.listener.DownloadListener;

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

    public static final String VERSION_PARAMS_KEY = "VERSION_PARAMS_KEY";

    /**
     * 下载失败的原因：网络或服务器错误、文件写入失败
     */
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_FILE = 2;

    protected Dialog dialog;

    private VersionParams versionParams;
    private DialogDismissListener dialogDismissListener;
    private DownloadListener downloadListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        versionParams = (VersionParams) getIntent().getSerializableExtra(VERSION_PARAMS_KEY);
        if (versionParams != null) {
            showVersionDialog();
        }
    }

    public VersionParams getVersionParams() {
        return versionParams;
    }

    public String getVersionContent() {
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
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(getVersionContent())
                .setCancelable(!versionParams.isForceUpdate)
                .setPositiveButton(android.R.string.ok, (d, which) -> startDownload());
        if (!versionParams.isForceUpdate) {
            builder.setNegativeButton(android.R.string.cancel, (d, which) -> {
                if (dialogDismissListener != null) dialogDismissListener.onDialogDismiss(d);
            });
        }
        dialog = builder.create();
        dialog.show();
    }

    /**
     * 在后台线程下载安装包，进度与结果在主线程报告给 DownloadListener
     */
    protected void startDownload() {
        final String url = versionParams.getDownloadUrl();
        final File apkFile = new File(versionParams.getDownloadAPKPath()
                + getString(R.string.versionchecksdk_download_apkname, getPackageName()));
        if (downloadListener != null) {
            downloadListener.onDownloadStart();
        }
        new Thread(() -> {
            Request request = new Request.Builder().url(url).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    postFailed(ERROR_NETWORK);
                    return;
                }
                File dir = apkFile.getParentFile();
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    postFailed(ERROR_FILE);
                    return;
                }
                long total = body.contentLength();
                long done = 0;
                int lastProgress = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apkFile)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            handler.post(() -> {
                                if (downloadListener != null) downloadListener.onDownloading(progress);
                            });
                        }
                    }
                } catch (IOException e) {
                    postFailed(ERROR_FILE);
                    return;
                }
                handler.post(() -> {
                    if (downloadListener != null) downloadListener.onDownloadSuccess(apkFile);
                });
            } catch (IOException | IllegalArgumentException e) {
                postFailed(ERROR_NETWORK);
            }
        }).start();
    }

    private void postFailed(final int code) {
        handler.post(() -> {
            if (downloadListener != null) downloadListener.onDownloadFailed(code);
        });
    }
}
