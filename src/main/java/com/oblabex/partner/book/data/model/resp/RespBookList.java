/*
 * One page of booking list results: the BookListBean rows plus a Page describing the paging.
 */
package com.oblabex.partner.book.data.model.resp;

import com.oblabex.partner.base.model.Page;
import com.oblabex.partner.book.data.model.BookListBean;

import java.io.Serializable;
import java.util.List;

public class RespBookList implements Serializable {
    //预定信息列表
    public List<BookListBean> dataList;
    //分页信息
    public Page page;
}
