/*
 * Requests one page of deposit records; the index is an int here, while
 * WalletHttpClient.getAccountRecords expects a String.
 */
package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.Presenter;

public interface RecordsPresenter extends Presenter {

    void loadRecordsPage(int pageIndex);

}
