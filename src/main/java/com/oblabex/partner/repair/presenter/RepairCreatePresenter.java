/*
 * Drives the create-repair screen. On start it fetches the commonly used repair groups; it also
 * fetches the renter for a chosen room, uploads images through BaseImageUploader and submits the
 * new record, sending each result to the view. The constructor registers this presenter with the
 * view, and uploaded images come back through onUploadComplete.
 */
package com.oblabex.partner.repair.presenter;

import com.oblabex.partner.base.image.BaseImageUploader;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.repair.contract.RepairCreateView;
import com.oblabex.partner.repair.model.RenterInfo;
import com.oblabex.partner.repair.model.RepairUsedGroup;
import com.oblabex.partner.repair.model.RepairUsedItem;
import com.oblabex.partner.repair.network.RepairApi;

import java.util.List;

/**
 * Description：添加维修presenter
 */
public class RepairCreatePresenter extends BaseImageUploader implements com.oblabex.partner.repair.contract.RepairCreatePresenter {

    private RepairCreateView view;

    public RepairCreatePresenter(RepairCreateView view) {
        this.view = view;
        // Hands itself to the view here, so the view has its presenter as soon as construction
        // ends.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        loadUsedGroups();
    }

    /**
     * Forwards the uploaded image list to the view unchanged.
     */
    @Override
    public void onUploadComplete(List<ImageVo> images) {
        view.onImagesUploaded(images);
    }

    /**
     * 加载租客信息
     */
    @Override
    public void loadRenterInfo(int roomId) {
        // The renter shown depends on the room id passed in. The result goes straight to
        // the renter fields.
        RepairApi.getInstance().renterInfo(roomId, new DialogCallback<RenterInfo>(view.getContext(), true) {
            @Override
            public void onSuccess(RenterInfo data) {
                view.showRenterInfo(data);
            }
        });
    }

    @Override
    public void submitRepair(int roomId, String repairName, String repairPhone, String images,
                             String problemDesc, String planTime, RepairUsedGroup repairUsedGroup, RepairUsedItem repairUsedItem) {
        // The images argument is a single string here, separate from the ImageVo list that
        // onUploadComplete receives; the view is told only on success.
        RepairApi.getInstance().createRepairRecord(roomId, repairName, repairPhone, images, problemDesc, planTime,
                repairUsedGroup, repairUsedItem, new DialogCallback<Boolean>(view.getContext(), true) {
                    @Override
                    public void onSuccess(Boolean data) {
                        view.onSubmitSuccess();
                    }
                });
    }

    /**
     * 加载常修分类
     */
    public void loadUsedGroups() {
        // The group list reaches the view as it was received, including an empty list.
        RepairApi.getInstance().findRepairUsedGroupList(new DialogCallback<List<RepairUsedGroup>>(view.getContext(), true) {
            @Override
            public void onSuccess(List<RepairUsedGroup> data) {
                view.showRepairGroups(data);
            }
        });
    }
}
