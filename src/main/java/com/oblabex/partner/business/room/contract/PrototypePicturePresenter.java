/*
 * Defines the presenter for prototype pictures: it uploads images, loads image types and saves a
 * picture request. Results go back through PrototypePictureView, whose DataView is typed on this
 * presenter.
 */
package com.oblabex.partner.business.room.contract;

import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.model.room.HouseImageTypeVo;
import com.oblabex.partner.model.room.req.ReqSaveRoomPicture;

import java.util.ArrayList;

public interface PrototypePicturePresenter extends Presenter {
    /**
     * Needs ArrayList; PrototypePictureView.onPrototypeImagesLoaded takes List, so a
     * conversion is needed between them.
     */
    void uploadPrototypeImages(ArrayList<ImageVo> images);

    /**
     * Saving is a separate call from uploading and takes a ReqSaveRoomPicture request.
     */
    void savePrototypePicture(ReqSaveRoomPicture req);

    /**
     * Takes an ArrayList of image types, the same type that
     * PrototypePictureView.onPrototypeImageTypesLoaded receives.
     */
    void loadPrototypeImageTypes(ArrayList<HouseImageTypeVo> imageTypeVos);
}
