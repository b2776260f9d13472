/*
 * Presenter for the room share screen, with two jobs: loading share data and saving poster images.
 * loadShareInfo requests the share info and hands it to the view; only on success does it chain a
 * second request through fetchShareDetail. savePosters first asks for both storage permissions.
 * Once both are allowed, uploadPhotos shows the loading dialog, resets the batch counters and
 * starts one BitmapBase64Encoder save per path, passing this presenter as the callback. success
 * and onFailure advance the shared counter and close the dialog when the batch is done. Network
 * requests are collected in disposables, which destroy disposes.
 */
package com.oblabex.partner.business.room.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.sdk.mgpermission.PermissionCallback;
import com.garmetor.sdk.mgpermission.PermissionRequest;
import com.oblabex.partner.base.config.StoragePaths;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.util.BitmapBase64Encoder;
import com.oblabex.partner.business.room.api.RoomHttpApi;
import com.oblabex.partner.business.room.contract.SharePosterPresenter;
import com.oblabex.partner.business.room.contract.SharePosterView;
import com.oblabex.partner.model.room.resp.RespShareInfo;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class PhotoSharePresenter implements SharePosterPresenter, BitmapBase64Encoder.Callback {

    private SharePosterView view;
    private CompositeDisposable disposables;

    /**
     * Created once in the constructor and reused for every batch; uploadPhotos shows it and the
     * last image callback dismisses it.
     */
    private Dialog progressDialog;
    /**
     * Size of the batch started by the last uploadPhotos call. success() and onFailure()
     * compare the shared counter against it to decide when the batch is over.
     */
    private int totalPhotos;
    /**
     * 已完成数，包括保存成功和失败
     */
    private int uploadedCount;

    /**
     * Records the last permission outcome: set true only after both storage permissions are
     * reported allowed, and false on any refusal, never-ask or error.
     */
    private boolean storagePermissionGranted;

    public PhotoSharePresenter(SharePosterView view) {
        this.view = view;
        view.setPresenter(this);
        disposables = new CompositeDisposable();
        // Building the dialog needs view.getContext(), so the view must already have a usable
        // context at construction time.
        progressDialog = AlertDialogs.showLoadingDialog(view.getContext());
    }

    @Override
    public void start() {

    }

    private void requestStoragePermissionThenUpload(List<String> paths) {
        // Each onRequestAllow call reports one permission, so the names are collected across
        // calls. Example: WRITE allowed first gives [WRITE] and no upload; READ allowed next makes
        // both present, and the upload starts.
        List<String> allowedPermission = new ArrayList<>();

        PermissionRequest permissionRequester = PermissionRequest.create();
        // The context must be an Activity; any other Context fails this cast with
        // ClassCastException.
        permissionRequester.with((Activity) view.getContext());
        permissionRequester.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionRequester.request(new PermissionCallback() {
            @Override
            public void onRequestAllow(String permissionName) {
                allowedPermission.add(permissionName);
                if (allowedPermission.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && allowedPermission.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    storagePermissionGranted = true;
                    // With no paths, nothing is uploaded. Showing the dialog with totalPhotos 0
                    // would leave it open, because no save callback would ever come to dismiss it.
                    if (paths != null && !paths.isEmpty()) {
                        uploadPhotos(paths);
                    }
                }

            }

            @Override
            public void onRequestRefuse(String permissionName) {
                storagePermissionGranted = false;

                showPermissionDeniedDialog();
            }

            @Override
            public void onRequestNeverAsk(String permissionName) {
                storagePermissionGranted = false;

                showPermissionDeniedDialog();
            }

            @Override
            public void onRequestError(Throwable e) {
                storagePermissionGranted = false;

                showPermissionDeniedDialog();
            }
        });

    }

    private void uploadPhotos(List<String> paths) {
        progressDialog.show();

        totalPhotos = paths.size();
        // Resetting before any save starts makes the callbacks count only this batch.
        uploadedCount = 0;
        for (int i = totalPhotos - 1; i > -1; i--) {
            String path = paths.get(i);
            // The index suffix keeps names distinct when several saves share the same millisecond.
            // Example: index 2 at time t gives externalDir + t + "_2.jpg".
            String fileName = StoragePaths.externalDir + System.currentTimeMillis() + "_" + i + ".jpg";
            // Each image gets a fresh encoder, which reports back through success or onFailure on
            // this presenter.
            new BitmapBase64Encoder().saveImage(view.getContext(), path, fileName, this);
        }
    }

    /**
     * The confirm button opens this app's system details settings page so the user can grant
     * storage access; the cancel button has no listener.
     */
    private void showPermissionDeniedDialog() {
        AlertDialogs.showSpecialDialog(view.getContext(), "提示",
                "你相关权限未开启，请去设置界面开启权限",
                true,
                "去设置",
                (dialog, which) -> {
                    Uri packageURI = Uri.parse("package:" + view.getContext().getPackageName());
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    view.getContext().startActivity(intent);
                },
                "取消",
                null,
                false).show();
    }

    @Override
    public void savePosters(List<String> paths) {
        requestStoragePermissionThenUpload(paths);

    }



    @Override
    public void destroy() {
        // Disposing cancels pending share requests so their callbacks do not reach a finished
        // view; the loading dialog and the image saves are not touched.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void loadShareInfo(String roomId) {

        disposables.add(RoomHttpApi.getInstance().getRoomShareInfo(roomId, new DialogCallback<RespShareInfo>(view.getContext()) {


            @Override
            public void onSuccess(RespShareInfo respShareInfo) {
                // The view receives the info before the detail request is issued, so the detail
                // request is never made if the first one fails.
                view.onShareInfoLoaded(respShareInfo);
                // 获取分享信息中的详情信息
                fetchShareDetail(roomId);
            }

            @Override
            public void onError(ApiException e) {
                // The base DialogCallback handling runs first; a toast follows only when the
                // message is non-empty.
                super.onError(e);
                if (e != null && !TextUtils.isEmpty(e.getMessage()))
                    ToastUtils.showToast(e.getMessage());
            }
        }));


    }

    /**
     * A failure hands the error message to onShareDetailError instead of onShareDetailLoaded.
     */
    public void fetchShareDetail(String roomId) {
        disposables.add(RoomHttpApi.getInstance().getRoomShareDetail(roomId, new DialogCallback<RespShareInfo>(view.getContext()) {
            @Override
            public void onSuccess(RespShareInfo respShareInfo) {
                view.onShareDetailLoaded(respShareInfo);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                view.onShareDetailError(e.getMessage());
            }
        }));
    }

    /**
     * Counts one finished image. Example: 3 paths with two successes and one failure reach 3 on
     * whichever callback comes last, so the toast appears only if that last callback is a success.
     */
    @Override
    public void success() {
        uploadedCount++;
        if (uploadedCount == totalPhotos) {
            progressDialog.dismiss();
            ToastUtils.showToast("保存成功");
        }
    }

    @Override
    public void onFailure() {
        // Failures count toward completion too, so the dialog still closes when some saves fail;
        // no toast is shown on this path.
        uploadedCount++;
        if (uploadedCount == totalPhotos) {
            progressDialog.dismiss();
        }
    }
}
