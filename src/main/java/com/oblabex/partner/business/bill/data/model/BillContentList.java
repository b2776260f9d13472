/*
 * Holds one page of Bill records together with the Page paging record returned for it.
 */
package com.oblabex.partner.business.bill.data.model;

import com.oblabex.partner.model.room.Page;

import java.io.Serializable;
import java.util.List;

/**
 * 账单列表
 *
 */

public class BillContentList implements Serializable {
    public Page page;
    public List<Bill> list;
}
