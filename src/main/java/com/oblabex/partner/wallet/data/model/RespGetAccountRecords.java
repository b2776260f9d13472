package com.oblabex.partner.wallet.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * Maps only part of the paging fields listed above; startRow, prePage and the navigate fields are
 * dropped.
 */
public class RespGetAccountRecords implements Serializable {
    /**
     * pageNum : 1
     * pageSize : 10
     * size : 1
     * startRow : 1
     * endRow : 1
     * total : 1
     * pages : 1
     * list : [{"name":"充值","payTime":"20160509  12:00","amount":"+1250"}]
     * prePage : 0
     * nextPage : 0
     * isFirstPage : true
     * isLastPage : true
     * hasPreviousPage : false
     * hasNextPage : false
     * navigatePages : 8
     * navigateFirstPage : 1
     * navigateLastPage : 1
     * firstPage : 1
     * lastPage : 1
     */

    public Integer pageNum;
    public Integer pageSize;
    public Integer total;
    public Integer pages;
    public Integer nextPage;
    /**
     * Primitive flags read false when absent, while the boxed counters read null.
     */
    public boolean isFirstPage;
    public boolean isLastPage;
    public boolean hasPreviousPage;
    public boolean hasNextPage;
    public Integer firstPage;
    public Integer lastPage;
    public List<BondAccountRecord> list;

}
