/*
 * Wraps a list of Level entries under the field name value.
 */
package com.oblabex.partner.business.bill.data.model;

import com.garmetor.widget.mglinkedlist.Level;

import java.util.List;

public class BillTypeList {
    public List<Level> value;
}
