/*
 * View contract for the booking list screen: it shows a list response, an empty state, or the
 * community list.
 */
package com.oblabex.partner.book.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.book.data.model.RespCommunityList;
import com.oblabex.partner.book.data.model.resp.RespBookList;

public interface BookListView extends DataView<BookListPresenter> {
    /**
     * 展示预定列表
     */
    void showBookList(RespBookList respBookList);

    /**
     * The empty state is shown on its own, apart from showBookList.
     */
    void showNoData();

    void showCommunityList(RespCommunityList respCommunityList);
}
