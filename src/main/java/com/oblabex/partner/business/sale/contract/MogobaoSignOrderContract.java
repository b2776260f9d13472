package com.oblabex.partner.business.sale.contract;

import android.content.Context;

import com.oblabex.partner.lease.info.data.model.LandlordFeeVo;
import com.oblabex.partner.model.sales.MogobaoSignInfoVo;
import com.oblabex.partner.model.sales.RespAutocompleteRenterInfoViaPhoneVo;
import com.oblabex.partner.model.sales.TermItemVo;

import java.util.List;

/**
 * 蘑菇宝签约：租约基本信息
 */
public interface MogobaoSignOrderContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        Context getContext();

        void showSignInfo(MogobaoSignInfoVo vo);

        void showAutocompleteRenter(RespAutocompleteRenterInfoViaPhoneVo renterInfo);

        void showLoadError();

        void showLoadSuccess();

        void showMessage(String title, String message);

        void showOtherFeePicker(List<LandlordFeeVo> feeList);

        /**
         * Copies the form into the sign info before it is previewed or submitted.
         */
        void fillSignInfo(MogobaoSignInfoVo signInfo);
    }

    interface Presenter {
        void loadSignInfo();

        /**
         * The landlord's fee items loaded so far; with show, loads them when there are none yet
         * and hands them to the view's fee picker.
         */
        List<LandlordFeeVo> fetchFees(boolean show);

        void onPhoneChanged(String phone);

        Integer getRentCollectDays();

        List<TermItemVo> getTermList();

        void preview();

        void submit();

        MogobaoSignInfoVo getSignInfo();

        void updateSignInfo(MogobaoSignInfoVo signInfo);

        void detach();
    }
}
