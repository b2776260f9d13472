/*
 * Downloads a URL into the app's download directory, shows progress in notification 110 and then
 * opens the file. download asks for storage write permission when AppUtils says runtime
 * permissions apply, then startDownload builds a FileDownloader task. The task's listener drives
 * showProgress, the failure toast and onDownloadFinished. The notification manager is cached in a
 * static field after the first lookup. Each progress callback reposts the notification under the
 * same id, so it updates in place, and both completion and error cancel it.
 */
package com.oblabex.partner.base.util;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.garmetor.partner.util.FileIntentUtil;
import com.garmetor.partner.util.FileUtil;
import com.oblabex.partner.base.AppInfo;
import com.oblabex.partner.base.session.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 文件下载帮助类。
 */
public class FileDownloadUtils {

    /**
     * Looked up once by getNotificationManager from whichever context arrives first, then reused.
     */
    private static NotificationManager notificationManager;
    /**
     * Replaced on every progress callback, so only the latest builder is kept.
     */
    private static NotificationCompat.Builder notificationBuilder;


    private static void onDownloadFinished(final Context context, String fileName) {
        // Removes the progress notification that showProgress posted under the same id.
        getNotificationManager(context).cancel(110);

        ToastUtils.showToast("文件下载成功");

        if (!TextUtils.isEmpty(fileName)) {
            String type = "image/*";
            if (fileName.endsWith("pdf")) {
                type = "application/pdf";
            } else {
                MediaScannerConnection.scanFile(context, new String[]{fileName}, null, null);
            }
            Intent intent = FileIntentUtil.createViewIntent(context,
                    AppInfo.getInstance().getPackageName() + ".fileProvider",
                    fileName,
                    type);
            // If no app can view the type, the exception is swallowed and only the success toast
            // remains.
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    private static void startDownload(final Context context, String urlStr) {
        if (urlStr == null) {
            return;
        }
        final String name = AppUtils.getDownloadDir() + urlStr.substring(urlStr.lastIndexOf("/") + 1, urlStr.length());
        // Initialises the library with this context before getImpl is used.
        FileDownloader.setup(context);
        BaseDownloadTask task = FileDownloader.getImpl()
                .create(urlStr);
        task.setPath(name);
        task.setListener(new FileDownloadSampleListener() {
            @Override
            protected void completed(BaseDownloadTask task) {
                onDownloadFinished(context, name);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                getNotificationManager(context).cancel(110);
                ToastUtils.showToast("文件下载失败");
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                showProgress(context, soFarBytes, totalBytes);

            }
        });
        // When nothing exists at the target path, a fresh download is forced instead of letting
        // the library treat the task as already done.
        if (!FileUtil.pathExists(name)) {
            task.setForceReDownload(true);
        }
        task.start();
    }

    private static NotificationManager getNotificationManager(Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public static void download(final Context context, final String urlStr) {
        if (AppUtils.needsRuntimePermission()) {
            // The cast requires the caller to pass a FragmentActivity here. The answer arrives
            // asynchronously, so the download starts only after the user grants permission.
            RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            startDownload(context, urlStr);
                        } else {
                            ToastUtils.showToast("没有相关权限，无法下载");
                        }
                    });
        } else {
            startDownload(context, urlStr);
        }
    }

    private static void showProgress(Context context, int progress, int max) {
        // A new builder is made for each callback. The text shows bytes so far over total, e.g.
        // 512/2048, with the determinate bar at a quarter.
        notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder.setContentTitle("蘑菇伙伴文件");
        notificationBuilder.setContentText("正在下载 " + progress + "/" + max);
        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download);
        notificationBuilder.setProgress(max, progress, false);
        getNotificationManager(context).notify(110, notificationBuilder.build());
    }


}
