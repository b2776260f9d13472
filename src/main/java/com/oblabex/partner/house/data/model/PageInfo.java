/*
 * Holds paging data: an end marker, the next and current page numbers, page size and totals.
 */
package com.oblabex.partner.house.data.model;

import java.io.Serializable;

public class PageInfo implements Serializable {

    public int isEnd;

    public int nextPage;
    public int pageNum;
    public int pageSize;
    public int total;
    public int totalPage;
}
