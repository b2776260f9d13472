/*
 * Serializable wrapper around a list of SelectBillListData groups.
 */
package com.oblabex.partner.lease.info.data.model;

import java.io.Serializable;
import java.util.List;

public class LeaseSelectBillListData implements Serializable{

    public List<SelectBillListData> data;
}
