/*
 * View for contract pictures. Uploaded images arrive as ImageBean items, and onPicsSaved signals
 * that the save is done without passing any data.
 */
package com.oblabex.partner.lease.info.view2;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.bill.data.model.ImageBean;

import java.util.List;

public interface ContractPicView extends DataView<ContractPicPresenter> {
    void onPicsUploaded(List<ImageBean> listData);
    void onPicsSaved();
}
