/*
 * Wraps a list of DealType entries under the field name list.
 */
package com.oblabex.partner.business.bill.data.model.resp;

import com.oblabex.partner.business.bill.data.model.DealType;

import java.io.Serializable;
import java.util.List;

public class RespDealTypeList implements Serializable {

    public List<DealType> list;

}
