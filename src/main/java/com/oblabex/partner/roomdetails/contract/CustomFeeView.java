package com.oblabex.partner.roomdetails.contract;

import android.widget.TextView;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.roomdetails.data.model.CustomFeeListBean;
import com.oblabex.partner.business.roomdetails.data.model.RespAdvertisement;
import com.oblabex.partner.business.roomdetails.data.model.RespEditRoomDetails;
import com.oblabex.partner.lease.info.data.model.LandlordFeeVo;
import com.oblabex.partner.model.sales.PayTypeVo;

import java.util.List;

/**
 * Paired with CustomFeePresenter. Fees, pay types, room details and ad text each arrive through their
 * own show method. showFeeItems also receives the TextView and fee bean, matching the pair used by
 * bindFeeItem.
 */
public interface CustomFeeView extends DataView<CustomFeePresenter> {

    void showLandlordFees(List<LandlordFeeVo> fees);

    void showPayTypes(List<PayTypeVo> types);

    void showFeeItems(List<LandlordFeeVo> fees, TextView textView, CustomFeeListBean feeListBean);

    void showRoomDetails(RespEditRoomDetails roomDetails);

    RespEditRoomDetails getRoomDetails();

    void close();

    void showAdvertisement(RespAdvertisement advertisement);

    void setSubmitEnabled(boolean enable);
}
