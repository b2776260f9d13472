/*
 * One page of reservation list results, holding paging info plus the rows of that page.
 */
package com.oblabex.partner.reserve.data.model;

import com.oblabex.partner.base.model.Page;

import java.io.Serializable;
import java.util.List;

public class RespQueryReservationList implements Serializable {
    public Page page;
    public List<PageDataBean> dataList;
}
