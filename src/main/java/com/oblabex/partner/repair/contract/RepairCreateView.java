/*
 * Declares the DataView for repair creation, with callbacks for the used-group list, the room's
 * renter details, a successful submission and the uploaded images.
 */
package com.oblabex.partner.repair.contract;

import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.repair.model.RenterInfo;
import com.oblabex.partner.repair.model.RepairUsedGroup;

import java.util.List;

public interface RepairCreateView extends DataView<RepairCreatePresenter> {
    void showRepairGroups(List<RepairUsedGroup> usedGroups);

    void showRenterInfo(RenterInfo model);

    void onSubmitSuccess();

    void onImagesUploaded(List<ImageVo> imageVos);
}
