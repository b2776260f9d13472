/*
 * Declares what a room template presenter can push into the form and read back: the room details
 * in both directions, the fee list, the pay types, a loading flag and closing the page.
 */
package com.oblabex.partner.business.roomdetails.contract.template;

import android.widget.TextView;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.roomdetails.data.model.CustomFeeListBean;
import com.oblabex.partner.business.roomdetails.data.model.RespEditRoomDetails;
import com.oblabex.partner.lease.info.data.model.LandlordFeeVo;
import com.oblabex.partner.model.sales.PayTypeVo;

import java.util.List;

/**
 * A room template form: the room's details, the landlord's fee items and the pay types.
 */
public interface RoomTemplateView extends DataView<RoomTemplatePresenter> {
    void showLoading(boolean show);

    void showRoomDetails(RespEditRoomDetails vo);

    RespEditRoomDetails getRoomDetails();

    void showLandlordFees(List<LandlordFeeVo> fees);

    /**
     * Besides the fee list, it receives the TextView that shows the choice and the fee row the
     * choice belongs to.
     */
    void onFeeSelected(List<LandlordFeeVo> fees, TextView tvLandlordFee, CustomFeeListBean vo);

    void showPayTypes(List<PayTypeVo> payTypes);

    void closePage();
}
