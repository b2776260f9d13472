/*
 * Declares what the lease-signing screen asks of its presenter: loading the order to be signed,
 * keeping the current order, renter and extra-order models, looking up a renter by phone,
 * verifying a real name, querying deposit waiver, and fetching contract templates. The interface
 * fixes only the calls, so any order between them is set by the implementation.
 */
package com.oblabex.partner.lease.sign.contract;

import com.oblabex.partner.base.business.data.model.RenterInfo;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.lease.base.data.model.OrderMoreInfoBean;
import com.oblabex.partner.lease.base.data.model.OrderRenterInfoBean;
import com.oblabex.partner.lease.base.data.model.OtherFeeBean;
import com.oblabex.partner.lease.base.data.model.PayTypeList;
import com.oblabex.partner.lease.sign.data.model.SignOrderInfo;

import java.util.List;

/**
 * Screen contract for signing a lease. SignView is bound to this type through DataView.
 */
public interface SignPresenter extends Presenter {
    /**
     * Starts the screen's initial data fetch; what gets requested depends on the implementation
     * and on values passed to setParams.
     */
    void loadData();

    /**
     * Paired with getSignOrderInfo so the screen and presenter share one SignOrderInfo while the
     * form is edited.
     */
    void setSignOrderInfo(SignOrderInfo info);

    SignOrderInfo getSignOrderInfo();

    /**
     * 显示日期选择框
     */
    void updateForegiftDesc(int rentForegiftId, int foregiftPeriodId);

    /**
     * 租客信息
     */
    void loadFreeDeposit(String renterName, String idCard, String phone);

    /**
     * toast
     */
    void loadRenterInfo(String phone);

    /**
     * Supplies the entries for a wheel picker; the presenter decides which options appear.
     */
    List<WheelDataItem> getWheelDataItems();

    /**
     * Paired with getOrderRenterInfo below, which hands back the renter model held by the
     * presenter.
     */
    void setOrderRenterInfo(OrderRenterInfoBean bean);

    /**
     * @return 租客信息
     */
    OrderRenterInfoBean getOrderRenterInfo();

    /**
     * Takes the name and ID card number to check against each other; the outcome reaches the
     * screen through SignView callbacks.
     */
    void verifyRealName(String name, String idCard);

    /**
     * Receives the renter id, order id and an existing RenterInfo the screen starts from.
     */
    void setParams(int renterId, int orderId, RenterInfo renterInfo);

    /**
     * Takes a phone number to check; the result comes back through the view rather than a return
     * value.
     */
    void checkPhone(String phone);

    /**
     * Paired with getOrderMoreInfo so the additional order fields survive between steps of the
     * form.
     */
    void setOrderMoreInfo(OrderMoreInfoBean orderMoreInfoBean);

    OrderMoreInfoBean getOrderMoreInfo();

    /**
     * @return 其它收费项目
     */
    List<OtherFeeBean> getOtherFees();

    /**
     * @return 支付方式
     */
    PayTypeList getPayTypeList();

    /**
     * 检查手机号码
     */
    boolean isLateFeeTemplate(String templateCode);

    /**
     * 显示费用明细
     */
    void requestContractTemplates(int action, int templateTypeId);
}
