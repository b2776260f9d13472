/*
 * Declares the presenter side of the lease renewal screen: setParams supplies the order and
 * operation type, loading fills the option lists and order info, and the getters and setters let
 * the view read those lists and exchange the more-info and renter sections with the held order.
 */
package com.oblabex.partner.lease.renew.contract;

import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.lease.base.data.model.OrderMoreInfoBean;
import com.oblabex.partner.lease.base.data.model.OrderRenterInfoBean;
import com.oblabex.partner.lease.base.data.model.OtherFeeBean;
import com.oblabex.partner.lease.base.data.model.PayTypeList;
import com.oblabex.partner.lease.base.data.model.resp.ContractTemplateListBean;
import com.oblabex.partner.lease.renew.data.model.RenewOrderInfo;

import java.util.List;

public interface RenewPresenter extends Presenter {
    OrderMoreInfoBean getMoreInfo();

    void loadData();

    void setOrderInfo(RenewOrderInfo orderInfo);

    List<ContractTemplateListBean> getContractTemplates();

    List<WheelDataItem> getRentDateList();

    List<OtherFeeBean> getOtherFeeList();

    PayTypeList getPayTypeList();

    void verifyRealName(String idCard, String realname);

    void updateForegiftDesc(int rentPeriods);

    void setParams(int orderId, int opType);

    void setMoreInfo(OrderMoreInfoBean info);

    OrderRenterInfoBean getRenterInfo();

    /**
     * Answers whether the template with the given code is marked for late fees.
     */
    boolean isLateFeeTemplate(String templateId);

    void setRenterInfo(OrderRenterInfoBean info);

    RenewOrderInfo getOrderInfo();
}
