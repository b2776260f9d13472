/*
 * Holds a list of Bill records without any Page paging record.
 */
package com.oblabex.partner.business.bill.data.model.resp;

import com.oblabex.partner.business.bill.data.model.Bill;

import java.io.Serializable;
import java.util.List;

public class RespListDetailBill implements Serializable {

    public List<Bill> list;

}
