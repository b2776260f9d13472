package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.wallet.data.model.RespGetAccountRecords;

/**
 * Receives record-page outcomes: an empty page, a loaded response or an error message.
 */
public interface RecordsView extends DataView<RecordsPresenter> {

    void onRecordsError(String message);

    void onRecordsEmpty();

    void onRecordsLoaded(RespGetAccountRecords response);
}
