package com.oblabex.parnter.lease.contract;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Presenter of the three ID photo slots (front, back, holding the card).
 */
public interface ImagePickContract extends Presenter {
    /**
     * Local paths are uploaded, empty slots drop their old photo.
     */
    void setImagePaths(String firstPath, String secondPath, String thirdPath);
}
