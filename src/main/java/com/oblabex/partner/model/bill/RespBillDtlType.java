/*
 * Response wrapper holding the list of bill detail types.
 */
package com.oblabex.partner.model.bill;

import java.util.ArrayList;

public class RespBillDtlType {
    public ArrayList<BIllDtlType> list;
}
