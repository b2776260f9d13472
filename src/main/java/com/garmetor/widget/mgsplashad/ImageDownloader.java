/*
 * Fetches an image over HTTP on a new background thread, decodes it to a Bitmap, re-encodes it as
 * JPEG and saves it to the given path. It then reports the outcome through DownloadCallback.
 * downloadImage returns at once, and success or onFailure runs later on that worker thread, not
 * the UI thread. A callback that touches views must therefore switch threads itself.
 */
package com.garmetor.widget.mgsplashad;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ImageDownloader {

    /**
     * 下载图片
     *
     * @param url      url
     * @param filePath filePath
     */
    static void downloadImage(final String url, final String filePath, final DownloadCallback callback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                InputStream inputStream = null;
                BufferedOutputStream outputStream = null;

                // Any exception here, whether from a bad URL, a network error, undecodable data or
                // the file write, reaches the catch below. The catch reports onFailure and
                // returns, so success is never called after a failure.
                try {
                    URL imageUrl = new URL(url);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) imageUrl.openConnection();
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.connect();
                    inputStream = httpURLConnection.getInputStream();
                    // Null when the response is not a decodable image. That throws below, before the
                    // file is opened, and is reported as onFailure.
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    if (bitmap == null) {
                        throw new IOException("Image could not be decoded");
                    }

                    File imageFile = new File(filePath);
                    outputStream = new BufferedOutputStream(new FileOutputStream(imageFile));
                    // Whatever format the server sent, the file on disk is always JPEG at quality
                    // 100.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailure();
                    }
                    return;
                } finally {
                    // Runs on both paths and closes any stream left open when an exception skipped
                    // the explicit close calls; errors while closing are only logged.
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (callback != null) {
                    callback.success();
                }

            }
        };

        new Thread(runnable).start();
    }

    public interface DownloadCallback {
        void success();

        void onFailure();
    }
}
