/*
 * Turns up to three picked file paths into image records tagged with the slot positions "0", "1"
 * and "2", uploads the new ones through the inherited uploader and hands the final slot list back
 * to the view. setImagePaths builds selectedImages and also trims originalImages in place,
 * dropping records for slots whose path is empty. onUploadComplete later reads that trimmed list,
 * so it relies on setImagePaths having run first. When no new file exists, the upload is skipped
 * and the trimmed originals go straight to finishWithImages.
 */
package com.oblabex.parnter.lease.presenter;

import android.text.TextUtils;
import android.util.SparseArray;

import com.oblabex.parnter.lease.contract.ImagePickContract;
import com.oblabex.parnter.lease.contract.ImagePickView;
import com.oblabex.partner.base.image.BaseImageUploader;
import com.oblabex.partner.base.model.ImageVo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePickPresenter extends BaseImageUploader implements ImagePickContract {

    private ImagePickView view;
    /**
     * Images the caller passed in; this list is changed in place by setImagePaths and read again
     * when the upload finishes.
     */
    private List<ImageVo> originalImages;
    private List<ImageVo> selectedImages;

    public ImagePickPresenter(ImagePickView view, List<ImageVo> images) {
        this.view = view;
        this.originalImages = images;
        //bind
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void setImagePaths(String firstPath, String secondPath, String thirdPath) {
        // A slot is added only when its path is non-empty and the file exists. A non-empty path to
        // a missing file is neither uploaded nor removed below, so the original at that slot
        // survives.
        selectedImages = new ArrayList<>();
        if (!TextUtils.isEmpty(firstPath)) {
            if (new File(firstPath).exists()) {
                ImageVo imageVo = new ImageVo("0", firstPath);
                selectedImages.add(imageVo);
            }
        }

        if (!TextUtils.isEmpty(secondPath)) {
            if (new File(secondPath).exists()) {
                ImageVo imageVo = new ImageVo("1", secondPath);
                selectedImages.add(imageVo);
            }
        }

        if (!TextUtils.isEmpty(thirdPath)) {
            if (new File(thirdPath).exists()) {
                ImageVo imageVo = new ImageVo("2", thirdPath);
                selectedImages.add(imageVo);
            }
        }

        // Cleared slots are removed from originalImages first. When any file is uploaded,
        // onUploadComplete then merges the lists.
        {
            //移除已清空位置上的原图
            if (TextUtils.isEmpty(firstPath)) {
                if (originalImages != null && originalImages.size() > 0) {
                    // Walks backwards so that removing an element does not shift the indices still
                    // to be visited.
                    for (int i = originalImages.size() - 1; i >= 0; i--) {
                        if (originalImages.get(i).position.equals("0")) {
                            originalImages.remove(i);
                        }
                    }
                }
            }

            if (TextUtils.isEmpty(secondPath)) {
                if (originalImages != null && originalImages.size() > 0) {
                    for (int i = originalImages.size() - 1; i >= 0; i--) {
                        if (originalImages.get(i).position.equals("1")) {
                            originalImages.remove(i);
                        }
                    }
                }
            }

            if (TextUtils.isEmpty(thirdPath)) {
                if (originalImages != null && originalImages.size() > 0) {
                    for (int i = originalImages.size() - 1; i >= 0; i--) {
                        if (originalImages.get(i).position.equals("2")) {
                            originalImages.remove(i);
                        }
                    }
                }
            }

            if (selectedImages != null && selectedImages.size() > 0) {
                upload(view.getContext(), 1, 0, selectedImages);
            } else {
                // Only originals remain here; this is null when the caller passed null.
                view.finishWithImages(originalImages);
            }
        }
    }

    @Override
    protected void onUploadComplete(List<ImageVo> imgVo) {
        // Without originals, the uploaded list is returned as delivered.
        if (originalImages != null && originalImages.size() > 0) {
            // Keys records by their numeric slot, and uploaded records are put second so they
            // replace originals at the same slot. Example: originals at 0 and 2 plus an upload at
            // 0 give [uploaded 0, original 2]. Every position must parse as an integer.
            SparseArray<ImageVo> sparseArray = new SparseArray<>();
            for (int i = 0; i < originalImages.size(); i++) {
                sparseArray.put(Integer.parseInt(originalImages.get(i).position), originalImages.get(i));
            }
            //regroup
            for (int i = 0; i < imgVo.size(); i++) {
                sparseArray.put(Integer.parseInt(imgVo.get(i).position), imgVo.get(i));
            }

            // The incoming list is reused as the result and rebuilt in slot order 0, 1, 2,
            // skipping empty slots.
            imgVo.clear();
            if (sparseArray.get(0) != null) {
                imgVo.add(sparseArray.get(0));
            }
            if (sparseArray.get(1) != null) {
                imgVo.add(sparseArray.get(1));
            }
            if (sparseArray.get(2) != null) {
                imgVo.add(sparseArray.get(2));
            }
        }
        view.finishWithImages(imgVo);
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
