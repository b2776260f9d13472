package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.DataView;

/**
 * Preauth outcomes: success and error both carry message text, plus a finish signal.
 */
public interface PreauthView extends DataView<PreauthPresenter> {

    void onPreauthSuccess(String message);

    void onPreauthError(String message);

    void onPreauthFinish();


}
