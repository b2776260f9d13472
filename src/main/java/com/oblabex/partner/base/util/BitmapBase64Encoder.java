/*
 * Converts images between bitmaps, Base64 text and files. encode compresses in memory on the
 * calling thread. saveImage and downloadImage each start a new thread, write the bytes to filePath
 * (creating missing parent folders) and ask the media scanner to index the file. They then post
 * success or onFailure to the main looper. The class has no fields, so calls share no state, and
 * the Callback is the only way results reach the caller.
 */
package com.oblabex.partner.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片与 Base64 互转：位图编码为 Base64 文本，Base64 图片数据（或网络图片）保存为文件
 */
public class BitmapBase64Encoder {

    public interface Callback {
        void onFailure();

        void success();
    }

    /**
     * 位图按 JPEG 编码后的 Base64 文本
     */
    public String encode(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 of 100 trades some detail for a smaller size; JPEG keeps no alpha channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // NO_WRAP keeps the whole text on one line, with no line breaks inserted, so it can go
        // into a JSON field or form value as it is.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 在后台把 Base64 图片数据（可带 "data:image/...;base64," 前缀）写入 filePath 并通知媒体库，结果在主线程回调
     */
    public void saveImage(final Context context, final String base64Data, final String filePath, final Callback callback) {
        // The handler is created on the caller's thread but bound to the main looper, so the
        // callback runs on the UI thread whichever thread called.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean ok;
            try {
                String data = base64Data;
                // Strips a data-URI header. For "data:image/png;base64,AAAA" the marker is found
                // at index 14, and the substring starting 8 characters later is "AAAA". Plain
                // Base64 has no marker and is decoded whole.
                int comma = data.indexOf(";base64,");
                if (comma >= 0) {
                    data = data.substring(comma + ";base64,".length());
                }
                // A malformed payload makes decode throw IllegalArgumentException, which is caught
                // below as a RuntimeException and reported through onFailure.
                byte[] bytes = Base64.decode(data, Base64.DEFAULT);
                File file = new File(filePath);
                File dir = file.getParentFile();
                // If the folder cannot be made, opening the FileOutputStream fails with an
                // IOException, which also ends in onFailure.
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                }
                // Scanning runs asynchronously with no listener, so success can reach the caller
                // before the gallery lists the file.
                MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
                ok = true;
            } catch (IOException | RuntimeException e) {
                ok = false;
            }
            // The lambda below needs an effectively final copy of ok.
            final boolean saved = ok;
            handler.post(() -> {
                if (saved) {
                    callback.success();
                } else {
                    callback.onFailure();
                }
            });
        }).start();
    }

    /**
     * 在后台下载网络图片写入 filePath 并通知媒体库，结果在主线程回调
     */
    public void downloadImage(final Context context, final String url, final String filePath, final Callback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean ok = false;
            // A new OkHttpClient is built for each call. execute blocks this background thread,
            // and try-with-resources closes the response and its body on every path.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx status or a missing body leaves ok false, so onFailure is posted and
                // no file is created.
                if (response.isSuccessful() && response.body() != null) {
                    File file = new File(filePath);
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                        // Copies in 8 KB chunks, so a large image is never held whole in memory.
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
                    ok = true;
                }
            } catch (IOException | RuntimeException e) {
                ok = false;
            }
            final boolean saved = ok;
            handler.post(() -> {
                if (saved) {
                    callback.success();
                } else {
                    callback.onFailure();
                }
            });
        }).start();
    }
}
