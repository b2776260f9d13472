package com.oblabex.partner.business.room.contract;

import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.model.room.HouseImageTypeVo;

import java.util.ArrayList;
import java.util.List;

public interface RoomPictureView extends DataView<RoomPicturePresenter> {
    /**
     * Takes List, but RoomPicturePresenter.uploadImages needs an ArrayList. Image types stay ArrayList in
     * both interfaces.
     */
    void onImagesLoaded(List<ImageVo> images);

    void onSaveFinished();

    void onImageTypesLoaded(ArrayList<HouseImageTypeVo> types);
}
