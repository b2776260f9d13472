/*
 * Bill history page from WegApi.billHistory, holding a total and the BillHistoryBean entries.
 */
package com.oblabex.partner.sdm.data.model.resp;

import com.oblabex.partner.sdm.data.model.BillHistoryBean;

import java.io.Serializable;
import java.util.List;

public class RespGetBillHistoryContent implements Serializable{

    public int total;
    public List<BillHistoryBean> list;
}
