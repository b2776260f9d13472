/*
 * Splits the renter sign form between a view and a presenter. The view shows data, opens pickers
 * and copies its fields into a SignInfoVo. The presenter loads, caches and submits, and also
 * exposes the sign info so other screens can read and replace it.
 */
package com.oblabex.partner.business.sale.contract;

import android.content.Context;

import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.lease.base.data.model.ContractTempletBean;
import com.oblabex.partner.lease.info.data.model.LandlordFeeVo;
import com.oblabex.partner.model.sales.PayTypeVo;
import com.oblabex.partner.model.sales.SignInfoVo;

import java.util.List;

/**
 * 租客线上签约（C端）：签约审核 / 修改租约
 */
public interface RenterSignOrderContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        Context getContext();

        void showSignInfo(SignInfoVo info);

        void showOtherFeePicker(List<LandlordFeeVo> fees);

        void showPayTypePicker(List<PayTypeVo> payTypes);

        void showRentCollectDatePicker(List<WheelDataItem> items);

        void fillSignInfo(SignInfoVo info);

        void showLoadError();

        void showLoadSuccess();
    }

    interface Presenter extends com.oblabex.partner.base.presenter.Presenter {
        void loadData();

        /**
         * With show true and nothing loaded, RenterSignOrderPresenter starts one request and opens
         * the picker when the items arrive. It returns what is cached, which may be null.
         */
        List<LandlordFeeVo> getLandlordFees(boolean show);

        List<ContractTempletBean> getContractTemplets();

        List<PayTypeVo> getPayTypes(boolean show);

        List<WheelDataItem> getRentCollectDates(boolean show);

        void onLeaseTermChanged();

        void preview();

        void next();

        SignInfoVo getSignInfo();

        void updateSignInfo(SignInfoVo info);
    }
}
