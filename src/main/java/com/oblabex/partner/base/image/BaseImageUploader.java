/*
 * Uploads pictures in two stages. First, upload asks the partner server for one upload slot per
 * image, sending each image's extension as guessed from its file header. Each returned slot is
 * then paired with an image by index, and that picture's bytes are PUT to the image host. When
 * every PUT has finished, the remote url, id and group are copied back into the same ImageVo
 * objects and handed to the subclass's onUploadComplete. The context, image list and current
 * disposable are shared between the stages, a second upload replaces them, and destroy cancels
 * whichever stage is held.
 */
package com.oblabex.partner.base.image;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.garmetor.partner.util.HexSerializer;
import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.sdk.mghttp.subsciber.ProgressSubscriber;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.ReqImageUpload;
import com.oblabex.partner.base.model.RespImageInfo;
import com.oblabex.partner.base.model.RespImageUpload;
import com.oblabex.partner.base.net.rx.SchedulerTransformers;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.net2.ProgressDialogFactory;
import com.oblabex.partner.base.session.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseImageUploader {

    private static final String TAG = "b";

    /**
     * Set by upload; the PUT stage uses it for its progress dialog and its finishing check.
     */
    private Context context;

    /**
     * Holds only the most recent stage: first the slot request from upload, then the merged PUT
     * subscription once that subscribes.
     */
    private Disposable disposable;
    /**
     * Replaced by upload with the caller's list; onComplete writes remote fields into these same
     * objects by index.
     */
    private List<ImageVo> imageList = new ArrayList<>();


    /**
     * Reads up to three bytes into a zero-filled buffer and returns their hex text. Any failure to
     * open or read leaves the result empty, and the stream is closed in every case.
     */
    private String readFileHeader(String name) {

        String content = "";

        FileInputStream is = null;
        try {
            is = new FileInputStream(name);
            byte[] b = new byte[3];
            is.read(b, 0, b.length);
            content = HexSerializer.bytesToHex(b);
        } catch (Exception e) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }

        return content;
    }

    // Guesses the extension from the file's leading magic bytes.
    private String getImageExtension(String path) {
        // Checks run in this order and the first signature found in the header text wins. An empty
        // or unmatched header gives an empty extension, which upload still sends.
        String hex = readFileHeader(path);
        if (hex.contains("FFD8FF")) {
            return ".jpg";
        } else if (hex.contains("89504E")) {
            return ".png";
        } else if (hex.contains("474946")) {
            return ".gif";
        } else if (hex.contains("49492A")) {
            return ".tif";
        } else if (hex.contains("424D")) {
            return ".bmp";
        }

        return "";
    }

    /**
     * Returns true only for an activity that is finishing; any other context, null included, gives
     * false.
     */
    private boolean isContextAlive(Context c) {
        if (c instanceof Activity) {
            return ((Activity) c).isFinishing();
        }
        return false;
    }

    private Observable<String> putImage(final RespImageInfo respImageInfo) {
        byte[] buffer = new byte[0];
        final File file = new File(respImageInfo.localUrl);
        // An existing file is sent as its raw bytes. Any other text is treated as Base64 picture
        // data.
        if (file.exists() && file.isFile()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                // The buffer is sized from available() and filled by one read call. If reading
                // throws, the exception is only printed and the PUT still goes out with the buffer
                // as it stands.
                buffer = new byte[fis.available()];
                fis.read(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // not a file: a picture handed over as Base64 JPEG text, as the avatar screen encodes its crop
                buffer = Base64.decode(respImageInfo.localUrl, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                // Text that is neither an existing file nor valid Base64 ends this image's stream
                // with the decode error, which then fails the merged stream.
                return Observable.error(e);
            }
        }

        String url = MetadataCache.getSetting().upyImageUrl
                + respImageInfo.url;

        // Date and Authorization are the values the server issued for this slot, and
        // Content-Length equals the bytes sent. The client is asked for three retries with a 2000
        // delay, and the response body is read as text.
        return MGSimpleHttp.put(url)
                .headers("Date", respImageInfo.date)
                .headers("Content-Length", String.valueOf(buffer.length))
                .headers("Authorization", respImageInfo.token)
                .retryCount(3)
                .retryDelay(2000)
                .upBytes(buffer)
                .execute(String.class);
    }

    private void uploadToServer(final List<RespImageInfo> picList) {

        List<Observable<String>> observables = new ArrayList<>();

        // One PUT stream per returned slot, each built here with its bytes already read.
        for (int i = 0, size = picList.size(); i < size; i++) {
            observables.add(putImage(picList.get(i)));
        }


        // The PUTs run together through merge. The filter passes on only empty response texts, and
        // onComplete fires only after every PUT has ended without error.
        Observable.merge(observables)
                .compose(SchedulerTransformers.getIoTransformer())
                .filter(s -> s.equals(""))
                .doOnSubscribe(d -> disposable = d)
                .subscribe(new ProgressSubscriber<String>(context, ProgressDialogFactory.createProgressDialog(context)) {
                    @Override
                    public void onCancelProgress() {
                        super.onCancelProgress();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Pairs slot i with image i, so picList must not be longer than imageList.
                        // Both url fields receive the same path returned by the server.
                        for (int i = 0, size = picList.size(); i < size; i++) {
                            imageList.get(i).imageUrl = picList.get(i).url;
                            imageList.get(i).imageBigUrl = picList.get(i).url;
                            imageList.get(i).imageId = String.valueOf(picList.get(i).id);
                            imageList.get(i).groupId = picList.get(i).picGroupId;
                        }

                        // The result reaches the subclass only while the context is not a
                        // finishing activity.
                        if (!isContextAlive(context)) {
                            onUploadComplete(imageList);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // A failed PUT ends the whole batch here, with this toast and no
                        // onUploadComplete call.
                        ToastUtils.showToast("上传有误,请重试");
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }
                });
    }

    public void upload(final Context context,
                        final int bizType,
                        final int picGroupId,
                        final List<ImageVo> images) {

        this.context = context;
        this.imageList = images;

        ReqImageUpload req = new ReqImageUpload();
        req.bizType = bizType;
        req.picGroupId = picGroupId;
        // One extension per image, in list order, so the server's slots can be matched back by
        // index. A path that cannot be opened yields an empty extension.
        for (ImageVo iv : images) {
            final File file = new File(iv.imageUrl);
            req.extensionList.add(getImageExtension(file.getAbsolutePath()));
        }

        // Stores the request's disposable so destroy can cancel it before any PUT starts.
        disposable = PartnerApi.getInstance().uploadPicture(req, new DialogCallback<RespImageUpload>() {

            @Override
            public void onSuccess(RespImageUpload respImageUpload) {
                Log.d(TAG, "call: " + respImageUpload);
                // A missing or empty slot list stops here with a toast: no PUT is made and
                // onUploadComplete is never called.
                if (respImageUpload == null || respImageUpload.picList == null || respImageUpload.picList.size() == 0) {
                    ToastUtils.showToast("获取图片参数错误!");
                    return;
                }

                final List<RespImageInfo> picList = respImageUpload.picList;

                // Copies each image's position, local source and group onto the slot with the same
                // index. This assumes the server returns no more slots than images sent, in
                // request order.
                for (int i = 0, size = picList.size(); i < size; i++) {
                    picList.get(i).name = images.get(i).position;
                    picList.get(i).localUrl = images.get(i).imageUrl;
                    picList.get(i).picGroupId = images.get(i).groupId;
                }

                uploadToServer(picList);
            }
        });
    }

    /**
     * Disposes only the stage currently held; calling it again after disposal does nothing.
     */
    public void destroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Wraps the single image in a new list, so onUploadComplete receives that list rather than
     * anything the caller holds.
     */
    public void uploadOne(final Context context,
                          final int bizType,
                          final int picGroupId,
                          final ImageVo imgObj) {
        List<ImageVo> list = new ArrayList<>();
        list.add(imgObj);

        upload(context, bizType, picGroupId, list);
    }

    /**
     * Fixed bizType 2 and group 0 for callers that do not choose them.
     */
    public void uploadAll(final Context context, final List<ImageVo> images) {
        upload(context, 2, 0, images);
    }


    /**
     * Receives the list given to upload, its items now carrying the remote url, id and group.
     */
    protected abstract void onUploadComplete(List<ImageVo> imgObj);
}
