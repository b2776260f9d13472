/*
 * Paging fields of a list response, including the next page, the end flag and the totals.
 */
package com.oblabex.partner.business.sale.data.model;

import java.io.Serializable;

public class Page implements Serializable {
    public int pageNum;
    public int pageSize;
    public int nextPage;
    public int isEnd;
    public int totalPage;
    public int total;
}
