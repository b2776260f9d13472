/*
 * Holds a package-private field with one page of Bill entries.
 */
package com.oblabex.partner.business.bill.data.model.resp;

import com.oblabex.partner.business.bill.data.model.Bill;

public class RespBillListDetail {

    RespListDetail<Bill> pageData;

}
