/*
 * Declares the upload action that a photo preview screen asks its presenter to perform on a list
 * of PhotoBean items.
 */
package com.oblabex.partner.lease.base.contract;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.lease.base.data.model.PhotoBean;

import java.util.List;

public interface PhotoPreviewPresenter extends Presenter {
    void uploadPhotos(List<PhotoBean> photos);
}
