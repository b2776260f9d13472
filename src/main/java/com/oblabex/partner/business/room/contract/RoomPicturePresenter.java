package com.oblabex.partner.business.room.contract;

import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.model.room.HouseImageTypeVo;
import com.oblabex.partner.model.room.req.ReqEditRoomPicturesVo;

import java.util.ArrayList;

/**
 * 房源图片
 */
public interface RoomPicturePresenter extends Presenter {
    /**
     * Takes ArrayList, while RoomPictureView.onImagesLoaded takes List, so a List has to be
     * converted before it is passed here.
     */
    void uploadImages(ArrayList<ImageVo> imagesVo);

    void saveRoomPictures(ReqEditRoomPicturesVo room);

    void loadImageTypes(ArrayList<HouseImageTypeVo> typeVos);

    /**
     * Takes the same request type as saveRoomPictures.
     */
    void uploadRoomPictures(ReqEditRoomPicturesVo req);
}
