package com.oblabex.partner.business.room.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.lease.info.data.model.LandlordFeeVo;
import com.oblabex.partner.model.room.RoomConfigTemplateVo;
import com.oblabex.partner.model.room.RoomDescTemplateVo;
import com.oblabex.partner.model.sales.PayTypeVo;

import java.util.List;

/**
 * 支付方式、费用及房源模板数据
 */
public interface WheelPickerView extends DataView<TemplatePresenter> {
    /**
     * Pay types, description templates, landlord fees and config templates each have their own
     * callback, so each list can arrive independently. onPrototypeDeleted carries no data.
     */
    void onPayTypesLoaded(List<PayTypeVo> payTypeVos);

    void onDescTemplatesLoaded(List<RoomDescTemplateVo> descTemplateVos);

    void onLandlordFeesLoaded(List<LandlordFeeVo> landlordFeeVos);

    void onPrototypeDeleted();

    void onConfigTemplatesLoaded(List<RoomConfigTemplateVo> configTemplateVos);
}
