/*
 * Holds everything the renew flow loads at once: contract templates, the renewal order, extra
 * fees, payment types and rent-day wheel choices, as one Serializable bean. The getters for the
 * three lists and for PayTypeList each create and store an empty instance the first time they find
 * the field null, so callers can iterate or add without null checks. getOrderInfo is the only
 * getter that can return null. A setter may store null, and the next getter call then replaces it
 * with a fresh empty value.
 */
package com.oblabex.partner.lease.renew.data.model;

import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.lease.base.data.model.OtherFeeBean;
import com.oblabex.partner.lease.base.data.model.PayTypeList;
import com.oblabex.partner.lease.base.data.model.resp.ContractTemplateListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RenewData implements Serializable {
    private List<ContractTemplateListBean> contractTemplateList;
    private RenewOrderInfo orderInfo;
    private List<OtherFeeBean> otherFeeList;
    private PayTypeList payTypeList;
    private List<WheelDataItem> rentDateList;

    /**
     * The list returned is the stored field itself, so items a caller adds here stay in this
     * object and travel with it when serialized.
     */
    public List<ContractTemplateListBean> getContractTemplateList() {
        if (contractTemplateList == null) {
            contractTemplateList = new ArrayList<>();
        }
        return contractTemplateList;
    }

    public RenewOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public List<OtherFeeBean> getOtherFeeList() {
        if (otherFeeList == null) {
            otherFeeList = new ArrayList<>();
        }
        return otherFeeList;
    }

    public PayTypeList getPayTypeList() {
        if (payTypeList == null) {
            payTypeList = new PayTypeList();
        }
        return payTypeList;
    }

    public List<WheelDataItem> getRentDateList() {
        if (rentDateList == null) {
            rentDateList = new ArrayList<>();
        }
        return rentDateList;
    }

    /**
     * Passing null is allowed; the matching getter will later substitute an empty ArrayList.
     */
    public void setContractTemplateList(List<ContractTemplateListBean> contractTemplateList) {
        this.contractTemplateList = contractTemplateList;
    }

    public void setOrderInfo(RenewOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setOtherFeeList(List<OtherFeeBean> otherFeeList) {
        this.otherFeeList = otherFeeList;
    }

    public void setPayTypeList(PayTypeList payTypeList) {
        this.payTypeList = payTypeList;
    }

    public void setRentDateList(List<WheelDataItem> rentDateList) {
        this.rentDateList = rentDateList;
    }
}
