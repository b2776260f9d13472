package com.oblabex.partner.lease.base.contract;

import com.oblabex.partner.base.presenter.DataView;

public interface PhotoPreviewPresenter extends DataView<PhotoPreviewView> {
    /**
     * 加载图片浏览数据
     */
    void loadPreviewPhotos();
}
