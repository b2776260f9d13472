/*
 * Declares the view side of ImagePickContract, with one call that receives a list of ImageVo.
 */
package com.oblabex.parnter.lease.contract;

import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.presenter.DataView;

import java.util.List;

public interface ImagePickView extends DataView<ImagePickContract> {
    void finishWithImages(List<ImageVo> images);
}
