package com.oblabex.partner.business.room.contract;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.model.sales.PayTypeVo;

import java.util.List;

/**
 * 支付方式选择
 */
public interface PrototypePresenter extends Presenter {
    //查看payTypes
    List<PayTypeVo> getPayTypes();

    //选择payType item
    void selectCommunity(int communityId);
}
