/*
 * Presenter contract that loads the booking list for a given request.
 */
package com.oblabex.partner.book.contract;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.book.data.model.req.ReqBookList;

public interface BookListPresenter extends Presenter {
    void loadBookList(ReqBookList reqBookList);
}
