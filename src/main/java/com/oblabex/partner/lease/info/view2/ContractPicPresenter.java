/*
 * Presenter contract for contract pictures. It has one call to upload a list of local images and
 * another to save a ReqSaveContractPic request.
 */
package com.oblabex.partner.lease.info.view2;

import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.lease.info.data.model.ReqSaveContractPic;

import java.util.List;

public interface ContractPicPresenter extends Presenter {
    void savePics(ReqSaveContractPic reqSaveContractPic);

    void uploadPics(List<ImageVo> picList);
}
