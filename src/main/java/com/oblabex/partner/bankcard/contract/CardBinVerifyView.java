package com.oblabex.partner.bankcard.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.bankcard.data.model.resp.RespCardBinIdNoVerify;

/**
 * Besides card number, id number and name, showVerifyResult takes a RespCardBinIdNoVerify value.
 */
public interface CardBinVerifyView extends DataView<CardBinVerifyPresenter> {

    /**
     * 显示验证结果
     */
    void showVerifyResult(String cardNo, String idNo, String realName, RespCardBinIdNoVerify respCardBinIdNoVerify);

}
