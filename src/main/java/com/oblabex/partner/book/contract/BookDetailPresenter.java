/*
 * Presenter contract for a booking order's detail screen: it loads the details, changes the status
 * and gives the order id.
 */
package com.oblabex.partner.book.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface BookDetailPresenter extends Presenter {

    void loadDetail(int isReload);

    void changeStatus(int nextStatus);

    String getOrderId();
}
