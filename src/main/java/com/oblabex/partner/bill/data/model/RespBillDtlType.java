/*
 * Response wrapper whose data is an ArrayList of bill item types, the same list type that
 * AddBillActivity.showBillTypes takes.
 */
package com.oblabex.partner.bill.data.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RespBillDtlType implements Serializable {

    public ArrayList<BIllDtlType> data;
}
