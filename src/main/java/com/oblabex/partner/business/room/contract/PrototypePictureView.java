/*
 * Defines the view callbacks for prototype pictures: loaded images, save completion and loaded
 * image types.
 */
package com.oblabex.partner.business.room.contract;

import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.model.room.HouseImageTypeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 房型图片相关操作
 */
public interface PrototypePictureView extends DataView<PrototypePicturePresenter> {
    /**
     * List here against ArrayList in PrototypePicturePresenter.uploadPrototypeImages.
     * onPrototypeSaveFinished passes no result back.
     */
    void onPrototypeImagesLoaded(List<ImageVo> imageVos);

    void onPrototypeSaveFinished();

    /**
     * Uses ArrayList, which matches PrototypePicturePresenter.loadPrototypeImageTypes, unlike the
     * List used by onPrototypeImagesLoaded.
     */
    void onPrototypeImageTypesLoaded(ArrayList<HouseImageTypeVo> imageTypeVos);
}
