/*
 * Bundles the lists and order info used to set up a signing: contract templates, other fees, pay
 * types, rent dates and a SignOrderInfo. Every collection getter, and the pay-type getter,
 * replaces a null field with a new empty object and keeps it. Callers can therefore read or add to
 * these without null checks. getOrderInfo is the only getter that can return null.
 */
package com.oblabex.partner.lease.sign.data.model;

import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.lease.base.data.model.OtherFeeBean;
import com.oblabex.partner.lease.base.data.model.PayTypeList;
import com.oblabex.partner.lease.base.data.model.resp.ContractTemplateListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SignData implements Serializable {

    private List<ContractTemplateListBean> contractTemplateList;
    private List<OtherFeeBean> otherFeeList;
    private PayTypeList payTypeList;

    private SignOrderInfo orderInfo;

    private List<WheelDataItem> rentDateList;

    /**
     * Lazily creates the list on first read. For example, after setContractTemplateList(null),
     * this returns a new empty list and stores it, so items added to it stay in the object.
     */
    public List<ContractTemplateListBean> getContractTemplateList() {
        if (contractTemplateList == null) {
            contractTemplateList = new ArrayList<>();
        }
        return contractTemplateList;
    }

    /**
     * Unlike the other getters, this returns the field as is, so it is null until set.
     */
    public SignOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public List<OtherFeeBean> getOtherFeeList() {
        if (otherFeeList == null) {
            otherFeeList = new ArrayList<>();
        }
        return otherFeeList;
    }

    /**
     * A missing pay type list is replaced by a default-constructed PayTypeList, which then stays
     * in the field.
     */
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
     * Setters accept null; the matching getter then swaps in a fresh empty value on its next call.
     */
    public void setContractTemplateList(List<ContractTemplateListBean> contractTemplateList) {
        this.contractTemplateList = contractTemplateList;
    }

    public void setOrderInfo(SignOrderInfo orderInfo) {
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
