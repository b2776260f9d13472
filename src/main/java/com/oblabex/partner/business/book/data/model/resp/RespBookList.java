/*
 * Paged booking list response, with paging data in page and one BookListBean per booking in list.
 */
package com.oblabex.partner.business.book.data.model.resp;

import com.oblabex.partner.business.book.data.model.BookListBean;
import com.oblabex.partner.model.room.Page;

import java.io.Serializable;
import java.util.List;

/**
 * Description（预约人列表详情）
 */
public class RespBookList implements Serializable {

    public Page page;
    public List<BookListBean> list;

}
