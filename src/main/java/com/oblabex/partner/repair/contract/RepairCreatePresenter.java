/*
 * Declares the presenter for creating a repair record: submitting the form, uploading images and
 * loading renter data for a room. RepairCreateView is parameterised with this type.
 */
package com.oblabex.partner.repair.contract;

import android.content.Context;

import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.repair.model.RepairUsedGroup;
import com.oblabex.partner.repair.model.RepairUsedItem;

import java.util.List;

public interface RepairCreatePresenter extends Presenter {

    /**
     * The parameters line up with RepairApi.createRepairRecord, which leaves out empty strings and
     * a null group or item.
     */
    void submitRepair(int roomId, String ownerName, String ownerPhone, String image, String problemDesc, String fixTime, RepairUsedGroup usedGroup, RepairUsedItem usedItem);

    void upload(Context context, int maxCount, int remainCount, final List<ImageVo> sources);

    void loadRenterInfo(int roomId);

}
