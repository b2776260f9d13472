package com.oblabex.partner.bankcard.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.bankcard.data.model.resp.RespCardBinIdNoVerify;

/**
 * Besides card number, id number and name, verifyCardBin takes a RespCardBinIdNoVerify value.
 */
public interface CardBinVerifyView extends DataView<CardBinVerifyPresenter> {

    /**
     * 验证卡号
     */
    void verifyCardBin(String cardNo, String idNo, String fullName, RespCardBinIdNoVerify respCardBinIdNoVerify);

}
