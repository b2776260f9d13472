/*
 * Callback through which a PhotoPreviewPresenter tells the preview screen that the photo upload
 * has finished.
 */
package com.oblabex.partner.lease.base.contract;

import com.oblabex.partner.base.presenter.DataView;

public interface PhotoPreviewView extends DataView<PhotoPreviewPresenter> {
    /**
     * 加载图片浏览数据
     */
    void onPhotosUploaded();
}
